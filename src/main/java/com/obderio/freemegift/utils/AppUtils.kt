/*
 * Stateless helpers that each take an Activity or Context. They share the app's store link through
 * a chooser, report whether the active network is connected, and open a package's store page.
 */
package com.obderio.freemegift.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri

object AppUtils {
    fun shareApp(activity: Activity) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.packageName)
        activity.startActivity(Intent.createChooser(intent, "Share"))
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // activeNetworkInfo is null when no network is active, and that counts as offline, as does
        // a network that is present but not connected.
        return networkInfo != null && networkInfo.isConnected
    }

    fun openAppInStore(context: Context, packageName: String?) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)))
    }
}
