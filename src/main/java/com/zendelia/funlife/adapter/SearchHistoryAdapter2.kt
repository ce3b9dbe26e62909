/*
 * Lays out search-history tags in a flexbox RecyclerView that can fold to two rows, with a
 * trailing arrow item that switches between the folded and full views. setNewData first binds
 * every tag. After a delay it reads the laid-out line count and, above two, trims tempList to the
 * tags that fit in two rows. historyList keeps all tags, tempList the shown ones, and isClosed,
 * isExpand and linesNew carry the fold state between calls.
 */
package com.zendelia.funlife.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.SearchHistoryDataBean
import com.zendelia.funlife.ui.widget.view.MyFlexboxLayoutManager
import com.zendelia.funlife.utils.DeviceUtils
import com.zendelia.funlife.utils.LogUtils
import com.zendelia.funlife.utils.clearDrawable
import com.zendelia.funlife.utils.setDrawableEnd

/**
 * Description：搜索历史
 */
class SearchHistoryAdapter2(
    private val context: Context,
    private val layoutManagerHistory: MyFlexboxLayoutManager,
    private val recyclerView: RecyclerView,
    private val btnMoreHistory: TextView
) : RecyclerView.Adapter<SearchHistoryAdapter2.RecyclerHolder>() {

    private var itemClickListener: OnItemClickListener? = null
    /**
     * Flex line count plus one, taken when the last tag is bound. Apart from logging, it only
     * seeds linesNew while that is still 0.
     */
    private var lines = 0
    /**
     * Line count that getItemCount compares with maxLines to decide whether the arrow slot exists.
     * reset sets it to 0, and handleFold or setNewData reread it from the layout manager.
     */
    private var linesNew = 0
    /**
     * True means folded: the arrow shows the down icon and setHistoryOpenOrFold trims tempList
     * instead of showing every tag.
     */
    private var isClosed = true
    private var historyList = ArrayList<SearchHistoryDataBean>()
    private var tempList = ArrayList<SearchHistoryDataBean>()
    private val maxLines = 2
    /**
     * Chooses the height mode in setCurLabelHeight: true gives a fixed height, false gives wrap
     * content. The arrow flips it together with isClosed.
     */
    private var isExpand = true
    /**
     * While true, setHistoryOpenOrFold leaves the height alone and setNewData runs handleFold
     * unconditionally, then clears the flag.
     */
    private var isFirstShow = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder {
        return RecyclerHolder(LayoutInflater.from(context).inflate(R.layout.layout_search_history_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerHolder, position: Int) {

        if (position == tempList.size - 1) {
            lines = layoutManagerHistory.flexLines.size + 1//flexLines的数组是从0开始
            LogUtils.e("Lines" + lines)
            if (linesNew == 0) {
                linesNew = lines
            }
        }

        // This position exists only when getItemCount has added the arrow slot after the last tag.
        if (position == tempList.size) {
            holder.tvHistory.text = ""
            holder.tvHistory.setDrawableEnd(if (isClosed) R.mipmap.ic_down_more else R.mipmap.ic_top_more)
            holder.itemView.setOnClickListener {
                isExpand = !isExpand
                isClosed = !isClosed
                setHistoryOpenOrFold()
                LogUtils.e("点击")
            }

            holder.tvHistory.setPadding(0, 0, 0, 0)

        } else {
            holder.tvHistory.text = tempList[position].searchName
            holder.tvHistory.clearDrawable()
            // position is captured at bind time and indexes tempList.
            holder.itemView.setOnClickListener { v ->
                itemClickListener?.onItemClick(v, position)
            }
            holder.tvHistory.setPadding(
                dp2px(12), dp2px(6), dp2px(12), dp2px(6)
            )
        }

    }

    private fun dp2px(dp: Int): Int {
        return DeviceUtils.dpToPx(context, dp)
    }

    override fun getItemCount(): Int {
        LogUtils.e("linesNew=======$linesNew")
        // Example: 10 tags laid out in 3 lines give 11 items, the last being the arrow; with 2
        // lines there is no arrow.
        return if (linesNew > maxLines) tempList.size + 1 else tempList.size
    }

    /**
     * 设置新数据
     */
    fun setNewData(data: List<SearchHistoryDataBean>) {
        reset()
        historyList.clear()
        historyList.addAll(data)
        // Forcing the open state binds every tag first, so the later flexLines reading counts the
        // lines of the full list.
        isClosed = false
        setHistoryOpenOrFold()
        if (isFirstShow) {
            isFirstShow = false
            handleFold()
        } else {
            if (isExpand) {
                handleFold()
            } else {
                // Here the count is read right away, without the delay that handleFold uses.
                linesNew = layoutManagerHistory.flexLines.size
                recyclerView.visibility = View.VISIBLE
            }
        }

    }

    private fun handleFold() {
        // The 180 ms delay lets the layout manager lay out the new items before flexLines is read.
        // The RecyclerView becomes visible 20 ms after that.
        Handler(Looper.getMainLooper()).postDelayed({
            linesNew = layoutManagerHistory.flexLines.size
            LogUtils.e("加载完成行数====$linesNew")
            if (linesNew > maxLines) {
                // setNewData has left isClosed false, so this flip folds the list.
                isClosed = !isClosed
                setHistoryOpenOrFold()
            } else {
                setCurLabelHeight()
            }
            Handler(Looper.getMainLooper()).postDelayed({ recyclerView.visibility = View.VISIBLE }, 20)
        }, 180)
    }

    /**
     * 设置历史标签的展开和收起
     */
    fun setHistoryOpenOrFold() {
        if (!isFirstShow) {
            setCurLabelHeight()
        }

        if (isClosed) {
            getChildMaxLineWidth()
        } else {
            tempList.clear()
            tempList.addAll(historyList)
            notifyDataSetChanged()
        }
    }

    /**
     * 跟新标签的高度
     */
    private fun setCurLabelHeight() {
        val layoutParams = recyclerView.layoutParams
        if (isExpand) {
            // With isExpand true, one line gives 37 dp and more lines give 74 dp, which is 37
            // times maxLines.
            layoutParams.height = if (layoutManagerHistory.flexLines.size == 1) {
                dp2px(37)
            } else {
                dp2px(37 * maxLines)
            }
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        recyclerView.layoutParams = layoutParams
    }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    //计算第2行item总宽度，判断最后一个item是否超过列表宽度
    private fun getChildMaxLineWidth() {
        try {
            var index = 0 //截取个数
            var allIndex = 0 //所有个数
            var allChildWidth = 0 //所有子view宽度
            val lines = layoutManagerHistory.flexLines.size //当前容器的行数
            //*行数不超过最大行数时不处理
            if (lines > maxLines) {
                //获取折叠的角标范围和此行布局
                var mFlex = layoutManagerHistory.flexLines[maxLines - 1]
                //*获取范围的起始角标position
                val firstIndex = mFlex.firstIndex
                //*获取范围的终止角标position
                allIndex = firstIndex + mFlex.itemCount
                // The range is passed to getChildAt as child indices; a missing child adds no
                // width.
                for (i in firstIndex until allIndex) {
                    //*根据角标索引，获取对应的item
                    val view = layoutManagerHistory.getChildAt(i)
                    //*获取view的宽度,view = null 时跳过
                    if (view != null) {
                        allChildWidth += view.width
                    }
                }
                //*再加上关闭和打开按钮的宽度2*14
                val allAddWidth = allChildWidth + DeviceUtils.dpToPx(context, (14 * 2))
                // Example: if the second row starts at index 4 with 3 tags, allIndex is 7. If
                // their widths plus 28 dp exceed 332 dp, allIndex becomes 6 and tags 0 to 5 stay.
                if (allAddWidth > DeviceUtils.dpToPx(context, 332)) {
                    //*最后达到限制总宽度，该项做截取
                    if (mFlex.itemCount == 1) {
                        //*如果第二行只有一项且宽度超限，缩小该项的宽度
                        val itemChild = layoutManagerHistory.getChildAt(firstIndex)
                        val tvHistory = (itemChild?.findViewById(R.id.tv_history) as TextView?)
                        val params: ViewGroup.LayoutParams? = tvHistory?.layoutParams
                        //动态设置宽度
                        params?.width = dp2px(280)
                        tvHistory?.layoutParams = params
                    } else {
                        //*如果第二行有两项以上，去掉最后一项
                        index = allIndex - 1
                        //需要截取的个数重新赋值
                        allIndex = index
                    }
                }
                // tempList becomes the first allIndex entries of historyList, and getItemCount
                // appends the arrow after them.
                tempList.clear()
                //*将需要保留的item，重新筛选数组
                for (i in 0 until allIndex) {
                    tempList.add(historyList[i])
                }
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            // Any exception while measuring or trimming is printed and not rethrown.
            e.printStackTrace()
        }
    }

    //刷新界面重置状态
    fun reset() {
        // Makes getItemCount drop the arrow slot until the line count is measured again.
        linesNew = 0
    }

    interface OnItemClickListener {
        /**
         * 条目点击回调
         */
        fun onItemClick(view: View, position: Int)
    }

    class RecyclerHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvHistory: TextView = view.findViewById(R.id.tv_history)!!

    }
}
