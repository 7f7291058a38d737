/*
 * Retrofit declaration of a GET on the ads path, parsed as AdsResponse.
 */
package com.obderio.freemegift.rest

import retrofit2.Call
import retrofit2.http.GET

interface AdsService {
    @get:GET("ads")
    val ads: Call<AdsResponse>
}
