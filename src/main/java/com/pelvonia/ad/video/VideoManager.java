/*
 * Starts a rewarded video for an ad slot by creating a new VideoAdManager per call, wiring the
 * listener's methods into its callback fields and playing at once; nothing is kept between calls.
 */
package com.pelvonia.ad.video;

import android.app.Activity;

import androidx.annotation.Keep;

import ad.video.VideoAdManager;

/**
 * 激励视频入口，key 为广告位（如 shipin-lingqutili），交给 VideoAdManager 选平台加载并播放
 */
@Keep
public class VideoManager {

    /**
     * VideoAdManager 在曝光时回调 adInfo 和 doneCall，关闭时记录展示后回调 showCall，
     * 所以 doneCall 对应 onAdShow，showCall 对应 onClose；rewardCall 在点击时触发。
     */
    @Keep
    public static void loadAd(Activity activity, String key, VideoListener listener) {
        VideoAdManager manager = new VideoAdManager(activity, key, false, key);
        // The whole listener is handed over as well, since adInfo is the one method not wired
        // through a callback field.
        manager.listener = listener;
        manager.doneCall = listener::onAdShow;
        manager.showCall = listener::onClose;
        manager.failCall = listener::onError;
        manager.rewardCall = listener::onAdClicked;
        manager.playVideo();
    }

    @Keep
    public interface VideoListener {
        /**
         * 平台名和广告id
         */
        @Keep
        void adInfo(String adName, String adId);

        @Keep
        void onAdShow();

        @Keep
        void onAdClicked();

        @Keep
        void onClose();

        @Keep
        void onError();
    }
}
