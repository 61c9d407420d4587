/*
 * Room database holding three entity tables at schema version 1, with each DAO getter implemented
 * by the Room-generated subclass.
 */
package com.dorladex.redenvelope.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.dao.AnswerDao
import app.dao.AppDao
import app.dao.ChatFamilyDao
import com.dorladex.redenvelope.model.entity.AnswerEntity
import com.dorladex.redenvelope.model.entity.AppEntity
import com.dorladex.redenvelope.model.entity.ChatFamilyEntity

/**
 * Any change to these entities needs a higher version number and a migration.
 */
@Database(entities = [AppEntity::class, AnswerEntity::class, ChatFamilyEntity::class], version = 1)
abstract class RedEnvelopeDatabase : RoomDatabase() {
    abstract fun answerDao(): AnswerDao
    abstract fun appDao(): AppDao
    abstract fun chatFamilyDao(): ChatFamilyDao
}
