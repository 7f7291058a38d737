/*
 * Gson-filled body of the ads response: a nullable list of entries.
 */
package com.obderio.freemegift.rest

class AdsResponse {
    var ads: ArrayList<AdItem>? = null

    class AdItem {
        var name: String? = null
        var image: String? = null
        var packageName: String? = null
    }
}
