/*
 * Room queries and inserts for saved places.
 */
package com.snappy.core.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.snappy.core.database.entitiy.WeatherEntity

@Dao
interface WeatherDao {

    /**
     * Room re-emits this page's rows whenever the table changes.
     */
    @Query("SELECT * FROM WeatherEntity WHERE pageIdentifier = :pageIdentifier")
    fun getAllWeatherList(pageIdentifier: String): LiveData<List<WeatherEntity>>

    @Insert
    fun insert(weatherEntity: WeatherEntity)
}
