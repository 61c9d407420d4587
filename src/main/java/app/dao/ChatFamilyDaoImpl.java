/*
 * Keeps one table of chat family records, each an id plus a nullable integer index, and offers
 * insert, update and a single-row read as suspend calls. Both adapters are built once in the
 * constructor over the shared RoomDatabase. The write methods wrap each adapter call in a
 * transaction through CoroutinesRoom. The read method maps at most the first cursor row into a
 * ChatFamilyEntity and always closes the cursor and releases the pooled statement.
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

import com.dorladex.redenvelope.model.entity.ChatFamilyEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatFamilyDaoImpl implements ChatFamilyDao {
    private final RoomDatabase __db;

    // Holds the INSERT statement reused by every insertChatFamily call.
    private final EntityInsertionAdapter<ChatFamilyEntity> __insertionAdapterOfChatFamilyEntity;

    private final EntityDeletionOrUpdateAdapter<ChatFamilyEntity> __updateAdapterOfChatFamilyEntity;

    public ChatFamilyDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChatFamilyEntity = new EntityInsertionAdapter<ChatFamilyEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif maps an id of 0 to NULL, so an entity created with id 0 is not stored
                // with 0 as its literal key. OR ABORT makes a conflict throw.
                return "INSERT OR ABORT INTO `ChatFamilyEntity` (`id`,`chat_family_index`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChatFamilyEntity value) {
                statement.bindLong(1, value.getId());
                // A null index is bound as SQL NULL, because unboxing it into bindLong would throw
                // NullPointerException.
                if (value.getChatFamilyIndex() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getChatFamilyIndex());
                }
            }
        };
        this.__updateAdapterOfChatFamilyEntity = new EntityDeletionOrUpdateAdapter<ChatFamilyEntity>(__db) {
            @Override
            public String createQuery() {
                // The same id fills both SET and WHERE, so the key is kept. An unknown id matches
                // no row and changes nothing.
                return "UPDATE OR ABORT `ChatFamilyEntity` SET `id` = ?,`chat_family_index` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChatFamilyEntity value) {
                statement.bindLong(1, value.getId());
                if (value.getChatFamilyIndex() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getChatFamilyIndex());
                }
                // The third parameter is the WHERE id that picks the row to overwrite.
                statement.bindLong(3, value.getId());
            }
        };
    }

    // Returns an empty list, so no type converter classes are declared for this DAO.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertChatFamily(final ChatFamilyEntity chatFamily,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If the insert throws, the success mark below is skipped, and endTransaction in
                // finally rolls back before the error reaches the caller.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfChatFamilyEntity.insert(chatFamily);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateChatFamily(final ChatFamilyEntity chatFamily,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The count of updated rows is ignored, so the caller cannot see whether the
                    // id existed.
                    __updateAdapterOfChatFamilyEntity.handle(chatFamily);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object queryAllChatFamilies(final Continuation<? super ChatFamilyEntity> continuation) {
        final String _sql = "SELECT * FROM ChatFamilyEntity";
        // 0 bind arguments. The statement is pooled and must be released, which the finally block
        // does on every path.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Lets cancelling the calling coroutine stop the query mid-run.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means the read runs without a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChatFamilyEntity>() {
            @Override
            public ChatFamilyEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfChatFamilyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_family_index");
                    final ChatFamilyEntity _result;
                    // Maps only the first row, and without ORDER BY which row comes first is not
                    // fixed. With no rows the result is null.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final Integer _tmpChatFamilyIndex;
                        // Without this check a NULL index would read as 0, so a stored NULL comes
                        // back as null.
                        if (_cursor.isNull(_cursorIndexOfChatFamilyIndex)) {
                            _tmpChatFamilyIndex = null;
                        } else {
                            _tmpChatFamilyIndex = _cursor.getInt(_cursorIndexOfChatFamilyIndex);
                        }
                        _result = new ChatFamilyEntity(_tmpId,_tmpChatFamilyIndex);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Runs whether or not mapping throws, so neither the cursor nor the pooled
                    // statement is leaked.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
