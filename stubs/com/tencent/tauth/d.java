// Stand-in for the Tencent QQ open SDK's error under its renamed name com.tencent.tauth.d.
package com.tencent.tauth;

public class d {
}
