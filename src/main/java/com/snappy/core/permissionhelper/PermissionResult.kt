/*
 * Callback for a permission request's three outcomes; BaseFragment calls exactly one per request.
 */
package com.snappy.core.permissionhelper

interface PermissionResult {

    fun permissionGranted()

    fun permissionDenied()

    fun permissionForeverDenied()
}
