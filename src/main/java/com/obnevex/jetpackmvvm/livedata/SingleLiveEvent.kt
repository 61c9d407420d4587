/*
 * Gates every observer behind one shared pending flag that setValue raises and the first delivery
 * lowers, so a value goes out once and later subscribers never see it.
 */
package com.obnevex.jetpackmvvm.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 只分发一次的事件：每次设值只通知一次，之后订阅的观察者收不到旧值。
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) {
            // With two observers registered, only whichever LiveData notifies first receives the
            // value.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /**
     * 不带数据的事件
     */
    fun call() {
        value = null
    }
}
