/*
 * When the user picks a dislike reason for a TtDatuAd, empties that ad's container; showing or
 * cancelling the dialog does nothing.
 */
package app.ad.group.large;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class TtDatuDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final TtDatuAd owner;

    public TtDatuDislikeListener(TtDatuAd owner) {
        this.owner = owner;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        try {
            // A null container leaves the screen unchanged.
            if (owner.container != null) {
                owner.container.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {

    }
}
