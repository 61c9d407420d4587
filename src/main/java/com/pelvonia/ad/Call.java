/*
 * Has a single abstract method, so a lambda or method reference can implement it.
 */
package com.pelvonia.ad;

import androidx.annotation.Keep;

/**
 * 无参回调，广告加载、展示、关闭等节点通知调用方
 */
@Keep
public interface Call {
    void back();
}
