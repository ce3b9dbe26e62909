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

val Activity.btn_back
    get() = findViewById<ImageView>(R.id.btn_back)

val Activity.layout_no_net
    get() = findViewById<LinearLayout>(R.id.layout_no_net)

val Activity.ll_bar
    get() = findViewById<LinearLayout>(R.id.ll_bar)

val Activity.ll_content
    get() = findViewById<LinearLayout>(R.id.ll_content)

val Activity.stub_float
    get() = findViewById<ViewStub>(R.id.stub_float)

val Activity.tab_rebate
    get() = findViewById<TextView>(R.id.tab_rebate)

val Activity.tab_speed
    get() = findViewById<TextView>(R.id.tab_speed)

val Activity.title_line
    get() = findViewById<View>(R.id.title_line)

val Activity.tv_record
    get() = findViewById<TextView>(R.id.tv_record)

val Activity.tv_retry
    get() = findViewById<TextView>(R.id.tv_retry)

val Activity.view_pager
    get() = findViewById<ScanScrollViewPager>(R.id.view_pager)
