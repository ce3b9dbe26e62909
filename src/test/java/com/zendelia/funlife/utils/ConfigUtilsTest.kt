/*
 * Stores a logged-in session in ConfigUtils, including the user's token, phone and VIP level, plus
 * a cached pop-up entry. It checks how checkUrl adds the token only to the app's own H5 pages.
 * Logout clears the session and the cache but keeps consent, and only removeAllSwitch clears
 * consent. The test initialises Utils and LitePal itself before touching ConfigUtils, because it
 * runs on a plain Application.
 */
package com.zendelia.funlife.utils

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.zendelia.funlife.net.UrlPath
import org.junit.Assert.assertEquals
import org.litepal.LitePal
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigUtilsTest {

    @Test
    fun loginStateIsKeptUntilLogoutAndSettingsSurviveIt() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Utils.init(app)
        LitePal.initialize(app)
        ConfigUtils.setAgreeProtocol(app, true)
        ConfigUtils.setUserToken(app, "tok-1")
        ConfigUtils.setMobileNo(app, "13800000001")
        ConfigUtils.setVipLevel(app, 2)
        // An entry in the data cache, used to show that logout empties the cache.
        saveCacheData("home_dialog", mapOf("id" to 7))

        assertEquals("tok-1", ConfigUtils.getUserToken(app))
        assertEquals("13800000001", ConfigUtils.getMobileNo(app))
        assertEquals(2, ConfigUtils.getVipLevel(app))
        // Own pages get the session; other sites do not.
        assertTrue(ConfigUtils.checkUrl(app, UrlPath.BASEURL_H5 + "page").contains("token=tok-1"))
        // A URL outside the app's H5 base comes back unchanged.
        assertEquals("https://other.example/x", ConfigUtils.checkUrl(app, "https://other.example/x"))

        ConfigUtils.logout(app)

        // Logout resets the token and phone to empty strings and the VIP level to 0.
        assertEquals("", ConfigUtils.getUserToken(app))
        assertEquals("", ConfigUtils.getMobileNo(app))
        assertEquals(0, ConfigUtils.getVipLevel(app))
        assertEquals(null, getCacheData("home_dialog", Map::class.java))
        // Logout keeps the user's consent.
        assertTrue(ConfigUtils.haveAgreeProtocol(app))

        ConfigUtils.removeAllSwitch(app)
        assertFalse(ConfigUtils.haveAgreeProtocol(app))
    }
}
