/*
 * Robolectric tests of the redeem screen, reached from the launcher. openRedeem launches with a
 * balance of 4999 and clicks the redeem layout. It checks that the started intent names
 * RedeemActivity, then builds that activity from the same intent. The tests check the banner in
 * the ad container, the minimum-balance dialog for each payout option, and that the back image
 * finishes the screen.
 */
package com.obderio.freemegift

import android.content.DialogInterface
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.obderio.freemegift.activity.RedeemActivity
import com.startapp.android.publish.ads.banner.Banner

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RedeemTest {
    private fun openRedeem(): RedeemActivity {
        // 4999 is one below the 5000 named in the dialog text, so every payout option must refuse.
        val main = launchMain(savedBalance = 4999)
        main.findViewById<View>(R.id.layoutRedeem).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(RedeemActivity::class.java.name, intent.component!!.className)
        // Robolectric only records started intents, so the activity is built here by hand from the
        // captured one.
        return Robolectric.buildActivity(RedeemActivity::class.java, intent).setup().get()
    }

    @Test
    fun redeemButtonOpensScreenWithBanner() {
        val redeem = openRedeem()

        assertTrue(redeem.findViewById<ViewGroup>(R.id.adView).getChildAt(0) is Banner)
    }

    @Test
    fun eachPayoutUnder5000ShowsMinimumDialogThatOkCloses() {
        val redeem = openRedeem()

        for (option in listOf(R.id.layoutPaytm, R.id.layoutPaypal, R.id.layoutBT)) {
            redeem.findViewById<View>(option).performClick()

            // Each click must raise an AlertDialog of its own. getLatestDialog returns the most
            // recent dialog shown.
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(dialog.isShowing)
            assertEquals("You Must have Min. 5000 in your Wallet Balance to Transfer",
                dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
            // idle runs pending main-looper work, so the dismissal has taken effect before
            // isShowing is checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(dialog.isShowing)
        }
    }

    @Test
    fun backClosesScreen() {
        val redeem = openRedeem()

        redeem.findViewById<View>(R.id.imgBack).performClick()

        assertTrue(redeem.isFinishing)
    }
}
