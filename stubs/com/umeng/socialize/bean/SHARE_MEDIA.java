// Stand-in for the Umeng share SDK's platform enum (not served): only the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN
}
