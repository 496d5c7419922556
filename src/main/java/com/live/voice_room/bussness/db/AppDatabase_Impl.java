/*
 * Implements the database declared above, holding one table of cached results. The DAO accessor
 * builds its DAO lazily under double-checked locking. The open helper creates, validates and drops
 * the table and passes each lifecycle event to the registered callbacks in list order;
 * clearAllTables empties the table and then compacts the file.
 */
package com.live.voice_room.bussness.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.live.voice_room.bussness.db.dao.AcheChatEnableDao;
import com.live.voice_room.bussness.db.dao.AcheChatEnableDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile so a thread taking the unlocked fast path sees a fully constructed DAO, not a
     * half-published reference.
     */
    private volatile AcheChatEnableDao _acheChatEnableDao;

    @Override
    public AcheChatEnableDao acheChatEnableResultDao() {
        if(this._acheChatEnableDao != null) {
            return this._acheChatEnableDao;
        }
        synchronized(this) {
            // Checked again under the lock: two threads can both see null above, and only the
            // first to enter creates the DAO.
            if(this._acheChatEnableDao == null) {
                this._acheChatEnableDao = new AcheChatEnableDao_Impl(this);
            }
            return this._acheChatEnableDao;
        }
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Only one table exists, so this single DELETE empties the whole database; a failure
            // rolls it back before the cleanup below runs.
            db.execSQL("DELETE FROM `AcheChatEnableResult`");
            super.setTransactionSuccessful();
        }
        finally {
            super.endTransaction();
            // This runs in finally, after this transaction has ended, because VACUUM cannot run
            // inside a transaction. VACUUM reclaims the freed pages unless a caller's outer
            // transaction is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if(!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so the tracker watches only the one table, by name.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), new String[]{"AcheChatEnableResult"});
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 2 (version 1 lacked result and createTime). Changing the table shape
        // without raising this number leaves existing files failing the checks below; the builder
        // rebuilds an older file from scratch, as the table only caches server answers.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // uid is AUTOINCREMENT and every column is NOT NULL; this shape must match the
                // expected TableInfo in onValidateSchema, or opening the file fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AcheChatEnableResult` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `myUid` INTEGER NOT NULL, `checkUid` INTEGER NOT NULL, `result` TEXT NOT NULL, `createTime` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash stored here must equal the first hash passed to the helper below; Room
                // compares them on open to tell whether the file matches this schema.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \'aacfba493e493ddbb9cef93a198fb992\')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Callbacks learn of the drop only after the table is gone.
                db.execSQL("DROP TABLE IF EXISTS `AcheChatEnableResult`");
                if(AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for(int i = 0; i < size; ++i) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if(AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for(int i = 0; i < size; ++i) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stored first so the invalidation tracker setup and every callback work against
                // the database that is now open.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if(AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for(int i = 0; i < size; ++i) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap columns = new HashMap(5);
                // The fourth argument is the column's position in the primary key: 1 for uid, 0
                // for every other column.
                columns.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                columns.put("myUid", new TableInfo.Column("myUid", "INTEGER", true, 0, null, 1));
                columns.put("checkUid", new TableInfo.Column("checkUid", "INTEGER", true, 0, null, 1));
                columns.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, 1));
                columns.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("AcheChatEnableResult", columns, foreignKeys, indices);
                TableInfo existing = TableInfo.read(db, "AcheChatEnableResult");
                // Any difference in a column's name, type, nullability or key position fails
                // validation, and the message shows both the expected and the found table.
                if(!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "AcheChatEnableResult(com.live.voice_room.bussness.db.bean.AcheChatEnableResult).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "aacfba493e493ddbb9cef93a198fb992", "df7382ec1f9b6f654df0d75561c8d761");
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
        // The configured factory builds the real SQLite helper with the RoomOpenHelper as its
        // callback, so opening the file runs the create, migrate and validate steps above.
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        // The DAO needs no type converters, so its list is empty.
        converters.put(AcheChatEnableDao.class, AcheChatEnableDao_Impl.getRequiredConverters());
        return converters;
    }
}
