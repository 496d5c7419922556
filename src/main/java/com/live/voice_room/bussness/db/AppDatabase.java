/*
 * Declares the app's Room database and hands out one shared instance of it: getInstance reads it
 * from the nested holder, and callers reach the stored rows through the DAO accessor that the
 * implementation class below supplies.
 */
package com.live.voice_room.bussness.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import core.AppContext;
import com.live.voice_room.bussness.db.dao.AcheChatEnableDao;

public abstract class AppDatabase extends RoomDatabase {
    public static final String databaseName = "menyinglive_db";

    public static AppDatabase getInstance() {
        return HolderInstance.INSTANCE.getDb();
    }

    // Lazily builds the single database instance on first access.
    public static final class HolderInstance {
        public static final HolderInstance INSTANCE;
        private static final AppDatabase db;

        static {
            INSTANCE = new HolderInstance();
            // Class initialisation runs this once, thread-safely; when the file's schema version
            // has no migration, Room drops and recreates the tables and the stored rows are lost.
            db = Room.databaseBuilder(AppContext.getContext(), AppDatabase.class, databaseName).fallbackToDestructiveMigration().build();
        }

        private HolderInstance() {
        }

        public final AppDatabase getDb() {
            return HolderInstance.db;
        }
    }

    public abstract AcheChatEnableDao acheChatEnableResultDao();
}
