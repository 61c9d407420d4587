/*
 * Stand-in for Umeng share's platform enum (not served by any registry): the platforms the app
 * shares to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Two platforms only; Umeng's enum has many.
     */
    WEIXIN, WEIXIN_CIRCLE
}
