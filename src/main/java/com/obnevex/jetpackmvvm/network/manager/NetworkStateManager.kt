/*
 * One lazily built, process-wide holder whose LiveData carries network state; NetState() without
 * arguments means success.
 */
package com.obnevex.jetpackmvvm.network.manager

import androidx.lifecycle.MutableLiveData

/**
 * 网络状态：没有收到过状态时值为 null
 */
class NetworkStateManager private constructor() {

    val networkState = MutableLiveData<NetState>()

    companion object {
        val instance: NetworkStateManager by lazy { NetworkStateManager() }
    }
}

data class NetState(val isSuccess: Boolean = true)
