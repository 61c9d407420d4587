/*
 * Room's concrete database class. createOpenHelper wires a RoomOpenHelper whose delegate creates
 * or drops the three tables, and on open records the database and starts change tracking; the
 * configured factory builds the actual helper. clearAllTables empties all three tables in one
 * transaction off the main thread. Each dao getter creates its DaoImpl lazily with double-checked
 * locking on a volatile field, so concurrent callers share one instance.
 */
package com.dorladex.redenvelope.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.AnswerDao;
import app.dao.AnswerDaoImpl;
import app.dao.AppDao;
import app.dao.AppDaoImpl;
import app.dao.ChatFamilyDao;
import app.dao.ChatFamilyDaoImpl;

import java.util.HashMap;

/**
 * The implementation Room looks up for RedEnvelopeDatabase: it creates the three tables of
 * version 1 and hands out the DaoImpl classes, one instance each.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RedEnvelopeDatabase_Impl extends RedEnvelopeDatabase {
    // volatile so that a thread reading it outside the lock sees a fully constructed DAO.
    private volatile AnswerDao _answerDao;

    private volatile AppDao _appDao;

    private volatile ChatFamilyDao _chatFamilyDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Delegate(1) carries schema version 1. The string after the delegate is the identity
        // hash, which RoomOpenHelper compares with the one stored in the file to detect a schema
        // change that has no migration.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // IF NOT EXISTS makes creation repeatable. With AUTOINCREMENT, SQLite never reuses
                // an id, even after rows are deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AppEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `app_resource_version` TEXT, `app_sound_status` INTEGER NOT NULL, `app_user_token` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `AnswerEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `answer_physical_power` INTEGER, `answer_update_time` INTEGER)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `ChatFamilyEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chat_family_index` INTEGER)");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Room calls this on a destructive migration before createAllTables rebuilds the
                // schema.
                db.execSQL("DROP TABLE IF EXISTS `AppEntity`");
                db.execSQL("DROP TABLE IF EXISTS `AnswerEntity`");
                db.execSQL("DROP TABLE IF EXISTS `ChatFamilyEntity`");
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Stores the opened database for RoomDatabase's own use, then starts tracking
                // writes to the three tables for invalidation.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "red-envelope-1");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        // The file name comes from config.name, set by the database builder; the factory chooses
        // the SQLite implementation.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // The table names must match those created above, or change notifications for a table are
        // lost. The empty maps declare no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "AppEntity", "AnswerEntity", "ChatFamilyEntity");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the deletes block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes commit together or not at all. endTransaction in finally rolls
            // back if any execSQL throws before setTransactionSuccessful.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `AppEntity`");
            _db.execSQL("DELETE FROM `AnswerEntity`");
            _db.execSQL("DELETE FROM `ChatFamilyEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public AnswerDao answerDao() {
        // First check without the lock for speed; the second check inside the lock stops two
        // threads from each creating an AnswerDaoImpl.
        if (_answerDao == null) {
            synchronized (this) {
                if (_answerDao == null) {
                    _answerDao = new AnswerDaoImpl(this);
                }
            }
        }
        return _answerDao;
    }

    @Override
    public AppDao appDao() {
        if (_appDao == null) {
            synchronized (this) {
                if (_appDao == null) {
                    _appDao = new AppDaoImpl(this);
                }
            }
        }
        return _appDao;
    }

    @Override
    public ChatFamilyDao chatFamilyDao() {
        if (_chatFamilyDao == null) {
            synchronized (this) {
                if (_chatFamilyDao == null) {
                    _chatFamilyDao = new ChatFamilyDaoImpl(this);
                }
            }
        }
        return _chatFamilyDao;
    }
}
