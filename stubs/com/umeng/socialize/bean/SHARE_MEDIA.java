// Stand-in for the Umeng social-share SDK: the platforms, each with the package of its app.
package com.umeng.socialize.bean;

/**
 * Only a few platforms; the real enum has many more, such as QQ.
 */
public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    SINA("com.sina.weibo"),
    WHATSAPP("com.whatsapp"),
    EVERNOTE("com.evernote"),
    LINE("jp.naver.line.android"),
    /** Sent to any mail app through mailto:. */
    EMAIL(null);

    public final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }
}
