// Stands in for the synthetic view accessors of layout activity_withdrawal_2 that the removed kotlin-android-extensions plugin generated.
package kotlinx.android.synthetic.main.activity_withdrawal_2

import android.app.Activity
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zendelia.funlife.R
import com.zendelia.funlife.ui.widget.view.ScanScrollViewPager
import kotlinx.android.synthetic.main.SyntheticViews

val Activity.btn_back
    get() = SyntheticViews.find<ImageView>(this, R.id.btn_back)

val Activity.layout_no_net
    get() = SyntheticViews.find<LinearLayout>(this, R.id.layout_no_net)

val Activity.ll_bar
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_bar)

val Activity.ll_content
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_content)

/**
 * Nothing is cached, so once the ViewStub inflates this gives null unless the new view has its id,
 * while the plugin returns a cached stub.
 */
val Activity.stub_float
    get() = SyntheticViews.find<ViewStub>(this, R.id.stub_float)

val Activity.tab_rebate
    get() = SyntheticViews.find<TextView>(this, R.id.tab_rebate)

val Activity.tab_speed
    get() = SyntheticViews.find<TextView>(this, R.id.tab_speed)

val Activity.title_line
    get() = SyntheticViews.find<View>(this, R.id.title_line)

val Activity.tv_record
    get() = SyntheticViews.find<TextView>(this, R.id.tv_record)

val Activity.tv_retry
    get() = SyntheticViews.find<TextView>(this, R.id.tv_retry)

val Activity.view_pager
    get() = SyntheticViews.find<ScanScrollViewPager>(this, R.id.view_pager)
