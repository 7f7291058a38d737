/*
 * Pins each listed view id name to a fixed integer. It checks by reflection that R.id and R2.id
 * both hold that same value.
 */
package com.obderio.freemegift

import org.junit.Assert.assertEquals
import org.junit.Test

class IdsTest {
    @Test
    fun viewIdsEqualR2Numbers() {
        val numbers = mapOf(
            "adView" to 2131230746, "ads_badge" to 2131230748, "apps_recycler_view" to 2131230752,
            "btnWallet" to 2131230759, "cat_image" to 2131230763, "cat_name" to 2131230764,
            "imgBack" to 2131230816, "imgGift" to 2131230817, "layoutBT" to 2131230824,
            "layoutPaypal" to 2131230826, "layoutPaytm" to 2131230827, "layoutRedeem" to 2131230828,
            "layoutShare" to 2131230829, "progress_bar" to 2131230857, "txtBalance" to 2131230925,
            "txtText2" to 2131230930, "txtTimer" to 2131230931
        )
        for ((name, number) in numbers) {
            // getInt(null) reads a static field. A name with no such field throws
            // NoSuchFieldException. The name is used as the assertion message.
            assertEquals(name, number, R.id::class.java.getField(name).getInt(null))
            assertEquals(name, number, R2.id::class.java.getField(name).getInt(null))
        }
    }
}
