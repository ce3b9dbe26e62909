/*
 * Binds win notices into a looping RecyclerView. The item count is Integer.MAX_VALUE, and each
 * position is wrapped with a modulo onto the list passed to setData. Each row shows the notice's
 * winInfo rendered as HTML, plus an avatar loaded through ImageLoader. Until setData supplies a
 * non-empty list, rows are left unbound.
 */
package com.zendelia.funlife.ui.widget.marqueeview

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.zendelia.funlife.R
import com.zendelia.funlife.utils.ImageLoader

class MarqueeAdapter : RecyclerView.Adapter<MarqueeViewHolder>() {
    private var marqueeEntities: List<IWinNotice>? = null

    fun setData(marqueeEntities: List<IWinNotice>?) {
        this.marqueeEntities = marqueeEntities
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarqueeViewHolder {
        return MarqueeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_home_notice_item, null))
    }

    override fun getItemCount(): Int {
        return Integer.MAX_VALUE
    }

    override fun onBindViewHolder(holder: MarqueeViewHolder, position: Int) {
        if (marqueeEntities.isNullOrEmpty()) {
            return
        }
        val notice = marqueeEntities?.getOrNull(position % marqueeEntities!!.size) ?: return
        // From API 24 the flag-taking fromHtml is used in legacy mode; older releases only offer
        // the one-argument form.
        val comment = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(notice.winInfo, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(notice.winInfo)
        }
        holder.itemView.findViewById<TextView>(R.id.home_notice_item_tv)?.text = comment
        holder.itemView.findViewById<ShapeableImageView>(R.id.home_notice_item_iv)?.apply {
            // A null userUrl falls back to the default head image resource.
            ImageLoader.load(Glide.with(this), notice.userUrl ?: R.mipmap.ic_head_normal, this)
        }
    }
}
