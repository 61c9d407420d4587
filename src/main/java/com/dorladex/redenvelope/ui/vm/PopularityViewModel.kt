/*
 * Holds the popularity screen's LiveData: the ranking list, the current popularity king, the red
 * packet user count and the text showing the gap to the king. Each loader hands success and
 * failure callbacks to a repository; success sets its LiveData and failure sets errorMessage.
 * popularityDisparity works only on the values it is given, so callers can pass it the user info
 * and the value observed from popularityKingData.
 */
package com.dorladex.redenvelope.ui.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel
import com.dorladex.redenvelope.model.repository.IntegralRepository
import com.dorladex.redenvelope.model.repository.PopularityRepository
import com.dorladex.redenvelope.model.vo.PopularityKingVO
import com.dorladex.redenvelope.model.vo.PopularityVO
import com.dorladex.redenvelope.model.vo.UserLoginInfoVO
import java.util.ArrayList

class PopularityViewModel(
    application: Application,
    private val popularityRepository: PopularityRepository,
    private val integralRepository: IntegralRepository
) : BaseViewModel(application) {

    val rakingList = MutableLiveData<ArrayList<PopularityVO>>()
    val popularityKingData = MutableLiveData<PopularityKingVO>()
    val redPacketUserCount = MutableLiveData<Int>()
    val disparityText = MutableLiveData<String>()

    /**
     * Gap is the user's popularity minus the king's, and a null value on either side counts as 0.
     * With user 30 and king 50 the text is "-20". With user 80 and king 50 it is "0". Equal values
     * give 0, which is not ahead, so toString also yields "0".
     */
    fun popularityDisparity(userInfo: UserLoginInfoVO?, popularityKingVO: PopularityKingVO?) = launch {
        if (userInfo == null) {
            // A missing user is thrown as an error rather than shown as a gap.
            throw RuntimeException("at PopularityViewModel.popularityDisparity：userInfo is null")
        }
        // With no king to compare against, the gap is reported as "0".
        if (popularityKingVO == null) {
            disparityText.value = "0"
            return@launch
        }

        var disparityValue = ((userInfo.popularValue ?: 0) - (popularityKingVO.popularValue ?: 0))

        val aheadOfKing = disparityValue > 0
        if (aheadOfKing) {
            disparityText.value = "0"
        }

        if (!aheadOfKing) {
            disparityText.value = disparityValue.toString()
        }
    }

    fun popularityKing() = launch {
        popularityRepository.popularityKing(
            success = {
                popularityKingData.value = it
            },
            failure = {
                errorMessage.value = it
            }
        )
    }

    /**
     * Unlike popularityKing, the ranking and red packet loaders go through needLoadingLaunch.
     */
    fun rakingPopularity() = needLoadingLaunch {
        popularityRepository.rakingPopularity(
            success = {
                rakingList.value = it
            },
            failure = {
                errorMessage.value = it
            }
        )
    }

    fun redPacketUser() = needLoadingLaunch{
        integralRepository.redPacketUser(
            success = {
                redPacketUserCount.value = it
            },
            failure = {
                errorMessage.value = it
            }
        )
    }

}
