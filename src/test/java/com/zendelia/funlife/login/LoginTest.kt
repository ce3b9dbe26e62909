package com.zendelia.funlife.login

import android.content.Context
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.zendelia.funlife.R
import com.zendelia.funlife.server.ServerStandIn
import com.zendelia.funlife.ui.activity.user.LogoutActivity
import com.zendelia.funlife.utils.ConfigUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Logging in and out against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val app: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        ConfigUtils.removeSharePre(app)
        ServerStandIn.startFor(app)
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
