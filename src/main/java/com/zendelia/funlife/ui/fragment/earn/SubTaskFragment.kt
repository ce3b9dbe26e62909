/*
 * Shows one group of earning tasks as a list and sends a tap on an unfinished task to the action
 * that its rule code selects. The task type sets the header background, title, subtitle, flag icon
 * and text colours. The task list arrives through the constructor and goes to the adapter in
 * initData. Each tap passes a repeat-click check, and then taskItemClick dispatches on ruleCode:
 * it opens pages, starts or checks tasks through DoTaskUtils, asks the host activity to switch
 * tabs, or fetches an ad code before playing an ad.
 */
package com.zendelia.funlife.ui.fragment.earn

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.task.TaskListAdapter
import com.zendelia.funlife.base.BaseFragmentV2
import com.zendelia.funlife.bean.AdvertCodeBean
import com.zendelia.funlife.bean.TaskItemDataBean
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.databinding.FragmentTaskDayBinding
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.activity.EleMeActivity
import com.zendelia.funlife.ui.activity.MainActivity
import com.zendelia.funlife.ui.activity.user.MyEarningsActivity
import com.zendelia.funlife.ui.activity.web.NonVipWebActivity
import com.zendelia.funlife.ui.fragment.EquityFragment
import com.zendelia.funlife.ui.widget.dialog.AttentionDialog
import com.zendelia.funlife.utils.AntiShakeUtils
import com.zendelia.funlife.utils.DoTaskUtils
import com.zendelia.funlife.utils.MyCallBack
import com.zendelia.funlife.utils.setTextColorc
import com.zendelia.funlife.utils.alibc.AlibcFlagshipUtils
import com.zendelia.funlife.utils.ext.showToast
import com.zendelia.funlife.utils.ext.loadAd
import com.zendelia.funlife.utils.ext.copyTextToWx

/**
 * The data and the host activity are fixed at construction, and the list is never reloaded. When
 * mContext is null, every branch that uses mContext?. does nothing.
 */
class SubTaskFragment(val data: List<TaskItemDataBean>?, private val taskType: Int? = 0, val mContext: MainActivity?) : BaseFragmentV2() {

    /**
     * The root view comes from this binding delegate and not from a layout id, so getLayoutResId
     * returns 0.
     */
    private val binding: FragmentTaskDayBinding by FragmentViewBinding(FragmentTaskDayBinding::class.java, this)
    private val taskListAdapter: TaskListAdapter by lazy { TaskListAdapter() }

    /**
     * The no-argument constructor gives null data, task type 0 and no host, so the header gets the
     * type-0 look and the mContext branches are skipped.
     */
    constructor() : this(null, 0, null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    override fun initView() {
        // Only the adapter is attached here. Its items are filled in initData.
        binding.rvTaskNew.adapter = taskListAdapter
        initTopData()
    }

    private fun initTopData() {
        // Every when in this method maps type 0 to the new-user look and 1 to the equity look. Any
        // other value, null included, falls to else: taskType 2 or null both get task_three, the
        // daily title and the daily colours.
        binding.llTaskTop.setBackgroundResource(when (taskType) {
            0 -> R.drawable.task_one
            1 -> R.drawable.task_two
            else -> R.drawable.task_three
        })
        binding.tvTitle.text = when (taskType) {
            0 -> "新手赚金币"
            1 -> "权益赚金币"
            else -> "每日赚金币"
        }
        binding.tvSubTitle.text = when (taskType) {
            0 -> "新手专属，限时翻倍赚金币"
            1 -> "超值权益，赚大额金币"
            else -> "边省边赚，积少成多小金库"
        }
        binding.ivFlag.setImageResource(when (taskType) {
            0 -> R.mipmap.ic_task_new
            1 -> R.mipmap.ic_task_equity
            else -> R.mipmap.ic_task_daily
        })
        binding.tvTitle.setTextColorc(when (taskType) {
            0 -> R.color.color_FF1414
            1 -> R.color.color_995511
            else -> R.color.color_CF11B2
        })
        // The subtitle takes the same colour as the title for each type.
        binding.tvSubTitle.setTextColorc(when (taskType) {
            0 -> R.color.color_FF1414
            1 -> R.color.color_995511
            else -> R.color.color_CF11B2
        })
    }


    override fun initData() {
        taskListAdapter.setNewData(data)
    }

    override fun initListener() {
        /*任务列表*/
        taskListAdapter.setOnItemClickListener { adapter, view, position ->
            if (AntiShakeUtils.isInvalidClick(view)) {
                // A click that the anti-shake check marks as invalid is dropped, so a quick double
                // tap does not run the task twice.
                return@setOnItemClickListener
            }
            // The item at the tapped position is cast to a nullable bean, and taskItemClick
            // returns at once when that bean is null.
            taskItemClick(adapter.getItem(position) as TaskItemDataBean?)
        }
    }

    /**
     * Nothing loads here, because the list comes only from the constructor.
     */
    override fun lazyLoad() {
    }

    private fun taskItemClick(taskBean: TaskItemDataBean?) {
        try {
            // A tap on a finished task is ignored.
            if (taskBean == null || taskBean.finish) {
                return
            }

            when (taskBean.ruleCode) {
                100 -> {
                    mActivity.jumpToWebContentActivity("省钱攻略", UrlPath.URL_STRATEGY + "course")
                }
                101 -> {
                    AlibcFlagshipUtils
                            .getInstance()
                            .openAlibcByUrl(mActivity, "https://www.taobao.com/")

                }
                102 -> {
                    /*开启通知*/
                    if (NotificationManagerCompat.from(mActivity).areNotificationsEnabled()) {
                        DoTaskUtils.requestCheckTask(mContext, 102, null, 0)
                    } else {
                        mContext?.openNotificationSetting()
                    }
                }
                103 -> {
                    /*关注公众号*/
                    showAttentionDialog()
                }
                104 -> {
                    DoTaskUtils.requestStartTask(mActivity, 104, null, taskBean.id)
                }
                // Rule codes 105, 107 and 112 all ask the host to switch to the home fragment.
                105, 107, 112 -> {
                    mContext?.sendMessage(Constants.JUMPTO_HOME_FRAGMENT)
                }
                106 -> {
                    mContext?.showActivity(NonVipWebActivity::class.java)
                }
                108 -> {
                    mContext?.showActivity(EleMeActivity::class.java)
                }
                109 -> {
                    mContext?.showActivity(MyEarningsActivity::class.java)
                }
                111 -> {
                    DoTaskUtils.requestStartTask(mActivity, 111, null, taskBean.id)
                }
                113 -> {
                    /*看广告赚金币*/
                    RequestAgent.getRetrofit().create(UrlPath.EarnCash::class.java)
                        .getSignCode("Y")
                        .enqueue(object : MyCallBack<AdvertCodeBean>() {
                            // enqueue runs asynchronously, so this callback runs after
                            // taskItemClick has returned, and the try/catch around the dispatch
                            // does not cover it. A null body shows a toast instead of loading an
                            // ad.
                            override fun onSuccess(response: AdvertCodeBean?) {
                                if (response != null) {
                                    loadAd(mActivity, response, 102, taskBean.id.toString())
                                } else {
                                    showToast("暂无法播放广告")
                                }
                            }

                            override fun onFail(code: Int, message: String?, errorData: String?) {
                                // On failure the toast shows the message that the callback
                                // received.
                                showToast(message)
                            }
                        })
                }
                114 -> {
                    mContext?.sendMessage(Constants.JUMPTO_ENQUITY_FRAGMENT)
                    // The shared flag on EquityFragment is set right after the host is asked to
                    // switch to that fragment.
                    EquityFragment.dotask = true
                }
                115 -> {
                    // Rule codes 104, 111 and 115 to 119 start the task with the tapped bean's id,
                    // while 103 and 102 use id 0.
                    DoTaskUtils.requestStartTask(mActivity, 115, null, taskBean.id)
                }
                116 -> {
                    DoTaskUtils.requestStartTask(mActivity, 116, null, taskBean.id)
                }
                117 -> {
                    DoTaskUtils.requestStartTask(mActivity, 117, null, taskBean.id)
                }
                118 -> {
                    DoTaskUtils.requestStartTask(mActivity, 118, null, taskBean.id)
                }
                119 -> {
                    DoTaskUtils.requestStartTask(mActivity, 119, null, taskBean.id)
                }
                else -> {
                    // An unknown rule code shows a toast and takes no other action.
                    showToast("未识别的任务")
                }
            }
        } catch (e: Exception) {
            // Any exception thrown while the tap is dispatched is logged and swallowed, so a
            // failing task action never propagates out of the click handler.
            Log.e("SubTaskFragment", "task item click failed", e)
        }
    }

    private fun showAttentionDialog() {
        val dialog = AttentionDialog(mActivity)
        // Task 103 is started only when the dialog's attention callback fires, and the fixed text
        // is then copied with copyTextToWx.
        dialog.setOnAttentionListener {
            DoTaskUtils.requestStartTask(mActivity, 103, null, 0)
            mActivity.copyTextToWx("熊猫有品")
        }
        dialog.show()
    }
}
