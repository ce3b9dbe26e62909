package com.zendelia.funlife

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.server.ServerStandIn
import com.zendelia.funlife.utils.ConfigUtils
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** What the tests share: waiting on the main looper, a user logged in on the server stand-in, the last toast. */

fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (!runCatching(condition).getOrDefault(false)) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
}

/** The next page this activity starts, directly or through the application (ActivityUtils). */
fun Activity.started(what: String): Intent {
    var next: Intent? = null
    waitFor(what) { next = shadowOf(this).nextStartedActivity ?: shadowOf(application).nextStartedActivity; next != null }
    return next!!
}

/** Logs a new phone number in through the SMS code the server stand-in sent, and keeps its token as the app does. */
fun logIn(context: Context): String {
    val login = RequestAgent.getRetrofit().create(UrlPath.Login::class.java)
    val phone = "137" + (10000000 + System.nanoTime() % 89999999)
    login.postGetCode(phone).execute()
    val bean = login.postLogin(mapOf("mobileNo" to phone, "smsCode" to ServerStandIn.lastCode(phone))).execute().body()!!
    ConfigUtils.setUserToken(context, bean.data.authInfo.token)
    return phone
}

/** The text of the last toast, also when it shows its text in its own view. */
fun lastToast(): String? {
    val toast = ShadowToast.getLatestToast() ?: return null
    ShadowToast.getTextOfLatestToast()?.let { return it }
    fun find(v: View?): String? = when (v) {
        is TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    return find(toast.view)
}
