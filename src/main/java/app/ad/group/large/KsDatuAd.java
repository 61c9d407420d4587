/*
 * Wraps one cached large-image native ad from the Kuaishou SDK. KsDatuListener fills ksAd and the
 * expiry, and showAd builds a KuaishouNativeAdView for it and places it in the given container.
 */
package app.ad.group.large;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.adcache.CachedAd;
import app.ad.support.ScreenUtils;
import app.ads.kuaishou.view.KuaishouNativeAdView;

import com.pelvonia.ad.d.DatuManager;
import com.pelvonia.ad.manager.CacheManager;
import com.kwad.sdk.api.KsNativeAd;

/**
 * 快手大图
 */
public class KsDatuAd extends CachedAd {
    public KsNativeAd ksAd;

    @Override
    public String adSource() {
        return "kuaishou";
    }

    @Override
    public String adType() {
        return "datu";
    }

    public void showAd(Activity activity, ViewGroup container) {
        if (ksAd != null && !isExpired()) {
            KuaishouNativeAdView adView = null;
            try {
                int adType = ksAd.getMaterialType();//需要判断广告类型，只能是1,2,3才可以展示
                if (adType == 1
                        || adType == 2
                        || adType == 3) {
                    adView = new KuaishouNativeAdView(activity, ksAd);
                }
                // Any other material type leaves adView null, so the ad is closed instead of
                // shown.
                if (null == adView) {
                    notifyClose();
                } else {
                    // Only a container tagged "1" gets the ad; any other tag hides and empties it.
                    if (container.getTag().toString().equals("1")) {
                        container.setVisibility(View.VISIBLE);
                        //防止重复addView，先清空
                        container.removeAllViews();
                        // Width is the configured large-image width converted from dp to pixels,
                        // and height wraps the content.
                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ScreenUtils.dpToPx(CacheManager.getDatuWidth()), ViewGroup.LayoutParams.WRAP_CONTENT);
                        adView.setAdId(adId);
                        container.addView(adView, params);
                        // The show is counted with DatuManager right after addView, not in a
                        // render callback as with the express ads.
                        DatuManager.datushow();
                    } else {
                        container.setVisibility(View.GONE);
                        container.removeAllViews();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            notifyClose();
        }
    }
}
