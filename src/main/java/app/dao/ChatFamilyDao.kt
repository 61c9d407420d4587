/*
 * Room DAO for ChatFamilyEntity, all suspend: insert, which fails on a duplicate primary key,
 * update by primary key, and a read giving one entity or null.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.dorladex.redenvelope.model.entity.ChatFamilyEntity

@Dao
interface ChatFamilyDao {

    @Query("SELECT * FROM ChatFamilyEntity")
    suspend fun queryAllChatFamilies(): ChatFamilyEntity?

    @Insert
    suspend fun insertChatFamily(entity: ChatFamilyEntity)

    @Update
    suspend fun updateChatFamily(entity: ChatFamilyEntity)
}
