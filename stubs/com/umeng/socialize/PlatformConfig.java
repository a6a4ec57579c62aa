// Stand-in for the Umeng social-share SDK (not served by any registry): keeps the platform settings.
package com.umeng.socialize;

public class PlatformConfig {

    static String weixinAppId;
    static String weixinAppSecret;

    /**
     * Only stored here; nothing in these stubs reads them.
     */
    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }
}
