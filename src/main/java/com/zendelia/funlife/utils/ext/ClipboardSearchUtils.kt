/*
 * Watches the app's activities and, when an eligible one comes to the front, reads the clipboard
 * text and asks the server to match it to goods. Each resume posts checkClipboard, which filters
 * the text and calls requestSearchGoods. The reply opens either the exact-match SearchDialog or
 * the SearchFuzzyDialog, and their buttons lead to showSearchResult or a goods page. The last
 * searched text is stored through ConfigUtils and serves two purposes: it filters out repeats, and
 * it is the search term later handed to SearchResultActivity. Actions from the exact-match dialog
 * first pass a login check, which may open a login screen instead.
 */
package com.zendelia.funlife.utils.ext

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.ArrayMap
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.bean.GoodsDataBean
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.constant.MallId
import com.zendelia.funlife.constant.MessageEvent
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.activity.WelcomeActivity
import com.zendelia.funlife.ui.activity.login.GetVerifyCodeActivity
import com.zendelia.funlife.ui.activity.login.LoginActivity
import com.zendelia.funlife.ui.activity.search.SearchResultActivity
import com.zendelia.funlife.ui.widget.dialog.SearchDialog
import com.zendelia.funlife.ui.widget.dialog.SearchFuzzyDialog
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.utils.DialogManager
import com.zendelia.funlife.utils.DoTaskUtils
import com.zendelia.funlife.utils.JumpUtils
import com.zendelia.funlife.utils.LogUtils
import com.zendelia.funlife.utils.MyCallBack
import com.zendelia.funlife.utils.StringUtils
import org.greenrobot.eventbus.EventBus

/**
 * The open dialogs and searchType live in the instance whose callbacks were registered, so nothing
 * happens until registerClipboardSearch is called on it.
 */
class ClipboardSearchUtils {

    /** 注册剪切板搜索宝贝 */
    fun registerClipboardSearch() {
        // The callback is registered on the application, so it stays active for the whole process,
        // and each call registers one more; only onActivityResumed does any work.
        Utils.getApp().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                // Launch and login screens are skipped, so the clipboard is never read while the
                // user is on them.
                if (activity is WelcomeActivity || activity is LoginActivity || activity is GetVerifyCodeActivity) return

                // Both flags must allow the check; posting to the decor view runs it on a later
                // pass of the main thread instead of inside onResume.
                if (DialogManager.getInstance().isCanShowDialog && BaseApplication.getInstance().isCanCheckClip) {
                    val decorView = activity.window.decorView
                    decorView.post { checkClipboard() }
                }
            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {

            }
        })
    }

    private fun checkClipboard() {
        // Any exception while reading the clip, such as a clip with no item at index 0, is printed
        // and dropped, so a failed read just skips this resume.
        ThreadUtils.runOnUiThread {
            //获取剪贴板管理器
            val cm = Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

            try {
                val data = cm?.primaryClip

                LogUtils.e("剪贴板data：$data")

                if (data != null) {
                    //取剪贴板第一项
                    val item = data.getItemAt(0)
                    // 获取粘贴板的内容
                    val content = item.text.toString().trim()
                    // Text is searched only if it is non-empty, is not made only of digits and
                    // spaces, differs from the last saved clipboard text and is not the fixed
                    // literal; copying the same text and resuming twice triggers one search, since
                    // the second resume finds it already saved.
                    if (!TextUtils.isEmpty(content) && !StringUtils.isNumericAndSpace(content) && content != ConfigUtils.getClipboardData(Utils.getApp()) && "熊猫有品" != content) {
                        LogUtils.e("剪贴板内容new：$content")
                        // The text is saved right after the request is queued and before any
                        // reply, so a failed request is not retried on later resumes until the
                        // clipboard changes.
                        requestSearchGoods(content)
                        // 保存剪贴板数据
                        ConfigUtils.setClipboardData(Utils.getApp(), content)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A successful reply with a body opens the exact dialog; a null body or any failure falls back
     * to the fuzzy dialog with the raw text.
     */
    private fun requestSearchGoods(strSearch: String) {
        val map = ArrayMap<String, Any>()
        map["content"] = strSearch

        RequestAgent.getRetrofit().create(UrlPath.Goods::class.java).searchGoodsDialog2(map).enqueue(object : MyCallBack<GoodsDataBean>() {
            override fun onSuccess(data: GoodsDataBean?) {
                // Kept for the detail click, where it is logged and mapped to goodsFrom; a missing
                // value counts as 0.
                searchType = data?.searchBehavior ?: 0

                val messageEvent = MessageEvent.getInstance()
                messageEvent.mCode = Constants.SHOW_SEARCH_DIALOG
                // The sticky SHOW_SEARCH_DIALOG event is posted on every success, whether or not
                // goods came back.
                EventBus.getDefault().postSticky(messageEvent)

                if (data != null) {
                    showSearchDialog(data)
                } else {
                    showFuzzySearchDialog(strSearch)
                }
            }

            override fun onFail(code: Int, msg: String?, data: String?) {
                showFuzzySearchDialog(strSearch)
            }
        })
    }

    /**
     * At most one fuzzy dialog is tracked; showing a new one cancels the previous before replacing
     * it.
     */
    private var fuzzyDialog: SearchFuzzyDialog? = null

    /** 展示模糊查询的弹窗 */
    private fun showFuzzySearchDialog(strSearch: String) {
        try {
            fuzzyDialog?.cancel()
            fuzzyDialog = SearchFuzzyDialog(ActivityUtils.getTopActivity(), strSearch)
            // Picking a mall opens the results flagged as coming from the fuzzy dialog, with no
            // login check unlike the exact dialog; the dialog closes 200 ms later rather than at
            // once.
            fuzzyDialog?.setOnSearchClickListener { strSearch, mallId ->
                showSearchResult(mallId, true)

                Handler(Looper.getMainLooper()).postDelayed({
                    fuzzyDialog?.cancel()
                }, 200)
            }
            DialogManager.getInstance().addDialog(fuzzyDialog, 101)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Search behavior from the latest successful reply, shared by every exact dialog shown
     * afterwards.
     */
    private var searchType = 0

    private var searchDialog: SearchDialog? = null

    /** 展示确定搜索的弹窗 */
    private fun showSearchDialog(goodsBean: GoodsDataBean) {
        try {
            searchDialog?.cancel()
            searchDialog = SearchDialog(ActivityUtils.getTopActivity(), goodsBean)
            searchDialog?.setOnSearchMoreClickListener {
                // When no token is stored, shouldLoginFirst opens a login screen and returns true,
                // which ends the click; the user must tap again after logging in.
                if (shouldLoginFirst()) return@setOnSearchMoreClickListener

                // The results page opens on the mall derived from the goods source of the matched
                // item.
                val mallId: Int = MallId.getMallId(goodsBean.goodsSource)
                showSearchResult(mallId, false)

                Handler(Looper.getMainLooper()).postDelayed({
                    searchDialog?.cancel()
                }, 200)
            }
            searchDialog?.setOnShowDetailClickListener {
                if (shouldLoginFirst()) return@setOnShowDetailClickListener

                ClickRecordUtil.searchSuccessRecord(searchType, "CLICK", goodsBean.itemId, goodsBean.goodsSource)

                // For example searchType 2 gives goodsFrom 9, while 0 or 1 gives 8; the bean is
                // changed in place before JumpUtils receives it.
                goodsBean.goodsFrom = if (2 == searchType) 9 else 8

                JumpUtils.start(ActivityUtils.getTopActivity(), goodsBean)
                Handler(Looper.getMainLooper()).postDelayed({
                    searchDialog?.cancel()
                }, 200)
            }
            DialogManager.getInstance().addDialog(searchDialog, 101)

            // The task check runs only when a token is stored, right after the dialog is queued.
            if (isLogged()) {
                DoTaskUtils.requestCheckTask(ActivityUtils.getTopActivity(), 101, null, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The search term comes from the saved clipboard text, not a parameter. If a
     * SearchResultActivity is already on top, the bundle reaches it as a sticky SHOW_SEARCH_RESULT
     * event so no second copy starts; otherwise a new one is launched.
     */
    private fun showSearchResult(mallId: Int, isFromFuzzyDialog: Boolean) {
        val bundle = Bundle().apply {
            putInt("mallId", mallId)
            putString("search", ConfigUtils.getClipboardData(Utils.getApp()))
            putBoolean("isFromFuzzyDialog", isFromFuzzyDialog)
        }

        if (ActivityUtils.getTopActivity() is SearchResultActivity) {
            val messageEvent = MessageEvent.getInstance()
            messageEvent.mCode = Constants.SHOW_SEARCH_RESULT
            messageEvent.mData = bundle
            EventBus.getDefault().postSticky(messageEvent)
        } else {
            ActivityUtils.startActivity(bundle, SearchResultActivity::class.java)
        }
    }

    /**
     * Logged in means a non-empty stored user token, which OneKeyLoginUtils writes after a
     * successful one-key login.
     */
    private fun isLogged(): Boolean {
        return !TextUtils.isEmpty(ConfigUtils.getUserToken(Utils.getApp()))
    }

    /**
     * True means a login screen was just opened and the caller should stop; false means a token
     * exists.
     */
    fun shouldLoginFirst(): Boolean {
        return if (!isLogged()) {
            showLoginActivity()
        } else {
            false
        }
    }

    private fun showLoginActivity(): Boolean {
        // A stored LOGIN_TYPE of 1 selects LoginActivity and any other value starts one-key login;
        // either way a login screen is started, so the result is always true.
        if (1 == ConfigUtils.getIntValue(Utils.getApp(), ConfigUtils.LOGIN_TYPE)) {
            ActivityUtils.startActivity(LoginActivity::class.java)
        } else {
            OneKeyLoginUtils().oneKeyLogin()
        }
        return true
    }

}
