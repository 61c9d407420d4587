/*
 * Exposes an agreement flag and a count stored in the app's preferences DataStore as flows, and
 * saves each one in a coroutine. Reads and writes use the same store, so a save reaches collectors
 * of the matching flow. A key that was never set reads as null.
 */
package com.dorladex.redenvelope.ui.vm

import android.app.Application
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.util.dataStore
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.map

class DataStoreViewModel(application: Application) : BaseViewModel(application) {

    // 是否同意用户协议的key
    private val isAgreeUserAgreementKey = booleanPreferencesKey("is_agree_user_agreement")

    // 领取红包次数的key
    private val redEnvelopeNumKey = intPreferencesKey("red_envelope_num")

    // 是否同意用户协议的flow
    val isAgreeUserAgreementFlow = appContext.dataStore.data.map { preferences ->
        preferences[isAgreeUserAgreementKey]
    }

    // 领取红包次数的flow
    val redEnvelopeNumFlow = appContext.dataStore.data.map { preferences ->
        preferences[redEnvelopeNumKey]
    }

    // 保存是否同意用户协议
    fun saveIsAgreeUserAgreement(agreed: Boolean) = launch {
        // The edit call writes the change atomically and suspends until it is stored.
        appContext.dataStore.edit { preferences ->
            preferences[isAgreeUserAgreementKey] = agreed
        }
    }

    // 保存领取红包次数
    fun saveRedEnvelopeNum(redEnvelopeNum: Int) = launch {
        // Overwrites the stored count rather than adding to it, so callers pass the new total.
        appContext.dataStore.edit { preferences ->
            preferences[redEnvelopeNumKey] = redEnvelopeNum
        }
    }

}
