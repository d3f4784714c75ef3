/*
 * Puts the weather list in the main container with its title, page id and language settings as
 * arguments, and turns the action bar's home item into back navigation.
 */
package com.kotlin.mNative.activity.home

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.FragmentActivity
import com.kotlin.mNative.R
import com.kotlin.mNative.activity.home.fragments.pages.pockettools.pockettool.model.LanguageSettings
import com.kotlin.mNative.activity.home.fragments.pages.pockettools.weather.view.WeatherListFragment

/** The start: opens the weather page. */
class HomeActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_activity)
        // On recreation the restored fragment is already there, so adding another would stack a
        // duplicate.
        if (savedInstanceState != null) return
        val bdl = Bundle()
        bdl.putString("pageTitle", getString(R.string.app_name))
        bdl.putString("pageIdentifier", "weather")
        bdl.putParcelable("weatherLanguageSetting", LanguageSettings())
        supportFragmentManager.beginTransaction().add(R.id.main_fragment, WeatherListFragment().apply { arguments = bdl }).commit()
    }

    override fun onOptionsItemSelected(item: MenuItem) =
            if (item.itemId == android.R.id.home) true.also { onBackPressed() } else super.onOptionsItemSelected(item)
}
