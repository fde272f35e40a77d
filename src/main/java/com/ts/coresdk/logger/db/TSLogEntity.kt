package com.ts.coresdk.logger.db

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ts.coresdk.db.TSBaseEntity

/**
 * The table name "te" and column "ssn" must stay in step with the raw query in LogDao. Rows are
 * keyed by a generated id, so records written in the same millisecond are all kept.
 */
@Keep
@Entity(tableName = "te")
data class TSLogEntity(
    @ColumnInfo(name = "s")
    val severity: Int,

    @ColumnInfo(name = "cn")
    val className: String,

    @ColumnInfo(name = "mn")
    val methodName: String,

    @ColumnInfo(name = "t")
    val text: String,

    @ColumnInfo(name = "pn")
    val packageName: String,

    @ColumnInfo(name = "ssn")
    val subSystemName: String,

    @ColumnInfo(name = "timestamp")
    val timestamp: Long,

    @PrimaryKey(autoGenerate = true)
    val id: Long = 0
) : TSBaseEntity()
