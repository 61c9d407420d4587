/*
 * Runs a simulated group chat screen. Two looping coroutines post random phrases and red envelope
 * messages as users picked from a supplied map. The user's own text is limited to one send every
 * 20 seconds. Every message goes into one shared list that is set on chatList again after each
 * append. The robot loops begin only through initChatVORobot, and the ad-based red envelope claim
 * goes to the repository, with its outcome sent to redEnvelopeEvent or errorMessage.
 */
package com.dorladex.redenvelope.ui.vm

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.obnevex.jetpackmvvm.livedata.SingleLiveEvent
import com.obnevex.jetpackmvvm.CustomException
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel
import com.dorladex.redenvelope.model.repository.GetRedEnvelopeRepository
import com.dorladex.redenvelope.model.vo.ChatVO
import com.dorladex.redenvelope.model.vo.RedEnvelopeVO
import com.dorladex.redenvelope.model.vo.UserLoginInfoVO
import com.dorladex.redenvelope.model.vo.UserVO
import kotlinx.coroutines.delay
import java.util.Date
import kotlin.random.Random

class ChatViewModel(application: Application, private val getRedEnvelopeRepository: GetRedEnvelopeRepository) : BaseViewModel(application) {
    /**
     * Shared by both robot loops and sendUserMessage; it is only appended to, and the same list
     * object is set on chatList each time.
     */
    private val chatMessages = ArrayList<ChatVO>()
    val chatList = MutableLiveData<ArrayList<ChatVO>>()
    val redEnvelopeEvent = SingleLiveEvent<RedEnvelopeVO>()
    val inputText = MutableLiveData<String>()
    val onlineCount = MutableLiveData<Int>()
    val loading = MutableLiveData(false)
    val redEnvelopeCount = MutableLiveData(0)
    //同城群消息数
    val messageNum: LiveData<Int> = chatList.map { it.size }
    val prompt = MutableLiveData<Boolean>()
    /**
     * Zero at start, so the first send always passes the 20-second check.
     */
    private var lastSendTime = 0L

    /*随机启动机器人消息*/
    private fun startRobot(phrases: ArrayList<String>, userHashMap: HashMap<String, UserVO>) = launch {
        while(true) {
            // Keys must be the strings "0" to size-1; a missing key makes the loop pick again at
            // once, without the delay.
            val userKey = Random.nextInt(0, userHashMap.size).toString()
            val userVO = userHashMap[userKey] ?: continue

            val phrase = phrases[Random.nextInt(0, phrases.size)]
            chatMessages.add(ChatVO(ChatVO.otherText, phrase,userVO.head,userVO.nickname))
            chatList.value = chatMessages
            // The upper bound is exclusive, so the wait is 3 to 12 seconds.
            val delaySeconds = Random.nextInt(3, 13)
            delay(delaySeconds * 1000L)
        }
    }
    /*随机启动机器人发送红包消息*/
    private fun startRobotRedEnvelope(userHashMap: HashMap<String, UserVO>) = launch {
        while(true) {
            val userKey = Random.nextInt(0, userHashMap.size).toString()
            val userVO = userHashMap[userKey] ?: continue

            chatMessages.add(ChatVO(ChatVO.otherRedEnvelope,null,userVO.head,userVO.nickname,false,pickRandomAmount()))
            chatList.value = chatMessages

            // Starts at 0; if the value were null, plus would give null and the count would stay
            // null.
            redEnvelopeCount.value = redEnvelopeCount.value?.plus(1)

            // Gives 10 to 20 seconds between envelopes.
            val delaySeconds = Random.nextInt(10, 21)
            delay(delaySeconds * 1000L)
        }
    }

    /*挑选红包金额*/
    private fun pickRandomAmount() =
        when (Random.nextInt(1,9)) {
            // Random.nextInt(1,9) returns 1 to 8 with equal chance, so each amount, 200 included,
            // is picked one time in eight.
            1 -> 5
            2 -> 10
            3 -> 20
            4 -> 30
            5 -> 50
            6 -> 100
            7 -> 150
            else -> 200
        }

    /*初始化聊天机器人*/
    fun initChatVORobot(phrases: ArrayList<String>?, userHashMap: HashMap<String, UserVO>?) = launch {
        // Both loops start only when both inputs are non-null and non-empty.
        if(phrases == null || phrases.isEmpty())
            throw CustomException("字库1获取失败，请清除软件数据重新进入")
        if(userHashMap == null || userHashMap.isEmpty())
            throw CustomException("用户库1获取失败，请清除软件数据重新进入")

        startRobot(phrases,userHashMap)
        startRobotRedEnvelope(userHashMap)
    }

    /*发送消息*/
    fun sendUserMessage(userLoginInfoVO: UserLoginInfoVO?) = launch {
        if(userLoginInfoVO == null)
            throw CustomException("没有获取到用户数据")

        val currentTime = Date().time
        val timeDiff = currentTime - lastSendTime

        // Example: 7,500 ms after the last send, timeDiff / 1000 is 7, so the message says 13
        // seconds remain.
        if (timeDiff < 20000) {
            errorMessage.value = "还差${20 - timeDiff / 1000}秒可再次发言"
            return@launch
        }

        if (inputText.value.isNullOrBlank()) {
            errorMessage.value = "不能发送空字符"
            return@launch
        }

        chatMessages.add(ChatVO(ChatVO.myText, inputText.value,userLoginInfoVO.head,userLoginInfoVO.nickname))
        chatList.value = chatMessages
        inputText.value = ""
        // Set only after a successful append, so rejected attempts do not restart the cooldown.
        lastSendTime = Date().time
    }

    /**
     * The success callback sets redEnvelopeEvent for observers, and the failure callback sets
     * errorMessage.
     */
    fun adReceiveRedEnvelope(adId: String?, behavior: Int?) =
        needLoadingLaunch {
            getRedEnvelopeRepository.adReceiveRedEnvelope(
                adId,
                behavior,
                { redEnvelopeEvent.value = it },
                { errorMessage.value = it }
            )
        }
}
