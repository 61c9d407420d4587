/*
 * Builds a Kuaishou native ad view from a layout and registers the whole view with the SDK for
 * click and show tracking. It fills the view's text, its picture or video, and its action label
 * from a KsNativeAd. The constructor inflates the layout and looks up the child views first, then
 * binds the ad, so every binding step finds its views. Two flags limit the click and show events
 * to one each per view, and the close view clears and hides the whole parent.
 */
package app.ads.kuaishou.view;

import app.ad.config.AdHelper;
import app.ad.support.AdEventLogger;
import app.ad.support.ScreenUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.dorladex.redenvelope.R;

import com.pelvonia.ad.manager.CacheManager;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;

public class KuaishouNativeAdView extends FrameLayout {


    public View closeView;
    public TextView descView;
    public TextView appNameView;
    public TextView actionView;
    public ImageView imageView;

    public KsNativeAd nativeAd;
    public FrameLayout videoContainer;
    public String adId;
    /**
     * Each flag is cleared after the first matching callback, even when AdHelper does not allow
     * the event, so no later callback logs it.
     */
    public boolean clickReportEnabled = true;
    public boolean showReportEnabled = true;

    public KuaishouNativeAdView(@NonNull Context context, KsNativeAd ksNativeAd) {
        super(context);
        this.nativeAd = ksNativeAd;
        initViews(context);
        bindAd();
    }



    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_ad_ks_datu, this);
        closeView = findViewById(R.id.close_v);
        descView = findViewById(R.id.top_tv);
        appNameView = findViewById(R.id.bottom_tv);
        actionView = findViewById(R.id.ad_btn_tv);
        imageView = findViewById(R.id.img_iv);
        videoContainer = findViewById(R.id.video_container);

        closeView.setOnClickListener(this::hideParentView);
    }

    /**
     * Removes every child of the parent, not only this view, and hides the parent. The cast
     * assumes the parent is a ViewGroup; with no parent, nothing happens.
     */
    private void hideParentView(View v){
        ViewParent parent = getParent();
        if (parent != null) {
            ViewGroup parentGroup = (ViewGroup) parent;
            parentGroup.removeAllViews();
            parentGroup.setVisibility(INVISIBLE);

        }
    }

    /**
     * Keeps the layout's text when the view is missing or the text is null or empty.
     */
    public final void setTextIfNotEmpty(TextView tv, String text) {
        if (tv != null && !TextUtils.isEmpty(text)) {
            tv.setText(text);
        }
    }


    public void bindAd() {
        List<View> clickViews = new ArrayList<>();
        // The view itself is the only registered click area, so a tap anywhere on it goes to the
        // SDK.
        clickViews.add(this);
        nativeAd.registerViewForInteraction(this, clickViews, new KsNativeAd.AdInteractionListener() {

            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                AdHelper.logDebug("---快手大图---","onAdClicked");
                if (clickReportEnabled) {
                    if (AdHelper.hasClicked()) {
                        // adId is read when the callback runs, so setAdId must be called before
                        // the ad is shown or clicked, or a null id is logged.
                        AdEventLogger.logAdEvent("2", "", adId, "kuaishou");
                    }
                }
                clickReportEnabled = false;
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
                AdHelper.logDebug("---快手大图---","onAdShow");
                if (showReportEnabled) {
                    if (AdHelper.hasShown()) {
                        AdEventLogger.logAdEvent("1", "", adId, "kuaishou");
                    }
                }
                showReportEnabled = false;
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                return false;
            }
        });

        setTextIfNotEmpty(descView, nativeAd.getAdDescription());
        setTextIfNotEmpty(appNameView, nativeAd.getAppName());


        // Material type 1 shows the SDK's video view, 2 and 3 show the first image, and any other
        // value leaves both views as the layout set them.
        switch (nativeAd.getMaterialType()) {
            case 1:
                imageView.setVisibility(GONE);
                videoContainer.setVisibility(VISIBLE);
                nativeAd.setVideoPlayListener(new KuaishouVideoPlayListener(this));
                KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                        .videoSoundEnable(true)
                        .dataFlowAutoStart(true)
                        .build();
                View nativeView = nativeAd.getVideoView(getContext(), videoPlayConfig);
                // Clearing the container first keeps a repeated bind from stacking a second video
                // view in it.
                videoContainer.removeAllViews();
                videoContainer.addView(nativeView);
                break;
            case 2:
            case 3:
                imageView.setVisibility(VISIBLE);
                videoContainer.setVisibility(GONE);
                if (nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty()) {
                    KsImage image = nativeAd.getImageList().get(0);
                    // A missing or invalid first image leaves the image view visible with nothing
                    // loaded.
                    if (image != null && image.isValid()) {
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        // The height is half of the CacheManager width after ScreenUtils.dpToPx,
                        // using integer division: if dpToPx returns 1080, the image is 540 px
                        // tall.
                        layoutParams.height = ScreenUtils.dpToPx(CacheManager.getDatuWidth()) / 2;
                        imageView.setLayoutParams(layoutParams);
                        Glide.with(this)
                                .load(image.getImageUrl())
                                .into(imageView);
                    }
                }
                break;
        }
        switch (nativeAd.getInteractionType()) {
            case 1:
                setTextIfNotEmpty(actionView, "免费下载");
                // Only interaction type 1 gets a download listener; type 2 only changes the label,
                // and other values keep the layout's label.
                nativeAd.setDownloadListener(new KuaishouDownloadListener(this));
                break;
            case 2:
                setTextIfNotEmpty(actionView, "立即查看");
                break;
            default:
                break;
        }
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

}
