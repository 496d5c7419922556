package com.live.voice_room.bussness.db.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room names the table after the class; the lowercase name in the DAO queries still matches
 * because SQLite table names ignore case. uid 0 lets Room assign the key on insert.
 */
@Entity
data class AcheChatEnableResult(
    @PrimaryKey(autoGenerate = true)
    var uid: Int = 0,
    var myUid :Long = 0L,
    var checkUid:Long = 0L,
    var result:String = "",
    var createTime : Long = 0L
)
