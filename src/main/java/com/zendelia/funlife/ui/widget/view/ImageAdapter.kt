package com.zendelia.funlife.ui.widget.view

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.zendelia.funlife.utils.ImageLoader

/** Banner pages that each show one picture, by its address. */
class ImageAdapter(private val context: Context, list: List<String?>) : BannerImageAdapter<String?>(list) {
    override fun onBindView(holder: BannerImageHolder, data: String?, position: Int, size: Int) {
        holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        ImageLoader.load(Glide.with(context), data, holder.imageView)
    }
}
