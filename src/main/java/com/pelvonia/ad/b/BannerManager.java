/*
 * Loads one banner ad into a host ViewGroup from one of two ad networks, chosen on each call by
 * AdConfig.pickAdEntity. The static loadAd builds an instance, which sizes the container to the
 * screen width by one sixth. The instance loadAd then clears and hides the container, picks an ad
 * id, records the show and dispatches to loadGdt or loadCsj. Both paths log request, success,
 * failure, show and click events through AdEventLogger when AdHelper allows it, and relay results
 * to the optional BannerListener. The container tag is shared state: it is "1" while a load is
 * live and "0" after a dislike or destory, so a late render is not added.
 */
package com.pelvonia.ad.b;

import app.ad.config.AdConfig;
import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;
import app.ad.support.ScreenUtils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.pelvonia.ad.bean.AdEntity;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.List;

@Keep
public class BannerManager {

    /**
     * Tag passed to AdHelper.logDebug for every debug line from this class.
     */
    public static final String TAG = "---BannerManager---";
    public Activity activity;
    public ViewGroup viewGroup;
    public BannerListener bannerListener;
    /**
     * Banner height in dp. The 60 default remains only for the no-arg constructor; the other
     * constructor sets it to widthDp / 6.
     */
    public int bannerHeight = 60;
    /**
     * Screen width in dp, sent together with bannerHeight as the express view size requested from
     * the toutiao network.
     */
    public int widthDp;

    public UnifiedBannerView mUnifiedBannerView;//广点通，banner

    //穿山甲，banner
    public TTNativeExpressAd mTTNativeExpressAd;


    /**
     * Leaves every reference null and bannerHeight at 60; the static loadAd never uses this
     * constructor.
     */
    public BannerManager() {

    }

    /**
     * Sizes the container to a 6:1 strip. For a 1080 px wide screen where pxToDpInt gives 360,
     * widthDp is 360 and bannerHeight is 60 dp, while the container becomes 1080 by 180 px.
     */
    public BannerManager(Activity activity, ViewGroup viewGroup, BannerListener bannerListener) {
        this.activity = activity;
        this.viewGroup = viewGroup;
        this.bannerListener = bannerListener;

        int width = ScreenUtils.getScreenWidth();
        widthDp = ScreenUtils.pxToDpInt(width);
        bannerHeight = widthDp / 6;

        // Requires the container to already have layout params, for example from being inflated
        // into a parent.
        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width / 6;
        viewGroup.setLayoutParams(layoutParams);
    }

    /**
     * Callbacks to the host. Every call site in this class checks for a null listener, so passing
     * none is allowed.
     */
    @Keep
    public interface BannerListener {

        @Keep
        void onError(String msg);

        /**
         * 具体平台和广告id
         */
        @Keep
        void adInfo(String platform,String adId);

        @Keep
        void onClose();

        @Keep
        void onAdClicked();

        @Keep
        void onAdShow();
    }

    /**
     * The created manager is not returned, so callers of this entry point have no handle for
     * destory; it stays reachable through the SDK listeners it registers.
     */
    @Keep
    public static void loadAd(Activity activity, ViewGroup group, BannerListener listener) {
        BannerManager bannerManager = new BannerManager(activity, group, listener);
        bannerManager.loadAd();
    }

    private void loadAd() {
        // Tag "1" marks this load as live. onRenderSuccess adds its view only while the tag is
        // still "1", and a dislike or destory sets it to "0".
        viewGroup.setTag("1");
        viewGroup.removeAllViews();
        // The container stays hidden until a network has content. The gdt path shows it at once,
        // while the toutiao path shows it only after a successful render.
        viewGroup.setVisibility(View.GONE);
        boolean show = false;
        // A null entity means no network matched the banner slot. The listener then gets the same
        // message as for an empty id or an unknown name.
        AdEntity entity = AdConfig.pickAdEntity("banner");
        if (entity == null) {
            if (null != bannerListener) {
                bannerListener.onError("未匹配到广告");
            }
            return;
        }

        String adId = entity.getRandomAdId();
        if (TextUtils.isEmpty(adId)) {
            if (null != bannerListener) {
                bannerListener.onError("未匹配到广告");
            }
            return;
        }
        //广告计数加1
        AdConfig.recordShow("banner",entity.getName(), adId);

        // Only the names gdt and toutiao load anything. Any other name leaves show false and ends
        // in onError below.
        switch (entity.getName()) {
            case "gdt": {
                show = true;
                if (bannerListener != null) {
                    bannerListener.adInfo("gdt",adId);
                }
                // adInfo is reported before the load starts, so the host receives it even if the
                // request later fails.
                loadGdt(adId);
            }
            break;
            case "toutiao": {
                show = true;
                if (bannerListener != null) {
                    bannerListener.adInfo("toutiao",adId);
                }
                loadCsj(adId);
            }
            break;
        }
        if (!show) {
            if (null != bannerListener) {
                bannerListener.onError("未匹配到广告");
            }
        }
    }

    /**
     * Loads a toutiao express banner. It checks the activity and the SDK state, requests one ad
     * sized widthDp by bannerHeight dp, then binds listeners and renders the first result. The
     * view is attached only in onRenderSuccess.
     */
    private void loadCsj(final String adId) {
        AdHelper.logDebug(TAG, "加载穿山甲广告 " + adId);
        // A missing or finishing activity returns without notifying the listener, unlike the SDK
        // check below.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!AdHelper.ttInited) {
            if (bannerListener != null) {
                bannerListener.onError("tt不可用");
            }
            return;
        }
        //创建TTAdNative对象
        TTAdNative ttAdNative = AdHelper.getTtAdManager().createAdNative(activity);
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(widthDp, bannerHeight) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(600, 100)
                .build();
        AdHelper.logDebug(TAG, "adNative=" + ttAdNative.getClass().getName());
        //请求广告，对请求回调的广告作渲染处理
        if (AdHelper.hasRequested()) {
            // The request event is logged only when AdHelper.hasRequested allows it; the same
            // gating guards every event logged below.
            AdEventLogger.logBannerEvent("request", "", adId,"toutiao");
        }
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Error text has the form "code:message"; it is both logged as request_failed and
                // passed to onError.
                String msg = code + ":" + message;
                AdHelper.logDebug(TAG, "tt error " + msg);
                if (AdHelper.hasRequestFailed()) {
                    AdEventLogger.logBannerEvent("request_failed", msg, adId,"toutiao");
                }
                if (bannerListener != null) {
                    bannerListener.onError(msg);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (AdHelper.hasRequestSucceeded()) {
                    AdEventLogger.logBannerEvent("request_success", "", adId,"toutiao");
                }
                // A null or empty list means the request succeeded but returned no ad, and it is
                // reported with the no-fill message.
                if (ads == null || ads.size() == 0) {
                    if (bannerListener != null) {
                        bannerListener.onError("广告无填充");
                    }
                    return;
                }
                // Only the first ad is used, which matches setAdCount(1). Keeping it in a field
                // keeps it reachable after this callback returns.
                mTTNativeExpressAd = ads.get(0);
                bindAdListener(mTTNativeExpressAd,adId);
                // render leads to onRenderSuccess or onRenderFail on the listener bound just
                // above, so binding has to come first.
                mTTNativeExpressAd.render();
            }
        });
    }

    /**
     * Relays toutiao interaction events to the host, reporting each click and show at most once
     * per bound ad, and then attaches the dislike handler.
     */
    private void bindAdListener(TTNativeExpressAd ad, final String adId) {
        AdHelper.logDebug(TAG, "TTNativeExpressAd=" + ad.getClass().getName());
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            // Per-ad flags make the listener ignore repeated SDK callbacks after the first one, so
            // the "2" click and "1" show events are logged once.
            public boolean clicked = false;
            public boolean shown = false;
            @Override
            public void onAdClicked(View view, int type) {
                AdHelper.logDebug(TAG, "tt onAdClicked");
                if (clicked) {
                    return;
                }
                clicked = true;
                if (AdHelper.hasClicked()) {
                    AdEventLogger.logBannerEvent("2", "", adId,"toutiao");
                }
                if (bannerListener != null) {
                    bannerListener.onAdClicked();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                AdHelper.logDebug(TAG, "tt onAdShow");
                if (shown) {
                    return;
                }
                if (AdHelper.hasShown()) {
                    AdEventLogger.logBannerEvent("1", "", adId,"toutiao");
                }
                shown = true;
                if (bannerListener != null) {
                    bannerListener.onAdShow();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                String str = code + ":" + msg;
                AdHelper.logDebug(TAG, "tt onRenderFail " + str);
                if (bannerListener != null) {
                    bannerListener.onError(str);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                AdHelper.logDebug(TAG, "tt onRenderSuccess");
                //返回view的宽高 单位 dp
                try {
                    // viewGroup is null after destory, so a render that finishes afterwards is
                    // dropped.
                    if (viewGroup == null) {
                        return;
                    }
                    // A tag other than "1" means the banner was dismissed or destroyed while
                    // rendering, so the view is not added.
                    if (viewGroup.getTag() != null && viewGroup.getTag().toString().equals("1")) {
                        // The container is cleared first, so a repeated render leaves only the
                        // latest view.
                        viewGroup.removeAllViews();
                        viewGroup.setVisibility(View.VISIBLE);
                        viewGroup.addView(view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //dislike设置
        bindDislike(ad);
    }


    /**
     * 设置广告的不喜欢
     */
    private void bindDislike(TTNativeExpressAd ad) {
        // Choosing a dislike option closes the banner. onShow and onCancel are empty, so opening
        // or cancelling the dialog changes nothing.
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                try {
                    if (viewGroup != null) {
                        viewGroup.removeAllViews();
                        viewGroup.setVisibility(View.GONE);
                        // Tag "0" stops a later onRenderSuccess from putting the banner back.
                        viewGroup.setTag("0");//数据被清除
                    }
                    if (bannerListener != null) {
                        bannerListener.onClose();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Detaches from the container and the activity. After this, loadCsj returns early and
     * onRenderSuccess and onSelected skip their container work.
     */
    public void destory() {
        try {
            if (viewGroup != null) {
                viewGroup.removeAllViews();
                viewGroup.setTag("0");
                viewGroup.setVisibility(View.GONE);
            }
            viewGroup = null;
            activity = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a gdt banner. The view is added to the visible container before loadAD, so the SDK
     * fills it in place. Success is logged in onADReceive, and errors reach the listener from
     * onNoAD.
     */
    private void loadGdt(final String adId) {
        AdHelper.logDebug(TAG, "load gdt " + adId);
        UnifiedBannerADListener unifiedBannerADListener = new UnifiedBannerADListener() {

            // These flags limit show and click reporting to once per banner view, as in the
            // toutiao path.
            public boolean shown;
            public boolean clicked;
            @Override
            public void onADClicked() {
                AdHelper.logDebug(TAG, "onADClicked");
                if (clicked) {
                    return;
                }
                clicked = true;
                if (AdHelper.hasClicked()) {
                    AdEventLogger.logBannerEvent("2", "", adId,"gdt");
                }
                if (bannerListener != null) {
                    bannerListener.onAdClicked();
                }
            }

            @Override
            public void onADCloseOverlay() {
                AdHelper.logDebug(TAG, "onADCloseOverlay");
            }

            // onADClosed maps to the host's onClose, while the overlay and leave-application
            // callbacks only log.
            @Override
            public void onADClosed() {
                AdHelper.logDebug(TAG, "onADClosed");
                if (bannerListener != null) {
                    bannerListener.onClose();
                }
            }

            @Override
            public void onADExposure() {
                AdHelper.logDebug(TAG, "onADExposure");
                if (shown) {
                    return;
                }
                shown = true;
                if (AdHelper.hasShown()) {
                    AdEventLogger.logBannerEvent("1", "", adId,"gdt");
                }
                if (bannerListener != null) {
                    bannerListener.onAdShow();
                }
            }

            @Override
            public void onADLeftApplication() {
                AdHelper.logDebug(TAG, "onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay() {
                AdHelper.logDebug(TAG, "onADOpenOverlay");
            }

            // Receipt is logged, but the listener has no success callback; the host hears onAdShow
            // later, on exposure.
            @Override
            public void onADReceive() {
                AdHelper.logDebug(TAG, "onADReceive");
                if (AdHelper.hasRequestSucceeded()) {
                    AdEventLogger.logBannerEvent("request_success", "", adId,"gdt");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // Errors use the same "code:message" form as the toutiao path.
                String str = adError.getErrorCode() + ":" + adError.getErrorMsg();
                AdHelper.logDebug(TAG, str);
                if (AdHelper.hasRequestFailed()) {
                    AdEventLogger.logBannerEvent("request_failed", str, adId,"gdt");
                }
                if (bannerListener != null) {
                    bannerListener.onError(str);
                }
            }

        };
        // The view is created with the current activity and id, and the container shows and holds
        // it before any ad arrives.
        mUnifiedBannerView = new UnifiedBannerView(activity, adId, unifiedBannerADListener);
        viewGroup.setVisibility(View.VISIBLE);
        viewGroup.addView(mUnifiedBannerView);
        if (AdHelper.hasRequested()) {
            AdEventLogger.logBannerEvent("request", "", adId,"gdt");
        }
        // loadAD comes last, after the request event is logged, so the events are logged in the
        // same order as on the toutiao path.
        mUnifiedBannerView.loadAD();
    }
}
