/*
 * Collects a phone number, checks it and requests a login verification code, then opens
 * GetVerifyCodeActivity with that number. Typed input goes through the text watcher, which strips
 * spaces and toggles the send button and delete icon. From there getVerifyCode checks network,
 * number format and the agreement checkbox before getCode sends the request. finish is overridden
 * so ordinary exits go through backIntercept, which may show a retention dialog once. The notBack
 * flag keeps that state between exit attempts.
 */
package com.zendelia.funlife.ui.activity.login

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SpanUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.zendelia.funlife.R
import com.zendelia.funlife.application.BaseApplication
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.databinding.LoginActivityBinding
import com.zendelia.funlife.listener.DialogOpenListener
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.widget.dialog.LoginInterceptDialog
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.utils.LogUtils
import com.zendelia.funlife.utils.MyCallBack
import com.zendelia.funlife.utils.NetUtils
import com.zendelia.funlife.utils.PhoneUtils
import com.zendelia.funlife.utils.StatusBarUtil
import com.zendelia.funlife.utils.StringUtils
import com.zendelia.funlife.utils.ToastUtils
import com.zendelia.funlife.utils.ext.goToWeb
import com.zendelia.funlife.utils.ext.showToast
import com.zendelia.funlife.utils.ext.setOnNotMultiClickListener

/**
 * Description:登录页
 */
class LoginActivity : BaseActivity() {
    private val binding: LoginActivityBinding by ActivityViewBinding(
        LoginActivityBinding::class.java,
        this
    )

    override fun getLayoutId(): Int {
        return R.layout.login_activity
    }

    override fun initData() {
        //SpanUtils处理
        SpanUtils.with(binding.tvProtocol)
            .append("登录即同意熊猫有品")
            .append("《用户协议》")
            .setClickSpan(
                ContextCompat.getColor(this, R.color.color_FF0100),
                false
            ) { goToWeb(this@LoginActivity, UrlPath.URL_AGREEMENT_YHXY) }
            .append("和")
            .append("《隐私政策协议》")
            .setClickSpan(
                ContextCompat.getColor(this, R.color.color_FF0100),
                false
            ) { goToWeb(this@LoginActivity, UrlPath.URL_AGREEMENT_YSZC) }
            .create()

        StatusBarUtil.setLightMode(this)
        BaseApplication.getInstance().canCheckClip = false

        //统计   loginVisit 登录页面访问
        ClickRecordUtil.manageLoginRecord(
            "loginVisit",
            "",
            if (getBundleValueBoolean("isOneKeyFailed", false)) "failed" else "normal"
        )
        // Recorded once on entry because the field is focused and the keyboard is raised here;
        // later taps on the field record it only while the keyboard is hidden.
        ClickRecordUtil.manageLoginRecord("phoneInputClick", "")
        //show输入框软键盘
        showSoftInputFromWindow(binding.etPhone)
        // The agreement box starts checked only when BaseApplication.isCheck is false.
        binding.cbProtocol.isChecked = !BaseApplication.isCheck
    }

    override fun initListener() {
        binding.etPhone.requestFocus()
        binding.etPhone.addTextChangedListener(inputPhoneTextWatcher)

        binding.etPhone.setOnKeyListener { _: View?, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                //显示监听"完成键"
                getVerifyCode()
                // Returning true consumes the Enter press, so the field itself never handles it.
                return@setOnKeyListener true
            }
            false
        }

        try {
            // setText fires the text watcher, so a stored number enables the send button and shows
            // the delete icon at once; the cursor is then moved to the end. Any exception is
            // printed and the field is left as it was.
            binding.etPhone.setText(ConfigUtils.getMobileNo(mContext))
            binding.etPhone.setSelection(binding.etPhone.text.toString().trim().length)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.etPhone.setOnNotMultiClickListener { if (!isSoftShowing) ClickRecordUtil.manageLoginRecord("phoneInputClick", "") }
        binding.btnBack.setOnNotMultiClickListener { finish() }
        binding.btnGetVerificationCode.setOnNotMultiClickListener {
            getVerifyCode()
            //统计   获取验证码   gainCaptcha
            ClickRecordUtil.manageLoginRecord(
                "gainCaptcha",
                binding.etPhone.text.toString().trim()
            )
        }
        binding.btnDelete.setOnNotMultiClickListener { binding.etPhone.setText("") }
    }

    //监听键盘的显示与隐藏
    private val isSoftShowing: Boolean
        get() {
            //获取当前屏幕的大小
            val screenHeight = window.decorView.height
            //获取View可见区域的bottom
            val rect = Rect()
            //DecorView即为activity的顶级view
            window.decorView.getWindowVisibleDisplayFrame(rect)
            // A nonzero gap below the visible frame counts as the keyboard showing: a decor height
            // of 2400 with a visible bottom of 1500 gives 900, so true; a bottom of 2400 gives
            // false.
            return screenHeight - rect.bottom != 0
        }

    /**
     * 删除输入框数字事件监听接口实现类
     */
    private var inputPhoneTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Removes every space, so pasting "138 1234 5678" leaves "13812345678".
            if (s.toString().contains(" ")) {
                val strArray = s.toString().split(" ".toRegex()).toTypedArray()
                val sb = StringBuilder()
                for (s1 in strArray) {
                    sb.append(s1)
                }
                // setText re-enters this watcher, but the new text has no spaces, so the second
                // pass changes nothing and the recursion stops.
                binding.etPhone.setText(sb.toString())
                binding.etPhone.setSelection(start)
            }
        }

        override fun afterTextChanged(s: Editable) {
            val phone = binding.etPhone.text.toString().trim()
            // Only exactly 11 characters enables the button; the full format check is left to
            // getVerifyCode.
            if (phone.length == 11) {
                binding.btnGetVerificationCode.isEnabled = true
            } else {
                binding.btnGetVerificationCode.isEnabled = false
            }
            if (!StringUtils.isEmpty(phone)) {
                binding.btnDelete.visibility = View.VISIBLE
            } else {
                binding.btnDelete.visibility = View.GONE
            }
            if (!StringUtils.isEmpty(phone) && phone.length == 11) {
                ClickRecordUtil.manageLoginRecord("phoneInput", phone)
            }
        }
    }

    /**
     * 点击返回事件拦截
     */
    private var notBack = true
    private fun backIntercept() {
        LogUtils.e("isShowTips===" + BaseApplication.isShowTips)
        // Exits straight away when tips are off, or when the dialog was already shown once
        // (notBack is false), so a second back press always leaves.
        if (!BaseApplication.isShowTips || notBack == false) {
            val activityList = ActivityUtils.getActivityList()
            // When this is the only activity in the list, a web page is opened first so the app is
            // not left empty.
            if (activityList.size == 1) {
                //只剩当前页面时打开网页
                goToWeb(this, UrlPath.ONE_SPIKE_URL)
            }
            showTableAd = true
            super.finish()
            return
        }
        // First exit attempt with tips on: shows the dialog instead of closing.
        val dialog = LoginInterceptDialog(this, BaseApplication.redAmount)
        dialog.setOnClickListener(object : DialogOpenListener {
            override fun open() {
                // Calls the base finish directly, skipping the overridden finish so the dialog
                // cannot reappear.
                super@LoginActivity.finish()
            }
        })
        dialog.show()
        notBack = false
    }

    /**
     * Every finish call, including the back button listener, is routed through the interception.
     */
    override fun finish() {
        backIntercept()
    }

    /*
     *  获取验证码
     */
    private fun getVerifyCode() {
        // Checks run in this order and stop at the first failure: network, number format,
        // agreement checkbox.
        if (!NetUtils.isNetworkAvailable(this)) {
            ToastUtils.shortToast(R.string.notnetwork)
            return
        }
        val phone = binding.etPhone.text.toString().trim()
        if (!PhoneUtils.isRightPhoneNum(phone)) {
            ToastUtils.showMessage(mContext, "请输入正确的手机号")
            return
        }
        if (!binding.cbProtocol.isChecked) {
            showToast("请先阅读并同意《用户协议》及《隐私政策协议》")
            return
        }
        ClickRecordUtil.loginBtnClick("loginClick")
        // Saved before the request, so the number is prefilled next time even if sending fails.
        ConfigUtils.setMobileNo(mContext, phone)
        getCode()
    }

    private fun getCode() {
        // Dismissed in both onSuccess and onFail.
        loadingWindow.show()
        val phone = binding.etPhone.text.toString().trim()
        RequestAgent.getRetrofit().create(UrlPath.Login::class.java).postGetCode(phone).enqueue(object :
            MyCallBack<String>() {
            override fun onSuccess(response: String) {
                loadingWindow.dismiss()
                ConfigUtils.setMobileNo(mContext, phone)
                val bundle = Bundle()
                bundle.putString("phone", phone)
                bundle.putString("openUrl", intent.getStringExtra("openUrl"))
                showActivity(GetVerifyCodeActivity::class.java, bundle)
                // Base finish skips backIntercept, so moving on to code entry never shows the
                // retention dialog.
                super@LoginActivity.finish()
            }

            override fun onFail(code: Int, message: String, errorData: String) {
                showToast(message)
                loadingWindow.dismiss()
            }
        })
    }

    /**
     * In this file, showTableAd is set to true only on the direct-exit path of backIntercept.
     */
    companion object {
        /*
     * 登录页是否展示插屏广告 true展示 false不展示
     */
        var showTableAd = false
    }
}
