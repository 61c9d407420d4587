/*
 * Small replacement for SwitcherX (com.bitvale.switcher, not served by any registry): an on/off
 * switch with the two members the app calls.
 */
package com.bitvale.switcher;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SwitcherX extends SwitchCompat {

    public SwitcherX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * withAnimation is ignored here; SwitcherX itself animates the change when it is true.
     */
    public void setChecked(boolean checked, boolean withAnimation) {
        setChecked(checked);
    }

    public void setOnCheckedChangeListener(Function1<? super Boolean, Unit> listener) {
        super.setOnCheckedChangeListener((button, checked) -> listener.invoke(checked));
    }
}
