/*
 * Fetches one page of record messages from the message repository and posts the outcome to
 * recordMessageLiveData as a Result, so observers handle success and failure through one stream.
 */
package com.dorladex.redenvelope.ui.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel
import com.dorladex.redenvelope.model.repository.MessageRepository
import com.dorladex.redenvelope.model.vo.PageVO
import com.dorladex.redenvelope.model.vo.RecordMessageVO

class SystemNewsViewModel(
    application: Application,
    private val messageRepository: MessageRepository,
) : BaseViewModel(application) {

    val recordMessageLiveData = MutableLiveData<Result<PageVO<RecordMessageVO>?>>()

    /**
     * Not changed in this class; callers advance it, and recordMessage reads it only when called
     * without pageNo.
     */
    var page = 1

    fun recordMessage(pageNo: Int = page) = launch({
        messageRepository.recordMessage(
            pageNo,
            success = { page ->
                recordMessageLiveData.value = Result.success(page)
            },
            failure = { message ->
                errorMessage.value = message
                recordMessageLiveData.value = Result.failure(RuntimeException(message))
            },
        )
    }, {
        // Reports the same way as the repository failure callback, but for the message passed to
        // this second lambda given to launch.
        errorMessage.value = it
        recordMessageLiveData.value = Result.failure(RuntimeException(it))
    })

}
