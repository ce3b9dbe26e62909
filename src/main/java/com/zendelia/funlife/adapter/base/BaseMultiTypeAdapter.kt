/*
 * Shows a flat list of entries in a RecyclerView, where each entry pairs a data object with a view
 * type and a grid span size. Creating, binding and recycling each row is handed to a delegate for
 * that row's type. The subclass supplies a factory that builds each delegate once and caches it by
 * type. Each method that changes the list updates it first and then sends the matching
 * RecyclerView notify call. When attached to a GridLayoutManager, the adapter reads each row's
 * width from the span size stored with its entry.
 */
package com.zendelia.funlife.adapter.base

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder

abstract class BaseMultiTypeAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    private val mContent = ArrayList<CommonAdapterItem>()
    /**
     * Lazy, so the abstract getDelegateFactory runs on first use rather than while the base class
     * is being constructed, when subclass fields would not yet be set.
     */
    private val mFactory: DelegateAdapterFactory by lazy { getDelegateFactory() }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return mFactory.getDelegateAdapter(viewType).onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = mContent[position]
        // The delegate receives the raw data object, not the CommonAdapterItem wrapper.
        mFactory.getDelegateAdapter(item.type).onBindViewHolder(holder, position,item.data)
    }

    override fun getItemViewType(position: Int): Int = mContent[position].type

    override fun getItemCount(): Int = mContent.size

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // The holder's itemViewType selects the same delegate that created it, so recycling goes
        // back to its owner.
        mFactory.getDelegateAdapter(holder.itemViewType).onViewRecycled(holder)
    }

    fun getItemType(position: Int) = mContent[position].type

    fun clear() {
        mContent.clear()
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        mContent.removeAt(position)
        notifyItemRemoved(position)
    }


    fun changeItem(position: Int, item: Any?, type: Int, spanSize: Int = 1) {
        // Null items and empty Lists are ignored without notifying; any other value, including an
        // empty non-List collection, is stored.
        if (item == null || item is List<*> && item.isEmpty()) return
        // A position at or past the end appends instead of replacing: with 3 entries, position 5
        // adds at index 3.
        if (position < mContent.size) {
            mContent[position] = transform(item, type, spanSize)
            notifyItemChanged(position)
        } else {
            mContent.add(transform(item, type, spanSize))
            notifyItemRangeInserted(mContent.size - 1, 1)
        }
    }


    fun addItem(item: Any?, type: Int, spanSize: Int = 1) {
        if (item == null || item is List<*> && item.isEmpty()) return
        mContent.add(transform(item, type, spanSize))
        notifyItemRangeInserted(mContent.size - 1, 1)
    }


    fun changeItems(position: Int, items: Collection<Any>?, type: Int, spanSize: Int = 1) {
        if (items == null || items.isEmpty()) return
        // This method never replaces anything. A position inside the current list makes it return,
        // so it only appends when position is at or past the end.
        if (position < mContent.size) return
        mContent.addAll(transform(items, type, spanSize))
        // The start index is computed after addAll: 5 entries plus 3 new gives 8 - 3 = 5.
        notifyItemRangeInserted(mContent.size - items.size, items.size)
    }

    fun addItems(items: Collection<Any>?, type: Int, spanSize: Int = 1) {
        if (items == null || items.isEmpty()) return
        mContent.addAll(transform(items, type, spanSize))
        notifyItemRangeInserted(mContent.size - items.size, items.size)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            val manager = layoutManager
            // This replaces any existing lookup, and it only takes effect if the layout manager is
            // set before the adapter is attached.
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return mContent[position].spanSize
                }
            }
        }
    }

    /**
     * spanSize defaults to 1, one column in a grid, and is the only field that can be changed
     * after creation.
     */
    data class CommonAdapterItem(val data: Any, val type: Int, var spanSize: Int = 1)

    private fun transform(item: Any, type: Int, spanSize: Int = 1): CommonAdapterItem {
        return CommonAdapterItem(item, type, spanSize)
    }

    private fun transform(items: Collection<Any>, type: Int, spanSize: Int = 1): List<CommonAdapterItem> {
        return items.map { CommonAdapterItem(it, type, spanSize) }
    }

    interface ViewTypeDelegateAdapter {
        fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder
        fun onBindViewHolder(holder: BaseViewHolder, position: Int, data: Any?)
        fun onViewRecycled(holder: BaseViewHolder)

    }

    abstract class DelegateAdapterFactory {
        private val adapterCache = SparseArray<ViewTypeDelegateAdapter>()
        fun getDelegateAdapter(type: Int): ViewTypeDelegateAdapter {
            // SparseArray.get returns null for an unseen type, so getAdapter runs once per type
            // and the cached delegate is reused after that.
            var adapter = adapterCache.get(type)
            if (adapter == null) {
                adapter = getAdapter(type)
                adapterCache.put(type, adapter)
            }
            return adapter
        }

        abstract fun getAdapter(type: Int): BaseDelegateAdapter
    }

    protected abstract fun getDelegateFactory(): DelegateAdapterFactory

    /**
     * Inflates layoutId with attachToRoot false, because RecyclerView adds the view itself;
     * binding and recycling do nothing unless overridden.
     */
    open class BaseDelegateAdapter(private val layoutId: Int) : ViewTypeDelegateAdapter {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            return BaseViewHolder(view)
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int, data: Any?) {}
        override fun onViewRecycled(holder: BaseViewHolder) {}
    }
}
