/*
 * Fetches a dictionary from the API service and stores, reads and updates app records through the
 * local database's app DAO. Every method hands its result to a caller-supplied callback instead of
 * returning it, so callers run these suspend functions in a coroutine and react inside the
 * lambdas.
 */
package com.dorladex.redenvelope.model.repository

import app.net.ApiService
import app.ui.debounce.DebounceClickRunnable
import com.dorladex.redenvelope.db.RedEnvelopeDatabase
import com.dorladex.redenvelope.extensions.unpacking
import com.dorladex.redenvelope.model.entity.AppEntity
import com.dorladex.redenvelope.model.vo.DictionaryVO

class RedEnvelopeRepository(
    private val apiService: ApiService,
    private val redEnvelopeDatabase: RedEnvelopeDatabase,

    ) {

    suspend fun dictionaryQuery(
        channel: Int,
        success: ((DictionaryVO) -> Unit),
        failure: ((String) -> Unit)
    ) {
        val resultWrapper = apiService.fetchDictionaryQuery(channel)

        resultWrapper.unpacking(success, failure)
    }

    suspend fun insertAppEntity(
        appEntity: AppEntity, success: ((AppEntity) -> Unit)
    ) {

        redEnvelopeDatabase.appDao().insertApp(appEntity)
        // After inserting, this reports the record read back by queryAllApps. If that read yields
        // null, the passed-in entity is reported instead, so success never receives null.
        success.invoke(redEnvelopeDatabase.appDao().queryAllApps() ?: appEntity)
    }

    suspend fun queryAppEntity(
        success: ((AppEntity?) -> Unit)
    ) {

        val queryApp = redEnvelopeDatabase.appDao().queryAllApps()
        success.invoke(queryApp)
    }

    suspend fun updateAppEntity(
        appEntity: AppEntity, success: ((AppEntity) -> Unit)
    ) {

        redEnvelopeDatabase.appDao().updateApp(appEntity)
        // This reports the entity it was given, not a fresh read from the database.
        success.invoke(appEntity)
    }
}
