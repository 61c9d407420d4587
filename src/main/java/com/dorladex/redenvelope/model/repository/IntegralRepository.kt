/*
 * Wraps the integral-ranking and share-user requests: each suspend method makes one ApiService
 * call and hands the response to unpacking with the caller's callbacks, so results arrive through
 * those callbacks, not as return values.
 */
package com.dorladex.redenvelope.model.repository

import app.net.ApiService
import app.ui.debounce.DebounceClickRunnable
import com.dorladex.redenvelope.app.App
import com.dorladex.redenvelope.extensions.unpacking
import com.dorladex.redenvelope.model.vo.IntegralRakingVO

class IntegralRepository(private val apiService: ApiService) {

    suspend fun integralRaking(
        today: Boolean,
        success: (ArrayList<IntegralRakingVO>) -> Unit,
        failure: (String) -> Unit
    ) {
        // The today flag goes through unchanged as the request's today argument.
        apiService.fetchIntegralRaking(today = today).unpacking(success, failure)
    }

    suspend fun redPacketUser(
        success: (Int) -> Unit,
        failure: (String) -> Unit
    ) {
        // App.token is read on every call and sent under the "token" key.
        apiService.shareUser(mapOf("token" to App.token)).unpacking(success, failure)
    }
}
