/*
 * Room queries over the AcheChatEnableResult table: fetch or delete the row of one myUid and
 * checkUid pair, list the rows of one checkUid across every myUid, insert rows, and delete all
 * rows of one myUid.
 */
package com.live.voice_room.bussness.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.live.voice_room.bussness.db.bean.AcheChatEnableResult

@Dao
interface AcheChatEnableDao {

    @Query("SELECT * FROM achechatenableresult where myUid = :myUid and checkUid = :checkUid")
    fun findByCheckUid(myUid : Long,checkUid : Long) : AcheChatEnableResult?

    @Query("SELECT * FROM achechatenableresult where checkUid  in (:checkUid)")
    fun findByCheckUid(checkUid : Long) : List<AcheChatEnableResult>

    @Insert
    fun insertAll(vararg results: AcheChatEnableResult)

    @Query("DELETE FROM achechatenableresult where myUid = :myUid and checkUid = :checkUid")
    fun deleteUsers(myUid : Long,checkUid: Long)

    @Query("DELETE FROM achechatenableresult where myUid = :myUid")
    fun deleteAllUserByUid(myUid: Long)

}
