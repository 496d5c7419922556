/*
 * Implements the DAO for the cached result table. The constructor compiles one insert and two
 * delete statements that every call reuses. Each write acquires its statement, binds the
 * arguments, runs it in a transaction and releases it in finally. Each read takes a pooled query,
 * maps cursor rows onto result objects and closes the cursor. Rows are looked up by the pair myUid
 * and checkUid, but inserts never replace an existing pair, so a pair can appear more than once
 * unless it is deleted before inserting.
 */
package com.live.voice_room.bussness.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.live.voice_room.bussness.db.bean.AcheChatEnableResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class AcheChatEnableDao_Impl implements AcheChatEnableDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<AcheChatEnableResult> __insertionAdapterOfAcheChatEnableResult;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserByUid;
    private final SharedSQLiteStatement __preparedStmtOfDeleteUsers;

    public AcheChatEnableDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfAcheChatEnableResult = new EntityInsertionAdapter<AcheChatEnableResult>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, AcheChatEnableResult result) {
                // Bind indexes 1 to 5 follow the column order in createQuery; reordering one
                // without the other stores values in the wrong columns.
                statement.bindLong(1, result.getUid());
                statement.bindLong(2, result.getMyUid());
                statement.bindLong(3, result.getCheckUid());
                // The result column is NOT NULL, so the row's result has to be set before it is
                // inserted.
                statement.bindString(4, result.getResult());
                statement.bindLong(5, result.getCreateTime());
            }

            @Override
            public String createQuery() {
                // nullif turns a uid of 0 into NULL, letting SQLite assign the next AUTOINCREMENT
                // id: a new row with uid 0 gets 7 if 6 is the largest id ever used. A nonzero uid
                // that already exists aborts with a constraint error.
                return "INSERT OR ABORT INTO `AcheChatEnableResult` (`uid`,`myUid`,`checkUid`,`result`,`createTime`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteUsers = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM AcheChatEnableResult WHERE myUid = ? AND checkUid = ?";
            }
        };
        this.__preparedStmtOfDeleteAllUserByUid = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM AcheChatEnableResult WHERE myUid = ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAllUserByUid(long myUid) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is bound before the transaction starts and released in finally, so
        // it can be reused even after a failure.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAllUserByUid.acquire();
        statement.bindLong(1, myUid);
        this.__db.beginTransaction();
        try {
            // Removes every row for myUid, whatever its checkUid; matching no rows is not an
            // error.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllUserByUid.release(statement);
        }
    }

    @Override
    public void deleteUsers(long myUid, long checkUid) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteUsers.acquire();
        statement.bindLong(1, myUid);
        statement.bindLong(2, checkUid);
        this.__db.beginTransaction();
        try {
            // Removes every row for the pair, duplicates included.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteUsers.release(statement);
        }
    }

    @Override
    public AcheChatEnableResult findByCheckUid(long myUid, long checkUid) {
        // There is no ORDER BY, so when a pair appears more than once, which row LIMIT 1 returns
        // is not fixed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AcheChatEnableResult WHERE myUid = ? AND checkUid = ? LIMIT 1", 2);
        query.bindLong(1, myUid);
        query.bindLong(2, checkUid);
        this.__db.assertNotSuspendingTransaction();
        // The cursor is used as it is, without being copied, and no cancellation signal is passed.
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // A missing column throws here instead of leaving an index of -1 for the reads below.
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int myUidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "myUid");
            int checkUidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "checkUid");
            int resultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "result");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            AcheChatEnableResult result = null;
            if(cursor.moveToFirst()) {
                AcheChatEnableResult row = new AcheChatEnableResult();
                row.setUid(cursor.getInt(uidIndex));
                row.setMyUid(cursor.getLong(myUidIndex));
                row.setCheckUid(cursor.getLong(checkUidIndex));
                row.setResult(cursor.getString(resultIndex));
                row.setCreateTime(cursor.getLong(createTimeIndex));
                result = row;
            }
            // Stays null when no row matches the pair.
            return result;
        }
        finally {
            cursor.close();
            // The cursor is closed and the query returned to the pool on every path, including an
            // exception while reading.
            query.release();
        }
    }

    @Override
    public List<AcheChatEnableResult> findByCheckUid(long checkUid) {
        // IN with one bound value matches exactly checkUid = ?, so rows for every myUid are
        // returned.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AcheChatEnableResult WHERE checkUid IN (?)", 1);
        query.bindLong(1, checkUid);
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int myUidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "myUid");
            int checkUidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "checkUid");
            int resultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "result");
            int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTime");
            // Sized from the row count; when nothing matches, the result is an empty list, never
            // null.
            ArrayList<AcheChatEnableResult> list = new ArrayList<>(cursor.getCount());
            while(cursor.moveToNext()) {
                AcheChatEnableResult result = new AcheChatEnableResult();
                result.setUid(cursor.getInt(uidIndex));
                result.setMyUid(cursor.getLong(myUidIndex));
                result.setCheckUid(cursor.getLong(checkUidIndex));
                result.setResult(cursor.getString(resultIndex));
                result.setCreateTime(cursor.getLong(createTimeIndex));
                list.add(result);
            }
            return list;
        }
        finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertAll(AcheChatEnableResult... results) {
        this.__db.assertNotSuspendingTransaction();
        // The whole batch runs in one transaction: if any row aborts, none of the earlier rows
        // from the same call are kept, and an empty call commits nothing.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfAcheChatEnableResult.insert(results);
            this.__db.setTransactionSuccessful();
        }
        finally {
            this.__db.endTransaction();
        }
    }
}
