/*
 * Room DAO for AnswerEntity: suspend insert, primary-key update, and a full-table query yielding
 * one entity or null when empty.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.dorladex.redenvelope.model.entity.AnswerEntity

@Dao
interface AnswerDao {

    @Query("SELECT * FROM AnswerEntity")
    suspend fun queryAllAnswers(): AnswerEntity?

    @Insert
    suspend fun insertAnswer(entity: AnswerEntity)

    @Update
    suspend fun updateAnswer(entity: AnswerEntity)
}
