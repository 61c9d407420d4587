/*
 * Drives the login screen: login passes a code and optional device id to the user repository and
 * publishes the result to userLoginInfo or errorMessage, while loginState blocks overlapping
 * requests. updateAppEntity reads the stored app entity, sets its user token, saves it and
 * publishes the saved copy to appEntity.
 */
package com.dorladex.redenvelope.ui.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.obnevex.jetpackmvvm.CustomException
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel
import com.dorladex.redenvelope.model.entity.AppEntity
import com.dorladex.redenvelope.model.repository.RedEnvelopeRepository
import com.dorladex.redenvelope.model.repository.UserRepository
import com.dorladex.redenvelope.model.vo.UserLoginInfoVO

class LoginViewModel(
    application: Application,
    private val userRepository: UserRepository,
    private val redEnvelopeRepository: RedEnvelopeRepository
) : BaseViewModel(application) {
    val agree = MutableLiveData(false)

    val userLoginInfo = MutableLiveData<UserLoginInfoVO>()
    val appEntity = MutableLiveData<AppEntity>()

    // 0 while a login request is in progress, 1 otherwise
    var loginState: Int = 1

    fun login(code: String, deviceId: String?) = launch({
        // Returns early while a request is pending, so repeated calls send only one login at a
        // time.
        if (loginState == 0) {
            return@launch
        }
        loginState = 0

        userRepository.login(code, deviceId,
            {
                userLoginInfo.value = it
                loginState = 1
            },
            {
                errorMessage.value = it
                loginState = 1
            }
        )
    }, {
        // Resets loginState on failure too; otherwise every later login call would return early.
        errorMessage.value = it
        loginState = 1
    })

    fun updateAppEntity(token: String?) = launch({
        var queried: AppEntity? = null
        redEnvelopeRepository.queryAppEntity {
            queried = it
        }

        // Fails when the query callback supplied no entity, so nothing is written back.
        val entity = queried ?: throw CustomException("没有获取到配置数据")
        entity.userToken = token

        redEnvelopeRepository.updateAppEntity(entity) {
            appEntity.value = it
        }
    })
}
