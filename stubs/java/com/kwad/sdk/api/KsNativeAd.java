/*
 * Plain stand-in for the Kuaishou ad SDK's KsNativeAd: a video ad (material type 1) whose video
 * view is a plain placeholder View, opening a page (interaction type 2). Registering its view
 * answers onAdShow on the main thread.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class KsNativeAd {

    public int getMaterialType() {
        return 1;
    }

    public int getInteractionType() {
        return 2;
    }

    public String getAdDescription() {
        return "";
    }

    public String getAppName() {
        return "";
    }

    public List<KsImage> getImageList() {
        return new ArrayList<>();
    }

    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        return new View(context);
    }

    /**
     * Dropped, unlike Kuaishou's: no play events ever come.
     */
    public void setVideoPlayListener(VideoPlayListener listener) {
    }

    /**
     * Dropped too: no download events ever come.
     */
    public void setDownloadListener(KsAppDownloadListener listener) {
    }

    /**
     * Click views get no listener here, so onAdClicked never fires, unlike Kuaishou.
     */
    public void registerViewForInteraction(ViewGroup adView, List<View> clickViews, AdInteractionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdShow(this));
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);
    }

    public interface VideoPlayListener {
        void onVideoPlayStart();

        void onVideoPlayComplete();

        void onVideoPlayError(int code, int extra);
    }
}
