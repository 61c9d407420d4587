/*
 * Small replacement for XPopup's CenterPopupView (com.lxj.xpopup, not served by any registry):
 * the content centred with side margins, moved by the builder's offsetY.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return 0;
    }

    @Override
    protected LayoutParams implLayoutParams() {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        int margin = (int) (32 * getResources().getDisplayMetrics().density);
        params.setMargins(margin, 0, margin, 0);
        return params;
    }

    @Override
    protected void onCreate() {
        popupImplView.setTranslationY(offsetY);
    }
}
