package com.obderio.freemegift.activity

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.obderio.freemegift.R
import com.startapp.android.publish.ads.banner.Banner

import kotlinx.android.synthetic.main.activity_redeem.*

class RedeemActivity : AppCompatActivity(), View.OnClickListener {
    private var walletBalance = 0
    private val paytmOption = 0
    private val paypalOption = 1
    private val bankTransferOption = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redeem)

        val sharedPreferences: SharedPreferences = this.getSharedPreferences("SharedPrefsFile", Context.MODE_PRIVATE)
        walletBalance = sharedPreferences.getInt("walletValue",0)

        imgBack.setOnClickListener(this)
        layoutPaytm.setOnClickListener(this)
        layoutPaypal.setOnClickListener(this)
        layoutBT.setOnClickListener(this)

        val banner = Banner(this)
        adView.addView(banner)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.imgBack -> {
                finish()
            }
            R.id.layoutPaytm -> {
                validateAmount(paytmOption)
            }
            R.id.layoutPaypal -> {
                validateAmount(paypalOption)
            }
            R.id.layoutBT -> {
                validateAmount(bankTransferOption)
            }
        }
    }

    private fun validateAmount(option: Int) {
        when (option) {
            paytmOption -> {
                if (walletBalance < 5000)
                    showMinBalanceDialog()
            }
            paypalOption -> {
                if (walletBalance < 5000)
                    showMinBalanceDialog()
            }
            else -> {
                if (walletBalance < 5000)
                    showMinBalanceDialog()
            }
        }
    }

    private fun showMinBalanceDialog() {
        val builder = AlertDialog.Builder(this)
        val dialog = builder.create()
        dialog.setMessage("You Must have Min. 5000 in your Wallet Balance to Transfer")
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", DismissClickListener)
        dialog.show()
    }
}
