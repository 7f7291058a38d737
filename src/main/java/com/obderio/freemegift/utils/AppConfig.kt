package com.obderio.freemegift.utils

class AppConfig private constructor() {
    private var appId = ""

    companion object {
        // The ad SDK's app id that ships with the app; it names no real account.
        private const val STARTAPP_APP_ID = "000000000"

        val instance = AppConfig()
    }

    fun initialize() {
        appId = STARTAPP_APP_ID
    }

    fun getAppId(): String {
        return appId
    }
}
