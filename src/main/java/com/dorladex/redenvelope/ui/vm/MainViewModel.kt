/*
 * Holds the main screen's state in LiveData fields that the UI observes. pigBankCountDown counts
 * down to the next local midnight, writing HH:MM:SS text into buttonText and setting
 * countDownFinished at the end. receivePigBank sends the repository's result to userLoginInfo, or
 * its failure message to errorMessage. updateAppEntity reads the stored AppEntity, sets its token,
 * saves it and publishes the saved copy. pigBankAnimationCountDown emits animationEvent on a fixed
 * period.
 */
package com.dorladex.redenvelope.ui.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.obnevex.jetpackmvvm.CustomException
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel
import com.dorladex.redenvelope.extensions.countDown
import com.dorladex.redenvelope.model.entity.AppEntity
import com.dorladex.redenvelope.model.repository.PigBankRepository
import com.dorladex.redenvelope.model.repository.RedEnvelopeRepository
import com.dorladex.redenvelope.model.vo.UserLoginInfoVO
import kotlinx.coroutines.delay
import com.obnevex.jetpackmvvm.livedata.SingleLiveEvent
import java.util.Calendar
import java.util.Date

class MainViewModel(
    application: Application,
    private val pigBankRepository: PigBankRepository,
    private val redEnvelopeRepository: RedEnvelopeRepository
) :
    BaseViewModel(application) {
    /**
     * 0 while a countdown is running and 1 otherwise; pigBankCountDown returns early on 0 so a
     * second countdown cannot start over a running one.
     */
    private var countDownState = 1
    val animationEvent = SingleLiveEvent<Any?>()
    val userLoginInfo = MutableLiveData<UserLoginInfoVO>()
    val appEntity = MutableLiveData<AppEntity>()
    val countDownFinished: MutableLiveData<Boolean> = MutableLiveData(false)
    val buttonText: MutableLiveData<String> = MutableLiveData("可领取")

    /**
     * Each field is the remainder left after the larger units are taken out, padded to two digits
     * and joined with "|". For 3,723,000 ms this gives day 0, hour 1, minute 2, second 3, so the
     * result is "00|01|02|03". A value of 100 or more keeps only its last two digits.
     */
    private fun formatDuration(totalTime: Long): String {
        val day = totalTime / (1000 * 60 * 60 * 24)
        val hour = totalTime / (1000 * 60 * 60) - day * 24
        val minute = totalTime / (1000 * 60) - day * 24 * 60 - hour * 60
        val second = totalTime / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60

        val dayString = if (day < 10) {
            "0$day"
        } else {
            (day % 100 / 10).toString() + (day % 10).toString()
        }
        val hourString = if (hour < 10) {
            "0$hour"
        } else {
            (hour % 100 / 10).toString() + (hour % 10).toString()
        }
        val minuteString = if (minute < 10) {
            "0$minute"
        } else {
            (minute % 100 / 10).toString() + (minute % 10).toString()
        }
        val secondString = if (second < 10) {
            "0$second"
        } else {
            (second % 100 / 10).toString() + (second % 10).toString()
        }
        return "$dayString|$hourString|$minuteString|$secondString"
    }

    /**
     * Zeroing the time-of-day fields and then adding one day yields the epoch milliseconds of the
     * next local midnight.
     */
    private fun getTomorrowMidnightMillis(): Long {
        // 获取当前日期和时间
        val currentCalendar = Calendar.getInstance()

        // 将日期设置为当前时间的零点零分零秒零毫秒
        currentCalendar.set(Calendar.HOUR_OF_DAY, 0)
        currentCalendar.set(Calendar.MINUTE, 0)
        currentCalendar.set(Calendar.SECOND, 0)
        currentCalendar.set(Calendar.MILLISECOND, 0)

        // 在该日期上添加1天
        currentCalendar.add(Calendar.DAY_OF_MONTH, 1)

        // 返回第二天零点的毫秒数
        return currentCalendar.time.time
    }

    fun pigBankCountDown() = launch {
        //不用显示倒计时
        if (countDownFinished.value == true || countDownState == 0) return@launch
        countDownState = 0
        // Remaining time in milliseconds; at 23:00 local time this is 3,600,000.
        val millisToMidnight = getTomorrowMidnightMillis() - (Date().time)
        // 开始倒计时
        millisToMidnight.countDown(
            { duration ->
                if (countDownFinished.value == true) {
                    buttonText.value = "可领取"
                    //初始化一次按钮状态
                    countDownState = 1
                } else {
                    // 将持续时间格式化为可读的字符串
                    val durationFields = formatDuration(duration).split("|")
                    // The day field (index 0) is dropped, so the text shows only
                    // hours:minutes:seconds.
                    buttonText.value = "${durationFields[1]}:${durationFields[2]}:${durationFields[3]}"
                }
            }) {
            // Completion callback: marks the countdown finished and frees countDownState so a
            // later call can start again.
            countDownFinished.value = true
            buttonText.value = "可领取"
            //初始化一次按钮状态
            countDownState = 1

        }
    }

    fun receivePigBank() = needLoadingLaunch {
        // The success value becomes the new login info; the error callback's message goes to the
        // base class's errorMessage.
        pigBankRepository.receivePigBank({
            userLoginInfo.value = it
        }, {
            errorMessage.value = it
        })
    }

    /**
     * 查询appEntity
     * 添加用户token
     * 更新appEntity
     * 然后返回给界面
     */
    fun updateAppEntity(token: String?) = launch {
        //先查询配置数据，再写入token后更新
        var localAppEntity: AppEntity? = null
        // The callback fills localAppEntity; if no entity was supplied, the check below throws
        // CustomException and nothing is updated.
        redEnvelopeRepository.queryAppEntity {
            localAppEntity = it
        }
        val entity = localAppEntity ?: throw CustomException("没有获取到配置数据")
        //更新配置数据
        entity.userToken = token
        redEnvelopeRepository.updateAppEntity(entity) {
            appEntity.value = it
        }
    }

    /**
     * countDown is the pause in milliseconds between emissions of animationEvent.
     */
    fun pigBankAnimationCountDown(countDown: Long) = launch {
        //每隔countDown毫秒播放一次小猪动画
        // Fires once immediately, then every countDown milliseconds until the coroutine is
        // cancelled.
        while (true) {
            animationEvent.call()
            delay(countDown)
        }

    }
}
