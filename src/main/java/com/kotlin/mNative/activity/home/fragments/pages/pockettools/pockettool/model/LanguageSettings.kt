/*
 * Has no fields: writing to a parcel writes nothing, and reading back gives a new empty instance,
 * so only its type passes through a bundle.
 */
package com.kotlin.mNative.activity.home.fragments.pages.pockettools.pockettool.model

import android.os.Parcel
import android.os.Parcelable

/** A page's language settings, handed to it in its arguments. */
class LanguageSettings : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    companion object CREATOR : Parcelable.Creator<LanguageSettings> {
        override fun createFromParcel(source: Parcel) = LanguageSettings()

        override fun newArray(size: Int) = arrayOfNulls<LanguageSettings>(size)
    }
}
