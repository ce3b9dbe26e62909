// Stands in for the synthetic view accessors of layout activity_mall_goods_list that the removed kotlin-android-extensions plugin generated.
package kotlinx.android.synthetic.main.activity_mall_goods_list

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.zendelia.funlife.R

val Activity.btn_type
    get() = findViewById<TextView>(R.id.btn_type)

val Activity.ctl
    get() = findViewById<CollapsingToolbarLayout>(R.id.ctl)

val Activity.iv_mall_flag
    get() = findViewById<ImageView>(R.id.iv_mall_flag)

val Activity.iv_tutorial
    get() = findViewById<ImageView>(R.id.iv_tutorial)

val Activity.layout_app_bar
    get() = findViewById<AppBarLayout>(R.id.layout_app_bar)

val Activity.ll_category
    get() = findViewById<LinearLayout>(R.id.ll_category)

val Activity.ll_search
    get() = findViewById<LinearLayout>(R.id.ll_search)

val Activity.rl_top
    get() = findViewById<RelativeLayout>(R.id.rl_top)

val Activity.tab_layout
    get() = findViewById<TabLayout>(R.id.tab_layout)

val Activity.toolbar
    get() = findViewById<Toolbar>(R.id.toolbar)

val Activity.tv_search
    get() = findViewById<TextView>(R.id.tv_search)

val Activity.tv_title
    get() = findViewById<TextView>(R.id.tv_title)

val Activity.vp_mall
    get() = findViewById<ViewPager>(R.id.vp_mall)
