/*
 * Fetches the popularity king and the popularity ranking from ApiService. Neither request takes
 * parameters, and each response goes through unpacking to the caller's success or failure
 * callback.
 */
package com.dorladex.redenvelope.model.repository

import app.net.ApiService
import app.ui.debounce.DebounceClickRunnable
import com.dorladex.redenvelope.extensions.unpacking
import com.dorladex.redenvelope.model.vo.PopularityKingVO
import com.dorladex.redenvelope.model.vo.PopularityVO

class PopularityRepository(private val apiService: ApiService) {

    /**
     * 人气王
     */
    suspend fun popularityKing(
        success: (PopularityKingVO) -> Unit,
        failure: (String) -> Unit
    ) {
        apiService.fetchPopularityKing().unpacking(success, failure)
    }

    /**
     * 人气排行
     */
    suspend fun rakingPopularity(
        success: (ArrayList<PopularityVO>) -> Unit,
        failure: (String) -> Unit
    ) {
        // This follows the same pattern as popularityKing, but the success callback receives the
        // whole ranking list.
        apiService.fetchRakingPopularity().unpacking(success, failure)
    }
}
