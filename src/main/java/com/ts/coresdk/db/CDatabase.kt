package com.ts.coresdk.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ts.coresdk.logger.db.LogDao
import com.ts.coresdk.logger.db.TSLogEntity

/**
 * The core's Room database; it holds the log table. One instance per process.
 */
@Database(entities = [TSLogEntity::class], version = 1, exportSchema = false)
abstract class CDatabase : RoomDatabase() {
    abstract fun logDao(): LogDao

    companion object {
        @Volatile
        private var instance: CDatabase? = null

        @JvmStatic
        fun obtain(context: Context): CDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, CDatabase::class.java, "ts_core.db")
                    .allowMainThreadQueries()
                    .build()
                    .also { instance = it }
            }
    }
}
