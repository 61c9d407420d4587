package com.dorladex.redenvelope.model.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class CityDictionaryEntity(
    @PrimaryKey val id: Long,
    @ColumnInfo(name = "city_dictionary_message") val message: String
)
