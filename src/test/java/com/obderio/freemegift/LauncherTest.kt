/*
 * Shared helpers for the other test classes, plus one launcher test. launchMain writes a balance
 * into the wallet preferences, asks the package manager for the launch intent, and builds
 * whichever activity that intent names, as Android would. waitUntil lets background work land by
 * alternating real sleeps with main-looper time. The test checks that the saved balance appears on
 * the main screen.
 */
package com.obderio.freemegift

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.time.Duration

fun walletPreferences(): SharedPreferences =
    RuntimeEnvironment.getApplication().getSharedPreferences("SharedPrefsFile", Context.MODE_PRIVATE)

/** Opens the activity that the launcher intent resolves to, as Android does, with [savedBalance] in the wallet. */
fun launchMain(savedBalance: Int = 0): Activity {
    // commit writes synchronously, so the balance is stored before setup creates the activity.
    walletPreferences().edit().putInt("walletValue", savedBalance).commit()
    val application = RuntimeEnvironment.getApplication()
    // This is null if no activity is marked as launcher, and the !! then fails the test at once.
    val intent = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
    // setup drives the activity through create, start, resume and visible, so its views are bound
    // when this returns.
    return Robolectric.buildActivity(activityClass, intent).setup().get()
}

/** Runs the main looper until [condition] holds, for ten seconds at most. */
fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        Thread.sleep(10)
        // The real sleep lets work on other threads progress. idleFor then runs main-looper tasks
        // due within 10 ms, which includes callbacks that ApiClient posts to the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }
}

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @Test
    fun launcherOpensMainScreenWithSavedBalance() {
        val activity = launchMain(savedBalance = 1234)

        assertEquals("1234", activity.findViewById<TextView>(R.id.txtBalance).text.toString())
    }
}
