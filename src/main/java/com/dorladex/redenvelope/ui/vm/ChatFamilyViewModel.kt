/*
 * Drives a scripted family chat from a stored script position. It first rebuilds the messages
 * already shown, then appends further script entries one at a time until it reaches a red envelope
 * or an answer entry, which waits for the user. The position lives in a ChatFamilyEntity, which is
 * read and written through the repository. getChatFamilyIndex and updateChatFamilyIndex wrap those
 * callback calls as suspend functions. chatItems is the single backing list, and chatList is
 * reassigned to it so observers are notified. Red envelope claims go through a separate repository
 * and report to redEnvelopeLiveData or errorMessage.
 */
package com.dorladex.redenvelope.ui.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.obnevex.jetpackmvvm.livedata.SingleLiveEvent

import com.obnevex.jetpackmvvm.CustomException
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel
import com.dorladex.redenvelope.model.entity.ChatFamilyEntity
import com.dorladex.redenvelope.model.repository.ChatFamilyRepository
import com.dorladex.redenvelope.model.repository.GetRedEnvelopeRepository
import com.dorladex.redenvelope.model.vo.ChatFamilyVO
import com.dorladex.redenvelope.model.vo.FamilyUserVO
import com.dorladex.redenvelope.model.vo.RedEnvelopeVO
import com.dorladex.redenvelope.model.vo.UserLoginInfoVO

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class ChatFamilyViewModel(application: Application,
                          private val chatFamilyRepository: ChatFamilyRepository,
                          private val getRedEnvelopeRepository: GetRedEnvelopeRepository
) : BaseViewModel(application) {

    /**
     * Set to null when startScript stops at a blocking entry.
     */
    var job: Job? = null
    /**
     * Fired once after past messages have been restored into the list.
     */
    val singleEvent = SingleLiveEvent<Any?>()
    val chatList = MutableLiveData<ArrayList<ChatFamilyVO>>()
    val redEnvelopeLiveData = MutableLiveData<RedEnvelopeVO>()
    /**
     * The same list instance is passed to chatList, so changes made here only reach observers when
     * chatList.value is assigned again.
     */
    private val chatItems: ArrayList<ChatFamilyVO> = ArrayList()
    val loadingState = MutableLiveData<Boolean>(false)
    val prompt = MutableLiveData<Boolean>()

     /**
     * 初始化家族聊天数据
     */
    fun initViewData(userLoginInfoVO: UserLoginInfoVO?, familyUserVOList: ArrayList<FamilyUserVO>?) = launch {
        if (userLoginInfoVO == null) {
            throw CustomException("用户数据获取失败，请退出app重试")
        }
        if (familyUserVOList.isNullOrEmpty()) {
            throw CustomException("家族库获取失败，请清除软件数据重新进入")
        }
        val chatIndex: ChatFamilyEntity = getChatFamilyIndex()
        // Counts the script entries already shown; 3 means entries 0, 1 and 2.
        var chatFamilyIndex = chatIndex.chatFamilyIndex ?: 0
        // Restores only into an empty list, so calling this again does not add the history twice.
        if (chatFamilyIndex != 0 && chatList.value.isNullOrEmpty()) {
            for (i in 0 until chatFamilyIndex) {
                //首次加入家族时加入容错
                if(familyUserVOList.size <= i) {
                    // The stored position can be larger than the script list, so restoring stops
                    // at the list's end.
                    break
                }
                val item = familyUserVOList[i]
                val chatFamilyVO = convertToChatItem(item, userLoginInfoVO)
                //最后一个不用处理
                if (i != chatFamilyIndex - 1) {
                    if (chatFamilyVO.itemType == ChatFamilyVO.otherRedEnvelope) {
                        //修改已领取
                        chatFamilyVO.isRedEnvelopeReceive = true
                    } else if (chatFamilyVO.itemType == ChatFamilyVO.otherAnswer) {
                        //修改已回应
                        chatFamilyVO.isAnswerComplete = true
                    }
                }
                chatItems.add(chatFamilyVO)
            }
            chatList.value = chatItems
            singleEvent.call()
        }
        //触发列表变化
        chatList.value = chatList.value
        //尝试往下执行脚本
        tryStartScript(userLoginInfoVO, familyUserVOList)
    }

     /**
     * 尝试往下执行剧本
     */
    suspend fun tryStartScript(userLoginInfoVO: UserLoginInfoVO, familyUserVOList: ArrayList<FamilyUserVO>) {
        //如果最后一个消息是需要回应的，则不能继续，反之可以
        if(chatItems.isNotEmpty() &&chatItems.last().itemType == ChatFamilyVO.otherAnswer
            && chatItems.last().isAnswerComplete != true) {
            // An unanswered answer entry blocks the script, and this check comes before the red
            // envelope check.
            return
        }
        //如果最后一个消息是红包，即没领取（使用顺序，优先级低于是否需要回复）
        if(chatItems.isNotEmpty() &&chatItems.last().itemType == ChatFamilyVO.otherRedEnvelope
            && chatItems.last().isRedEnvelopeReceive != true) {
            // An unclaimed red envelope also blocks the script.
            return
        }
        startScript(userLoginInfoVO, familyUserVOList)
    }

    /**
     * 开始执行脚本
     */
    suspend fun startScript(userLoginInfoVO: UserLoginInfoVO, familyUserVOList: ArrayList<FamilyUserVO>) {
        // Re-reads the position from storage instead of trusting the in-memory list.
        var chatIndex = getChatFamilyIndex()
        var chatFamilyIndex = chatIndex.chatFamilyIndex ?: 0
        while(true) {
            // Once the position passes the last entry, it is reset to 0 and saved, so the script
            // starts again from the first entry.
            if(familyUserVOList.size <= chatFamilyIndex) {
                chatFamilyIndex = 0
                chatIndex.chatFamilyIndex = 0
                //更新角标
                chatIndex = updateChatFamilyIndex(chatIndex)
                // Uses the value returned by the update as the new position.
                chatFamilyIndex = chatIndex.chatFamilyIndex ?: 0
            } else {
                val scriptItem = familyUserVOList[chatFamilyIndex]
                val chatFamilyVO = convertToChatItem(scriptItem, userLoginInfoVO)

                //将数据加入数据源
                chatItems.add(chatFamilyVO)

                //修改列表流
                chatList.value = chatItems
                //更新角标
                chatIndex.chatFamilyIndex = chatFamilyIndex + 1
                chatIndex = updateChatFamilyIndex(chatIndex)
                //下标更新后重新获取最新值
                chatFamilyIndex = chatIndex.chatFamilyIndex ?: 0

                //如果是看视频或者红包的话则停止往下执行，并把Job置空
                if(chatFamilyVO.itemType == ChatFamilyVO.otherAnswer ||
                    chatFamilyVO.itemType == ChatFamilyVO.otherRedEnvelope) {
                    job = null
                    // Ends the loop; this is the only exit apart from cancellation or an
                    // exception.
                    break
                }else  {
                    // Leaves a two-second gap between messages that do not block.
                    delay(2000)
                }
            }
        }
    }

    /**
     * 领取红包
     */
    fun adReceiveRedEnvelope(adId: String?, behavior: Int?) = launchRequest({
        // The repository reports success and failure through callbacks, which set the LiveData
        // values.
        getRedEnvelopeRepository.adReceiveRedEnvelope(adId, behavior,
            {
                redEnvelopeLiveData.value = it
            }, {
                errorMessage.value = it
            })
    })

    private fun convertToChatItem(item: FamilyUserVO, userLoginInfoVO: UserLoginInfoVO): ChatFamilyVO {
        // Maps msgType to a list item type. Types 4 and 5 start as not yet done; unknown types
        // fall back to plain text from another member.
        return when (item.msgType) {
            //NPC消息
            1->{
                ChatFamilyVO(ChatFamilyVO.otherImage, head = item.head, name = item.nickname, image = item.msg)
            }
            //玩家自己消息
            3->{
                ChatFamilyVO(ChatFamilyVO.myImage, head = userLoginInfoVO.head, image = item.msg)
            }
            //广播类型
            2->{
                // Replaces the literal text "nickname" with the user's nickname, or with an empty
                // string if it is null. For example, "Hi nickname" with nickname "A" becomes "Hi
                // A".
                ChatFamilyVO(ChatFamilyVO.myText, item.msg.replace("nickname",userLoginInfoVO.nickname ?: ""), userLoginInfoVO.head)
            }
            //红包
            4->{
                ChatFamilyVO(ChatFamilyVO.otherRedEnvelope, head = item.head, name = item.nickname, isRedEnvelopeReceive = false)
            }
            //赏金玲奖励视频
            5->{
                ChatFamilyVO(ChatFamilyVO.otherAnswer, head = item.head, name = item.nickname, isAnswerComplete = false)
            }
            //包含变量的消息
            else ->{
                ChatFamilyVO(ChatFamilyVO.otherText, item.msg.replace("nickname",userLoginInfoVO.nickname ?: ""), item.head, item.nickname)
            }
        }
    }

    /**
     * 获取家族脚本索引，不存在时先插入一条新记录
     */
    suspend fun getChatFamilyIndex()=suspendCoroutine<ChatFamilyEntity> { result ->
        launch({
            chatFamilyRepository.queryChatFamilyEntity {
                if (it == null) {
                    val entity = ChatFamilyEntity()
                    chatFamilyRepository.insertChatFamilyEntity(entity) { insertEntity->
                        result.resume(insertEntity)
                    }
                } else {
                    result.resume(it)
                }
            }
        },{
            // A failure inside the launched block resumes the caller with a RuntimeException that
            // wraps it.
            result.resumeWithException(RuntimeException(it))
        })

    }

    /**
     * 更新家族脚本索引
     */
    suspend fun updateChatFamilyIndex(chatFamilyEntity: ChatFamilyEntity)= suspendCoroutine<ChatFamilyEntity> { result ->
        launch({
            // Resumes with the entity the repository hands back, which callers use as the current
            // position.
            chatFamilyRepository.updateChatFamilyEntity(chatFamilyEntity){
                result.resume(it)
            }
        },{
            result.resumeWithException(RuntimeException(it))
        })

    }

}
