/*
 * Stores and reads one table of answer records, each holding a row id, a physical-power integer
 * and an update-time long, and exposes insert, update and a single-row read as suspend calls. The
 * constructor builds one insertion adapter and one update adapter over the shared database. The
 * two write methods run those adapters inside a transaction through CoroutinesRoom. The read
 * method opens a cursor, maps at most one row into an AnswerEntity, then closes the cursor and
 * releases the pooled query. Nullable fields are stored as SQL NULL and read back as Java null.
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

import com.dorladex.redenvelope.model.entity.AnswerEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AnswerDaoImpl implements AnswerDao {
    private final RoomDatabase __db;

    // Built once in the constructor and reused by every insertAnswer call.
    private final EntityInsertionAdapter<AnswerEntity> __insertionAdapterOfAnswerEntity;

    private final EntityDeletionOrUpdateAdapter<AnswerEntity> __updateAdapterOfAnswerEntity;

    public AnswerDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAnswerEntity = new EntityInsertionAdapter<AnswerEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif sends an id of 0 as NULL, so a new entity with id 0 does not get 0 as its
                // literal key. OR ABORT makes a constraint clash throw and undo this statement.
                return "INSERT OR ABORT INTO `AnswerEntity` (`id`,`answer_physical_power`,`answer_update_time`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AnswerEntity value) {
                // Parameter indexes must follow the column order in createQuery: 1 is id, 2 is
                // physical power, 3 is update time.
                statement.bindLong(1, value.getId());
                // The boxed getters are null-checked first because bindLong takes a primitive, and
                // unboxing null would throw NullPointerException.
                if (value.getPhysicalPower() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getPhysicalPower());
                }
                if (value.getUpdateTime() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getUpdateTime());
                }
            }
        };
        this.__updateAdapterOfAnswerEntity = new EntityDeletionOrUpdateAdapter<AnswerEntity>(__db) {
            @Override
            public String createQuery() {
                // SET id and WHERE id are bound from the same getter, so the key never changes. An
                // entity whose id has no row matches nothing, and the update changes nothing
                // without failing.
                return "UPDATE OR ABORT `AnswerEntity` SET `id` = ?,`answer_physical_power` = ?,`answer_update_time` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AnswerEntity value) {
                statement.bindLong(1, value.getId());
                if (value.getPhysicalPower() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getPhysicalPower());
                }
                if (value.getUpdateTime() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.getUpdateTime());
                }
                // The fourth parameter feeds the WHERE clause and selects the row to overwrite.
                statement.bindLong(4, value.getId());
            }
        };
    }

    // Returns an empty list, so this DAO declares no type converter classes.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertAnswer(final AnswerEntity answer, final Continuation<? super Unit> continuation) {
        // Passing true runs the callable inside a transaction. The returned Object is either Unit
        // or the coroutine suspension marker.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful is reached only if insert returns normally. If insert
                // throws, for example on an aborted duplicate key, endTransaction in finally rolls
                // the write back and the exception reaches the caller.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfAnswerEntity.insert(answer);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateAnswer(final AnswerEntity answer, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle returns the number of rows changed, and that count is dropped here.
                    // The caller cannot tell an update that matched a row from one that matched
                    // none.
                    __updateAdapterOfAnswerEntity.handle(answer);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object queryAllAnswers(final Continuation<? super AnswerEntity> continuation) {
        final String _sql = "SELECT * FROM AnswerEntity";
        // The 0 means the query takes no bind arguments. The statement comes from a pool, so it
        // must be released, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Cancelling the calling coroutine fires this signal, which stops a query that is still
        // running.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false runs the read outside a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AnswerEntity>() {
            @Override
            public AnswerEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // getColumnIndexOrThrow throws if any of these columns is missing, so a schema
                    // mismatch fails here instead of reading the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPhysicalPower = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_physical_power");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_update_time");
                    final AnswerEntity _result;
                    // Only the first row is mapped, and the query has no ORDER BY to decide which
                    // row that is. An empty table yields null.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final Integer _tmpPhysicalPower;
                        // getInt would return 0 for a NULL cell, so this check keeps a stored NULL
                        // apart from a stored 0.
                        if (_cursor.isNull(_cursorIndexOfPhysicalPower)) {
                            _tmpPhysicalPower = null;
                        } else {
                            _tmpPhysicalPower = _cursor.getInt(_cursorIndexOfPhysicalPower);
                        }
                        final Long _tmpUpdateTime;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmpUpdateTime = null;
                        } else {
                            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                        }
                        _result = new AnswerEntity(_tmpId,_tmpPhysicalPower,_tmpUpdateTime);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Runs even when mapping throws, so both the cursor and the pooled statement
                    // are always given back.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
