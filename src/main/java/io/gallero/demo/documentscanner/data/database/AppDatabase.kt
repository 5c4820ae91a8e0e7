package io.gallero.demo.documentscanner.data.database

import androidx.room.RoomDatabase
import app.data.dao.DocumentDao
import app.data.dao.PageDao

/**
 * Room generates the concrete subclass and the implementations of both DAO accessors.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun documentDao(): DocumentDao
    abstract fun pageDao(): PageDao

    companion object
}
