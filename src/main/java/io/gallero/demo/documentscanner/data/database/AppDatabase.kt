package io.gallero.demo.documentscanner.data.database

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.dao.DocumentDao
import app.data.dao.PageDao

/**
 * Room generates the concrete subclass and the implementations of both DAO accessors.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun documentDao(): DocumentDao
    abstract fun pageDao(): PageDao

    companion object {
        /**
         * Version 1 kept no page position; version 2 adds `order`. Pages already stored get 0 and
         * keep their row order, which a stable sort on order preserves.
         */
        @JvmField
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE `pages` ADD COLUMN `order` INTEGER NOT NULL DEFAULT 0")
            }
        }
    }
}
