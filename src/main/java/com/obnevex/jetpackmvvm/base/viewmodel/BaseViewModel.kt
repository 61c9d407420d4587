/*
 * A base ViewModel that is itself a coroutine scope on the main dispatcher. Coroutines run under
 * one supervisor job, which onCleared cancels. Uncaught failures are turned into a message by
 * toErrorMessage, then posted to errorMessage or handed to a caller callback. The loading variants
 * wrap a block with showDialog/dismissDialog events or with start/finish callbacks, and can skip
 * the work when the network state reports a failure.
 */
package com.obnevex.jetpackmvvm.base.viewmodel

import android.app.Application
import android.content.Context
import androidx.annotation.CallSuper
import androidx.lifecycle.AndroidViewModel
import com.obnevex.jetpackmvvm.callback.EventLiveData
import com.obnevex.jetpackmvvm.ext.toErrorMessage
import com.obnevex.jetpackmvvm.network.manager.NetworkStateManager
import com.obnevex.jetpackmvvm.util.LoadingText
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

open class BaseViewModel(application: Application) : AndroidViewModel(application), CoroutineScope {
    //协程当中异常捕获拦截
    var errorMessage = EventLiveData<String>()
    //界面提示
    val toast = EventLiveData<String>()

    /**
     * A SupervisorJob keeps one failed child from cancelling its siblings or the whole scope.
     */
    private val job = SupervisorJob()

    /**
     * Each access builds a new DefaultExceptionHandler. A handler passed to launch uses the same
     * context key, so it replaces this default one.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + DefaultExceptionHandler()

    fun coroutineExceptionHandler(isSendError: Boolean = false, onError: (String) -> Unit = {}): CoroutineContext =
        CustomExceptionHandler(isSendError, onError)

    val appContext: Context get() = getApplication<Application>()

    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    class UiLoadingChange {
        //关闭弹窗
        val dismissDialog by lazy { EventLiveData<Void?>() }
        //显示弹窗
        val showDialog by lazy { EventLiveData<String>() }
    }

    /**
     * isSendError is true only when onError is null, so the message reaches either errorMessage or
     * the callback, never both. For example, launch(block) posts to errorMessage and calls a no-op
     * lambda.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit, onError: ((String) -> Unit)? = null): Job =
        launch(coroutineExceptionHandler(onError == null) { onError?.invoke(it) }) {
            block()
        }

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = launch(block, null)

    fun launchRequest(block: suspend CoroutineScope.() -> Unit): Job = launch(block, null)

    /**
     * 带loading加载框
     * @param block func
     * @param startLoading  开始请求后的主线程操作
     * @param finishLoading 结束请求后的主线程操作
     */
    fun loadingBackLaunch(
        block: suspend CoroutineScope.() -> Unit, onError: ((String) -> Unit)? = null,
        isNetworkJob: Boolean = true,
        startLoading: () -> Unit = {}, finishLoading: () -> Unit = {}
    ): Job =
        launch({
            //开始请求前的操作
            if (isNetworkJob) {
                // Only an explicit false skips the work. A null state, before any state is known,
                // still runs the block. Returning here skips both startLoading and finishLoading.
                if (NetworkStateManager.instance.networkState.value?.isSuccess == false)
                    return@launch
            }
            startLoading()
            // If block throws, finishLoading is not reached and the failure goes to the exception
            // handler.
            block()
            //请求结束后的操作
            finishLoading()
        }, onError)

    /**
     * 带loading加载框
     * @param block func
     * @param loadingTitle 请求标题
     */
    fun needLoadingLaunch(
        block: suspend CoroutineScope.() -> Unit, onError: ((String) -> Unit)? = null,
        loadingTitle: String = LoadingText.defaultTitle()
    ): Job =
        launch(coroutineExceptionHandler(onError == null) {
            onError?.invoke(it)
            // The dismiss after block() is skipped when block throws, so the dialog is closed here
            // instead.
            loadingChange.dismissDialog.call()
        }) {
            //显示弹窗
            loadingChange.showDialog.setValue(loadingTitle)
            block()
            //关闭弹窗
            loadingChange.dismissDialog.call()
        }

    fun needLoadingLaunch(block: suspend CoroutineScope.() -> Unit): Job = needLoadingLaunch(block, null)


    @CallSuper
    override fun onCleared() {
        // Cancelling the job cancels every coroutine launched through this scope.
        job.cancel()
        super.onCleared()
    }

    private inner class CustomExceptionHandler(
        private val isSendError: Boolean,
        private val onError: (String) -> Unit
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val errorMsg = exception.toErrorMessage(getApplication<Application>())
            if (isSendError)
                errorMessage.setValue(errorMsg)
            onError.invoke(errorMsg)
        }
    }

    /**
     * This is the fallback used by plain launch calls made on this scope without their own
     * handler.
     */
    private inner class DefaultExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            errorMessage.setValue(exception.toErrorMessage(getApplication<Application>()))
        }
    }
}
