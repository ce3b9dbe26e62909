/*
 * Settings screen built on view binding. It lists agreement pages and an account-safety entry, and
 * offers logout, account deletion, cache clearing, an ad-personalisation switch and links to the
 * privacy lists. The agreement adapter is created in initData. initListener attaches its item
 * listener through a safe call, so that listener exists only if initData has run first. The screen
 * registers with EventBus in initData and unregisters in onDestroy. While registered, a
 * DELETE_ACCOUNT event closes it.
 */
package com.zendelia.funlife.ui.activity.user

import android.view.View
import com.anythink.core.api.ATSDK
import com.blankj.utilcode.util.ToastUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.AgreementAdapter
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.AgreementBean
import com.zendelia.funlife.bean.LocalCacheBean
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.constant.MessageEvent
import com.zendelia.funlife.databinding.ActivitySettingBinding
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.pref.Settings
import com.zendelia.funlife.ui.widget.dialog.TipsDialog
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.utils.ImageCatchUtils
import com.zendelia.funlife.utils.ext.goToWeb
import com.zendelia.funlife.utils.ext.setOnNotMultiClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.litepal.LitePal

/**
 *des:设置
 */
class SettingActivity : BaseActivity(), View.OnClickListener {
    private val binding: ActivitySettingBinding by ActivityViewBinding(ActivitySettingBinding::class.java, this)
    /**
     * Null until initData builds it from agreementList.
     */
    private var agreementAdapter: AgreementAdapter? = null
    /**
     * The order rows are added here fixes the positions the item click listener checks.
     */
    private val agreementList = ArrayList<AgreementBean>()

    override fun getLayoutId(): Int = R.layout.activity_setting

    override fun initListener() {
        agreementAdapter?.setOnItemClickListener { _, _, position ->
            if (position == 4) {
                showActivity(AccountSafeActivity::class.java)
            } else {
                // Every other row opens its jumpUrl in a web page titled with the row's text.
                jumpToWebContentActivity(
                    agreementList[position].agreementTitle,
                    agreementList[position].jumpUrl
                )
            }
        }

        binding.btnLogout.setOnClickListener(this)
        binding.btnDeleteAccount.setOnClickListener(this)
        binding.llCleanCache.setOnClickListener(this)

        // The stored value is applied before the listener is set, so setting the initial state
        // does not write the preference or call the SDK.
        binding.adSwitch.isChecked = Settings.AppState.AD_PERSONALISE
        binding.adSwitch.setOnCheckedChangeListener { _, isChecked ->
            run {
                // Each toggle updates the saved preference and the ad SDK status together, keeping
                // them in step across launches.
                Settings.AppState.AD_PERSONALISE = isChecked
                // 1: personalised ads, 2: non-personalised ads
                val status = if (isChecked) {
                    1
                } else {
                    2
                }
                ATSDK.setPersonalizedAdStatus(status)
            }
        }

        binding.tvPrivacyShareList.setOnNotMultiClickListener {
            goToWeb(this, UrlPath.URL_PRIVACY_SHARE_LIST)
        }
        binding.tvPrivacyCollectList.setOnNotMultiClickListener {
            goToWeb(this, UrlPath.URL_PRIVACY_COLLECT_LIST)
        }
    }

    override fun initData() {
        binding.include.tvTitle.text = "设置"
        binding.include.btnBack.setOnClickListener { finish() }

        agreementList.add(AgreementBean("免责声明", UrlPath.URL_AGREEMENT_MZSM))
        agreementList.add(AgreementBean("隐私政策", UrlPath.URL_AGREEMENT_YSZC))
        agreementList.add(AgreementBean("用户协议", UrlPath.URL_AGREEMENT_YHXY))
        agreementList.add(AgreementBean("会员协议", UrlPath.URL_AGREEMENT_HYXY))
        // Left without a URL because this row is handled by the position check in initListener.
        agreementList.add(AgreementBean("账号安全", ""))
        agreementAdapter = AgreementAdapter(agreementList)
        binding.rvAgreement.adapter = agreementAdapter

        // Paired with the unregister in onDestroy; getCode receives the events.
        EventBus.getDefault().register(this)

        // Shows the current image cache size as a formatted string from ImageCatchUtils.
        binding.tvCacheSize.text = ImageCatchUtils.getInstance().cacheSize
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_logout -> logout()
            com.zendelia.funlife.xmyp.R.id.btn_delete_account -> {
                showActivity(LogoutActivity::class.java)
            }
            R.id.ll_clean_cache -> {
                // Clearing asks for confirmation first; cancel only dismisses the dialog.
                val tipsDialog = TipsDialog(mContext, "温馨提示", "确认要清除缓存吗？", true)
                tipsDialog.showBtnCancel(true)
                tipsDialog.setOnCancelClickLister("取消") {
                    tipsDialog.cancel()
                }
                tipsDialog.setOnContinueClickLister("确认") {
                    tipsDialog.cancel()
                    ImageCatchUtils.getInstance().clearImageAllCache()
                    // The label is set to a fixed zero rather than recomputed after clearing.
                    binding.tvCacheSize.text = "0Kb"
                    // Also deletes every LocalCacheBean row stored through LitePal, not just the
                    // image cache.
                    LitePal.deleteAll(LocalCacheBean::class.java)
                    ToastUtils.showShort("清除成功")
                }
                tipsDialog.show()
            }
        }

    }

    private fun logout() {
        // Clears the login state, then broadcasts LOGIN_BACK before this screen closes.
        ConfigUtils.logout(this)
        sendMessage(Constants.LOGIN_BACK)
        finish()
    }

    @Subscribe
    fun getCode(event: MessageEvent) {
        // Other event codes are ignored. DELETE_ACCOUNT closes settings so it does not stay behind
        // once account deletion is announced.
        if (event.mCode == Constants.DELETE_ACCOUNT) {
            finish()
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no event reaches the screen while it is being
        // destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
