/*
 * Suspend Room access to AppEntity rows: insert, update matched by primary key, and a query
 * returning one entity or null.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.dorladex.redenvelope.model.entity.AppEntity

@Dao
interface AppDao {

    @Query("SELECT * FROM AppEntity")
    suspend fun queryAllApps(): AppEntity?

    @Insert
    suspend fun insertApp(entity: AppEntity)

    @Update
    suspend fun updateApp(entity: AppEntity)
}
