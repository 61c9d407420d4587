/*
 * Has one method, so a lambda taking the reason string can implement it.
 */
package com.pelvonia.ad;

import androidx.annotation.Keep;

/**
 * 没有广告时的回调，msg 为原因
 */
@Keep
public interface NoAdCall {
    void back(String msg);
}
