// Stands in for the synthetic view accessors of layout activity_search that the removed kotlin-android-extensions plugin generated.
package kotlinx.android.synthetic.main.activity_search

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zendelia.funlife.R
import kotlinx.android.synthetic.main.SyntheticViews

/**
 * No view is cached: every read searches the activity's content again, where the
 * kotlin-android-extensions accessors return the view saved in their cache after the first lookup.
 */
val Activity.btn_clean_history
    get() = SyntheticViews.find<ImageView>(this, R.id.btn_clean_history)

val Activity.btn_delete
    get() = SyntheticViews.find<ImageView>(this, R.id.btn_delete)

val Activity.btn_more_history
    get() = SyntheticViews.find<TextView>(this, R.id.btn_more_history)

val Activity.btn_search
    get() = SyntheticViews.find<TextView>(this, R.id.btn_search)

val Activity.edt_search
    get() = SyntheticViews.find<EditText>(this, R.id.edt_search)

val Activity.layout_history
    get() = SyntheticViews.find<LinearLayout>(this, R.id.layout_history)

val Activity.rv_history
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_history)

val Activity.rv_hot_search
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_hot_search)

val Activity.rv_match
    get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_match)

val Activity.search_banner
    get() = SyntheticViews.banner(this, R.id.search_banner)

val Activity.tv_hot_title
    get() = SyntheticViews.find<TextView>(this, R.id.tv_hot_title)

val Activity.tv_raiders
    get() = SyntheticViews.find<TextView>(this, R.id.tv_raiders)
