/*
 * Drives the login, logout and account-deletion screens under Robolectric against ServerStandIn,
 * then checks what ConfigUtils keeps afterwards. Each test starts from cleared preferences and a
 * newly started server. The SMS tests first call askForCode, which fills the login page and
 * presses Enter. They then call enterCode, which builds the code page from the intent the login
 * page started and types a code derived from the one the server last issued for that number.
 * Server answers arrive asynchronously, so assertions follow waitFor polls rather than single
 * checks.
 */
package com.zendelia.funlife.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.tool.ShanYanAuthPage
import com.zendelia.funlife.R
import com.zendelia.funlife.constant.MessageEvent
import com.zendelia.funlife.lastToast
import com.zendelia.funlife.server.ServerStandIn
import com.zendelia.funlife.started
import com.zendelia.funlife.ui.activity.MainActivity
import com.zendelia.funlife.ui.activity.login.GetVerifyCodeActivity
import com.zendelia.funlife.ui.activity.login.LoginActivity
import com.zendelia.funlife.ui.activity.user.LogoutActivity
import com.zendelia.funlife.ui.activity.user.SettingActivity
import com.zendelia.funlife.ui.activity.web.BaseWebActivity
import com.zendelia.funlife.ui.activity.web.WebContentActivity
import com.zendelia.funlife.ui.widget.view.VerificationCodeInputView
import com.zendelia.funlife.utils.ConfigUtils
import com.zendelia.funlife.waitFor
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Logging in and out against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val app: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Clears the kept preferences, the token among them, so every test begins logged out and
        // unaffected by the ones before it.
        ConfigUtils.removeSharePre(app)
        // The server is started before any page is built, so the pages' first requests find it.
        ServerStandIn.startFor(app)
    }

    /** Types the number on the login page, ticks the agreement and asks for the code. */
    private fun askForCode(phone: String): Activity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.requireViewById<EditText>(R.id.et_phone).setText(phone)
        // The agreement is ticked before Enter is sent; Enter on the phone field is how this
        // helper asks for the code, with no button clicked.
        login.requireViewById<CheckBox>(R.id.cb_protocol).isChecked = true
        login.requireViewById<EditText>(R.id.et_phone)
            .dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        return login
    }

    /** The code page the login page opened, with the code typed in. */
    private fun enterCode(login: Activity, code: (String) -> String): Activity {
        var next: Intent? = null
        // Polls until the login page has started another activity, keeping that intent;
        // nextStartedActivity hands each intent out once, so it is captured inside the loop.
        waitFor("the code page") { shadowOf(login).nextStartedActivity?.also { next = it } != null }
        // The phone comes from the intent's "phone" extra, so the code lookup uses the number the
        // login page passed on.
        val phone = next!!.getStringExtra("phone")!!
        val page = Robolectric.buildActivity(GetVerifyCodeActivity::class.java, next).setup().get()
        page.requireViewById<VerificationCodeInputView>(R.id.vcv_et_verification).getmEditText()!!
            .setText(code(ServerStandIn.lastCode(phone)!!))
        return page
    }

    @Test
    fun logsInBySmsCodeFromTheLoginPage() {
        val page = enterCode(askForCode("13800138000")) { it }
        // The code page finishing is taken as the end of the login.
        waitFor("the login") { page.isFinishing }
        assertTrue(ConfigUtils.getUserToken(app).isNotEmpty())
        assertEquals("13800138000", ConfigUtils.getMobileNo(app))
        // 10021 is the code the sticky MessageEvent is expected to carry after an SMS login.
        assertEquals(10021, EventBus.getDefault().getStickyEvent(MessageEvent::class.java).mCode)
    }

    /** The mine tab asks a logged-out user to log in: one-key login first, on the carrier's number. */
    @Test
    fun aLoggedOutTapOnMineLogsInByOneKey() {
        // The one-key login is expected to log in with this number; the property is cleared in
        // finally so it cannot reach later tests.
        System.setProperty(OneKeyLoginManager.PHONE_PROPERTY, "13900139000")
        ConfigUtils.setAgreeProtocol(app, true)
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        try {
            val main = controller.setup().get()
            // Runs pending main-thread work so the main page has settled before the mine tab is
            // clicked.
            ShadowLooper.idleMainLooper()
            main.requireViewById<View>(R.id.ll_mine).performClick()
            var page: ShanYanAuthPage? = null
            waitFor("the one-key page") { ShadowDialog.getShownDialogs().filterIsInstance<ShanYanAuthPage>().firstOrNull()?.also { page = it } != null }
            // Depth-first search of the view tree for a TextView with exactly this text, returning
            // the first match or null.
            fun find(v: View): View? = if (v is TextView && v.text == "本机号码一键登录") v
                else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            find(page!!.window!!.decorView)!!.performClick()
            waitFor("the login") { ConfigUtils.getMobileNo(app) == "13900139000" }
            assertTrue(ConfigUtils.getUserToken(app).isNotEmpty())
            // The one-key dialog must have closed once the login went through.
            assertFalse(page!!.isShowing)
        } finally {
            System.clearProperty(OneKeyLoginManager.PHONE_PROPERTY)
            controller.close() // late server answers then find no main page for the next test
        }
    }

    @Test
    fun aTenDigitNumberIsRefused() {
        val login = askForCode("1380013800")
        // Idled first so that work the refusal posts has run before the toast and button are read.
        ShadowLooper.idleMainLooper()
        assertEquals("请输入正确的手机号", lastToast())
        assertFalse(login.requireViewById<View>(R.id.btn_get_verificationCode).isEnabled)
        assertNull(shadowOf(login).nextStartedActivity)
        // No code was issued for the refused number, so the request never reached the server.
        assertNull(ServerStandIn.lastCode("1380013800"))
    }

    @Test
    fun aWrongCodeIsRefusedWithTheServersMessage() {
        // Adds one to the right code modulo 10000 and pads to four digits: 0123 becomes 0124 and
        // 9999 wraps to 0000, so a four-digit code is replaced by a different one.
        val page = enterCode(askForCode("13800138001")) { right -> "%04d".format((right.toInt() + 1) % 10000) }
        waitFor("the server's answer") { lastToast() == "验证码错误" }
        assertFalse(page.isFinishing)
        // A null token counts as empty, so the check holds whether the token was removed or set to
        // an empty string.
        assertEquals("", ConfigUtils.getUserToken(app) ?: "")
    }

    @Test
    fun logoutClearsTheKeptToken() {
        ConfigUtils.setUserToken(app, "t-1")
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.requireViewById<View>(R.id.btn_logout).performClick()
        assertEquals("", ConfigUtils.getUserToken(app) ?: "")
        assertTrue(settings.isFinishing)

        // a web page's logOut (from the page's script thread) closes the page and lands on the login
        ConfigUtils.setUserToken(app, "t-2")
        val web = Robolectric.buildActivity(WebContentActivity::class.java,
            Intent(app, WebContentActivity::class.java).putExtra("URL", ServerStandIn.start() + "/h5/")).setup().get()
        val js = shadowOf(web.requireViewById<WebView>(R.id.web_view)).getJavascriptInterface("android") as BaseWebActivity.JsIntegration
        // logOut runs on its own thread and is joined, so its effects are in place before the
        // assertions run.
        Thread { js.logOut() }.apply { start() }.join()
        assertEquals("", ConfigUtils.getUserToken(app) ?: "")
        assertEquals(LoginActivity::class.java.name, web.started("the login").component?.className)
        assertTrue(web.isFinishing)
    }

    @Test
    fun deletingTheAccountClearsTheKeptToken() {
        ConfigUtils.setUserToken(app, "t-1")
        val logout = Robolectric.buildActivity(LogoutActivity::class.java).setup().get()
        logout.requireViewById<View>(R.id.btn_delete_account).performClick()
        ShadowLooper.idleMainLooper()
        // single() fails unless the delete click left exactly one fragment, the reason dialog.
        val dialog = logout.supportFragmentManager.fragments.single() as DialogFragment
        dialog.requireView().requireViewById<RadioButton>(R.id.rb_reason_other).isChecked = true
        dialog.requireView().requireViewById<View>(R.id.btn_confirm).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("", ConfigUtils.getUserToken(app) ?: "")
        assertTrue(logout.isFinishing)
    }
}
