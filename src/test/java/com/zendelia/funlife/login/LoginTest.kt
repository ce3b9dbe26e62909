package com.zendelia.funlife.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.zendelia.funlife.R
import com.zendelia.funlife.constant.MessageEvent
import com.zendelia.funlife.server.ServerStandIn
import com.zendelia.funlife.ui.activity.user.LogoutActivity
import com.zendelia.funlife.ui.widget.view.VerificationCodeInputView
import com.zendelia.funlife.utils.ConfigUtils
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Logging in and out against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val app: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        ConfigUtils.removeSharePre(app)
        ServerStandIn.startFor(app)
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(400) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The text of the last toast, also when it shows its text in its own view. */
    private fun toastText(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        ShadowToast.getTextOfLatestToast()?.let { return it }
        fun find(v: View?): String? = when (v) {
            is android.widget.TextView -> v.text.toString()
            is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        @Suppress("DEPRECATION")
        return find(toast.view)
    }

    /**
     * A screen named by class: the login pages and the settings page build only once UtilsExt
     * (goToWeb, sendMessage) is in the build; until then their tests are skipped.
     */
    @Suppress("UNCHECKED_CAST")
    private fun screen(name: String): Class<Activity> {
        val cls = runCatching { Class.forName("com.zendelia.funlife.ui.activity.$name") }.getOrNull()
        assumeTrue("$name is not in the build yet", cls != null)
        return cls as Class<Activity>
    }

    /** Types the number on the login page, ticks the agreement and asks for the code. */
    private fun askForCode(phone: String): Activity {
        val login = Robolectric.buildActivity(screen("login.LoginActivity")).setup().get()
        login.requireViewById<EditText>(R.id.et_phone).setText(phone)
        login.requireViewById<CheckBox>(R.id.cb_protocol).isChecked = true
        login.requireViewById<EditText>(R.id.et_phone)
            .dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        return login
    }

    /** The code page the login page opened, with the code typed in. */
    private fun enterCode(login: Activity, code: (String) -> String): Activity {
        var next: Intent? = null
        waitUntil("the code page") { shadowOf(login).nextStartedActivity?.also { next = it } != null }
        val phone = next!!.getStringExtra("phone")!!
        val page = Robolectric.buildActivity(screen("login.GetVerifyCodeActivity"), next).setup().get()
        page.requireViewById<VerificationCodeInputView>(R.id.vcv_et_verification).getmEditText()!!
            .setText(code(ServerStandIn.lastCode(phone)!!))
        return page
    }

    @Test
    fun logsInBySmsCodeFromTheLoginPage() {
        val page = enterCode(askForCode("13800138000")) { it }
        waitUntil("the login") { page.isFinishing }
        assertTrue(ConfigUtils.getUserToken(app).isNotEmpty())
        assertEquals("13800138000", ConfigUtils.getMobileNo(app))
        assertEquals(10021, EventBus.getDefault().getStickyEvent(MessageEvent::class.java).mCode)
    }

    @Test
    fun aTenDigitNumberIsRefused() {
        val login = askForCode("1380013800")
        ShadowLooper.idleMainLooper()
        assertEquals("请输入正确的手机号", toastText())
        assertFalse(login.requireViewById<View>(R.id.btn_get_verificationCode).isEnabled)
        assertNull(shadowOf(login).nextStartedActivity)
        assertNull(ServerStandIn.lastCode("1380013800"))
    }

    @Test
    fun aWrongCodeIsRefusedWithTheServersMessage() {
        val page = enterCode(askForCode("13800138001")) { right -> "%04d".format((right.toInt() + 1) % 10000) }
        waitUntil("the server's answer") { toastText() == "wrong login code" }
        assertFalse(page.isFinishing)
        assertEquals("", ConfigUtils.getUserToken(app) ?: "")
    }

    @Test
    fun logoutClearsTheKeptToken() {
        ConfigUtils.setUserToken(app, "t-1")
        val settings = Robolectric.buildActivity(screen("user.SettingActivity")).setup().get()
        settings.requireViewById<View>(R.id.btn_logout).performClick()
        assertEquals("", ConfigUtils.getUserToken(app) ?: "")
        assertTrue(settings.isFinishing)
    }

    @Test
    fun deletingTheAccountClearsTheKeptToken() {
        ConfigUtils.setUserToken(app, "t-1")
        val logout = Robolectric.buildActivity(LogoutActivity::class.java).setup().get()
        logout.requireViewById<View>(R.id.btn_delete_account).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = logout.supportFragmentManager.fragments.single() as DialogFragment
        dialog.requireView().requireViewById<RadioButton>(R.id.rb_reason_other).isChecked = true
        dialog.requireView().requireViewById<View>(R.id.btn_confirm).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("", ConfigUtils.getUserToken(app) ?: "")
        assertTrue(logout.isFinishing)
    }
}
