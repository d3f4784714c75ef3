// Stand-in for Google Play services' tasks: a task that already holds its result.
package com.google.android.gms.tasks

import android.app.Activity

interface OnSuccessListener<T> {
    fun onSuccess(result: T?)
}

class Task<T>(private val result: T?) {
    fun addOnSuccessListener(activity: Activity, listener: OnSuccessListener<T>) = apply { listener.onSuccess(result) }
}
