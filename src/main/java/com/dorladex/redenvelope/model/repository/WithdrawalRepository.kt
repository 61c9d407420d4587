/*
 * Fetches a paged list of return-money records and the list of withdrawal entries, and submits a
 * withdrawal application. Each call goes through the API service, and its reply is passed to
 * unpacking along with the caller's success and failure callbacks.
 */
package com.dorladex.redenvelope.model.repository

import app.net.ApiService
import app.ui.debounce.DebounceClickRunnable
import com.dorladex.redenvelope.app.App
import com.dorladex.redenvelope.extensions.unpacking
import com.dorladex.redenvelope.model.dto.WithdrawalApplicationDTO
import com.dorladex.redenvelope.model.vo.PageVO
import com.dorladex.redenvelope.model.vo.WithdrawalRecordVO
import com.dorladex.redenvelope.model.vo.WithdrawalVO
import java.util.ArrayList

class WithdrawalRepository(private val apiService: ApiService) {

    /**
     * pageSize defaults to 8 when the caller passes only the page number current.
     */
    suspend fun recordReturnMoney(
        current: Int,
        pageSize: Int = 8,
        success: ((PageVO<WithdrawalRecordVO>) -> Unit),
        failure: ((String) -> Unit)
    ) {
        // The service's first parameter keeps its default value
        val resultWrapper = apiService.fetchRecordReturnMoney(current = current, pageSize = pageSize)
        resultWrapper.unpacking(success, failure)
    }

    suspend fun withdrawDepositQuery(
        success: ((ArrayList<WithdrawalVO>) -> Unit),
        failure: ((String) -> Unit)
    ) {
        val resultWrapper = apiService.fetchWithdrawDepositQuery()
        resultWrapper.unpacking(success, failure)
    }

    suspend fun withdrawalApplication(
        returnMoneyId: Int?,
        success: ((Int) -> Unit),
        failure: ((String) -> Unit)
    ) {
        // A null id throws a RuntimeException before any request is sent, so failure is never
        // called for it. Past this line the id is smart-cast to Int.
        returnMoneyId ?: throw RuntimeException("at WithdrawalRepository.withdrawalApplication：returnMoneyId is null")
        // The application carries the token held on App together with the id.
        val withdrawalApplication = WithdrawalApplicationDTO(App.token,returnMoneyId)
        val resultWrapper = apiService.submitWithdrawal(withdrawalApplication)
        resultWrapper.unpacking(success, failure)
    }


}
