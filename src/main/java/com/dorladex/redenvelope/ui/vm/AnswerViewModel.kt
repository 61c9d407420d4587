/*
 * Backs a quiz screen that spends a stamina value ("physicalPower", capped at 20) which
 * regenerates one point per minute. The stored AnswerEntity is fetched, created or saved through
 * repository callbacks, which the suspend helpers wrap so the coroutines can await them; every
 * saved copy is published to answerEntity. initPower credits the minutes that passed since
 * updateTime, and powerCountdownControl then ticks each second, showing mm:ss and adding a point
 * every 60 seconds. Each round draws five distinct random questions, and the count of correct
 * answers is submitted through answerIntegral; a separate timer counts down to local midnight.
 */
package com.dorladex.redenvelope.ui.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.obnevex.jetpackmvvm.CustomException
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel
import com.obnevex.jetpackmvvm.livedata.SingleLiveEvent
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.dorladex.redenvelope.extensions.countDown
import com.dorladex.redenvelope.model.entity.AnswerEntity
import com.dorladex.redenvelope.model.repository.AnswerRepository
import com.dorladex.redenvelope.model.vo.QuestionBankVO
import kotlinx.coroutines.delay
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.random.Random

class AnswerViewModel(
    application: Application,
    private val repository: AnswerRepository,
) : BaseViewModel(application) {

    /**
     * initAnswer sets this to 0 while the stamina countdown runs, so a second call does not start
     * another loop while the first is still going.
     */
    var countdownState: Int = 1
    /**
     * Set to 0 when the midnight countdown starts and to 1 by its completion callback.
     */
    private var kingCountdownState = 1

    //实体类
    val answerEntity: MutableLiveData<AnswerEntity> = MutableLiveData()
    //题库数据
    val questionList: MutableLiveData<ArrayList<QuestionBankVO>> = MutableLiveData()
    //当前题目
    val currentQuestion: MutableLiveData<QuestionBankVO> = MutableLiveData()
    //计数
    val currentIndex: MutableLiveData<Int> = MutableLiveData(0)
    //回答控制
    val addPowerEvent: SingleLiveEvent<Int> = SingleLiveEvent()
    //本次答题回答正确的总数
    val integral: MutableLiveData<Int> = MutableLiveData(0)
    //加载中
    val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    //Lottie文件加载流
    val compositionResult: MutableLiveData<kotlin.Result<LottieComposition>> = MutableLiveData()
    //每分钟体力倒计时
    val countdownText: MutableLiveData<String> = MutableLiveData()
    val countingDown: MutableLiveData<Boolean> = MutableLiveData(false)
    //答题王倒计时
    val kingCountdownText: MutableLiveData<String> = MutableLiveData()

    fun initAnswer() = launch {
        // Uses the cached entity first, then the stored one, and otherwise stores a new one with
        // full stamina (20) stamped with the current time.
        val entity = answerEntity.value ?: queryAnswerEntity() ?: insertAnswerEntity(AnswerEntity(physicalPower = 20, updateTime = Date().time))
        answerEntity.value = entity
        if (countdownState != 0) {
            countdownState = 0
            powerCountdownControl(entity)
            countdownState = 1
        }
    }

    fun initAnswerData(questionBankVOList: ArrayList<QuestionBankVO>?) = launch {
        // The message asks the user to clear data and retry.
        if (questionBankVOList == null) throw  CustomException("没有找到题库数据，请清除数据再试")
        val questions = ArrayList<QuestionBankVO>()
        // Draws random indices until five distinct entries (by equals) are collected, so the list
        // needs at least five distinct items. An empty list makes Random.nextInt(0, 0) throw.
        do {
            val index = Random.nextInt(0, questionBankVOList.size)
            val vo = questionBankVOList[index]
            if (!questions.contains(vo)) {
                questions.add(vo)
            }
        } while (questions.size != 5)
        loading.value = false
        //计数归0
        currentIndex.value = 0
        integral.value = 0
        // Clears the result of the previous round before the new questions are published.
        addPowerEvent.value = null
        questionList.value = questions
        currentQuestion.value = questions[0]
    }

    fun initPower() = launch {
        delay(3000)
        val entity = queryAnswerEntity() ?: insertAnswerEntity(AnswerEntity(physicalPower = 20, updateTime = Date().time))
        val updateTime = entity.updateTime
        val physicalPower = entity.physicalPower
        // Example: power 10 saved 7 minutes ago gives 20 - 10 = 10 > 7, so 17; after 12 minutes
        // the result is capped at 20.
        entity.physicalPower = calcPhysicalPower(updateTime!!, physicalPower!!)
        entity.updateTime = Date().time
        answerEntity.value = updateAnswerEntity(entity)
    }

    /**
     * 加载Anim
     */
    fun loadCompositionLoader() = launch {
        val lottieCompositionTask = LottieCompositionFactory.fromAsset(appContext, "16388-countdown.json")
        // The load runs asynchronously, and its success or failure reaches observers wrapped in a
        // kotlin Result.
        lottieCompositionTask.addListener { compositionResult.value = Result.success(it) }
        lottieCompositionTask.addFailureListener { compositionResult.value = Result.failure(it) }
    }


    // Ticks once a second for count ticks; every 60 seconds addPower is called
    suspend fun powerCountdown(count: Int, onNext: suspend (Long) -> Unit, addPower: suspend () -> Unit) {
        // onNext runs before each one-second delay, so it first shows the full 60000 ms. Example:
        // count = 3 emits 60000, 59000 and 58000, then returns without calling addPower, which
        // needs 60 ticks.
        var addPowerTime = 60000L
        var ticksLeft = count
        while (true) {
            onNext.invoke(addPowerTime)
            delay(1000)
            ticksLeft--
            addPowerTime -= 1000
            if (addPowerTime <= 0) {
                addPower.invoke()
                addPowerTime = 60000
            }
            if (ticksLeft == 0) break
        }
    }

    suspend fun powerCountdownControl(answerEntity: AnswerEntity) {
        // At or above the cap, or with no value, power is clamped to 20 and saved, and no
        // countdown starts.
        if (answerEntity.physicalPower == null || answerEntity.physicalPower!! >= 20) {
            answerEntity.physicalPower = 20
            answerEntity.updateTime = Date().time
            this@AnswerViewModel.answerEntity.value = updateAnswerEntity(answerEntity)
            return
        }
        // With Int.MAX_VALUE ticks the loop lasts as long as the coroutine. Each minute it adds
        // one point to the latest published entity, falling back to the argument, clamps it to 20
        // and saves it; once at 20, later minutes just save 20 again.
        powerCountdown(Int.MAX_VALUE, onNext = {
            val timeFields = formatTime(it).split('|')
            countdownText.value = "${timeFields[2]}:${timeFields[3]}"
        }, addPower = {
            val answerEntity = this@AnswerViewModel.answerEntity.value ?: answerEntity
            answerEntity.physicalPower = answerEntity.physicalPower!! + 1
            answerEntity.updateTime = Date().time
            if (answerEntity.physicalPower!! >= 20) answerEntity.physicalPower = 20
            this@AnswerViewModel.answerEntity.value = updateAnswerEntity(answerEntity)
        })
    }

    /**
     * Splits milliseconds into zero-padded "dd|hh|mm|ss". Example: 90500 gives 0 days, 0 hours, 1
     * minute and 30 seconds, so "00|00|01|30".
     */
    private fun formatTime(totalTime: Long): String {
        val day = totalTime / 1000 / 60 / 60 / 24
        val hours = totalTime / 1000 / 60 / 60 - day * 24
        val min = totalTime / 1000 / 60 - hours * 60 - day * 24 * 60
        val second = totalTime / 1000 - hours * 60 * 60 - min * 60 - day * 24 * 60 * 60
        // Values of 100 or more keep only their last two digits.
        val dayStr = if (day < 10) "0$day" else ((day % 100) / 10).toString() + (day % 100 % 10).toString()
        val hoursStr = if (hours < 10) "0$hours" else ((hours % 100) / 10).toString() + (hours % 100 % 10).toString()
        val minStr = if (min < 10) "0$min" else (min % 100 / 10).toString() + (min % 100 % 10).toString()
        val secondStr = if (second < 10) "0$second" else (second % 100 / 10).toString() + (second % 100 % 10).toString()
        return "$dayStr|$hoursStr|$minStr|$secondStr"
    }

    /**
     * Suspends until the repository callback resumes it with the stored entity; if the callback
     * never runs, the caller stays suspended.
     */
    suspend fun insertAnswerEntity(answerEntity: AnswerEntity): AnswerEntity = suspendCoroutine {
        launch { repository.insertAnswerEntity(answerEntity) { entity -> it.resume(entity) } }
    }

    suspend fun queryAnswerEntity(): AnswerEntity? = suspendCoroutine {
        launch { repository.queryAnswerEntity { entity -> it.resume(entity) } }
    }

    /**
     * Unlike updateAnswerEntity, this publishes the saved entity from the callback and does not
     * return it.
     */
    fun updateAnswer(answerEntity: AnswerEntity) = launch {
        repository.updateAnswerEntity(answerEntity) { this@AnswerViewModel.answerEntity.value = it }
    }

    suspend fun updateAnswerEntity(answerEntity: AnswerEntity): AnswerEntity = suspendCoroutine {
        launch { repository.updateAnswerEntity(answerEntity) { entity -> it.resume(entity) } }
    }

    private fun calcPhysicalPower(answerDate: Long, power: Int): Int {
        val minute = (Date().time - answerDate) / 1000 / 60
        return if (20 - power > minute) power + minute.toInt() else 20
    }

    /**
     * A null or zero score sets addPowerEvent to 0 without a request; otherwise the repository
     * result goes to addPowerEvent, and a failure goes to errorMessage.
     */
    fun answerIntegral() = launchRequest {
        if (integral.value == null) {
            addPowerEvent.value = 0
            return@launchRequest
        }
        if (integral.value?.let { it == 0 } == true) {
            addPowerEvent.value = 0
            return@launchRequest
        }
        repository.answerIntegral(integral.value, success = {
            addPowerEvent.value = it
        }, failure = {
            errorMessage.value = it
        })
    }

    //答题王倒计时
    fun answerKingCountDown() = launch {
        kingCountdownState = 0
        val tomorrowStartMillis = getTomorrowStartMillis()
        val now = Date().time
        val total = tomorrowStartMillis - now
        // The remaining time is under a day, so the day field is dropped and hh:mm:ss is shown.
        total.countDown({
            val timeFields = formatTime(it).split('|')
            kingCountdownText.value = "${timeFields[1]}:${timeFields[2]}:${timeFields[3]}"
        }, {
            kingCountdownState = 1
        })
    }

    /**
     * Zeroes the hour, minute and second of now and adds one day; for example, 15:20:33 today
     * becomes 00:00:00 tomorrow.
     */
    private fun getTomorrowStartMillis(): Long {
        val calendar = Calendar.getInstance()
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        return calendar.time.time
    }
}
