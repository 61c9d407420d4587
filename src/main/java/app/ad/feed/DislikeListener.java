/*
 * Empties the ad's container when the user picks an option in the SDK's dislike dialog. Cancelling
 * the dialog or showing it does nothing.
 */
package app.ad.feed;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class DislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final ViewGroup container;

    public DislikeListener(TtAdHelper.TtAdHolder data, ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onSelected(int position, String s, boolean b) {
        try {
            // A null container is skipped, and any exception from removing views is printed
            // instead of being passed back to the SDK callback.
            if (container != null) {
                container.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onShow() {
    }
}
