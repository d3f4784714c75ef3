/*
 * Room database with WeatherEntity as its only table, at schema version 1; Room generates the
 * weatherDao implementation.
 */
package com.snappy.core.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.snappy.core.database.dao.WeatherDao
import com.snappy.core.database.entitiy.WeatherEntity

@Database(entities = [WeatherEntity::class], version = 1, exportSchema = false)
abstract class CoreDatabase : RoomDatabase() {

    abstract fun weatherDao(): WeatherDao
}
