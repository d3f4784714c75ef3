/*
 * Dagger component that takes its bindings from CoreComponent's getters and injects them into
 * WeatherListFragment.
 */
package com.kotlin.mNative.di

import com.kotlin.mNative.activity.home.fragments.pages.pockettools.weather.view.WeatherListFragment
import com.snappy.core.CoreComponent
import dagger.Component

@Component(dependencies = [CoreComponent::class])
interface CommonFragmentComponent {

    fun inject(fragment: WeatherListFragment)
}
