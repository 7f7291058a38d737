package com.obderio.freemegift.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.StrictMode
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.obderio.freemegift.R
import com.obderio.freemegift.adapter.AppAdsAdapter
import com.obderio.freemegift.listeners.RecyclerItemClickListener
import com.obderio.freemegift.utils.AppConfig
import com.obderio.freemegift.utils.AppUtils
import com.obderio.freemegift.rest.AdsResponse
import com.obderio.freemegift.rest.AdsService
import com.obderio.freemegift.rest.ApiClient
import com.startapp.android.publish.adsCommon.StartAppAd
import com.startapp.android.publish.adsCommon.StartAppSDK

import kotlinx.android.synthetic.main.activity_main.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.Random

class MainActivity : AppCompatActivity() {

    private var walletBalance = 0
    companion object {
        var appAds = ArrayList<AdsResponse.AdItem>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)


        val policy = StrictMode.ThreadPolicy.Builder()
            .permitAll().build()
        StrictMode.setThreadPolicy(policy)

        AppConfig.instance.initialize()
        StartAppSDK.init(this, AppConfig.instance.getAppId(), true)

        val sharedPreferences: SharedPreferences = this.getSharedPreferences(
            "SharedPrefsFile",
            Context.MODE_PRIVATE
        )
        walletBalance = sharedPreferences.getInt("walletValue",0)
        txtBalance.text = walletBalance.toString()

        apps_recycler_view.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)

        apps_recycler_view.addOnItemTouchListener(
            RecyclerItemClickListener(this, apps_recycler_view, object : RecyclerItemClickListener.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    openApp(position)
                }
                override fun onItemLongClick(view: View?, position: Int) {

                }
            })
        )

        layoutShare.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                AppUtils.shareApp(this@MainActivity)

                // The balance wraps back to zero once it passes 4999
                walletBalance += 100
                if (walletBalance > 4999)
                    walletBalance = 0

                val sharedPreferences: SharedPreferences = this@MainActivity.getSharedPreferences(
                    "SharedPrefsFile",
                    Context.MODE_PRIVATE
                )
                val editor = sharedPreferences.edit()
                editor.putInt("walletValue", walletBalance)
                editor.apply()

                txtBalance.text = walletBalance.toString()
            }
        })

        imgGift.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                if (AppUtils.isNetworkAvailable(this@MainActivity)) {
                    StartAppAd.showAd(this@MainActivity)
                    showSpinDialog()
                } else
                    Toast.makeText(this@MainActivity,"Please Connect to Internet To Get Your Gift",Toast.LENGTH_SHORT).show()
            }
        })

        layoutRedeem.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@MainActivity,RedeemActivity::class.java)
                startActivity(intent)
            }
        })

        val api = ApiClient.client.create(AdsService::class.java)
        val call = api.ads
        call.enqueue(object : Callback<AdsResponse> {
            override fun onResponse(
                call: Call<AdsResponse>,
               response: Response<AdsResponse>
            ) {
                if (response.body() != null) {
                    appAds = response.body()!!.ads!!
                    val adapter = AppAdsAdapter(this@MainActivity,appAds)
                    apps_recycler_view.adapter = adapter
                } else {
                    apps_recycler_view.visibility = View.GONE
                    ads_badge.visibility = View.GONE
                }
                progress_bar.visibility = View.GONE

            }

            override fun onFailure(call: Call<AdsResponse>, t: Throwable) {
                apps_recycler_view.visibility = View.GONE
                ads_badge.visibility = View.GONE

                progress_bar.visibility = View.GONE
            }

        })
    }

    private fun showSpinDialog() {
        val alertDialog = Dialog(this)
        alertDialog.setContentView(R.layout.dialog_layout)

        val walletAmount = Random().nextInt(99) + 1
        alertDialog.findViewById<TextView>(R.id.txtText2).text = "\u20B9 " + walletAmount

        alertDialog.findViewById<Button>(R.id.btnWallet).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                walletBalance += walletAmount
                if (walletBalance > 4999)
                    walletBalance = 0

                val sharedPreferences: SharedPreferences = this@MainActivity.getSharedPreferences(
                    "SharedPrefsFile",
                    Context.MODE_PRIVATE
                )
                val editor = sharedPreferences.edit()
                editor.putInt("walletValue", walletBalance)
                editor.apply()

                txtBalance.text = walletBalance.toString()
                txtTimer.visibility = View.GONE
                alertDialog.dismiss()
            }
        })
        alertDialog.show()
    }

    private fun openApp(position: Int) {
        val appDetail = appAds[position]
        val packageName = appDetail.packageName
        AppUtils.openAppInStore(this@MainActivity,packageName)
    }
}
