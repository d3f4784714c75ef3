/*
 * Returns the device's current default locale, read afresh on each call.
 */
package com.kotlin.mNative.oldCode.video

import java.util.Locale

object Utils {

    fun localGetDefault(): Locale = Locale.getDefault()
}
