/*
 * Binds stored places to a RecyclerView, one platform single-text row per entity, in list order.
 */
package com.kotlin.mNative.activity.home.fragments.pages.pockettools.weather.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.kotlin.mNative.activity.home.fragments.pages.pockettools.pockettool.model.LanguageSettings
import com.kotlin.mNative.activity.home.fragments.pages.pockettools.weather.viewmodel.WeatherViewModel
import com.snappy.core.database.entitiy.WeatherEntity

class WeatherListAdpater(val weatherList: List<WeatherEntity>, activity: FragmentActivity?, language: LanguageSettings,
                         weatherViewModel: WeatherViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A bare anonymous holder is enough, since the platform layout's root is the TextView that the
     * bind step casts to.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = weatherList[position].mainName + "\n" + weatherList[position].secondaryName
    }

    /**
     * The count and the bound rows both read the same list, so positions match only while that
     * list is unchanged.
     */
    override fun getItemCount() = weatherList.size
}
