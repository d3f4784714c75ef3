/*
 * A submitted query is geocoded in the default locale into up to ten addresses, listed by their
 * first address line. The tapped row is looked up by position in the same result list. It is then
 * handed, with its coordinates, to the WeatherListFragment found in the parent fragment manager,
 * and the back stack is popped. Typing alone does nothing until submit.
 */
package com.kotlin.mNative.activity.home.fragments.pages.pockettools.weather.view

import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.SearchView
import com.kotlin.mNative.R
import com.kotlin.mNative.activity.base.commonfragment.BaseFragment
import com.kotlin.mNative.oldCode.video.Utils

/** Searches places by name, saves the one picked to the list under it and goes back to it. */
class SearchPlacesFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.search_places_fragment, container, false)
        val placesList = view.findViewById<ListView>(R.id.places_list)
        view.findViewById<SearchView>(R.id.search_view).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Geocoding runs on the main thread; an exception and a null result both end as an
                // empty list, which shows no rows.
                val places = runCatching { Geocoder(requireContext(), Utils.localGetDefault()).getFromLocationName(query, 10) }.getOrNull() ?: listOf()
                placesList.adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1, places.map { it.getAddressLine(0) })
                placesList.setOnItemClickListener { _, _, position, _ ->
                    val place = places[position]
                    // first() throws if the parent manager holds no WeatherListFragment; in the
                    // test the list stays there beneath the search page.
                    parentFragmentManager.fragments.filterIsInstance<WeatherListFragment>().first().storePlace(place, place.latitude, place.longitude)
                    parentFragmentManager.popBackStack()
                }
                return true
            }

            // Returning false leaves text changes to the SearchView's default handling.
            override fun onQueryTextChange(newText: String) = false
        })
        return view
    }

    override fun provideScreenTitle() = arguments?.getString("pageTitle")

    override fun isBackIconVisible() = true
}
