package com.obderio.freemegift.adapter

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.obderio.freemegift.R
import com.obderio.freemegift.rest.AdsResponse

class AppAdsAdapter(private val activity: Activity,private val appAdsList: ArrayList<AdsResponse.AdItem>): RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    inner class AppAdViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val nameView = itemView.findViewById<TextView>(R.id.cat_name)
        val imageView = itemView.findViewById<ImageView>(R.id.cat_image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       return inflateHolder(parent,viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       bindHolder(holder as AppAdViewHolder,position)
    }

    fun inflateHolder(parent: ViewGroup, viewType: Int): AppAdViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.app_ads_item,parent,false)
        return AppAdViewHolder(view)
    }

    fun bindHolder(holder: AppAdViewHolder, position: Int) {
        val currentItem = appAdsList[position]
        holder.nameView.text = currentItem.name
        holder.imageView.contentDescription =  currentItem.name
        Glide.with(activity).load(currentItem.image).into(holder.imageView)
    }

    override fun getItemCount(): Int {
        return appAdsList.size
    }
}
