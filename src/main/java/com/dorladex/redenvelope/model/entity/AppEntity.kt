/*
 * Room table holding a resource version string, a sound flag that defaults to true and a user
 * token; an id of 0 lets Room assign the key on insert.
 */
package com.dorladex.redenvelope.model.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class AppEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "app_resource_version") var resourceVersion: String? = null,
    @ColumnInfo(name = "app_sound_status") var soundStatus: Boolean = true,
    @ColumnInfo(name = "app_user_token") var userToken: String? = null,
)
