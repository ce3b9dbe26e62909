package com.zendelia.funlife.ui.widget.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.zendelia.funlife.ui.fragment.FragmentImage

/**
 * Pager over the image URLs; the pages are taken in turn from the given ones (position modulo
 * their count), so a few pages serve any number of images: with the pager keeping three pages,
 * four never collide.
 */
class ImageAdapter2(
    activity: Activity,
    private val views: List<FragmentImage>,
    private val imgs: ArrayList<String>?
) : PagerAdapter() {

    override fun getCount(): Int = imgs?.size ?: 0

    override fun isViewFromObject(view: View, any: Any): Boolean = view === any

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = views[position % views.size]
        (page.parent as? ViewGroup)?.removeView(page)
        page.setImage(imgs?.get(position))
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }
}
