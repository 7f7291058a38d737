/*
 * Robolectric tests of the wallet on the launcher screen: sharing, the gift dialog, and the case
 * with no network. Each test starts from a balance written by launchMain. It checks both the shown
 * text and the walletValue preference, so the two must be kept in step.
 */
package com.obderio.freemegift

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WalletTest {
    @Test
    fun shareOpensChooserAndAddsHundredWrappingPast4999() {
        // 4850 + 100 = 4950, which stays below 5000. A second share would give 5050, and the
        // screen must then show 0 and store 0.
        val activity = launchMain(savedBalance = 4850)
        val balance = activity.findViewById<TextView>(R.id.txtBalance)
        val share = activity.findViewById<View>(R.id.layoutShare)

        share.performClick()

        // Sharing goes through a chooser, and the send intent itself is carried in EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // Only the ending is fixed: it must end in this app's package.
        assertTrue(text, text.endsWith("details?id=com.obderio.freemegift"))
        assertEquals("4950", balance.text.toString())
        assertEquals(4950, walletPreferences().getInt("walletValue", -1))

        share.performClick()

        assertEquals("0", balance.text.toString())
        assertEquals(0, walletPreferences().getInt("walletValue", -1))
    }

    @Test
    fun giftDialogAddsItsAmountToWallet() {
        val activity = launchMain(savedBalance = 10)

        activity.findViewById<View>(R.id.imgGift).performClick()

        val dialog = ShadowDialog.getLatestDialog()
        val text = dialog.findViewById<TextView>(R.id.txtText2).text.toString()
        // The text is the rupee sign, a space and the amount, so substring(2) leaves the number,
        // which must be in 1..99.
        assertTrue(text, text.startsWith("\u20B9 "))
        val amount = text.substring(2).toInt()
        assertTrue(text, amount in 1..99)

        dialog.findViewById<View>(R.id.btnWallet).performClick()

        // With balance 10 and an amount of 37, both the text and the preference must read 47. The
        // timer must be hidden and the dialog closed.
        assertEquals((10 + amount).toString(), activity.findViewById<TextView>(R.id.txtBalance).text.toString())
        assertEquals(10 + amount, walletPreferences().getInt("walletValue", -1))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.txtTimer).visibility)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun giftWithoutNetworkOnlyToasts() {
        val activity = launchMain()
        // A null active network info is the offline case, so the gift click must show only the
        // toast and no dialog.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        activity.findViewById<View>(R.id.imgGift).performClick()

        assertEquals("Please Connect to Internet To Get Your Gift", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
    }
}
