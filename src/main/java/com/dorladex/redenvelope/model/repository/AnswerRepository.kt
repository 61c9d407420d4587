/*
 * Answer records are read and written through the database's answer DAO, and answer points are
 * sent to the remote API. Every method hands its result to callbacks instead of returning it. Each
 * DAO method calls success only after the DAO call returns, so an exception skips the callback and
 * reaches the caller.
 */
package com.dorladex.redenvelope.model.repository

import app.ui.debounce.DebounceClickRunnable
import app.net.ApiService
import com.obnevex.jetpackmvvm.CustomException
import com.dorladex.redenvelope.app.App
import com.dorladex.redenvelope.db.RedEnvelopeDatabase
import com.dorladex.redenvelope.extensions.unpacking
import com.dorladex.redenvelope.model.dto.AnswerIntegralDTO
import com.dorladex.redenvelope.model.entity.AnswerEntity

/**
 * Desc 答题存储库
 */
class AnswerRepository(private val redEnvelopeDatabase: RedEnvelopeDatabase, private val apiService: ApiService) {
	
	suspend fun answerIntegral(integral: Int?, success: (Int) -> Unit, failure: (String) -> Unit) {
		if (integral == null) {
			// A null integral throws before any request is made, so failure is not called here and
			// the caller must catch CustomException.
			throw CustomException("你这次未获得积分")
		}
		val answerIntegralDTO = AnswerIntegralDTO(integral, App.token)
		val response = apiService.submitAnswerIntegral(answerIntegralDTO)
		response.unpacking(success, failure)
	}
	
	suspend fun insertAnswerEntity(answerEntity: AnswerEntity, success: (AnswerEntity) -> Unit) {
		// Success gets the stored row, with the id the database gave it, and only after the insert
		// returns without throwing.
		redEnvelopeDatabase.answerDao().insertAnswer(answerEntity)
		// When the query yields null, success receives the entity that was passed in.
		success(redEnvelopeDatabase.answerDao().queryAllAnswers() ?: answerEntity)
	}
	
	suspend fun queryAnswerEntity(success: (AnswerEntity?) -> Unit) {
		val answerEntity = redEnvelopeDatabase.answerDao().queryAllAnswers()
		success(answerEntity)
	}
	
	/**
	 * 更新答题记录
	 */
	suspend fun updateAnswerEntity(answerEntity: AnswerEntity, success: (AnswerEntity) -> Unit) {
		redEnvelopeDatabase.answerDao().updateAnswer(answerEntity)
		success(answerEntity)
	}
	
	
}
