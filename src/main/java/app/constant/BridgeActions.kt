/*
 * Groups five string constants naming bridge actions, from SDK initialization through login
 * success and failure.
 */
package app.constant

object BridgeActions {
    const val actionInitSdk = "initSdk"
    const val actionIntToken = "intToken"
    const val actionWxLoginCode = "wxLoginCode"
    const val actionLoginSuccess = "loginSuccess"
    const val actionLoginFailure = "loginFailure"
}
