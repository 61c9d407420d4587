package com.dorladex.redenvelope.model.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Index defaults to 0 but is nullable, so rows may hold null.
 */
@Entity
data class ChatFamilyEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "chat_family_index")
    var chatFamilyIndex: Int? = 0,
)
