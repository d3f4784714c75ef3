package com.snappy.core

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.snappy.core.database.CoreDatabase
import com.snappy.core.globalmodel.BaseData

/** Makes the core once, and holds the manifest data and the user's id. */
class CoreApp : Application() {

    val coreComponent by lazy { CoreComponent(this) }
    val baseData = BaseData()
    val userLiveData = MutableLiveData<String>()
}

/** Its getters hand the database and backend client to Dagger. */
class CoreComponent(app: Application) {

    val appSyncClient = AWSAppSyncClient()
    val weatherDao = Room.databaseBuilder(app, CoreDatabase::class.java, "core.db").build().weatherDao()
}
