/*
 * Small replacement for XPopup's BasePopupView (com.lxj.xpopup, not served by any registry): the
 * popup fills a full-screen Dialog over a dimmed backdrop; its content is the subclass's
 * getImplLayoutId(), inflated into popupImplView on the first show, when onCreate() runs.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    protected View popupImplView;
    protected int offsetY;
    private boolean dismissOnBackPressed = true;
    private boolean dismissOnTouchOutside = true;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    /** The layout params popupImplView is added with. */
    protected abstract LayoutParams implLayoutParams();

    /** Runs once, on the first show, after popupImplView is inflated. */
    protected void onCreate() {
    }

    public void setOptions(int offsetY, boolean dismissOnBackPressed, boolean dismissOnTouchOutside) {
        this.offsetY = offsetY;
        this.dismissOnBackPressed = dismissOnBackPressed;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
    }

    public BasePopupView show() {
        if (dialog == null) {
            popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            // Clicks inside the content stay there; clicks on the backdrop may dismiss.
            popupImplView.setClickable(true);
            addView(popupImplView, implLayoutParams());
            setBackgroundColor(0x80000000);
            setOnClickListener(v -> {
                if (dismissOnTouchOutside) dismiss();
            });
            onCreate();
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this);
            dialog.setCancelable(dismissOnBackPressed);
        }
        // Appears with no animation, unlike XPopup, which animates the content and shade in.
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    /** Dismisses, then runs the given action. */
    public void dismissWith(Runnable runnable) {
        dismiss();
        // The action runs at once, unlike XPopup, which runs it after the dismiss animation ends.
        if (runnable != null) runnable.run();
    }
}
