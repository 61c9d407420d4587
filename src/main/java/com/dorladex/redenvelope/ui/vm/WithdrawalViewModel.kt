/*
 * Loads the user's withdrawal records and submits withdrawal requests after a local balance check,
 * publishing results to observers through the withdrawals and resultCode LiveData. Repository
 * failures go to errorMessage in both flows. The query runs through launch and the application
 * through needLoadingLaunch.
 */
package com.dorladex.redenvelope.ui.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.obnevex.jetpackmvvm.CustomException
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel
import com.dorladex.redenvelope.model.repository.WithdrawalRepository
import com.dorladex.redenvelope.model.vo.UserLoginInfoVO
import com.dorladex.redenvelope.model.vo.WithdrawalVO

class WithdrawalViewModel (
    application: Application,
    private val repository: WithdrawalRepository): BaseViewModel(application){

    val withdrawals = MutableLiveData<ArrayList<WithdrawalVO>?>()
    val resultCode = MutableLiveData<Int?>()
    fun withdrawDepositQuery() = launch({
        repository.withdrawDepositQuery({ withdrawals.value = it }, {errorMessage.value = it })
    })

    fun withdrawalApplication(userInfo: UserLoginInfoVO?, returnMoneyId: Int?, money: Double?) = needLoadingLaunch({
        // A null userInfo or a null balance both throw here, before any request is sent.
        if (userInfo?.money==null){
            throw RuntimeException("at WithdrawalRepository.withdrawalApplication：userInfo is null")
        }
        // balance is stored in units of 1/10000
        val userMoney = (userInfo.money?:0)/10000.toDouble()
        // A null amount counts as 0.0, so the check passes for any non-negative balance.
        val price = money?:0.0
        if (userMoney < price) {
            throw CustomException("红包卷不足")
        }
        // Only returnMoneyId goes to the repository; money is used solely for the balance check
        // above.
        repository.withdrawalApplication(returnMoneyId, {
            resultCode.value = it
        }, {
            errorMessage.value = it
        })
    })
}
