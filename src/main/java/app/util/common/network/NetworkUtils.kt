/*
 * Reports connectivity from ConnectivityManager's active network; with no active network, the
 * result is false.
 */
package app.util.common.network

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    /**
     * 当前是否有可用的网络连接
     */
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
