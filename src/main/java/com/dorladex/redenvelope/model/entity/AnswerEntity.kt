/*
 * Room table holding a nullable physicalPower value and a nullable update time, keyed by an id
 * that Room generates automatically.
 */
package com.dorladex.redenvelope.model.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class AnswerEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "answer_physical_power")
    var physicalPower: Int?,
    @ColumnInfo(name = "answer_update_time")
    var updateTime: Long?,
)
