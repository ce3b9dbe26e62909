package com.zendelia.funlife.base

import androidx.test.core.app.ApplicationProvider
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

/** The login check: a logged-out user is sent to the login page, a logged-in one goes on. */
@RunWith(RobolectricTestRunner::class)
class BaseActivityLoginTest {

    class PlainActivity : BaseActivity() {
        override fun getLayoutId() = 0
        override fun initData() {}
        override fun initListener() {}
    }

    @Test
    fun loggedOutUserIsSentToLogin() {
        ConfigUtils.removeSharePre(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(PlainActivity::class.java).setup().get()

        assertFalse(activity.isLogged())
        assertTrue(activity.shouldLoginFirst())
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BaseActivity.LOGIN_ACTIVITY, started.component?.className)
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
