package com.dorladex.redenvelope.model.repository

import app.ui.debounce.DebounceClickRunnable
import com.dorladex.redenvelope.db.RedEnvelopeDatabase
import com.dorladex.redenvelope.model.entity.ChatFamilyEntity

/**
 * Desc 聊天家族存储库
 */
class ChatFamilyRepository(private val redEnvelopeDatabase: RedEnvelopeDatabase) :
	DebounceClickRunnable() {
	
	suspend fun insertChatFamilyEntity(chatFamilyEntity: ChatFamilyEntity, success: (ChatFamilyEntity) -> Unit) {
		redEnvelopeDatabase.getChatFamilyDao().insertChatFamily(chatFamilyEntity)
		success(chatFamilyEntity)
	}
	
	/**
	 * Success is a suspend callback, so the caller can run further suspend work with the queried
	 * entity.
	 */
	suspend fun queryChatFamilyEntity(success: suspend (ChatFamilyEntity) -> Unit) {
		val chatEntity = redEnvelopeDatabase.getChatFamilyDao().queryAllChatFamilies()
		success(chatEntity)
	}
	
	/**
	 * 更新聊天家族记录
	 */
	suspend fun updateChatFamilyEntity(chatFamilyEntity: ChatFamilyEntity, success: (ChatFamilyEntity) -> Unit) {
		// Success runs only after the update returns, with the entity passed in.
		redEnvelopeDatabase.getChatFamilyDao().updateChatFamily(chatFamilyEntity)
		success(chatFamilyEntity)
	}
	
	
}
