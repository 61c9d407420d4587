/* Plain stand-in for the Pangle ad SDK's TTAdDislike: the stand-in ads never ask for a dislike. */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
