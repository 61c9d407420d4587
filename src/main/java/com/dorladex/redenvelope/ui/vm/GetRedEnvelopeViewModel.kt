/*
 * Builds the list of red-envelope claims shown for a sent packet: the logged-in user's entry
 * first, then optionally a few users picked at random from the map. initRobotRedEnvelope checks
 * its inputs inside the Job from launch, publishes the list with the user's entry, then hands the
 * same list to fillRobotEnvelopes, which appends the picked users and publishes it again, so
 * observers may see two updates.
 */
package com.dorladex.redenvelope.ui.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.obnevex.jetpackmvvm.CustomException
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel
import com.dorladex.redenvelope.model.vo.GetRedEnvelopeVO
import com.dorladex.redenvelope.model.vo.RedEnvelopeVO
import com.dorladex.redenvelope.model.vo.UserLoginInfoVO
import com.dorladex.redenvelope.model.vo.UserVO
import kotlinx.coroutines.Job
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.random.Random

/**
 * @Description 接收红包VM
 */
class GetRedEnvelopeViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Holds the most recent claim list; both methods set it, and both set it to the same list
     * instance.
     */
    val redEnvelopeList: MutableLiveData<ArrayList<GetRedEnvelopeVO>> = MutableLiveData()

    fun initRobotRedEnvelope(
        userHashMap: HashMap<String, UserVO>?,
        userLoginInfoVO: UserLoginInfoVO?,
        redEnvelopeVO: RedEnvelopeVO,
        isAddRobot: Boolean = true,
    ): Job {
        return launch {
            if (userHashMap == null) {
                // Null inputs throw before anything is published, leaving redEnvelopeList
                // unchanged.
                throw CustomException("没有获取到用户列表1数据，请退出软件重试")
            }
            if (userLoginInfoVO == null) {
                throw CustomException("没有获取到用户数据，请退出软件重试")
            }
            val redEnvelopeList = ArrayList<GetRedEnvelopeVO>()

            redEnvelopeList.add(
                GetRedEnvelopeVO(
                    userLoginInfoVO.head,
                    userLoginInfoVO.nickname,
                    SimpleDateFormat(
                        "HH:mm:ss",
                        Locale.CHINESE
                    ).format(Date().time),
                    redEnvelopeVO.addRedPacket
                )
            )
            // The user's own entry is published before any random entries are added.
            this@GetRedEnvelopeViewModel.redEnvelopeList.value = redEnvelopeList

            if (isAddRobot) {
                // 是否加入机器人红包
                fillRobotEnvelopes(userHashMap, redEnvelopeList)
            }

        }
    }

    private fun fillRobotEnvelopes(
        userHashMap: HashMap<String, UserVO>,
        redEnvelopeList: ArrayList<GetRedEnvelopeVO>
    ) {
        val addGetRedEnvelopesCount =
            Random.nextInt(3, 6)// 添加的红包数量
        // The range 0..count is inclusive, so with count 3 to 5 this draws 4 to 6 robots; one drawn
        // twice is added once.
        val addedRobots: ArrayList<UserVO> = ArrayList()
        for (i in 0..addGetRedEnvelopesCount) {
            val user: UserVO? =
                userHashMap[Random.nextInt(0, userHashMap.size).toString()]
            if (user != null && !addedRobots.contains(user)) {
                addedRobots.add(user)
                val head = user?.head
                val nickname: String? = user?.nickname
                val redEnvelopeCount =
                    Random.nextInt(1000, 10000 + 1)
                val time = SimpleDateFormat("HH:mm:ss", Locale.CHINESE).format(
                    Date().time - Random.nextInt(500, 3001)
                )
                redEnvelopeList.add(
                    GetRedEnvelopeVO(
                        head,
                        nickname,
                        time,
                        redEnvelopeCount
                    )
                )
            }
        }
        this.redEnvelopeList
            .value = redEnvelopeList
    }

}
