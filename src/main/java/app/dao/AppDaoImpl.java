/*
 * Persists one table of app settings through Room, each row holding an id, a resource-version
 * string, a sound flag and a user-token string. The methods insert, update and read back one row
 * as suspend calls. Each instance builds an insertion adapter and an update adapter once, and the
 * two write methods run them inside a transaction through CoroutinesRoom. The read method maps at
 * most the first cursor row into an AppEntity and frees the cursor and pooled query. The boolean
 * sound flag is stored as the integer 1 or 0 and decoded as any non-zero value meaning true.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorladex.redenvelope.model.entity.AppEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDaoImpl implements AppDao {
    private final RoomDatabase __db;

    // Holds the INSERT statement used by every insertApp call on this instance.
    private final EntityInsertionAdapter<AppEntity> __insertionAdapterOfAppEntity;

    private final EntityDeletionOrUpdateAdapter<AppEntity> __updateAdapterOfAppEntity;

    public AppDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAppEntity = new EntityInsertionAdapter<AppEntity>(__db) {
            @Override
            public String createQuery() {
                // An id of 0 goes through nullif as NULL, so a fresh entity with id 0 does not get
                // 0 as its literal key. OR ABORT turns a key or constraint clash into an exception
                // for this statement.
                return "INSERT OR ABORT INTO `AppEntity` (`id`,`app_resource_version`,`app_sound_status`,`app_user_token`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AppEntity value) {
                // Parameter indexes follow the column list: 1 id, 2 resource version, 3 sound
                // status, 4 user token.
                statement.bindLong(1, value.getId());
                // bindString takes no null, so a null version is bound explicitly as SQL NULL.
                if (value.getResourceVersion() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getResourceVersion());
                }
                // SQLite has no boolean column type, so the flag is written as an integer: true
                // becomes 1 and false becomes 0.
                final int _tmp = value.getSoundStatus() ? 1 : 0;
                statement.bindLong(3, _tmp);
                if (value.getUserToken() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getUserToken());
                }
            }
        };
        this.__updateAdapterOfAppEntity = new EntityDeletionOrUpdateAdapter<AppEntity>(__db) {
            @Override
            public String createQuery() {
                // The id is written back unchanged and also selects the row. If no row has that
                // id, nothing is updated and no error is raised.
                return "UPDATE OR ABORT `AppEntity` SET `id` = ?,`app_resource_version` = ?,`app_sound_status` = ?,`app_user_token` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AppEntity value) {
                statement.bindLong(1, value.getId());
                if (value.getResourceVersion() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getResourceVersion());
                }
                final int _tmp = value.getSoundStatus() ? 1 : 0;
                statement.bindLong(3, _tmp);
                if (value.getUserToken() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getUserToken());
                }
                // The fifth parameter is the WHERE id, taken from the same getter as parameter 1.
                statement.bindLong(5, value.getId());
            }
        };
    }

    // Returns an empty list, so no type converter classes are declared for this DAO.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertApp(final AppEntity app, final Continuation<? super Unit> continuation) {
        // Runs inside a transaction. If the insert throws, setTransactionSuccessful is skipped and
        // endTransaction in finally rolls the write back before the exception propagates.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfAppEntity.insert(app);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateApp(final AppEntity app, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The changed-row count that handle returns is discarded, so updating an
                    // absent id looks the same to the caller as a successful update.
                    __updateAdapterOfAppEntity.handle(app);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object queryAllApps(final Continuation<? super AppEntity> continuation) {
        final String _sql = "SELECT * FROM AppEntity";
        // The query has no bind arguments, hence 0. The pooled statement is handed back in the
        // finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Lets cancellation of the calling coroutine abort the query while it runs.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AppEntity>() {
            @Override
            public AppEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Each lookup throws if its column is missing from the result, which surfaces
                    // schema drift at once.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfResourceVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "app_resource_version");
                    final int _cursorIndexOfSoundStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "app_sound_status");
                    final int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "app_user_token");
                    final AppEntity _result;
                    // Only the first row returned becomes the result, and no ORDER BY fixes which
                    // row that is. An empty table gives null.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpResourceVersion;
                        if (_cursor.isNull(_cursorIndexOfResourceVersion)) {
                            _tmpResourceVersion = null;
                        } else {
                            _tmpResourceVersion = _cursor.getString(_cursorIndexOfResourceVersion);
                        }
                        final boolean _tmpSoundStatus;
                        final int _tmp;
                        // The sound flag is read without a null check. A NULL cell reads as 0 and
                        // so decodes to false.
                        _tmp = _cursor.getInt(_cursorIndexOfSoundStatus);
                        // Any non-zero value counts as true. For example, a stored 2 reads as
                        // true, and writing it back stores 1.
                        _tmpSoundStatus = _tmp != 0;
                        final String _tmpUserToken;
                        // The token is null-checked like the version, so a stored NULL comes back
                        // as null rather than as a string.
                        if (_cursor.isNull(_cursorIndexOfUserToken)) {
                            _tmpUserToken = null;
                        } else {
                            _tmpUserToken = _cursor.getString(_cursorIndexOfUserToken);
                        }
                        _result = new AppEntity(_tmpId,_tmpResourceVersion,_tmpSoundStatus,_tmpUserToken);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Runs even when mapping throws, so the cursor is closed and the statement
                    // returned to the pool on every path.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
