// Stands in for the synthetic view accessors of layout layout_base_list_small that the removed kotlin-android-extensions plugin generated.
package kotlinx.android.synthetic.main.layout_base_list_small

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zendelia.funlife.R
import com.zendelia.funlife.ui.widget.status_view.StatusView
import kotlinx.android.synthetic.main.SyntheticViews

val Fragment.multiView
    get() = SyntheticViews.find<StatusView>(this, R.id.multiView)

val Fragment.recyclerView
    get() = SyntheticViews.find<RecyclerView>(this, R.id.recyclerView)

val Fragment.refreshLayout
    get() = SyntheticViews.find<SmartRefreshLayout>(this, R.id.refreshLayout)
