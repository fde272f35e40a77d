package com.ts.coresdk

import android.content.Context
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.ts.coresdk.db.TSBaseEntity
import com.ts.coresdk.logger.db.TSLogEntity

/**
 * Base of the core's DAOs. Rows are encrypted by the subclass before they are written and
 * decrypted after they are read; a row the subclass cannot encrypt is not written, one it cannot
 * decrypt is left out of the result.
 */
abstract class TSBaseDao(private val tableName: String) {

    abstract fun encryptEntity(context: Context, moduleInfo: ITSModuleInfo, rowEntity: TSBaseEntity): TSBaseEntity?

    abstract fun decryptEntity(context: Context, moduleInfo: ITSModuleInfo, rowEntity: TSBaseEntity): TSBaseEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertRows(rows: List<TSLogEntity>)

    @RawQuery
    abstract fun queryRows(query: SupportSQLiteQuery): List<TSLogEntity>

    @Delete
    abstract fun deleteRows(rows: List<TSLogEntity>)

    @Query("DELETE FROM te")
    abstract fun deleteAll()

    fun insertEncryptedData(context: Context, moduleInfo: ITSModuleInfo, entity: TSBaseEntity) {
        insertEncryptedData(context, moduleInfo, listOf(entity))
    }

    fun insertEncryptedData(context: Context, moduleInfo: ITSModuleInfo, entities: List<TSBaseEntity?>) {
        insertRows(entities.filterNotNull().mapNotNull { encryptEntity(context, moduleInfo, it) as TSLogEntity? })
    }

    /**
     * All rows of this DAO's table, oldest first, decrypted.
     */
    fun fetchAll(context: Context, moduleInfo: ITSModuleInfo): List<TSLogEntity> =
        queryRows(SimpleSQLiteQuery("SELECT * FROM $tableName ORDER BY timestamp"))
            .mapNotNull { decryptEntity(context, moduleInfo, it) as TSLogEntity? }

    /**
     * Deletes by primary key, so decrypted copies delete their stored rows.
     */
    fun delete(context: Context, moduleInfo: ITSModuleInfo, rows: List<TSLogEntity>) {
        deleteRows(rows)
    }
}
