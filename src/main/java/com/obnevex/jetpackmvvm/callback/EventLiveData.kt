package com.obnevex.jetpackmvvm.callback

import com.obnevex.jetpackmvvm.livedata.SingleLiveEvent

/**
 * 事件型 LiveData：设值只分发一次，不会粘性地发给之后的订阅者。
 */
class EventLiveData<T> : SingleLiveEvent<T>()
