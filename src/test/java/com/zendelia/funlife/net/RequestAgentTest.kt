/*
 * Performs a full login against the server ServerStandIn.startFor returns. The request asks for a
 * code, sends a wrong code, then logs in with the code the server recorded. The responses come
 * back through RequestAgent's Retrofit service UrlPath.Login.
 */
package com.zendelia.funlife.net

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zendelia.funlife.server.ServerStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestAgentTest {

    @Test
    fun loginCodeRoundTripGivesToken() {
        val url = ServerStandIn.startFor(ApplicationProvider.getApplicationContext())
        // The base URL is the started server's URL with a trailing slash.
        assertEquals("$url/", RequestAgent.getRetrofit().baseUrl().toString())

        val login = RequestAgent.getRetrofit().create(UrlPath.Login::class.java)
        val phone = "13800000001"
        // Code 0 means the code request was accepted.
        assertEquals(0, login.postGetCode(phone).execute().body()!!.code)
        val wrong = login.postLogin(mapOf("mobileNo" to phone, "smsCode" to "x")).execute().body()!!
        // A wrong sms code must not give code 0.
        assertNotEquals(0, wrong.code)

        // Reads back the code the server issued for this phone, as the user would receive it.
        val code = ServerStandIn.lastCode(phone)
        val bean = login.postLogin(mapOf("mobileNo" to phone, "smsCode" to code)).execute().body()!!
        assertEquals(0, bean.code)
        assertTrue(bean.data.authInfo.token.isNotEmpty())
        assertEquals(phone, bean.data.authInfo.user.mobileNo)
    }
}
