/*
 * Feeds a RecyclerView an apparently endless list of title-and-icon items: it reports
 * Int.MAX_VALUE items and maps each position back onto the data with a modulo, so the view can
 * keep scrolling in a loop. setData must run before the first bind, because the list is lateinit.
 */
package com.zendelia.funlife.ui.widget.marqueeview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zendelia.funlife.R
import com.zendelia.funlife.utils.setDrawableTop

open class DialogMarqueeAdapter : RecyclerView.Adapter<MarqueeViewHolder>() {
    private lateinit var data: ArrayList<LogoBean>
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarqueeViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.dialog_marquee_item, null)
        return MarqueeViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return Int.MAX_VALUE
    }

    override fun onBindViewHolder(holder: MarqueeViewHolder, position: Int) {
        if (data.isEmpty()) return
        // Wraps the position into the list, e.g. with 3 items position 7 gives index 1.
        val bean = data.getOrNull(position % data.size) ?: return
        holder.itemView.findViewById<TextView>(R.id.tv_title)?.apply {
            text = bean.name
            setDrawableTop(bean.img)
        }
    }

    open fun setData(data: ArrayList<LogoBean>) {
        this.data = data
    }

    data class LogoBean(var name: String = "", var img: Int = 0)
}
