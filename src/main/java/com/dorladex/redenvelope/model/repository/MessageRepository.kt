/*
 * Fetches one page of record messages from ApiService and routes the response through unpacking to
 * the caller's success or failure callback.
 */
package com.dorladex.redenvelope.model.repository

import app.net.ApiService
import app.ui.debounce.DebounceClickRunnable
import com.dorladex.redenvelope.extensions.unpacking
import com.dorladex.redenvelope.model.vo.PageVO
import com.dorladex.redenvelope.model.vo.RecordMessageVO

class MessageRepository(private val apiService: ApiService) {

    suspend fun recordMessage(
        current: Int,
        pageSize: Int = 8,
        success: (PageVO<RecordMessageVO>) -> Unit,
        failure: (String) -> Unit
    ) {
        apiService.fetchRecordMessage(current = current, pageSize = pageSize).unpacking(success, failure)
    }
}
