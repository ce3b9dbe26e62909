/*
 * Checks BaseActivity's login gate under Robolectric with a bare subclass. With LOGIN_TYPE set to
 * 1 and no token saved, setup() leaves the activity reporting itself logged out and asking for
 * login first, and it has started LoginActivity. With a user token saved, it reports itself logged
 * in and starts nothing.
 */
package com.zendelia.funlife.base

import androidx.test.core.app.ApplicationProvider
import com.zendelia.funlife.ui.activity.login.LoginActivity
import com.zendelia.funlife.utils.ConfigUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The login check: a logged-out user is sent to login, a logged-in one goes on. */
@RunWith(RobolectricTestRunner::class)
class BaseActivityLoginTest {

    /**
     * Gives BaseActivity no layout id and empty data and listener hooks, so whatever setup()
     * starts comes from the base class.
     */
    class PlainActivity : BaseActivity() {
        override fun getLayoutId() = 0
        override fun initData() {}
        override fun initListener() {}
    }

    @Test
    fun withLoginTypeOneALoggedOutUserGoesStraightToTheLoginPage() {
        ConfigUtils.removeSharePre(ApplicationProvider.getApplicationContext())
        ConfigUtils.saveIntValue(ApplicationProvider.getApplicationContext(), ConfigUtils.LOGIN_TYPE, 1)
        val activity = Robolectric.buildActivity(PlainActivity::class.java).setup().get()

        assertFalse(activity.isLogged())
        assertTrue(activity.shouldLoginFirst())
        // The start is read from the activity's own shadow, so the login page must be started by
        // the activity itself.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun loggedInUserGoesOn() {
        ConfigUtils.setUserToken(ApplicationProvider.getApplicationContext(), "token-1")
        val activity = Robolectric.buildActivity(PlainActivity::class.java).setup().get()

        assertTrue(activity.isLogged())
        assertFalse(activity.shouldLoginFirst())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
