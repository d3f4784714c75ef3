/*
 * Reach CoreApp's shared core, manifest and user id from a screen; each cast throws unless the
 * application is CoreApp.
 */
package com.snappy.core.ui.extensions

import android.app.Activity
import androidx.fragment.app.Fragment
import com.snappy.core.CoreApp

fun Fragment.coreComponent() = (requireActivity().application as CoreApp).coreComponent

fun Activity.coreManifest() = (application as CoreApp).baseData

fun Fragment.coreUserLiveData() = (requireActivity().application as CoreApp).userLiveData
