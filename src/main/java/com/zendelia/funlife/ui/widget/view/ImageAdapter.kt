/*
 * Creates one full-size, centre-cropped ImageView per holder. When a page is bound, it hands the
 * page's url to ImageLoader together with a Glide request manager taken from the stored context.
 */
package com.zendelia.funlife.ui.widget.view

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter
import com.zendelia.funlife.utils.ImageLoader

/**
 * Banner pages that each show one picture from its url, filling the page.
 */
class ImageAdapter(
    private val context: Context,
    urls: List<String?>
) : BannerAdapter<String?, ImageAdapter.ImageHolder>(urls) {

    class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Centre crop fills the page and trims the edges of a picture whose shape differs.
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder, data: String?, position: Int, size: Int) {
        // Requests go through Glide.with on the adapter's context, so they follow that context's
        // lifecycle.
        ImageLoader.load(Glide.with(context), data, holder.imageView)
    }
}
