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
import kotlinx.android.synthetic.main.SyntheticViews

/**
 * Each accessor calls findViewById on every read, unlike the kotlin-android-extensions accessors,
 * which keep each view they find in a per-activity cache and reuse it.
 */
val Activity.btn_type
    get() = SyntheticViews.find<TextView>(this, R.id.btn_type)

val Activity.ctl
    get() = SyntheticViews.find<CollapsingToolbarLayout>(this, R.id.ctl)

val Activity.iv_mall_flag
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_mall_flag)

val Activity.iv_tutorial
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_tutorial)

val Activity.layout_app_bar
    get() = SyntheticViews.find<AppBarLayout>(this, R.id.layout_app_bar)

val Activity.ll_category
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_category)

val Activity.ll_search
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_search)

val Activity.rl_top
    get() = SyntheticViews.find<RelativeLayout>(this, R.id.rl_top)

val Activity.tab_layout
    get() = SyntheticViews.find<TabLayout>(this, R.id.tab_layout)

val Activity.toolbar
    get() = SyntheticViews.find<Toolbar>(this, R.id.toolbar)

val Activity.tv_search
    get() = SyntheticViews.find<TextView>(this, R.id.tv_search)

val Activity.tv_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_title)

val Activity.vp_mall
    get() = SyntheticViews.find<ViewPager>(this, R.id.vp_mall)
