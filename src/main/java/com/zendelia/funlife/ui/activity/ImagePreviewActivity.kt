/*
 * Shows a list of image URLs in a swipeable pager that opens at a chosen position, with a
 * "current/total" counter and a dot indicator kept in step with the page. The start method packs
 * the position and the list into the Intent. initData reads them back, builds the pager and its
 * adapter, and styles the indicator. It also registers a page-change listener, so the counter and
 * indicator follow both the first page shown and every later swipe.
 */
package com.zendelia.funlife.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.zendelia.funlife.R
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.ui.fragment.FragmentImage
import com.zendelia.funlife.ui.widget.view.ImageAdapter2
import com.zendelia.funlife.utils.ext.setOnNotMultiClickListener
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.util.BannerUtils

class ImagePreviewActivity : BaseActivity() {

    companion object {
        private const val INDEX = "index"
        private const val IMG_ARRAY = "imgArray"
        /**
         * The index is the zero-based page to open first; the list travels as a string ArrayList
         * extra and is read back in initData.
         */
        fun start(context: Context, index: Int, imgArray: ArrayList<String>) {
            val intent = Intent()
            intent.putExtra(INDEX, index)
            intent.putStringArrayListExtra(IMG_ARRAY, imgArray)
            intent.setClass(context, ImagePreviewActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val views = mutableListOf<FragmentImage>()
    /**
     * Stays null when the IMG_ARRAY extra is absent, and the counter and indicator then use 0 as
     * the total.
     */
    private var imgs :ArrayList<String>? = null
    private var index :Int = 0;

    override fun getLayoutId() = R.layout.activity_imagepreview

    override fun initData() {
        val back = findViewById<ImageView>(R.id.act_imagepreview_back)
        back?.setOnNotMultiClickListener { finish() }
        imgs = intent.getStringArrayListExtra(IMG_ARRAY)
        // Falls back to the first page when no INDEX extra was given.
        index = intent.getIntExtra(INDEX, 0)
        // Four FragmentImage pages are built and handed to ImageAdapter2 together with the URL
        // list.
        for ( i in 0 until 4) {
            val viewpagerImage = FragmentImage(this@ImagePreviewActivity)
            views.add(viewpagerImage)
        }
        val adapter = ImageAdapter2(this@ImagePreviewActivity, views , imgs)
        val viewpager = findViewById<ViewPager>(R.id.act_imagepreview_vp)
        viewpager?.adapter = adapter
        viewpager?.currentItem = index
        // The counter is one-based: index 2 with five URLs shows "3/5", and with no list it shows
        // "1/0".
        findViewById<TextView?>(R.id.act_imagepreview_index)?.text = "${index + 1}/${imgs?.size ?: 0}"
        // 同步指示器到初始页
        findViewById<RectangleIndicator?>(R.id.act_imagepreview_indicator)?.onPageSelected(index)
        viewpager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Each newly selected page rewrites the counter and moves the indicator, so both track
            // swipes the same way they track the starting page.
            override fun onPageSelected(position: Int) {
                findViewById<TextView?>(R.id.act_imagepreview_index)?.text = "${position + 1}/${imgs?.size?:0}"
                findViewById<RectangleIndicator?>(R.id.act_imagepreview_indicator)?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        // 设置指示器样式
        findViewById<RectangleIndicator>(R.id.act_imagepreview_indicator)?.apply {
            // Gives 6dp dots with a 6dp radius, translucent white for unselected and white for
            // selected, and a 10dp bottom margin, with one dot per image; the indicator is driven
            // by the listener above rather than attached to a banner.
            indicatorConfig?.run {
                selectedWidth = BannerUtils.dp2px(6f)
                normalWidth = BannerUtils.dp2px(6f)
                height = BannerUtils.dp2px(6f)
                radius = BannerUtils.dp2px(6f)
                normalColor = ContextCompat.getColor(this@ImagePreviewActivity,R.color.white_40)
                selectedColor = ContextCompat.getColor(this@ImagePreviewActivity,R.color.white)
                margins = IndicatorConfig.Margins(0, 0, 0, BannerUtils.dp2px(10f))
                indicatorSize = imgs?.size ?: 0
                isAttachToBanner = false
            }
            // Re-measures the indicator so the new dot count and sizes take effect.
            indicatorView.requestLayout()
        }
    }

    override fun initListener() {
    }
}
