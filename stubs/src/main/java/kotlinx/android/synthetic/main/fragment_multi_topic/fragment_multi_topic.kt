// Stands in for the synthetic view accessors of layout fragment_multi_topic that the removed kotlin-android-extensions plugin generated.
package kotlinx.android.synthetic.main.fragment_multi_topic

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zendelia.funlife.R
import com.zendelia.funlife.ui.widget.status_view.StatusView
import kotlinx.android.synthetic.main.SyntheticViews

val Fragment.multiView
    get() = SyntheticViews.find<StatusView>(this, R.id.multiView)

val Fragment.rv_multi_goods
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_multi_goods)

val Fragment.tv_see_more
    get() = SyntheticViews.find<TextView>(this, R.id.tv_see_more)
