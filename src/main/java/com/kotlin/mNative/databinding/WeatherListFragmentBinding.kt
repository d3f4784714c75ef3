/*
 * Finds the weather list layout's overlay, list and save button by id once, and colours them from
 * hex strings.
 */
package com.kotlin.mNative.databinding

import android.graphics.Color
import android.view.View
import android.widget.Button
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.kotlin.mNative.R

/** As data binding would generate it. */
class WeatherListFragmentBinding(root: View) : ViewDataBinding(root) {

    val pageBackgroundOverlay: View = root.findViewById(R.id.page_background_overlay)
    val weatherlistRecyclerview: RecyclerView = root.findViewById(R.id.weatherlist_recyclerview)
    val saveFabbutton: Button = root.findViewById(R.id.save_fabbutton)

    var iconName: CharSequence?
        get() = saveFabbutton.text
        set(value) = saveFabbutton.setText(value)

    fun setBackgroundRes(backgroundRes: String?) = root.setBackgroundColor(Color.parseColor(backgroundRes))

    /**
     * Targets differ from the names: setTextColor fills the button's background and setIconColor
     * sets its text; every setter throws on a malformed colour.
     */
    fun setTextColor(textColor: String?) = saveFabbutton.setBackgroundColor(Color.parseColor(textColor))

    fun setIconColor(iconColor: String?) = saveFabbutton.setTextColor(Color.parseColor(iconColor))
}
