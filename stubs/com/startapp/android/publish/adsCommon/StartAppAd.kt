// Stand-in for the StartApp ad SDK, which no registry serves: there is no ad to show.
package com.startapp.android.publish.adsCommon

import android.content.Context

object StartAppAd {
    fun showAd(context: Context) {
    }
}
