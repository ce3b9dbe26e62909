/*
 * Binds each TaskItemDataBean to one task row: it loads the logo with Glide, builds a reward
 * label, then fills the title, progress and button, switching on item.finish; any exception while
 * binding is logged.
 */
package com.zendelia.funlife.adapter.task

import android.util.Log
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.TaskItemDataBean
import com.zendelia.funlife.utils.ImageLoader
import com.zendelia.funlife.utils.clearDrawable
import com.zendelia.funlife.utils.setDrawableStart
import com.zendelia.funlife.utils.setTextColorc

class TaskListAdapter :
        BaseQuickAdapter<TaskItemDataBean, BaseViewHolder>(R.layout.layout_task_list_item) {

	override fun convert(helper: BaseViewHolder, item: TaskItemDataBean) {
		try {
			ImageLoader.loadImage(
					Glide.with(mContext),
					item.logo,
					helper.getView<ImageView>(R.id.iv_task_logo)
			)

			// Cash rewards (rewardType 2) show rewardAmount, and every other type shows
			// goldBeanAmount; for example, goldBeanAmount 10 gives "+10".
			val value = if (2 == item.rewardType) "+ ¥ ${item.rewardAmount}" else "+${item.goldBeanAmount}"

			helper.setText(R.id.tv_task_title, item.title)
					.setText(R.id.tv_task_description, item.subTitle)
					.setGone(R.id.layout_bean_progress, item.totalTimes > 1)
					.setProgress(R.id.progress_bar_task, item.finishTimes, item.totalTimes)
					.setText(
							R.id.tv_progress_task,
							"已赚${item.finishTimes * item.goldBeanAmount}/${item.totalTimes * item.goldBeanAmount}"
					)
					.setBackgroundRes(
							R.id.ll_btn,
							if (item.finish) R.drawable.corner_d9d9d9_13dp else R.drawable.shape_gradient_search
					)
					.setText(
							R.id.btn_get_bean,
							if (item.finish) "已完成" else if (item.totalTimes > 1) "$value/次" else value
					)
					.setText(R.id.tv_surplus_times, "今日剩${item.totalTimes - item.finishTimes}次")
					.setGone(R.id.tv_surplus_times, item.totalTimes > 1)
			val getBean = helper.getView<TextView>(R.id.btn_get_bean)
			// The icon and colour are set in both branches because a recycled holder keeps the
			// previous row's state.
			if (item.finish) {
				getBean.clearDrawable()
				getBean.setTextColorc(R.color.color_FF3737)
			} else {
				getBean.setDrawableStart(R.mipmap.ic_gold_new)
				getBean.setTextColorc(R.color.white)
			}
		} catch (e: Exception) {
			Log.e("TaskListAdapter", "Failed to bind task row at position ${helper.adapterPosition}", e)
		}

	}

}
