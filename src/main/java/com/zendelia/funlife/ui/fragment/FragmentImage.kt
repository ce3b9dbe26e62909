package com.zendelia.funlife.ui.fragment

import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.zendelia.funlife.ui.activity.ImagePreviewActivity
import com.zendelia.funlife.utils.ImageLoader

/**
 * One page of the image preview: a full-size picture. ImageAdapter2 reuses the pages, so a page
 * shows whichever URL it was last given.
 */
class FragmentImage(private val activity: ImagePreviewActivity) : AppCompatImageView(activity) {

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setImage(url: String?) {
        ImageLoader.loadImage(Glide.with(activity), url, this)
    }
}
