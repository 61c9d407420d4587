/*
 * Wraps the API service's two login calls, one by code plus device id and one by token. Each
 * passes the server's wrapped reply to unpacking along with the caller's success and failure
 * callbacks.
 */
package com.dorladex.redenvelope.model.repository

import app.net.ApiService
import app.ui.debounce.DebounceClickRunnable
import com.obnevex.jetpackmvvm.CustomException
import com.dorladex.redenvelope.extensions.unpacking
import com.dorladex.redenvelope.model.vo.UserLoginInfoVO

class UserRepository(private val apiService: ApiService) {
    suspend fun login(
        code: String,
        deviceId: String?,
        success: ((UserLoginInfoVO) -> Unit),
        failure: ((String) -> Unit)
    ) {
        // A null, empty or whitespace-only device id throws a CustomException before any request
        // is made. The caller must catch it, because failure is not invoked in this case.
        if (deviceId.isNullOrBlank()) throw CustomException("该设备异常，禁止登陆")
        val params = mapOf(
            "code" to code,
            "deviceId" to deviceId
        )
        val resultWrapper = apiService.loginUser(params)
        resultWrapper.unpacking(success, failure)
    }

    suspend fun tokenLogin(
        token: String,
        success: ((UserLoginInfoVO) -> Unit),
        failure: ((String) -> Unit)
    ) {
        val params = mapOf("token" to token)
        val resultWrapper = apiService.tokenLogin(params)
        resultWrapper.unpacking(success, failure)
    }
}
