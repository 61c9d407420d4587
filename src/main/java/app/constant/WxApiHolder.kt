/*
 * Process-wide holder for the app id and a mutable IWXAPI that stays null until assigned.
 */
package app.constant

import com.tencent.mm.opensdk.openapi.IWXAPI

object WxApiHolder {
    const val wxAppId = "YOUR_WX_APP_ID"
    var wxApi: IWXAPI? = null
}
