package com.obderio.freemegift.rest

import android.os.Handler
import android.os.Looper

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    // The ads server; a setting that points at this machine unless set otherwise
    var baseUrl = "http://localhost:8080/"

    val client: Retrofit
        get() = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
}
