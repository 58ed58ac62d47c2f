// Stand-in for the Sina Weibo SDK's exception (renamed com.sina.weibo.sdk.b.c).
package com.sina.weibo.sdk.b;

public class c extends RuntimeException {
}
