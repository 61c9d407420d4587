/*
 * Chat family records are written and read through the database's chat family DAO, with each
 * result passed to a callback after the DAO call returns.
 */
package com.dorladex.redenvelope.model.repository

import app.ui.debounce.DebounceClickRunnable
import com.dorladex.redenvelope.db.RedEnvelopeDatabase
import com.dorladex.redenvelope.model.entity.ChatFamilyEntity

/**
 * Desc 聊天家族存储库
 */
class ChatFamilyRepository(private val redEnvelopeDatabase: RedEnvelopeDatabase) {
	
	suspend fun insertChatFamilyEntity(chatFamilyEntity: ChatFamilyEntity, success: (ChatFamilyEntity) -> Unit) {
		redEnvelopeDatabase.chatFamilyDao().insertChatFamily(chatFamilyEntity)
		// When the query yields null, success falls back to the entity that was passed in.
		success(redEnvelopeDatabase.chatFamilyDao().queryAllChatFamilies() ?: chatFamilyEntity)
	}
	
	/**
	 * Unlike the insert and update callbacks, success here is a suspend function, so it may call
	 * other suspend functions itself.
	 */
	suspend fun queryChatFamilyEntity(success: suspend (ChatFamilyEntity?) -> Unit) {
		val chatEntity = redEnvelopeDatabase.chatFamilyDao().queryAllChatFamilies()
		success(chatEntity)
	}
	
	/**
	 * 更新聊天家族记录
	 */
	suspend fun updateChatFamilyEntity(chatFamilyEntity: ChatFamilyEntity, success: (ChatFamilyEntity) -> Unit) {
		redEnvelopeDatabase.chatFamilyDao().updateChatFamily(chatFamilyEntity)
		success(chatFamilyEntity)
	}
	
	
}
