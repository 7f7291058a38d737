/*
 * Robolectric tests of the ad list on the launcher screen, run against a MockWebServer that
 * ApiClient is pointed at. launchWithAds serves three ads whose image URLs lead back to the same
 * server, then waits until three rows are shown. The tests check the row names and the image
 * fetches. They check that the list is hidden after a 500 or when no server answers. They also
 * check that a tap on a row starts a store-page intent for that row's ad.
 */
package com.obderio.freemegift

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import com.obderio.freemegift.rest.ApiClient

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own server, and
     * stopServer shuts it down afterwards.
     */
    private val server = MockWebServer()

    @After
    fun stopServer() {
        server.shutdown()
    }

    private fun launchWithAds(): Activity {
        // For "one" the entry is {"name":"App
        // one","image":"<server>/one.png","packageName":"com.example.one"}, and the three entries
        // are joined with commas.
        val ads = listOf("one", "two", "three").joinToString(",") {
            """{"name":"App $it","image":"${server.url("/$it.png")}","packageName":"com.example.$it"}"""
        }
        server.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Only /ads gets the list. Every other path, the image paths included, gets 404,
                // but the server still records those requests.
                return if (request.path == "/ads") MockResponse().setBody("""{"ads":[$ads]}""") else MockResponse().setResponseCode(404)
            }
        })
        // ApiClient builds a new Retrofit on each read of client, so setting baseUrl before launch
        // is enough for the activity to use this server.
        ApiClient.baseUrl = server.url("/").toString()
        val activity = launchMain()
        // The fetch and the binding finish later, so waitUntil pumps the main looper until all
        // three rows are laid out.
        waitUntil { activity.findViewById<RecyclerView>(R.id.apps_recycler_view).childCount == 3 }
        return activity
    }

    @Test
    fun listShowsEachAdWithItsImage() {
        val activity = launchWithAds()
        val list = activity.findViewById<RecyclerView>(R.id.apps_recycler_view)

        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.cat_name).text.toString() }
        assertEquals(listOf("App one", "App two", "App three"), names)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar).visibility)
        // One /ads request plus one per image makes four. The image fetches can arrive in any
        // order, so the paths are compared as a set.
        waitUntil { server.requestCount == 4 }
        val paths = (1..4).map { server.takeRequest().path }.toSet()
        assertEquals(setOf("/ads", "/one.png", "/two.png", "/three.png"), paths)
    }

    @Test
    fun errorOrNoServerHidesListAndBadge() {
        server.enqueue(MockResponse().setResponseCode(500))
        ApiClient.baseUrl = server.url("/").toString()
        // This launch gets the queued 500. The next one runs after shutdown, so nothing can
        // connect. Both must end with the progress bar, the list and the badge hidden.
        assertListHidden(launchMain())

        server.shutdown()
        assertListHidden(launchMain())
    }

    private fun assertListHidden(activity: Activity) {
        val progress = activity.findViewById<View>(R.id.progress_bar)
        // The progress bar going GONE is taken as the end of the fetch, whether it failed or not.
        waitUntil { progress.visibility == View.GONE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.apps_recycler_view).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ads_badge).visibility)
    }

    @Test
    fun tapOnItemOpensItsStorePage() {
        val activity = launchWithAds()
        val list = activity.findViewById<RecyclerView>(R.id.apps_recycler_view)
        // The second row, so the started intent must carry com.example.two.
        val item = list.getChildAt(1)
        val x = (item.left + item.right) / 2f
        val y = (item.top + item.bottom) / 2f
        val time = SystemClock.uptimeMillis()

        // A DOWN and then an UP 50 ms later at the row's centre counts as a single tap, which is
        // what makes the listener's onItemClick fire.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.example.two", intent.dataString)
    }
}
