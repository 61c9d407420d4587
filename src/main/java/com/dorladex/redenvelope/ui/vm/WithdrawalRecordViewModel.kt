/*
 * Fetches one page of withdrawal records via recordReturnMoney and posts the result to
 * withdrawalRecordLiveData. The success value may be null. Failures from the repository callback
 * and from the second lambda given to launch both set errorMessage and post Result.failure with a
 * RuntimeException built from the message.
 */
package com.dorladex.redenvelope.ui.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel
import com.dorladex.redenvelope.model.repository.WithdrawalRepository
import com.dorladex.redenvelope.model.vo.PageVO
import com.dorladex.redenvelope.model.vo.WithdrawalRecordVO

class WithdrawalRecordViewModel(
    application: Application,
    private val withdrawalRepository: WithdrawalRepository,
) : BaseViewModel(application) {

    val withdrawalRecordLiveData = MutableLiveData<Result<PageVO<WithdrawalRecordVO>?>>()

    /**
     * Read only as the default pageNo when recordReturnMoney is called; this class never advances
     * it.
     */
    var page = 1

    fun recordReturnMoney(pageNo: Int = page) = launch({
        withdrawalRepository.recordReturnMoney(
            pageNo,
            success = { pageData ->
                withdrawalRecordLiveData.value = Result.success(pageData)
            },
            failure = { message ->
                errorMessage.value = message
                withdrawalRecordLiveData.value = Result.failure(RuntimeException(message))
            },
        )
    }, {
        errorMessage.value = it
        withdrawalRecordLiveData.value = Result.failure(RuntimeException(it))
    })
}
