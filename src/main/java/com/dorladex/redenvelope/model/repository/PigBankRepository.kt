/*
 * Sends the saving-pot request through ApiService and passes the resulting UserLoginInfoVO, or an
 * error string, to the caller's callbacks via unpacking.
 */
package com.dorladex.redenvelope.model.repository

import app.net.ApiService
import app.ui.debounce.DebounceClickRunnable
import com.dorladex.redenvelope.app.App
import com.dorladex.redenvelope.extensions.unpacking
import com.dorladex.redenvelope.model.vo.UserLoginInfoVO

class PigBankRepository(private val apiService: ApiService) {

    /**
     * 领取存钱罐
     */
    suspend fun receivePigBank(
        success: (UserLoginInfoVO) -> Unit, failure: (String) -> Unit
    ) {
        // App.token is read at call time and sent under the "token" key.
        apiService.fetchSavingPot(mapOf("token" to App.token)).unpacking(success, failure)
    }
}
