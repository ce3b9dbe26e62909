/*
 * Feeds the earn tab's LiveData from TaskService and banner calls run through launch3. initData
 * signs in and loads the gold account. It then starts separate launches for the red packets, the
 * task list and three banner slots, so each of those fails on its own and posts null. The
 * remaining methods reload a single section or send a one-off request when the fragment asks.
 */
package com.zendelia.funlife.ui.fragment.viewmodel

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.bean.GoldBeanAccountBean
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.bean.TaskListDataBean
import com.zendelia.funlife.bean.TaskPacketDataBean
import com.zendelia.funlife.bean.TaskPacketDialogDataBean
import com.zendelia.funlife.bean.home.AppDialogBean
import com.zendelia.funlife.net.BaseViewModel
import com.zendelia.funlife.net.NetworkService
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.TaskService
import com.zendelia.funlife.net.preProcessData
import com.zendelia.funlife.utils.LogUtils

/**
 * The earn tab's data. A section that fails gets null, which the fragment answers with its cache.
 */
class TaskViewModel : BaseViewModel() {
    val loadStatus = MutableLiveData<Boolean>()
    val dialog = MutableLiveData<AppDialogBean?>()
    val goldBean = MutableLiveData<GoldBeanAccountBean?>()
    val doubleSign = MutableLiveData<String?>()
    val sevenDaysReward = MutableLiveData<String?>()
    val redBean = MutableLiveData<List<TaskPacketDataBean.DataBean>?>()
    val taskList = MutableLiveData<TaskListDataBean?>()
    val cashBubble = MutableLiveData<List<BannerDataBean.DataBean>?>()
    val cashWindow = MutableLiveData<List<BannerDataBean.DataBean>?>()
    val cashBanner = MutableLiveData<List<BannerDataBean.DataBean>?>()
    val goodsList = MutableLiveData<List<GoodsDataBean>?>()
    val pkgDialogData = MutableLiveData<List<TaskPacketDialogDataBean>?>()

    /**
     * A new TaskService proxy is created on every read of this property.
     */
    private val service: TaskService
        get() = RequestAgent.getRetrofit().create(TaskService::class.java)

    /**
     * Signs in for today (the server refuses a second sign-in the same day, which shows no
     * reward), then loads every section; loadStatus false only when the gold account fails.
     */
    fun initData() {
        launch3({
            // The sign-in has its own try/catch, so a refusal only logs and leaves signed null
            // instead of ending initData.
            val signed = try {
                service.sign().preProcessData()
            } catch (e: Exception) {
                LogUtils.e("签到: " + e.message)
                null
            }
            // Unlike the sign-in, a failure here leaves the block. goldBean and loadStatus are
            // then posted as null and false, and none of the following sections is requested.
            goldBean.value = service.goldAccount().preProcessData()
            // Only a successful sign-in posts its amount; otherwise sevenDaysReward keeps its
            // value.
            if (signed != null) sevenDaysReward.value = signed.amount
            requestRedPacketList()
            // Each nested launch3 has its own error lambda. For example, a failed cash_window
            // banner nulls only cashWindow and leaves the other sections untouched.
            launch3({ taskList.value = service.taskList().preProcessData() }) { taskList.value = null }
            launch3({ cashBubble.value = NetworkService.homeService.getBannerByCode("cash_bubble").preProcessData() }) { cashBubble.value = null }
            launch3({ cashWindow.value = NetworkService.homeService.getBannerByCode("cash_window").preProcessData() }) { cashWindow.value = null }
            launch3({ cashBanner.value = NetworkService.homeService.getBannerByCode("cash_banner").preProcessData() }) { cashBanner.value = null }
            loadStatus.value = true
        }) {
            goldBean.value = null
            loadStatus.value = false
        }
    }

    fun requestGuestGoods(page: Int) {
        launch3({
            val map = ArrayMap<String, Any?>()
            map["pageNumber"] = page
            // The page size is fixed at 10 and page is sent as given, so the caller decides where
            // numbering starts.
            map["pageSize"] = 10
            goodsList.value = service.guestGoods(map).preProcessData()
        }) { goodsList.value = null }
    }

    fun requestPacketDialog(date: String) {
        launch3({ pkgDialogData.value = service.packetDialog(date).preProcessData() }) { pkgDialogData.value = null }
    }

    fun requestRedPacketList() {
        launch3({ redBean.value = service.packets().preProcessData() }) { redBean.value = null }
    }

    fun requestGoldBeanCount() {
        launch3({ goldBean.value = service.goldAccount().preProcessData() }) { goldBean.value = null }
    }

    fun requestDoubleSign() {
        launch3({ doubleSign.value = service.doubleSign().preProcessData() }) {
            LogUtils.e("翻倍签到: " + it.message)
            // Posting null here, unlike HomeViewModel's version, lets observers see the refusal.
            doubleSign.value = null
        }
    }

    fun requestOperateDialog(positionSort: Int, version: String, popupTime: String, popupUserLevel: Int) {
        launch3({
            val map = ArrayMap<String, String?>()
            map["positionCode"] = "cash"
            map["positionSort"] = "$positionSort"
            map["version"] = version
            map["popupTime"] = popupTime
            map["popupUserLevel"] = "$popupUserLevel"
            val result = NetworkService.homeService.getDialog(map)
            // The raw response is checked instead of going through preProcessData. A non-zero code
            // leaves dialog unchanged, and the empty error lambda drops failures silently.
            if (result.code == 0) dialog.value = result.data
        }) {}
    }
}
