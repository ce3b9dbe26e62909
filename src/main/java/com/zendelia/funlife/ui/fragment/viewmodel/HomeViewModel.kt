/*
 * Holds the home tab's sections as LiveData and fills them from HomePageService calls run through
 * launch3. Each call's payload is unwrapped by preProcessData before it is posted. initData loads
 * the main sections one after another and reports the outcome through loadStatus, while the other
 * methods each refresh one piece on their own. Failure handling differs by method: some post null,
 * and the sign-in ones only log and keep the old value.
 */
package com.zendelia.funlife.ui.fragment.viewmodel

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.zendelia.funlife.bean.GoldBeanAccountBean
import com.zendelia.funlife.bean.InterceptBean
import com.zendelia.funlife.bean.home.AppDialogBean
import com.zendelia.funlife.bean.home.HomeGoodsTabsBean
import com.zendelia.funlife.bean.home.HomeRecommendBean
import com.zendelia.funlife.bean.home.HomeSpikeBean
import com.zendelia.funlife.bean.home.HomeTopAdvBean
import com.zendelia.funlife.bean.home.HomeTopDataBean
import com.zendelia.funlife.bean.home.PopupNewVo
import com.zendelia.funlife.bean.home.ZeroInBean
import com.zendelia.funlife.net.BaseViewModel
import com.zendelia.funlife.net.HomePageService
import com.zendelia.funlife.net.NetworkService
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.TaskService
import com.zendelia.funlife.net.preProcessData
import com.zendelia.funlife.utils.LogUtils
import com.zendelia.funlife.utils.getCacheData


/** Data of the home tab; each section is posted to its LiveData, loadStatus tells the load's outcome. */
class HomeViewModel : BaseViewModel() {
    /**
     * Set true only after all five section calls in initData have posted, and false as soon as any
     * of them fails.
     */
    val loadStatus = MutableLiveData<Boolean>()
    val topData = MutableLiveData<HomeTopDataBean?>()
    val topAdv = MutableLiveData<ArrayList<HomeTopAdvBean>?>()
    val recommend = MutableLiveData<HomeRecommendBean?>()
    val spikeData = MutableLiveData<ArrayList<HomeSpikeBean>?>()
    val goodsTab = MutableLiveData<ArrayList<HomeGoodsTabsBean>?>()
    val signDialog = MutableLiveData<GoldBeanAccountBean?>()
    val doubleSign = MutableLiveData<String?>()
    val floatData = MutableLiveData<InterceptBean?>()
    val dialog = MutableLiveData<AppDialogBean?>()
    val zeroIn = MutableLiveData<ZeroInBean?>()

    /**
     * Read afresh from NetworkService on every access, so initData copies it into a local once per
     * run.
     */
    private val service: HomePageService
        get() = NetworkService.homeService

    /** Loads every section in turn; any failure reports loadStatus false. */
    fun initData() {
        // The calls run in order, so a failure stops the rest. If getSpike throws, topData, topAdv
        // and recommend are already posted, spikeData and goodsTab keep their previous values, and
        // loadStatus becomes false.
        launch3({
            val s = service
            topData.value = s.getTopData().preProcessData()
            topAdv.value = s.getTopAdv().preProcessData()
            recommend.value = s.getRecommend().preProcessData()
            spikeData.value = s.getSpike().preProcessData()
            goodsTab.value = s.getGoodsTabs().preProcessData()
            loadStatus.value = true
        }) {
            LogUtils.e("home load failed: $it")
            loadStatus.value = false
        }
    }

    /** The zero-price row, asked for once the home has loaded. */
    fun getLoginBack() {
        // A failure posts null, which observers receive just as they would a real result.
        launch3({ zeroIn.value = service.getZeroIn().preProcessData() }) { zeroIn.value = null }
    }

    fun getInterceptInfo() {
        launch3({ floatData.value = service.getIntercept().preProcessData() }) { floatData.value = null }
    }

    /** The home's operation pop-ups, asked for with the last shown one's place. */
    fun getDialog_2() {
        // Without a cached pop-up, the request goes out with positionSort "0", popupUserLevel "0",
        // and null version and popupTime.
        val popupNewVo: PopupNewVo? = getCacheData("home_dialog", PopupNewVo::class.java)
        val map = ArrayMap<String, String?>()
        map["positionCode"] = "home"
        map["positionSort"] = "${popupNewVo?.positionSort ?: 0}"
        map["version"] = popupNewVo?.version
        map["popupTime"] = popupNewVo?.popupTime
        map["popupUserLevel"] = "${popupNewVo?.popupUserLevel ?: 0}"
        launch3({ dialog.value = service.getDialog(map).preProcessData() }) {
            dialog.value = null
        }
    }

    /** Signs in for today; the server refuses a second sign-in, and then no dialog shows. */
    fun requestSign() {
        // On failure signDialog is left unchanged, so its observers are not notified.
        launch3({ signDialog.value = RequestAgent.getRetrofit().create(TaskService::class.java).sign().preProcessData() }) {
            LogUtils.e("sign refused: $it")
        }
    }

    fun requestDoubleSign() {
        launch3({ doubleSign.value = RequestAgent.getRetrofit().create(TaskService::class.java).doubleSign().preProcessData() }) {
            LogUtils.e("double sign refused: $it")
        }
    }

    fun getSpike() {
        // Unlike initData, a failed refresh only logs and leaves the last spike list in place.
        launch3({ spikeData.value = service.getSpike().preProcessData() }) {
            LogUtils.e("spike failed: $it")
        }
    }
}
