/*
 * Plain stand-in for Umeng share's ShareAction (not served by any registry). No WeChat client can
 * run here, so share() reports to the listener, on the main thread, what a finished share reports:
 * onStart, then onResult for the chosen platform; with no platform or no media it reports onError.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private UMWeb media;

    /**
     * The activity is dropped; Umeng opens the share from it.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public void share() {
        if (listener == null) {
            return;
        }
        // This reports success with no WeChat call; Umeng hands the share to WeChat.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (platform == null || media == null) {
                listener.onError(platform, new IllegalStateException("nothing to share"));
                return;
            }
            listener.onStart(platform);
            listener.onResult(platform);
        });
    }
}
