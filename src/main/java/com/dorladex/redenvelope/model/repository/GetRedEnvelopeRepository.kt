/*
 * Sends an ad reward claim to the remote API, built from the ad id, behavior and App.token, and
 * passes the response and both callbacks to unpacking.
 */
package com.dorladex.redenvelope.model.repository

import app.net.ApiService
import app.ui.debounce.DebounceClickRunnable
import com.obnevex.jetpackmvvm.CustomException
import com.dorladex.redenvelope.app.App
import com.dorladex.redenvelope.extensions.unpacking
import com.dorladex.redenvelope.model.dto.UserAwardDTO
import com.dorladex.redenvelope.model.vo.RedEnvelopeVO

class GetRedEnvelopeRepository(private val apiService: ApiService) {
    
    /**
     * 发放奖励
     */
    suspend fun adReceiveRedEnvelope(adId: String?, behavior: Int?, success: (RedEnvelopeVO) -> Unit, failure: (String) -> Unit) {
	    
	    // A null or empty ad id throws CustomException before any request, so failure is not
	    // called in that case.
	    if (adId.isNullOrEmpty()) {
		    throw CustomException("奖励获取失败，未获取到相关广告信息")
		}
	
	    // The behavior value may be null and is passed on unchanged.
	    val userAwardDTO = UserAwardDTO(adId, behavior, App.token)
	    val response = apiService.submitUserAward(userAwardDTO)
	
	    response.unpacking(success, failure)
    }
    
}
