/*
 * Room DAO for the log table "te", named to TSBaseDao, adding a per-subsystem row count and the
 * two per-row hooks that TSBaseDao subclasses override. Both hooks rebuild a TSLogEntity in which
 * only className, methodName and text pass through LogCipher. Severity, package, subsystem,
 * timestamp and id are copied unchanged, so the "ssn" count query runs on plain values.
 */
package com.ts.coresdk.logger.db

import android.content.Context
import androidx.room.Dao
import androidx.room.Query
import com.ts.coresdk.ITSModuleInfo
import com.ts.coresdk.TSBaseDao
import com.ts.coresdk.db.TSBaseEntity

@Dao
abstract class LogDao : TSBaseDao("te") {
    /**
     * The name is bound as a LIKE pattern with no wildcards added, so it matches the name itself
     * (ASCII case-insensitively in SQLite) unless it contains % or _.
     */
    @Query("SELECT COUNT(*) FROM te  WHERE ssn LIKE :subSystem")
    abstract fun countBySubSystem(subSystem: String): Int


    override fun decryptEntity(context: Context, moduleInfo: ITSModuleInfo, rowEntity: TSBaseEntity): TSBaseEntity? {
        // The cast sits outside the try, so a non-log entity throws ClassCastException instead of
        // returning null.
        val logEntity = rowEntity as TSLogEntity
        return try {
            TSLogEntity(
                severity = logEntity.severity,
                className = LogCipher.decrypt(logEntity.className, context, moduleInfo),
                methodName = LogCipher.decrypt(logEntity.methodName, context, moduleInfo),
                text = LogCipher.decrypt(logEntity.text, context, moduleInfo),
                packageName = logEntity.packageName,
                subSystemName = logEntity.subSystemName,
                timestamp = logEntity.timestamp,
                id = logEntity.id
            )
        } catch (err: Throwable) {
            // We need to be sure no log functions will throw error.
            null
        }
    }

    /**
     * Keeping the same id means the encrypted copy maps onto the same primary key as its source
     * row.
     */
    override fun encryptEntity(context: Context, moduleInfo: ITSModuleInfo, rowEntity: TSBaseEntity): TSBaseEntity? {
        val logEntity = rowEntity as TSLogEntity
        return try {
            TSLogEntity(
                severity = logEntity.severity,
                className = LogCipher.encrypt(logEntity.className, context, moduleInfo),
                methodName = LogCipher.encrypt(logEntity.methodName, context, moduleInfo),
                text = LogCipher.encrypt(logEntity.text, context, moduleInfo),
                packageName = logEntity.packageName,
                subSystemName = logEntity.subSystemName,
                timestamp = logEntity.timestamp,
                id = logEntity.id
            )
        } catch (err: Throwable) {
            // We need to be sure no log functions will throw error.
            null
        }
    }
}
