// Stand-in for the Umeng update SDK's answer: the fields the app reads.
package com.umeng.update;

public class UpdateResponse {
    public boolean hasUpdate;
    public boolean delta;
    public String version;
    public String path;
    public String updateLog;
    public String new_md5;
    public String patch_md5;
    public String proto_ver;
    public String size;
    public String target_size;
}
