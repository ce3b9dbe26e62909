/*
 * A bare RecyclerView holder that carries its item view and nothing more.
 */
package com.zendelia.funlife.ui.widget.marqueeview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MarqueeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
