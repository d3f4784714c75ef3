/*
 * Shows the saved weather places of one page and adds the device's location when the page has
 * none. onAttach injects the client and DAO. onCreateView reads the arguments, builds the view
 * model and binding, sets up the fused location client and request, then observes the page's list
 * and calls getCurrLocation when it is empty. The permission, GPS and location listeners write
 * back into the internal fields, and getGeoCoder with storePlace turns a fix into a stored entity.
 */
package com.kotlin.mNative.activity.home.fragments.pages.pockettools.weather.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.kotlin.mNative.R
import com.kotlin.mNative.activity.base.commonfragment.BaseFragment
import com.kotlin.mNative.activity.home.fragments.pages.pockettools.pockettool.model.LanguageSettings
import com.kotlin.mNative.activity.home.fragments.pages.pockettools.weather.adapter.WeatherListAdpater
import com.kotlin.mNative.activity.home.fragments.pages.pockettools.weather.viewmodel.WeatherViewModel
import com.kotlin.mNative.databinding.WeatherListFragmentBinding
import com.kotlin.mNative.di.DaggerCommonFragmentComponent
import com.kotlin.mNative.oldCode.video.Utils
import com.snappy.core.database.dao.WeatherDao
import com.snappy.core.database.entitiy.WeatherEntity
import com.snappy.core.globalmodel.BaseData
import com.snappy.core.ui.extensions.coreComponent
import com.snappy.core.ui.extensions.coreManifest
import com.snappy.core.ui.extensions.coreUserLiveData

import java.io.IOException
import java.util.ArrayList

import javax.inject.Inject

class WeatherListFragment : BaseFragment() {

    @Inject
    lateinit var appSyncClient: AWSAppSyncClient

    @Inject
    lateinit var weatherDao: WeatherDao

    /**
     * Read lazily from the arguments on first access, and null if absent.
     */
    val featureName by lazy { arguments?.getString("pageTitle") }

    lateinit var binding: WeatherListFragmentBinding
    /**
     * Set from the arguments in onCreateView; a null identifier becomes an empty string when
     * querying the DAO.
     */
    var pageIdentifier: String? = ""
    lateinit var weatherViewModel: WeatherViewModel
    lateinit var language: LanguageSettings
    lateinit var baseData: BaseData
    lateinit var weatherListVal: ArrayList<WeatherEntity>
    /**
     * Null when the fragment has no context in onCreateView, so every caller uses safe calls.
     */
    internal var mFusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Last fix written by the location listeners, and storePlace uses these as its default
     * coordinates.
     */
    internal var latitude: Double = 0.toDouble()
    internal var longitude: Double = 0.toDouble()
    /**
     * Left false in this fragment, so the location callback stops updates after its first fix.
     */
    internal var isContinue = false
    /**
     * Set by GpsStatusListener; CurrLocationPermissionResult only reads the last location while it
     * is true.
     */
    internal var isGPS = false
    internal var locationCallback: LocationCallback? = null
    internal var locationRequest: LocationRequest? = null

    /**
     * Injection runs in onAttach so appSyncClient and weatherDao are ready before onCreateView
     * uses them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        DaggerCommonFragmentComponent
                .builder()
                .coreComponent(coreComponent())
                .build()
                .inject(this@WeatherListFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        baseData = (context as Activity).coreManifest()
        // The cast throws if the language argument is missing.
        language = arguments?.getParcelable<LanguageSettings>("weatherLanguageSetting") as LanguageSettings
        pageIdentifier = arguments?.getString("pageIdentifier")

        // The factory hands the injected client and DAO to WeatherViewModel, and the provider
        // returns the existing instance for this fragment if there is one.
        weatherViewModel = ViewModelProviders.of(this,
                object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                            WeatherViewModel(appSyncClient, weatherDao, coreUserLiveData()) as T
                }
        ).get(
                WeatherViewModel::class.java
        )

        binding = DataBindingUtil.inflate(inflater, R.layout.weather_list_fragment, container, false)
        binding.setBackgroundRes(baseData.appData.appBackground?.get(0))
        setPageOverlay(binding.pageBackgroundOverlay)
        binding.iconName = getString(R.string.add_note)
        binding.setTextColor(baseData.appData.primaryButtonBgColor)
        binding.setIconColor(baseData.appData.buttonTextColor)
        mFusedLocationClient = if (context != null)
            LocationServices.getFusedLocationProviderClient(context!!)
        else
            null
        // High-accuracy updates are asked every 2000 ms and accepted as often as every 1000 ms;
        // they are used only when no last location exists.
        locationRequest = LocationRequest.create()
        locationRequest?.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest?.interval = 2000
        locationRequest?.fastestInterval = 1000
        // Runs on each emission of the page's list. Whenever the list is empty, the permission
        // flow starts again, and the adapter is rebuilt with the new list.
        weatherDao.getAllWeatherList(pageIdentifier ?: "").observe(this, Observer {
            weatherListVal = it as ArrayList<WeatherEntity>
            // No saved places yet: add the current location
            if (weatherListVal.size == 0) {
                getCurrLocation()
            }

            binding.weatherlistRecyclerview.layoutManager = LinearLayoutManager(context)
            binding.weatherlistRecyclerview.adapter = WeatherListAdpater(weatherListVal, activity, language, weatherViewModel)
        })

        binding.saveFabbutton.setOnClickListener({
            val searchFragment = SearchPlacesFragment()
            val bdl = Bundle()
            val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
            bdl.putParcelable("languageSetting", language)
            // Passes this page's title, identifier and language on to the search screen.
            bdl.putString("pageTitle", arguments?.getString("pageTitle") ?: null)
            bdl.putString("pageIdentifier", pageIdentifier)
            searchFragment.arguments = bdl
            // The search screen is added on top rather than replacing this one, and goes on the
            // back stack so back returns here.
            fragmentTransaction?.add(R.id.main_fragment, searchFragment)
            fragmentTransaction?.addToBackStack(SearchPlacesFragment::class.simpleName)
            fragmentTransaction?.commit()
        })

        return binding.root
    }


    /**
     * Asks for both fine and coarse location, and CurrLocationPermissionResult receives the
     * outcome; exceptions thrown while asking are only printed.
     */
    private fun getCurrLocation() {
        try {
            askCompactPermissions(
                    arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    CurrLocationPermissionResult(this)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reverse-geocodes to at most one result in the locale from Utils.localGetDefault. Any failure
     * is printed and yields an empty list, so callers then see no address.
     */
    internal fun getGeoCoder(lat: String, longg: String): List<Address> {
        var addresses: List<Address> = ArrayList()
        val geocoder = Geocoder(activity, Utils.localGetDefault())
        try {
            addresses = geocoder.getFromLocation(
                    java.lang.Double.parseDouble(lat),
                    java.lang.Double.parseDouble(longg), 1
            );
        } catch (e: IOException) {
            e.printStackTrace();
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return addresses
    }

    /**
     * The title comes from the same pageTitle argument as featureName.
     */
    override fun provideScreenTitle(): String? {
        return arguments?.getString("pageTitle")
    }

    override fun isBackIconVisible(): Boolean = true
}
