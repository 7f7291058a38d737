// Stand-in for the StartApp ad SDK, which no registry serves: it only lets the app's code run.
package com.startapp.android.publish.adsCommon

import android.content.Context

object StartAppSDK {
    fun init(context: Context, appId: String, returnAds: Boolean) {
    }
}
