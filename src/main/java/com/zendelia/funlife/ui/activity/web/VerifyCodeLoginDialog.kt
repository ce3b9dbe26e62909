/*
 * Bottom dialog that logs the user in with a phone number and SMS code. Two text watchers keep the
 * phone and code validity flags, and both flags must be true to enable the login button. The
 * get-code button starts a 60-second countdown and asks LoginViewModel for a code. Login calls
 * viewModel.login, and the dialog closes when loginData reports Success. Each input step is
 * recorded through ClickRecordUtil, and isOneKeyFailed survives recreation through the saved-state
 * bundle and tags the first visit record.
 */
package com.zendelia.funlife.ui.activity.web

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.databinding.DialogCodeLoginBinding
import com.zendelia.funlife.net.ClickRecordUtil
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.widget.dialog.BaseDialogFragment
import com.zendelia.funlife.ui.widget.dialog.LoadingWindow
import com.zendelia.funlife.utils.PhoneUtils
import com.zendelia.funlife.utils.StringUtils
import com.zendelia.funlife.utils.ext.goToWeb
import com.zendelia.funlife.utils.ext.sendMessage
import com.zendelia.funlife.utils.ext.setOnNotMultiClickListener
import com.zendelia.funlife.utils.ext.showToast
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * isOneKeyFailed only changes the visit record at the end of onViewCreated, which logs "failed"
 * when it is true and "normal" otherwise.
 */
class VerifyCodeLoginDialog(private var isOneKeyFailed: Boolean = false) : BaseDialogFragment() {

    private val binding: DialogCodeLoginBinding by FragmentViewBinding(DialogCodeLoginBinding::class.java, this)

    /**
     * phone and code hold the trimmed field text. Each watcher recomputes its own flag, then
     * re-evaluates both flags for btnLogin, since either field can change last.
     */
    private var phone = ""
    private var code = ""
    private var phoneCorrect = false
    private var codeCorrect = false
    private val viewModel by viewModels<LoginViewModel>()
    private val loading by lazy {
        LoadingWindow(requireActivity())
    }
    /**
     * Chooses between the "gainCaptcha" and "againCaptcha" records. It turns false only when a
     * countdown finishes or is cancelled, not on the click itself.
     */
    private var firstGetCode = true

    override fun getLayoutResource() = com.zendelia.funlife.R.layout.dialog_code_login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system recreates this dialog without constructor arguments, so restore them.
        if (savedInstanceState != null) isOneKeyFailed = savedInstanceState.getBoolean("isOneKeyFailed")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("isOneKeyFailed", isOneKeyFailed)
    }
    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        // The gravity is changed on the window's attributes object and then assigned back, so the
        // window applies it.
        dialog?.window?.attributes?.gravity = Gravity.BOTTOM
        dialog?.window?.attributes = dialog?.window?.attributes
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                phone = binding.etPhone.text.toString().trim()
                // The length check runs before PhoneUtils, so a 10-digit entry such as
                // "1380013800" is rejected without calling it.
                phoneCorrect = if (phone.length == 11) {
                    PhoneUtils.isRightPhoneNum(phone)
                } else {
                    false
                }
                if (phoneCorrect) {
                    // isInvisible keeps the tip's space in the layout. Only the visibility differs
                    // between branches.
                    binding.tvPhoneTips.isInvisible = true
                    binding.tvPhoneTips.text = "*请输入正确的手机号码"
                } else {
                    binding.tvPhoneTips.isVisible = true
                    binding.tvPhoneTips.text = "*请输入正确的手机号码"

                }
                binding.btnGetCode.isEnabled = phoneCorrect

                // Records every edit that leaves exactly 11 characters, whether or not the number
                // passed validation.
                if (!StringUtils.isEmpty(phone) && phone.length == 11) {
                    ClickRecordUtil.manageLoginRecord("phoneInput", phone)
                }
                binding.btnLogin.isEnabled = phoneCorrect && codeCorrect
            }
        })

        binding.etVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                code = binding.etVerifyCode.text.toString().trim()
                // A code counts as complete at exactly four characters after trimming. The content
                // is not checked.
                codeCorrect = code.length == 4
                binding.btnLogin.isEnabled = phoneCorrect && codeCorrect
                if (codeCorrect) {
                    ClickRecordUtil.manageLoginRecord("captchaInput", phone)
                }
            }
        })

        binding.btnGetCode.setOnNotMultiClickListener {
            //开始倒计时
            startCountdown(binding.btnGetCode)
            ClickRecordUtil.manageLoginRecord(if (firstGetCode) "gainCaptcha" else "againCaptcha", phone)
            viewModel.getCode(phone)
        }
        binding.btnLogin.setOnNotMultiClickListener {
            // An enabled login button does not imply agreement. The checkbox is checked separately
            // here on each tap.
            if (!binding.cbProtocol.isChecked) {
                showToast("请先阅读并同意《用户协议》及《隐私政策》")
                return@setOnNotMultiClickListener
            }
            ClickRecordUtil.loginBtnClick("loginClick")
            // The loading window shown here is hidden in the loginData observer for every result,
            // not just Success.
            loading.show()
            viewModel.login(phone, code)
        }

        binding.tvOneKeyLogin.setOnNotMultiClickListener {
            //一键登录
            WebOneKeyLoginDialog().oneKeyLogin(requireActivity(), {
                dismiss()
            }, {
                showToast("未识别到本机号码")
            })
        }

        binding.ivClose.setOnNotMultiClickListener {
            // The dialog is not cancelable, so this icon is how the user backs out. LOGIN_CANCEL
            // is sent right after dismissing.
            dismiss()
            sendMessage(Constants.LOGIN_CANCEL)
        }

        // Builds the agreement line. Each title is a white click span that opens its own agreement
        // page through goToWeb.
        context?.let { ctx ->
            SpanUtils.with(binding.cbProtocolText)
                .append("登录即同意")
                .append(ctx.getString(com.zendelia.funlife.R.string.app_name))
                .setForegroundColor(
                    ContextCompat.getColor(ctx, com.zendelia.funlife.R.color.white)
                )
                .append("《用户协议》")
                .setClickSpan(ContextCompat.getColor(ctx, com.zendelia.funlife.R.color.white),
                    false) {
                    goToWeb(
                        ctx, UrlPath.URL_AGREEMENT_YHXY
                    )
                }
                .append("和")
                .append("《隐私政策协议》")
                .setClickSpan(ContextCompat.getColor(ctx, com.zendelia.funlife.R.color.white),
                    false) {
                    goToWeb(
                        ctx, UrlPath.URL_AGREEMENT_YSZC
                    )
                }
                .create()
        }

        // Bound to viewLifecycleOwner so updates stop with the view. A non-Success result leaves
        // the dialog open for another attempt.
        viewModel.loginData.observe(viewLifecycleOwner) {
            if (it == LoginViewModel.Result.Success) {
                dismiss()
            }
            loading.dismiss()
        }
        binding.etPhone.setOnNotMultiClickListener {
            //软键盘未弹出时记录点击
            if (!KeyboardUtils.isSoftInputVisible(requireActivity())) {
                ClickRecordUtil.manageLoginRecord("phoneInputClick", "")
            }
        }
        ClickRecordUtil.manageLoginRecord("loginVisit", "", if (isOneKeyFailed) "failed" else "normal")
    }

    private fun startCountdown(btnGetCode: TextView) {
        // Emits 60 down to 0, which is 61 values, one per second. It completes about one second
        // after showing "0s", following the last delay.
        flow {
            for (i in 60 downTo 0) {
                emit(i)
                delay(1000)
            }
        }
            .onEach {
                // This plain text is replaced at once by the span below, which colours the seconds
                // part.
                btnGetCode.text = "${it}s后获取"
                SpanUtils.with(btnGetCode)
                    .append("${it}s")
                    .setForegroundColor(Color.parseColor("#F47F4C"))
                    .append("后获取")
                    .create()
            }
            .onStart { btnGetCode.isEnabled = false }
            .onCompletion {
                firstGetCode = false
                btnGetCode.text = "重新获取"
                btnGetCode.isEnabled = true
            }
            .launchIn(lifecycleScope)
    }


}
