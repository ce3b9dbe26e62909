/*
 * Tests the app's launch path: the consent dialogs on WelcomeActivity, the splash leading to
 * MainActivity, the tabs and the double back press to exit. Consent and other settings persist
 * between tests, so setup clears them and sets consent to not given. Tests that need MainActivity
 * directly give consent first. Every MainActivity controller is kept in mains and closed after the
 * test. Started activities are read one intent at a time from the shadow application's queue.
 */
package com.zendelia.funlife.start

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.zendelia.funlife.R
import com.zendelia.funlife.lastToast
import com.zendelia.funlife.waitFor
import com.zendelia.funlife.pref.Settings
import com.zendelia.funlife.server.ServerStandIn
import com.zendelia.funlife.ui.activity.MainActivity
import com.zendelia.funlife.ui.activity.WelcomeActivity
import com.zendelia.funlife.ui.activity.login.LoginActivity
import com.zendelia.funlife.ui.fragment.home.HomeFragment
import com.zendelia.funlife.ui.widget.dialog.protocol.ProtocolPrivacyDialog
import com.zendelia.funlife.ui.widget.dialog.protocol.ProtocolPrivacySecDialog
import com.zendelia.funlife.utils.ConfigUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Opening the app: consent, splash, the main page's tabs and back press. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * The MainActivity controllers built in this test, kept for closeMains.
     */
    private val mains = ArrayList<ActivityController<MainActivity>>()

    @Before
    fun server() {
        // a first open: the consent of an earlier test in this process is not kept
        ConfigUtils.removeSharePre(app)
        // Consent starts as not given, so WelcomeActivity shows the consent dialog.
        ConfigUtils.setAgreeProtocol(app, false)
        ServerStandIn.startFor(app)
    }

    /** Closes the main pages, so late server answers find no page left over for the next test. */
    @After
    fun closeMains() = mains.forEach { it.close() }

    private fun launch(): WelcomeActivity {
        // A launcher intent, matching how the app is opened from the home screen.
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, WelcomeActivity::class.java)
        return Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup().get()
    }

    /**
     * The first attached fragment of type T, or null.
     */
    private inline fun <reified T> FragmentActivity.shown(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /**
     * Each call takes one started intent off the queue.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun launcherConsentSplashAdThenHomeTab() {
        Settings.AppState.firstOpen = false // the guide was seen on an earlier open
        val welcome = launch()
        waitFor("the consent dialog") { welcome.shown<ProtocolPrivacyDialog>() != null }
        welcome.shown<ProtocolPrivacyDialog>()!!.requireView()
            .findViewById<View>(R.id.dialog_protocol_privacy_consent)!!.performClick()
        assertTrue(ConfigUtils.haveAgreeProtocol(app))

        // the splash answer brings the TopOn splash ad, which closes into the main page
        var next: Intent? = null
        // Keeps the first intent that appears. The intent can be read from the queue only once.
        waitFor("the main page") { nextStarted()?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // WelcomeActivity finishes once it hands over to MainActivity.
        assertTrue(welcome.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).also { mains += it }.setup().get()
        // Runs the posted fragment work, so the home tab is attached and visible.
        shadowOf(Looper.getMainLooper()).idle()
        val home = main.supportFragmentManager.findFragmentById(R.id.frame_layout)
        assertTrue(home is HomeFragment && home.isVisible)
    }

    @Test
    fun disagreeingTwiceKeepsTheUserAtConsent() {
        val welcome = launch()
        waitFor("the consent dialog") { welcome.shown<ProtocolPrivacyDialog>() != null }
        welcome.shown<ProtocolPrivacyDialog>()!!.requireView()
            .findViewById<View>(R.id.dialog_protocol_privacy_disagree)!!.performClick()
        // Declining the first dialog opens a second one instead of leaving.
        waitFor("the second consent dialog") { welcome.shown<ProtocolPrivacySecDialog>() != null }
        welcome.shown<ProtocolPrivacySecDialog>()!!.requireView()
            .findViewById<View>(R.id.dialog_protocol_privacy_sec_disagree)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // After two refusals, consent is still not stored, the page stays open, and nothing else
        // starts.
        assertFalse(ConfigUtils.haveAgreeProtocol(app))
        assertFalse(welcome.isFinishing)
        assertNull(nextStarted())
    }

    private fun main(): MainActivity {
        // Consent is given before MainActivity is built, so the consent flow does not run.
        ConfigUtils.setAgreeProtocol(app, true)
        val main = Robolectric.buildActivity(MainActivity::class.java).also { mains += it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    @Test
    fun loggedOutTapOnMineOpensLogin() {
        val main = main()
        // Drains the intents already started at launch, so the wait below sees only what the tap
        // starts.
        while (nextStarted() != null) Unit
        main.findViewById<View>(R.id.ll_mine)!!.performClick()
        // no carrier number here, so one-key login falls back to the login page
        // other pages (a permission request) may start first, at a time that depends on load
        waitFor("the login page") { nextStarted()?.component?.className == LoginActivity::class.java.name }
    }

    @Test
    fun backTwiceExitsToTheLauncher() {
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        // Registers an activity for the home intent, so the home intent can resolve to an
        // activity.
        shadowOf(app.packageManager).addResolveInfoForIntent(home, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "launcher"; name = "launcher.Home" }
        })
        // Drains the whole queue, consuming it, and tells whether any started intent was for home.
        fun launcherStarted() = generateSequence { nextStarted() }.any { it.hasCategory(Intent.CATEGORY_HOME) }
        val main = main()
        main.onBackPressed()
        // The first back press only shows the exit hint.
        waitFor("the exit hint") { lastToast() == "再按一次退出程序" }
        assertFalse(launcherStarted())

        main.onBackPressed()
        // The second back press starts the home screen.
        assertTrue(launcherStarted())
    }
}
