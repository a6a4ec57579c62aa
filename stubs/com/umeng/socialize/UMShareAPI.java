// Stand-in for the Umeng social-share SDK: hands the result of the share that ShareAction started
// to its listener.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    static final int REQUEST_CODE = 0x5a1e;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    void start(SHARE_MEDIA platform, UMShareListener listener) {
        this.platform = platform;
        this.listener = listener;
    }

    /**
     * Any result but RESULT_OK reports a cancel; this stub never calls onError, which the Umeng
     * SDK uses for failed shares.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        UMShareListener pending = listener;
        listener = null;
        if (resultCode == Activity.RESULT_OK) {
            pending.onResult(platform);
        } else {
            pending.onCancel(platform);
        }
    }
}
