// Stands in for the synthetic view accessors of layout layout_fragment_mine that the removed kotlin-android-extensions plugin generated.
package kotlinx.android.synthetic.main.layout_fragment_mine

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zendelia.funlife.R
import com.zendelia.funlife.ui.widget.status_view.StatusView
import kotlinx.android.synthetic.main.SyntheticViews

/**
 * These lookups search the fragment's view afresh each time; the kotlin-android-extensions
 * accessors keep a per-fragment cache of found views instead, cleared in onDestroyView.
 */
val Fragment.iv_header
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_header)

val Fragment.iv_one
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_one)

val Fragment.iv_to_top
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_to_top)

val Fragment.iv_two
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_two)

val Fragment.iv_vip_logo
    get() = SyntheticViews.find<ImageView>(this, R.id.iv_vip_logo)

val Fragment.layout_mine_center
    get() = SyntheticViews.find<LinearLayout>(this, R.id.layout_mine_center)

val Fragment.layout_mine_privilege
    get() = SyntheticViews.find<LinearLayout>(this, R.id.layout_mine_privilege)

val Fragment.layout_mine_welfare
    get() = SyntheticViews.find<LinearLayout>(this, R.id.layout_mine_welfare)

val Fragment.ll_banner
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_banner)

val Fragment.ll_mine_order
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_mine_order)

val Fragment.ll_read
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_read)

val Fragment.ll_total
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_total)

val Fragment.ll_withdraw
    get() = SyntheticViews.find<LinearLayout>(this, R.id.ll_withdraw)

val Fragment.multiView
    get() = SyntheticViews.find<StatusView>(this, R.id.multiView)

val Fragment.nest_scrollview
    get() = SyntheticViews.find<NestedScrollView>(this, R.id.nest_scrollview)

val Fragment.refresh_layout
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.refresh_layout)

val Fragment.rv_mine_center
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_mine_center)

val Fragment.rv_mine_privilege
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_mine_privilege)

val Fragment.rv_mine_top
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_mine_top)

val Fragment.rv_mine_welfare
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_mine_welfare)

val Fragment.rv_recommend
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_recommend)

val Fragment.tv_amount_ready
    get() = SyntheticViews.find<TextView>(this, R.id.tv_amount_ready)

val Fragment.tv_amount_total
    get() = SyntheticViews.find<TextView>(this, R.id.tv_amount_total)

val Fragment.tv_amount_withdraw
    get() = SyntheticViews.find<TextView>(this, R.id.tv_amount_withdraw)

val Fragment.tv_recommend_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_recommend_title)

val Fragment.tv_save
    get() = SyntheticViews.find<TextView>(this, R.id.tv_save)

val Fragment.tv_upgrade_vip
    get() = SyntheticViews.find<TextView>(this, R.id.tv_upgrade_vip)

val Fragment.tv_user_level
    get() = SyntheticViews.find<TextView>(this, R.id.tv_user_level)

val Fragment.tv_user_name
    get() = SyntheticViews.find<TextView>(this, R.id.tv_user_name)
