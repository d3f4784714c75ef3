/*
 * Holds the backend client, the weather DAO and the user id stream, and writes places off the main
 * thread.
 */
package com.kotlin.mNative.activity.home.fragments.pages.pockettools.weather.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.snappy.core.database.dao.WeatherDao
import com.snappy.core.database.entitiy.WeatherEntity
import kotlin.concurrent.thread

class WeatherViewModel(val appSyncClient: AWSAppSyncClient, val weatherDao: WeatherDao, val userLiveData: LiveData<String>) : ViewModel() {

    fun storeWeatherIntoDatabase(weatherEntity: WeatherEntity) {
        // Each call starts a new thread, so it returns before the row is written.
        thread { weatherDao.insert(weatherEntity) }
    }
}
