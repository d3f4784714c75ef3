/*
 * Base for pages. On every resume it sets the activity's title and up arrow from two abstract
 * hooks. It tints views with the manifest's overlay colour and runs permission requests through
 * one stored callback. askCompactPermissions answers at once when every permission is held;
 * otherwise it stores the callback and asks. onRequestPermissionsResult then hands the outcome to
 * that callback once and clears it.
 */
package com.kotlin.mNative.activity.base.commonfragment

import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.snappy.core.permissionhelper.PermissionResult
import com.snappy.core.ui.extensions.coreManifest

/** A page's title and back icon, overlay, and permissions. */
abstract class BaseFragment : Fragment() {

    /**
     * Null while no request is waiting, so a result that arrives without one is dropped.
     */
    private var permissionResult: PermissionResult? = null

    abstract fun provideScreenTitle(): String?

    abstract fun isBackIconVisible(): Boolean

    override fun onResume() {
        super.onResume()
        activity?.title = provideScreenTitle()
        activity?.actionBar?.setDisplayHomeAsUpEnabled(isBackIconVisible())
    }

    fun setPageOverlay(view: View) {
        view.setBackgroundColor(Color.parseColor(requireActivity().coreManifest().appData.pageOverlayColor))
    }

    fun askCompactPermissions(permissions: Array<String>, permissionResult: PermissionResult) {
        // An empty array passes all(), so the callback is granted without any request.
        if (permissions.all { ContextCompat.checkSelfPermission(requireContext(), it) == PERMISSION_GRANTED }) {
            return permissionResult.permissionGranted()
        }
        this.permissionResult = permissionResult
        requestPermissions(permissions, 1)
    }

    // No rationale to show after a refusal: "don't ask again".
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val result = permissionResult ?: return
        // Cleared before dispatch, so a repeated result cannot reach the same callback twice.
        permissionResult = null
        when {
            grantResults.isNotEmpty() && grantResults.all { it == PERMISSION_GRANTED } -> result.permissionGranted()
            // If even one permission still wants a rationale, the refusal is reported as a plain
            // denial.
            permissions.none { shouldShowRequestPermissionRationale(it) } -> result.permissionForeverDenied()
            else -> result.permissionDenied()
        }
    }

    /** Opens this app's settings, where it can still be given. */
    fun handlePermissionForeverDenied() {
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null)))
    }
}
