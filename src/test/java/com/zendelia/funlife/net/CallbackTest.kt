/*
 * Runs a real login-code request through each of two callback classes and records what each one
 * reports, for four cases: success, a server refusal, an HTTP error and a lost connection. Each
 * request goes to the server ServerStandIn.startFor starts. For the error cases, brokenServer
 * instead sends the app to a local MockWebServer with canned answers. heard() runs MyCallBack and
 * then KoiCallBack one after the other and collects what each one reports. The last test goes
 * through LoginViewModel and checks the refusal toast the user sees.
 */
package com.zendelia.funlife.net

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zendelia.funlife.R
import com.zendelia.funlife.bean.BaseResponse
import com.zendelia.funlife.lastToast
import com.zendelia.funlife.server.ServerStandIn
import com.zendelia.funlife.ui.activity.web.LoginViewModel
import com.zendelia.funlife.utils.KoiCallBack
import com.zendelia.funlife.utils.MyCallBack
import com.zendelia.funlife.waitFor
import com.zendelia.urlswitch.ServerSelectDialog
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call

/** MyCallBack and KoiCallBack on each kind of answer, and preProcessData's refusal as the app shows it. */
@RunWith(RobolectricTestRunner::class)
class CallbackTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * JUnit makes a new test instance for each test, so each test gets its own server. It only
     * starts when brokenServer is called.
     */
    private val broken = MockWebServer()

    @Before
    fun setUp() {
        // Every test begins with a fresh start of ServerStandIn, so the app's requests go there
        // unless brokenServer redirects them.
        ServerStandIn.startFor(app)
    }

    @After
    fun tearDown() {
        // runCatching swallows any exception from shutdown, so teardown cannot fail a test. This
        // matters because aDroppedConnectionGivesTheFailure shuts the server down itself.
        runCatching { broken.shutdown() }
    }

    /**
     * A Retrofit Call can be enqueued only once, so each request builds a new one.
     */
    private fun codeCall(phone: String) = RequestAgent.getRetrofit().create(UrlPath.Login::class.java).postGetCode(phone)

    /** Asks for a login code; what MyCallBack and then KoiCallBack report once they finish. */
    private fun heard(phone: String = "13800000002"): List<String> {
        val heard = mutableListOf<String>()
        // Enqueues one call and waits for its onFinish. Only the success or failure entry is left
        // in the list afterwards.
        fun run(call: Call<BaseResponse<String>>, callback: retrofit2.Callback<BaseResponse<String>>) {
            // Only entries added after this point count, so the second run is not satisfied by the
            // first run's "finish".
            val before = heard.size
            call.enqueue(callback)
            // This wait passes only once "finish" is the newest entry, so onFinish must come after
            // onSuccess or onFail.
            waitFor("onFinish") { heard.size > before && heard.last() == "finish" }
            // Drops the "finish" marker. On success the two runs leave ["ok ", "ok "], which is
            // "ok " followed by empty data.
            heard.removeAt(heard.size - 1)
        }
        run(codeCall(phone), object : MyCallBack<String>() {
            override fun onSuccess(response: String?) { heard += "ok $response" }
            override fun onFail(code: Int, message: String?, errorData: String?) { heard += "fail $code $message" }
            override fun onFinish() { heard += "finish" }
        })
        run(codeCall(phone), object : KoiCallBack<String>() {
            override fun onSuccess(response: String) { heard += "ok $response" }
            override fun onFail(code: Int, message: String?, errorData: String?) { heard += "fail $code $message" }
            override fun onFinish() { heard += "finish" }
        })
        return heard
    }

    /** Points the app at a server that answers every request with this. */
    private fun brokenServer(answer: MockResponse) {
        // Queues four answers for the two requests that one heard() call sends.
        repeat(4) { broken.enqueue(answer) }
        broken.start()
        // Makes the MockWebServer root the URL that the app's next requests go to.
        ServerSelectDialog.setSelectedUrl(app, broken.url("/").toString())
    }

    @Test
    fun successGivesTheData() {
        assertEquals(listOf("ok ", "ok "), heard())
    }

    @Test
    fun aRefusalGivesTheServersMessage() {
        // Phone "123" is refused. Both callbacks report code 200 and the server's message rather
        // than the data.
        assertEquals(listOf("fail 200 手机号有误", "fail 200 手机号有误"), heard("123"))
    }

    @Test
    fun anHttpErrorGivesItsText() {
        // An HTTP 503 reaches onFail with its status code and the http_unavailable text.
        brokenServer(MockResponse().setResponseCode(503))
        val text = app.getString(R.string.http_unavailable)
        assertEquals(listOf("fail 503 $text", "fail 503 $text"), heard())
    }

    @Test
    fun aDroppedConnectionGivesTheFailure() {
        // DISCONNECT_AT_START closes every connection before any answer is sent.
        brokenServer(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        // not one of ErrorMessageUtil's known failures: code 2007 with the exception's message
        heard().forEach { assertTrue(it, it.startsWith("fail 2007 unexpected end of stream")) }
        // a server that is gone
        broken.shutdown()
        // Once the server is shut down, no connection can be made at all, and both callbacks
        // report 2001 with the connect_error text.
        val text = app.getString(R.string.connect_error)
        assertEquals(listOf("fail 2001 $text", "fail 2001 $text"), heard())
    }

    @Test
    fun preProcessDataRefusalIsToasted() {
        // The same refused phone, sent through LoginViewModel. Its message has to surface as a
        // toast, which arrives asynchronously.
        LoginViewModel().getCode("123")
        waitFor("the toast") { lastToast() == "手机号有误" }
    }
}
