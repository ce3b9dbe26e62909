/*
 * Lets the user sign in with an SMS code sent to the phone number passed in the "phone" bundle
 * value. Entering the screen starts a 60-second countdown that disables the resend button, and
 * each resend asks the presenter for a new SMS. A finished code entry or the keyboard's Done key
 * calls the presenter's login request. On success the presenter calls loginSuccess, which sends
 * LOGIN_SUCCEED, closes the one-key auth screen and finishes this page. The isCountDown flag is
 * shared between the timer and the resend path.
 */
package com.zendelia.funlife.ui.activity.login

import android.os.CountDownTimer
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.zendelia.funlife.R
import com.zendelia.funlife.base.BaseMvpActivity
import com.zendelia.funlife.bean.LoginDataBean
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.databinding.ActivityGetVerifyCodeBinding
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.contract.LoginContract
import com.zendelia.funlife.ui.fragment.AppDialogUtils
import com.zendelia.funlife.ui.presenter.LoginPresenter
import com.zendelia.funlife.ui.widget.view.VerificationCodeInputView
import com.zendelia.funlife.utils.DialogManager
import com.zendelia.funlife.utils.StringUtils
import com.zendelia.funlife.utils.ToastUtils
import com.zendelia.funlife.utils.ext.goToWeb
import com.zendelia.funlife.utils.saveCacheData

/**
 * 获取短信验证码页面。
 */
class GetVerifyCodeActivity : BaseMvpActivity<LoginContract.LoginView, LoginPresenter>(), LoginContract.LoginView {

    private val binding: ActivityGetVerifyCodeBinding by ActivityViewBinding(ActivityGetVerifyCodeBinding::class.java, this)

    private var phone: String? = null

    /**
     * Set on every tick and cleared in onFinish, so a resend tap during the countdown neither
     * sends another SMS nor restarts the timer.
     */
    private var isCountDown: Boolean = false//是否正在倒计时

    override fun createPresenter(): LoginPresenter = LoginPresenter(this)

    override fun getLayoutId(): Int = R.layout.activity_get_verify_code

    override fun initData() {
        phone = getBundleValueString("phone")
        if (!StringUtils.isEmpty(phone)) {
            binding.tvPhoneNum.text = String.format("%1s%2s", resources.getText(R.string.verification_code_sent_to), phone)
            // The countdown starts here without sending an SMS. With an empty phone the timer
            // never starts, so the resend button stays enabled from the start.
            downTimer.start()
        }
        ClickRecordUtil.manageLoginRecord("captchaPage", phone)
        showSoftInputFromWindow(binding.vcvEtVerification.getmEditText())
    }

    override fun initListener() {
        binding.vcvEtVerification.setOnInputListener(object : VerificationCodeInputView.OnInputListener {
            override fun onComplete(code: String) {
                if (!StringUtils.isEmpty(code)) {
                    ClickRecordUtil.manageLoginRecord("captchaInput", phone)
                    mPresenter?.requestLogin(phone, code)
                }
                // The IME action is DONE only right after a complete code and UNSPECIFIED after
                // any other input, which controls when the editor listener below sees
                // IME_ACTION_DONE.
                binding.vcvEtVerification.getmEditText()?.imeOptions = EditorInfo.IME_ACTION_DONE
            }

            override fun onInput() {
                binding.vcvEtVerification.getmEditText()?.imeOptions = EditorInfo.IME_ACTION_UNSPECIFIED
            }

        })

        binding.vcvEtVerification.getmEditText()?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val codeNew = binding.vcvEtVerification.code
                // Only a 4-character code gets through; a null code also fails, because null is
                // never equal to 4.
                if (codeNew?.length != 4) {
                    ToastUtils.shortToast("请输入正确验证码")
                    return@setOnEditorActionListener false
                }
                ClickRecordUtil.manageLoginRecord("captchaInput", phone)
                mPresenter?.requestLogin(phone, codeNew)
            }
            // Returning false leaves the event unconsumed, so the keyboard's default Done handling
            // still runs.
            return@setOnEditorActionListener false
        }

        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.tvSendCode.setOnClickListener {
            getVerificationCode()
            ClickRecordUtil.manageLoginRecord("againCaptcha", phone)
        }
    }

    override fun cleanCode() {
    }

    override fun loginSuccess(data: LoginDataBean.DataBean?) {
        // This is applied before the null check, so it takes effect even when data is null and the
        // page stays open.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) //软键盘弹出时不调整当前页面
        cleanCode()
        if (data == null) return
        try {
            if (data.isHelpUser) {
                jumpToWebContentActivity("", UrlPath.URL_FIRST_ACTIVE)
            }
            // A missing or empty "openUrl" extra skips both the login-success record and the web
            // jump.
            val openUrl = intent.getStringExtra("openUrl") ?: ""
            if (openUrl.isNotEmpty()) {
                ClickRecordUtil.loginPoint("loginSuccessCount")
                goToWeb(openUrl)
            }
            DialogManager.getInstance().clearDialogList()
            if (null != AppDialogUtils.openData) {
                // When AppDialogUtils.openData is set, the cached "home_dialog" value is
                // overwritten with an empty string.
                saveCacheData("home_dialog", "")
            }
            sendMessage(Constants.LOGIN_SUCCEED)

            //退出登录页面
            OneKeyLoginManager.getInstance().finishAuthActivity()
            // Calling super.finish() skips this class's finish override, so ONE_SPIKE_URL is not
            // opened and showTableAd is not set after a login.
            super.finish()
        } catch (e: Exception) {
        }
    }

    //获取验证码
    private fun getVerificationCode() {
        if (!isCountDown) {
            mPresenter?.requestSmsCode(phone)
            downTimer.start()
        }
    }

    //获取验证码剩余时间
    private val downTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(time: Long) {
            isCountDown = true

            binding.tvSendCode.setTextColor(ContextCompat.getColor(mContext, R.color.color_A6A6A6))
            binding.tvSendCode.isEnabled = false
            // Adding one second and capping at 60 keeps the label in range: 60000 ms left gives
            // 61, shown as 60, and 4500 ms left shows 5.
            val seconds: Long = (time / 1000) + 1
            binding.tvSendCode.text = String.format(resources.getString(R.string.retrieve_the_verification_code), if (seconds <= 60) seconds else 60L)
        }

        override fun onFinish() {
            isCountDown = false

            binding.tvSendCode.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
            binding.tvSendCode.text = "重新获取验证码"
            binding.tvSendCode.isEnabled = true
        }
    }

    override fun onDestroy() {
        // Cancelling stops ticks from writing to the views after the activity is destroyed.
        downTimer.cancel()
        super.onDestroy()
    }

    override fun finish() {
        val list = ActivityUtils.getActivityList()
        // When this is the only activity in ActivityUtils' list, it opens ONE_SPIKE_URL before
        // closing.
        if (list.size == 1) {
            goToWeb(UrlPath.ONE_SPIKE_URL)
        }
        LoginActivity.showTableAd = true
        super.finish()
    }
}
