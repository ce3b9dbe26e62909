/*
 * Starts and completes reward tasks through the EarnCash API and routes the user to the page each
 * task needs. requestStartTask sends the start request and, on a response with code 0, branches on
 * ruleId. It completes rule 100 at once, opens a browse page, a share page or a jump URL, or posts
 * a sticky event. requestCheckTask reports completion and, on success, queues a reward dialog on
 * the UI thread and sends a refresh message. Network failures and thrown exceptions are swallowed,
 * so callers get no signal of failure.
 */
package com.zendelia.funlife.utils

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.zendelia.funlife.bean.TaskConfigDataBean
import com.zendelia.funlife.bean.TaskRewardDataBean
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.constant.MessageEvent
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.activity.EleMeActivity
import com.zendelia.funlife.ui.activity.web.WebContentActivity
import com.zendelia.funlife.ui.widget.dialog.TaskFinishDialog
import com.zendelia.funlife.utils.ext.sendMessage
import com.zendelia.funlife.utils.ext.showToast
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 任务处理工具
 */
object DoTaskUtils {
    /**
     * 任务开始接口
     * @param mContext 上下文
     * @param ruleId   任务类型编号
     * @param target   目标
     * @param taskId   分享任务Id
     */
    fun requestStartTask(
        mContext: Activity,
        ruleId: Int,
        target: String?,
        taskId: Int
    ) {
        try {
            // Without a stored user token no start request is made.
            if (TextUtils.isEmpty(ConfigUtils.getUserToken(mContext))) {
                return
            }
            val map = ArrayMap<String, Any>()
            map["ruleId"] = ruleId
            // Optional keys are added only when they carry a value: target when non-empty, taskId
            // when non-zero (a negative id is still sent).
            if (!StringUtils.isEmpty(target)) {
                map["target"] = target!!
            }
            if (taskId != 0) {
                map["taskId"] = taskId
            }
            // The request is asynchronous; the callbacks below run later and capture mContext and
            // ruleId.
            RequestAgent.getRetrofit().create(UrlPath.EarnCash::class.java).getStartTask(map)
                .enqueue(object : Callback<TaskConfigDataBean> {
                    override fun onResponse(
                        call: Call<TaskConfigDataBean>?,
                        response: Response<TaskConfigDataBean>?
                    ) {
                        val bean = response?.body()
                        // A missing body or any non-zero code ends here silently; ruleIds not
                        // listed in the when below also do nothing.
                        if (bean != null && bean.code == 0) {
                            when (ruleId) {
                                100 -> {
                                    // Rule 100 needs no user action, so completion is reported
                                    // straight away with an empty target and recordId 0, which
                                    // leaves both optional keys out of the check request.
                                    requestCheckTask(
                                        mContext,
                                        ruleId,
                                        "",
                                        0
                                    )
                                }
                                104 -> {
                                    val data = bean.data
                                    browseWebPage(data)
                                }
                                111 -> {
                                    val data = bean.data
                                    startShare(data?.share)
                                }
                                // Posted sticky so that a subscriber registering later still
                                // receives the startEquityTask event with the task data.
                                114 -> {
                                    val startEquityTaskEvent = MessageEvent.getInstance()
                                    startEquityTaskEvent.mCode = Constants.startEquityTask
                                    startEquityTaskEvent.extraData = bean.data
                                    EventBus.getDefault().postSticky(startEquityTaskEvent)
                                }
                                // These rules open the server-supplied jumpUrl in the web page; a
                                // null data object passes a null URL.
                                115, 116, 117, 118, 119 -> {
                                    val pageBean = bean.data
                                    val bundle = Bundle()
                                    bundle.putString("URL", pageBean?.jumpUrl)
                                    ActivityUtils.startActivity(bundle, WebContentActivity::class.java)
                                }
                            }
                        }
                    }

                    override fun onFailure(
                        call: Call<TaskConfigDataBean>,
                        t: Throwable
                    ) {
                    }
                })
        } catch (e: Exception) {
        }
    }

    /**
     * 任务完成接口
     * @param mContext 上下文
     * @param ruleId   任务类型
     * @param target   目标
     * @param recordId 分享任务Id
     */
    fun requestCheckTask(
        mContext: Activity?, ruleId: Int,
        target: String?, recordId: Int
    ) {
        try {
            val map = ArrayMap<String, Any>()
            map["ruleId"] = ruleId
            if (!StringUtils.isEmpty(target)) {
                map["target"] = target!!
            }
            // Unlike taskId in requestStartTask, recordId is sent only when positive, so 0 and
            // negative values are both left out.
            if (recordId > 0) {
                map["recordId"] = recordId
            }
            RequestAgent.getRetrofit().create(UrlPath.EarnCash::class.java).getCheckTask(map)
                .enqueue(object : Callback<TaskRewardDataBean> {
                    override fun onResponse(
                        call: Call<TaskRewardDataBean>,
                        response: Response<TaskRewardDataBean>
                    ) {
                        val bean = response.body()
                        val data = bean?.data
                        if (bean?.code == 0 && data != null) {
                            val activity = mContext
                            // The dialog is built on the UI thread, and the destroyed check comes
                            // first because a finishing or destroyed activity cannot host it.
                            ThreadUtils.runOnUiThread {
                                if (ActivityUtil.isDestroy(activity)) {
                                    return@runOnUiThread
                                }
                                val taskFinishDialog = if (activity != null) {
                                    TaskFinishDialog(
                                        activity,
                                        data.title,
                                        if (2 == data.rewardType) "现金+¥" + data.amount else "金币+" + data.amount,
                                        2000
                                    )
                                } else {
                                    null
                                }
                                DialogManager.getInstance().addDialog(taskFinishDialog, 50)
                                // Sends REFRESH_USER_INFO so listeners reload user data after the
                                // reward.
                                sendMessage(Constants.REFRESH_USER_INFO)
                            }
                        }
                    }

                    override fun onFailure(
                        call: Call<TaskRewardDataBean>,
                        t: Throwable
                    ) {
                    }
                })
        } catch (e: Exception) {
        }
    }

    /**
     * 打开外链广告页
     * @param pageBean
     */
    fun browseWebPage(pageBean: TaskConfigDataBean.DataBean?) {
        try {
            // A task with no page description cannot be routed, so it is ignored.
            if (pageBean == null || pageBean.page == null) {
                return
            }
            val bundle = Bundle()
            // Every web branch below reuses this bundle with its link type, visit time and record
            // id; the ELEME branch starts its activity without the bundle, and unknown link types
            // open nothing.
            bundle.putString("browse_task", pageBean.page?.linkType)
            bundle.putInt("visitTime", pageBean.visitTime)
            bundle.putInt("recordId", pageBean.recordId)
            when (pageBean.page?.linkType) {
                "ELEME" ->                                 //跳转饿了么页面
                    ActivityUtils.startActivity(EleMeActivity::class.java)
                "ZERO" -> {
                    //跳转0元购页面
                    bundle.putString("Title", "新人0元购")
                    // ZERO and FIRSTORDER use fixed URLs from UrlPath, while YIJIAYOU and FEATURE
                    // use the linkUrl sent by the server.
                    bundle.putString("URL", UrlPath.URL_FREE_GOODS)
                    ActivityUtils.startActivity(bundle, WebContentActivity::class.java)
                }
                "YIJIAYOU" -> {
                    //跳转易加油
                    bundle.putString("Title", "易加油")
                    bundle.putString("URL", pageBean.page?.linkUrl)
                    ActivityUtils.startActivity(bundle, WebContentActivity::class.java)
                }
                "FEATURE" -> {
                    bundle.putString("Title", null)
                    bundle.putString("URL", pageBean.page?.linkUrl)
                    ActivityUtils.startActivity(bundle, WebContentActivity::class.java)
                }
                "FIRSTORDER" -> {
                    bundle.putString("Title", "首单红包")
                    bundle.putString("URL", UrlPath.URL_FIRST_ORDER_BAG)
                    ActivityUtils.startActivity(bundle, WebContentActivity::class.java)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 分享
     * @param shareBean 分享数据
     */
    fun startShare(shareBean: TaskConfigDataBean.DataBean.ShareBean?) {
        // Missing share data shows a toast instead of opening a page.
        if (shareBean == null) {
            showToast("分享数据为空")
            return
        }
        val bundle = Bundle()
        bundle.putString("URL", shareBean.shareLinkUrl)
        // Only the link URL is passed; no other share field is read here.
        ActivityUtils.startActivity(bundle, WebContentActivity::class.java)
    }
}
