/*
 * Holds LiveData for a home screen's integral rankings and red-packet user count, filled through
 * IntegralRepository callbacks whose failures go to errorMessage. The two ranking loads post raw
 * ranking lists. getIntegralVOResult then joins such a list with a uid-keyed user map into
 * IntegralVO rows for today or yesterday. The ranking list is passed in rather than read from
 * rankingToday or rankingYesterday.
 */
package com.dorladex.redenvelope.ui.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.obnevex.jetpackmvvm.CustomException
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel
import com.dorladex.redenvelope.model.repository.IntegralRepository
import com.dorladex.redenvelope.model.vo.IntegralRakingVO
import com.dorladex.redenvelope.model.vo.IntegralVO
import com.dorladex.redenvelope.model.vo.UserVO

class HomeAnswerViewModel : BaseViewModel {

    private val repository: IntegralRepository

    constructor(application: Application, integralRepository: IntegralRepository) : super(application) {
        repository = integralRepository
    }

    val rankingToday = MutableLiveData<ArrayList<IntegralRakingVO>>()

    val rankingYesterday = MutableLiveData<ArrayList<IntegralRakingVO>>()

    val integralToday = MutableLiveData<ArrayList<IntegralVO>>()

    val integralYesterday = MutableLiveData<ArrayList<IntegralVO>>()

    val redPacketUser = MutableLiveData<Int>()

    /**
     * The today flag picks which LiveData receives the result. A null ranking list posts an empty
     * list, while a null user map throws before any value is set.
     */
    fun getIntegralVOResult(userHashMap: HashMap<String, UserVO>?, integralRakingVO: ArrayList<IntegralRakingVO>?, today: Boolean) = launch {
        userHashMap ?: throw CustomException("未获取到用户配置信息")
        integralRakingVO ?: run {
            if (today) {
                integralToday.value = ArrayList()
            } else {
                integralYesterday.value = ArrayList()
            }
            return@launch
        }
        val integralVOS = ArrayList<IntegralVO>()
        integralRakingVO.forEach {
            // The uid goes through toString so it matches the map's String keys.
            val uid = it.uid.toString()
            val user = userHashMap[uid]
            // Skip rankings whose user is not in the map
            user ?: return@forEach
            // Rows keep the ranking order, pairing the user's head and nickname with the ranking's
            // integral.
            integralVOS += IntegralVO(user.head, user.nickname, it.integral)
        }
        if (today) {
            integralToday.value = integralVOS
        } else {
            integralYesterday.value = integralVOS
        }
    }

    fun loadIntegralRakingToday() = launch {
        repository.integralRaking(true, {
            rankingToday.value = it
        }, {
            errorMessage.value = it
        })
    }

    fun loadIntegralRakingYesterday() = launch {
        repository.integralRaking(false, {
            rankingYesterday.value = it
        }, {
            errorMessage.value = it
        })
    }

    /**
     * Unlike the ranking loads, this runs through needLoadingLaunch rather than launch.
     */
    fun loadRedPacketUser() = needLoadingLaunch {
        repository.redPacketUser({
            redPacketUser.value = it
        }, {
            errorMessage.value = it
        })
    }
}
