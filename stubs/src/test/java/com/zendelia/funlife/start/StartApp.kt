package com.zendelia.funlife.start

import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.ComponentName
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.jpush.android.service.JPushMessageReceiver
import com.blankj.utilcode.util.AppUtils
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.header.TwoLevelHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zendelia.funlife.server.ServerStandIn
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ActivityReflector
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector
import java.io.BufferedReader
import java.time.Duration
import java.io.InputStreamReader
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.IdentityHashMap
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

/**
 * The start: boots the real app under Robolectric (the host of this build) and lets a person walk
 * through it by typed commands. Started by the README's start command; not a test (no surefire
 * name pattern matches it).
 *
 * It starts the server stand-in, points the app's server setting at it, starts the Application
 * and the launcher activity from the manifest, prints the screen and reads commands from standard
 * input (see [HELP]). It does the host's part: a stack of pages with their lifecycle, the back key,
 * toasts, permission requests, web pages, deep links, pushes and the clipboard.
 */
@RunWith(RobolectricTestRunner::class)
// The app's classes that read System.currentTimeMillis, instrumented so that it answers the start's
// clock (Robolectric's SystemClock), as `wait` and each command move it. The screen is a phone's.
@Config(qualifiers = "w360dp-h780dp", shadows = [PageScripts::class, AppRestart::class], instrumentedPackages = ["com.zendelia.funlife.ui.activity.MainActivity", "com.zendelia.funlife.ui.fragment.home.HomeFragment",
    "com.zendelia.funlife.ui.fragment.home.MeituanFragment", "com.zendelia.funlife.receiver.ScreenListener",
    "com.zendelia.funlife.receiver.ApplicationListener", "com.zendelia.funlife.utils.AntiShakeUtils", "com.zendelia.funlife.utils.ImgDownloadUtils"])
class StartApp {
    private enum class State { STOPPED, PAUSED, RESUMED }

    /** A page of the stack and the lifecycle state the host has given it. */
    private class Page(val c: ActivityController<out Activity>, var state: State = State.PAUSED, var shown: Boolean = false) {
        val a: Activity get() = c.get()
        var opener: Page? = null // the page that started it for a result, with the intent it used
        var request: Intent? = null
    }

    /** A result on its way to the page that asked for it. */
    private class Result(val to: Page, val request: Intent, val code: Int, val data: Intent?)

    private val stack = ArrayList<Page>()
    private var away = false // the user left the app (`leave`)
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val answered = Collections.newSetFromMap(IdentityHashMap<ShadowActivity.PermissionsRequest, Boolean>())
    private val loaded = WeakHashMap<WebView, String>()
    private val loading = ArrayList<Pair<WebView, String>>()
    private val engines = WeakHashMap<WebView, Any>()
    private val results = ArrayList<Result>()
    private val outside = ArrayList<Result>() // asked of other apps' pages: cancelled when the user returns
    private var system: Intent? = null // the other app's or the system's page the user is on
    private val rxClock = TestScheduler() // the app's Rx timers (computation scheduler) on the start's clock

    @Test
    fun start() {
        println("server stand-in: " + ServerStandIn.startFor(app))
        phone()
        launch()
        step(STEP_MS)
        printScreen()
        val input = BufferedReader(InputStreamReader(System.`in`))
        while (true) {
            print("> "); System.out.flush()
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            val cmd = line.substringBefore(' ')
            val arg = line.substringAfter(' ', "").trim()
            var ms = STEP_MS
            try {
                if (away && cmd in setOf("tap", "hold", "type", "enter", "back", "pull", "scroll", "js") || away && cmd in setOf("allow", "deny") && !inSettings()) {
                    println("! the app is in the background: return first")
                } else when (cmd) {
                    "quit", "exit" -> return
                    "screen" -> {}
                    "tap" -> tap(arg)
                    "hold" -> hold(arg)
                    "type" -> type(arg.substringBefore(' '), arg.substringAfter(' ', ""))
                    "back" -> back()
                    "pull" -> { pull(arg); if (arg.endsWith(" far")) ms = 2000 } // the second floor opens when its animation ends
                    "scroll" -> scroll(arg)
                    "wait" -> ms = (arg.toDoubleOrNull() ?: 1.0).times(1000).toLong()
                    "allow", "deny" -> if (away) settings(cmd == "allow", arg) else answer(cmd == "allow")
                    "enter" -> enter(arg)
                    "notifications" -> notifications(arg != "off")
                    "js" -> js(arg.substringBefore(' '), arg.substringAfter(' ', "").trim())
                    "clip" -> (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                        .setPrimaryClip(ClipData.newPlainText("text", arg))
                    "open" -> deepLink(arg)
                    "push" -> push(arg)
                    "leave" -> { away = true; stack.lastOrNull()?.c?.userLeaving(); sync() }
                    "return" -> { away = false; system = null; results += outside; outside.clear(); sync() }
                    "relaunch" -> relaunch()
                    else -> println(HELP)
                }
            } catch (e: Throwable) {
                println("! ${e.javaClass.simpleName}: ${e.message}")
            }
            step(ms)
            printScreen()
        }
    }

    /** Every page closes and the app opens again, its data kept. */
    private fun relaunch() {
        stack.forEach { it.a.finish() }
        away = false
        sync()
        launch()
    }

    private fun launch() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        open(Intent(launcher).setClassName(app, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Opens a page as the system would: the flags' clearing, the page below pausing first. */
    private fun open(intent: Intent, code: Int = -1) {
        away = false
        val cls = intent.component!!.className
        val opener = stack.lastOrNull()
        // the manifest's launch mode, as the system applies it: singleTop as FLAG_ACTIVITY_SINGLE_TOP,
        // singleTask / singleInstance bring the page forward, closing those above it (one task here)
        val mode = runCatching { app.packageManager.getActivityInfo(intent.component!!, 0).launchMode }.getOrDefault(ActivityInfo.LAUNCH_MULTIPLE)
        val flags = intent.flags or when (mode) {
            ActivityInfo.LAUNCH_SINGLE_TOP -> Intent.FLAG_ACTIVITY_SINGLE_TOP
            ActivityInfo.LAUNCH_SINGLE_TASK, ActivityInfo.LAUNCH_SINGLE_INSTANCE -> Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            else -> 0
        }
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.a.finish() }
        val same = stack.lastOrNull { it.a.javaClass.name == cls && !it.a.isFinishing }
        if (same != null && (flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 || same === stack.last() && flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)) {
            stack.subList(stack.indexOf(same) + 1, stack.size).forEach { it.a.finish() }
            if (flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
                pauseTop()
                if (same.state == State.STOPPED) { same.c.restart(); same.state = State.PAUSED }
                same.c.newIntent(intent)
                return sync()
            }
            same.a.finish()
        }
        pauseTop()
        @Suppress("UNCHECKED_CAST")
        val c = Robolectric.buildActivity(Class.forName(cls) as Class<out Activity>, intent)
        stack.add(Page(c).also { if (code >= 0 && opener != null) { it.opener = opener; it.request = intent } })
        c.create().start().postCreate(null) // no visible(): it idles the main looper without bound
        webViews().forEach(::noteLoad)
        sync()
    }

    private fun pauseTop() {
        stack.lastOrNull { it.state == State.RESUMED }?.let { it.c.pause(); it.state = State.PAUSED }
    }

    /** Gives each page its state: the top one resumed, those under a see-through page paused, the
     * rest stopped (all of them while the user is away); finished pages are destroyed. */
    private fun sync() {
        val gone = stack.filter { it.a.isFinishing || it.a.isDestroyed }
        stack.removeAll(gone)
        for (p in gone) p.opener?.takeIf { it in stack }?.let { results += Result(it, p.request!!, shadowOf(p.a).resultCode, shadowOf(p.a).resultIntent) }
        val want = IdentityHashMap<Page, State>()
        var covered = away
        for (p in stack.asReversed()) {
            want[p] = if (covered) State.STOPPED else if (p === stack.last()) State.RESUMED else State.PAUSED
            covered = covered || !seeThrough(p.a)
        }
        for (p in gone.asReversed() + stack.asReversed()) {
            if (p.state == State.RESUMED && want[p] != State.RESUMED) { p.c.pause(); p.state = State.PAUSED }
        }
        for (p in stack) {
            if (p.state == State.STOPPED && want[p] != State.STOPPED) { p.c.restart(); p.state = State.PAUSED }
            if (p.state != State.STOPPED) deliver(p)
            if (p.state == State.PAUSED && want[p] == State.RESUMED) {
                p.c.resume(); p.state = State.RESUMED
                if (!p.shown) { p.shown = true; show(p.a) }
            }
        }
        for (p in gone.asReversed() + stack.asReversed()) {
            if (p.state == State.PAUSED && want[p] != State.PAUSED) { p.c.stop(); p.state = State.STOPPED }
        }
        gone.forEach { runCatching { it.c.destroy() } }
    }

    /** What ActivityController.visible() does, without its unbounded run of the main looper. */
    private fun show(a: Activity) {
        a.window.attributes.type = WindowManager.LayoutParams.TYPE_BASE_APPLICATION
        Reflector.reflector(ActivityReflector::class.java, a).apply { setDecor(a.window.decorView); makeVisible() }
    }

    private fun seeThrough(a: Activity): Boolean = intArrayOf(android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating).any {
        val t = a.theme.obtainStyledAttributes(intArrayOf(it))
        t.getBoolean(0, false).also { t.recycle() }
    }

    /** Moves the clock on by [ms] in short slices; at each one the main looper runs what is due,
     * started pages open, finished ones close, web pages report their loads, and answers of the
     * server stand-in on their way arrive. */
    private fun step(ms: Long) {
        val until = System.currentTimeMillis() + 15_000
        var left = ms
        while (true) {
            runDue()
            computeScrolls()
            while (networkBusy() && System.currentTimeMillis() < until) { Thread.sleep(10); runDue() }
            if (left <= 0) return
            val slice = minOf(left, 50L)
            left -= slice
            ShadowSystemClock.advanceBy(Duration.ofMillis(slice))
            rxClock.advanceTimeBy(slice, TimeUnit.MILLISECONDS)
        }
    }

    /** What a drawn frame does for the shown views (none is drawn here): those that scroll by
     * themselves, such as a pager settling on its page, move on. */
    private fun computeScrolls() = windows().forEach { root -> views(root).forEach(View::computeScroll) }

    /** Runs what is due now, at most [TASKS] tasks of the main looper (a screen that keeps
     * re-posting work, such as a menu invalidating itself, must not hang the start). */
    private fun runDue() {
        var budget = TASKS
        var quiet = 0
        var rounds = 0
        while (quiet < 2 && rounds++ < 20) {
            rxClock.triggerActions()
            val n = runMainLooper(budget)
            budget -= n
            if (hostWork() || n > 0 && budget > 0) quiet = 0 else { quiet++; Thread.sleep(5) }
        }
    }

    /** A thread of the app is inside an HTTP call (its answer is not yet posted to the main thread). */
    private fun networkBusy(): Boolean = Thread.getAllStackTraces().values.any { trace ->
        trace.any { it.className.startsWith("okhttp3.internal.connection.RealCall") || it.className.startsWith("retrofit2.") }
    }

    private fun runMainLooper(budget: Int): Int {
        val looper = shadowOf(Looper.getMainLooper())
        val webViews = webViews()
        var n = 0
        while (!looper.isIdle && n < budget) { looper.runOneTask(); webViews.forEach(::noteLoad); n++ }
        return n
    }

    /** The host's part between tasks: started pages, finished pages, page loads of web views. */
    private fun hostWork(): Boolean {
        var any = restarting
        if (restarting) { restarting = false; println("(the app restarts)"); relaunch() }
        var started = startedInOrder()
        while (started.isNotEmpty()) {
            for ((next, code) in started) {
                any = true
                if (next.component != null && next.component!!.packageName == app.packageName) {
                    runCatching { open(next, code) }.onFailure { println("! cannot open ${next.component}: $it") }
                } else if (next.action != "android.content.pm.action.REQUEST_PERMISSIONS") { // that one the screen shows
                    // another app's page comes on top: the app's page stops until the user returns
                    println("(the app asked the system for: ${describe(next)}; `return` comes back)")
                    if (code >= 0) stack.lastOrNull()?.let { outside += Result(it, next, Activity.RESULT_CANCELED, null) }
                    system = next
                    away = true
                    sync()
                }
            }
            started = startedInOrder()
        }
        if (stack.any { it.a.isFinishing || it.a.isDestroyed }) { sync(); any = true }
        webViews().forEach(::noteLoad)
        val loads = ArrayList(loading).also { loading.clear() }
        for ((w, url) in loads) {
            any = true
            println("(web page loads: $url)")
            // the page's start, progress and finish, as the engine reports them
            val client = shadowOf(w).webViewClient
            val chrome = shadowOf(w).webChromeClient
            client?.onPageStarted(w, url, null)
            titleOf(url)?.let { chrome?.onReceivedTitle(w, it) }
            chrome?.onProgressChanged(w, 100)
            client?.onPageFinished(w, url)
        }
        return any
    }

    private fun webViews(): List<WebView> = stack.flatMap { views(it.a.window.decorView, all = true).filterIsInstance<WebView>() }
        .onEach(::frame)

    /** View's own setFrame, which WebView hands to its engine. */
    @ForType(View::class)
    private interface ViewFrame {
        @Direct fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean
    }

    /** Robolectric's engine of a web view (a do-nothing proxy) drops the frame its parent lays out,
     * so the page stays 0x0: the engine takes the frame as a real one does. */
    private fun frame(w: WebView) {
        val provider = ReflectionHelpers.getField<Any>(w, "mProvider") ?: return
        if (engines[w] === provider) return
        val type = Class.forName("android.webkit.WebViewProvider")
        val delegateType = Class.forName("android.webkit.WebViewProvider\$ViewDelegate")
        val delegate = type.getMethod("getViewDelegate").invoke(provider)
        val views = Proxy.newProxyInstance(delegateType.classLoader, arrayOf(delegateType)) { _, m, args ->
            if (m.name == "setFrame") Reflector.reflector(ViewFrame::class.java, w).setFrame(args[0] as Int, args[1] as Int, args[2] as Int, args[3] as Int)
            else m.invoke(delegate, *(args ?: emptyArray()))
        }
        val engine = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args ->
            if (m.name == "getViewDelegate") views else m.invoke(provider, *(args ?: emptyArray()))
        }
        ReflectionHelpers.setField(w, "mProvider", engine)
        engines[w] = engine
        w.requestLayout()
    }

    /** Notes the page a web view was told to load ("javascript:" addresses run on it: [PageScripts]). */
    private fun noteLoad(w: WebView) {
        val shadow = shadowOf(w)
        shadow.lastEvaluatedJavascript?.let { println("(the page runs: $it)"); ReflectionHelpers.setField(shadow, "lastEvaluatedJavascript", null) }
        val url = shadow.lastLoadedUrl ?: return
        if (loaded[w] == url) return
        loaded[w] = url
        loading += w to url
    }

    private fun describe(i: Intent): String = listOfNotNull(i.action, i.dataString, i.type, i.`package`, i.component?.flattenToShortString(),
        i.extras?.let { b -> b.keySet().joinToString(", ", "{", "}") { k -> "$k=" + b.get(k).let { v -> if (v is Intent) describe(v) else if (v is Array<*>) v.contentToString() else v } } }
    ).joinToString(" ")

    private fun top(): Activity? = stack.lastOrNull()?.a

    private fun activityOf(c: Context?): Activity? = c as? Activity ?: (c as? ContextWrapper)?.baseContext?.let { activityOf(it) }

    private fun topDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { d ->
        d.isShowing && activityOf(d.context).let { it == null || it === top() }
    }

    private fun topRoot(): View? = topDialog()?.window?.decorView ?: top()?.window?.decorView

    private fun printScreen() {
        if (away) return println("== (the app is in the background: `return` brings it back)")
        val activity = top()
        val popups = popups()
        println("== ${activity?.javaClass?.simpleName ?: "(no activity)"}" +
            (topDialog()?.let { " + dialog ${it.javaClass.simpleName.ifEmpty { it.javaClass.superclass.simpleName }}" } ?: "") + popups.joinToString("") { " + popup " + popupName(it) })
        for (t in shadowOf(app).shownToasts) { // a plain toast's text, or the text in a toast's own view
            val text = ReflectionHelpers.getField<String?>(shadowOf(t), "text") ?: t.view?.let { v -> views(v, all = true).firstNotNullOfOrNull { (it as? TextView)?.text } }
            println("toast: $text")
        }
        ShadowToast.reset()
        val names = unnamed()
        topRoot()?.let { dump(it, 1, names) }
        for (p in popups) { println("  popup ${popupName(p)}:"); dump(p, 2, names) }
        asked()?.let { println("the app asks for permission: ${it.requestedPermissions.joinToString()} (allow / deny)") }
    }

    private fun idName(v: View): String? =
        if (v.id != View.NO_ID && v.id ushr 24 != 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null

    /** Prints [v] and the views in it; a selected view is marked once, where its selection shows first
     * ([marked]: a printed view holding it is; a list's own selection shows only out of a finger's touch
     * mode), a disabled one as such. */
    private fun dump(v: View, depth: Int, names: Map<View, String>, marked: Boolean = false) {
        if (v.visibility != View.VISIBLE || !onScreen(v)) return
        val id = idName(v)
        val text = (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        val printed = id != null || text != null || v in names
        if (printed) {
            println("  ".repeat(depth) + (names[v] ?: v.javaClass.simpleName) + (id?.let { " #$it" } ?: "") +
                (text?.let { " \"${it.replace('\n', ' ')}\"" } ?: "") +
                ((v as? CompoundButton)?.let { if (it.isChecked) " [on]" else " [off]" } ?: "") + (if (v.isSelected && !marked && v.parent !is AbsListView) " [selected]" else "") +
                if (!v.isEnabled) " [disabled]" else if (v.isClickable) " [tap]" else "")
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1, names, marked || printed && v.isSelected)
    }

    /** Some of [v] is inside its window, not scrolled or paged out of sight (one of no size counts, so that a tap says so). */
    private fun onScreen(v: View): Boolean = v.width == 0 || v.height == 0 || v.getGlobalVisibleRect(Rect())

    /** The shown pop-up windows (PopupWindow) of the top page, lowest first: their views in the window manager. */
    private fun popups(): List<View> {
        val global = ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance")
        return ArrayList(ReflectionHelpers.getField<List<View>>(global, "mViews")).filter {
            it.javaClass.name == "android.widget.PopupWindow\$PopupDecorView" && it.isAttachedToWindow &&
                it.visibility == View.VISIBLE && activityOf(it.context) === top()
        }
    }

    private fun popupName(p: View): String = runCatching { ReflectionHelpers.getField<Any>(p, "this\$0").javaClass.simpleName }.getOrDefault("PopupWindow")

    /** The windows on screen in printing order: the page or its dialog, then the pop-ups over it. */
    private fun windows(): List<View> = listOfNotNull(topRoot()) + popups()

    /** Names of the shown clickable views that have neither id nor text, nor any inside them: class and number. */
    private fun unnamed(): Map<View, String> {
        val names = IdentityHashMap<View, String>()
        val counts = HashMap<String, Int>()
        for (v in windows().flatMap { views(it) }) {
            if (!v.isClickable || views(v).any { idName(it) != null || !(it as? TextView)?.text.isNullOrBlank() }) continue
            val c = v.javaClass.simpleName.ifEmpty { v.javaClass.superclass.simpleName }
            counts[c] = (counts[c] ?: 0) + 1
            names[v] = "$c ${counts[c]}"
        }
        return names
    }

    /** The views under [root] in drawing order: the shown ones (on screen), or [all]. */
    private fun views(root: View, all: Boolean = false): List<View> {
        if (!all && (root.visibility != View.VISIBLE || !onScreen(root))) return emptyList()
        val out = arrayListOf(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) out += views(root.getChildAt(i), all)
        return out
    }

    /** The view a key names: an id, a shown text or the name of a view with neither, "<key> <n>" for
     * the n-th of several; the topmost window first. */
    private fun find(key: String): View? {
        val names = unnamed()
        val shown = windows().asReversed().flatMap { views(it) }
        fun matching(k: String) = shown.filter { idName(it) == k || (it as? TextView)?.text?.toString()?.trim() == k || names[it] == k }
        matching(key).firstOrNull()?.let { return it }
        val n = key.substringAfterLast(' ', "").toIntOrNull() ?: return null
        return matching(key.substringBeforeLast(' ').trim()).getOrNull(n - 1)
    }

    /** A link inside a shown text (a ClickableSpan), by the text it covers. */
    private fun link(key: String): Pair<TextView, ClickableSpan>? {
        for (v in windows().asReversed().flatMap { views(it) }.filterIsInstance<TextView>()) {
            val s = v.text as? Spanned ?: continue
            for (span in s.getSpans(0, s.length, ClickableSpan::class.java)) {
                val covered = s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString().trim()
                if (covered == key || covered.trim('《', '》') == key) return v to span
            }
        }
        return null
    }

    /** The view a finger on [key] reaches with [can], or null (said why) where a phone does nothing. */
    private fun target(key: String, can: (View) -> Boolean): View? {
        val found = find(key) ?: return null.also { println("! nothing shows \"$key\"") }
        if (found.width == 0 || found.height == 0) return null.also { println("! \"$key\" has no size on screen") }
        var v = found
        while (!can(v) && v.parent is View) v = v.parent as View
        if (!v.isEnabled) return null.also { println("! \"$key\" is disabled") }
        return v
    }

    /** A finger's tap on the view, or on the link whose words are [key] (also one covering a whole text). */
    private fun tap(key: String) {
        val found = find(key)
        link(key)?.takeIf { found == null || found === it.first }?.let { (v, span) -> return touchLink(v, span) }
        target(key) { it.isClickable } ?: return
        val seen = Rect().also { found!!.getGlobalVisibleRect(it) }
        touch(found!!, seen.exactCenterX(), seen.exactCenterY())
    }

    /** A down and an up at ([x], [y]) of the window that shows [v], handed to that window as the system
     * hands a finger's touch on: the page's (the activity's dispatchTouchEvent), its dialog's or a pop-up's. */
    private fun touch(v: View, x: Float, y: Float) {
        val root = v.rootView
        val dialog = topDialog()
        val time = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val e = MotionEvent.obtain(time, time, action, x, y, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN }
            when {
                root === top()?.window?.decorView -> top()!!.dispatchTouchEvent(e)
                root === dialog?.window?.decorView -> dialog!!.dispatchTouchEvent(e)
                else -> root.dispatchTouchEvent(e)
            }
            e.recycle()
        }
    }

    /** A touch on the middle of a link's words (their first line) in its text view. Where the host's
     * text measure would not find these words under that point, the link is clicked directly. */
    private fun touchLink(v: TextView, span: ClickableSpan) {
        val s = v.text as Spanned
        val layout = v.layout ?: return println("! the link is not laid out")
        val start = s.getSpanStart(span)
        val line = layout.getLineForOffset(start)
        val mid = (start + minOf(s.getSpanEnd(span), layout.getLineEnd(line))) / 2
        val x = layout.getPrimaryHorizontal(mid)
        val off = layout.getOffsetForHorizontal(line, x)
        if (span !in s.getSpans(off, off, ClickableSpan::class.java)) return span.onClick(v)
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        touch(v, at[0] + v.totalPaddingLeft - v.scrollX + x,
            at[1] + v.totalPaddingTop - v.scrollY + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f)
    }

    private fun hold(key: String) {
        target(key) { it.isLongClickable }?.performLongClick()
    }

    private fun type(key: String, text: String) {
        val v = find(key)
        val box = v as? EditText ?: v?.let { views(it).filterIsInstance<EditText>().firstOrNull() }
            ?: return println("! no text box \"$key\"")
        if (!box.isEnabled) return println("! \"$key\" is disabled")
        box.requestFocus()
        box.setText(text)
        box.setSelection(box.text.length)
    }

    /** The back key, through the key events the app (or its dialog) handles. */
    private fun back() {
        val dialog = topDialog()
        for (action in intArrayOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            val e = KeyEvent(action, KeyEvent.KEYCODE_BACK)
            if (dialog != null) dialog.dispatchKeyEvent(e) else top()?.dispatchKeyEvent(e)
        }
    }

    private fun refreshLayout(key: String): SmartRefreshLayout? {
        val v = find(key) ?: return null.also { println("! nothing shows \"$key\"") }
        return generateSequence(v) { it.parent as? View }.filterIsInstance<SmartRefreshLayout>().firstOrNull()
            ?: views(v).filterIsInstance<SmartRefreshLayout>().firstOrNull()
    }

    /** Pulls a list down: it refreshes; pulled `far`, it opens a second floor where the header has one. */
    private fun pull(arg: String) {
        val far = arg.endsWith(" far")
        val key = arg.removeSuffix(" far").trim()
        val layout = refreshLayout(key) ?: return println("! nothing pulls down at \"$key\"")
        val header = layout.refreshHeader
        if (far && header is TwoLevelHeader) header.openTwoLevel(true)
        else if (!layout.autoRefresh()) println("! \"$key\" does not refresh")
    }

    /** Scrolls the list there (or the one holding it) on by what of it shows; at its end it loads its next
     * page. `up` scrolls it back. */
    private fun scroll(arg: String) {
        val up = arg.endsWith(" up")
        val key = arg.removeSuffix(" up").trim()
        val v = find(key) ?: return println("! nothing shows \"$key\"")
        val dir = if (up) -1 else 1
        // a finger's drag up first folds the app bar of the page part it is on, where it folds; a drag
        // down unfolds it once the list is at its top; by about a screen
        val part = generateSequence(v) { it.parent as? View }.firstOrNull { it is CoordinatorLayout } ?: v
        val bar = views(part).filterIsInstance<AppBarLayout>().firstOrNull { if (up) it.top < 0 else it.top > -it.totalScrollRange }
        val screen = Rect().also { part.getGlobalVisibleRect(it) }.height()
        if (!up && bar != null) return drag(bar, v, screen)
        val lists = (views(v) + generateSequence(v.parent as? View) { it.parent as? View })
            .filter { it is RecyclerView || it is NestedScrollView || it is ScrollView || it is AbsListView }
        val list = lists.firstOrNull { it.canScrollVertically(dir) }
        if (list != null) {
            val by = dir * Rect().also { list.getGlobalVisibleRect(it) }.height()
            if (list is AbsListView) list.scrollListBy(by) else list.scrollBy(0, by)
            if (up || list.canScrollVertically(1)) return
        }
        if (up) return if (bar != null) drag(bar, v, -screen) else println("(\"$key\" is at its top)")
        val layout = refreshLayout(key)
        if (layout != null) { if (layout.state == RefreshState.None && !layout.autoLoadMore()) println("(\"$key\" loads no more)") }
        else if (lists.isEmpty()) println("! nothing scrolls at \"$key\"")
        else println("(\"$key\" is at its end)")
    }

    /** A finger's drag by [dy] (up: > 0) on [target], as its CoordinatorLayout hands it to the app bar: the bar folds or unfolds by as much. */
    private fun drag(bar: AppBarLayout, target: View, dy: Int) {
        val behavior = (bar.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior
        val parent = bar.parent as CoordinatorLayout
        if (dy > 0) behavior.onNestedPreScroll(parent, bar, target, 0, dy, IntArray(2), ViewCompat.TYPE_TOUCH)
        else behavior.onNestedScroll(parent, bar, target, 0, 0, 0, dy, ViewCompat.TYPE_TOUCH, IntArray(2))
    }

    /** The permission request of the top page that the user has not answered yet. */
    private fun asked(): ShadowActivity.PermissionsRequest? =
        top()?.let { shadowOf(it).lastRequestedPermission }?.takeIf { it !in answered }

    /** Answers a permission request as the system's dialog does: through the page's dispatch of the
     * answer, which also ends the request, so that the page can ask again. */
    private fun answer(allow: Boolean) {
        val request = asked() ?: return println("! the app asks for no permission")
        answered += request
        val perms = request.requestedPermissions
        if (allow) shadowOf(app).grantPermissions(*perms) else shadowOf(app).denyPermissions(*perms)
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        val data = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", perms)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(perms.size) { result })
        shadowOf(top()!!).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, data)
    }

    /** Calls window.android.<name>(args) of the shown web page, as its script would (on the
     * bridge's own thread). A method of one parameter takes the whole rest as its argument. */
    private fun js(name: String, rest: String) {
        val web = listOfNotNull(topRoot(), top()?.window?.decorView).flatMap { views(it, all = true) }.filterIsInstance<WebView>().firstOrNull()
            ?: return println("! no web page shows") // a dialog over the page does not stop its script
        val bridge = shadowOf(web).getJavascriptInterface("android") ?: return println("! the page has no window.android")
        // arguments split at spaces; one in quotes ("..." or '...') is one, spaces and all, or empty
        val given = Regex("\"([^\"]*)\"|'([^']*)'|\\S+").findAll(rest).map { it.groups[1]?.value ?: it.groups[2]?.value ?: it.value }.toList()
        val m = bridge.javaClass.methods.filter { it.name == name && it.isAnnotationPresent(JavascriptInterface::class.java) }
            .sortedBy { if (it.parameterCount == given.size) 0 else 1 }
            .firstOrNull { it.parameterCount >= given.size || it.parameterCount == 1 }
            ?: return println("! window.android has no $name")
        val texts = if (m.parameterCount == 1 && given.size > 1) listOf(rest) else given
        val args = m.parameterTypes.mapIndexed<Class<*>, Any?> { i, t ->
            val s = texts.getOrNull(i) // a missing argument is undefined: the bridge passes a default
            when (t) {
                Int::class.javaPrimitiveType -> s?.toIntOrNull() ?: 0
                Long::class.javaPrimitiveType -> s?.toLongOrNull() ?: 0L
                Float::class.javaPrimitiveType -> s?.toFloatOrNull() ?: 0f
                Double::class.javaPrimitiveType -> s?.toDoubleOrNull() ?: 0.0
                Boolean::class.javaPrimitiveType -> s.toBoolean()
                else -> s?.takeIf { it != "null" }
            }
        }
        m.isAccessible = true
        var result: Any? = null
        val thread = Thread({
            result = runCatching { m.invoke(bridge, *args.toTypedArray()) }.getOrElse { "! ${it.cause ?: it}" }
        }, "JavaBridge")
        thread.start()
        while (thread.isAlive) { runMainLooper(TASKS); thread.join(10) }
        if (result != null && result != Unit) println("(js $name returned: $result)")
    }

    /** A link opened from elsewhere (browser, another app): the VIEW intent to the page that takes it. */
    private fun deepLink(uri: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(intent, 0).firstOrNull()?.activityInfo
            ?: return println("! no page of the app opens $uri")
        open(intent.setClassName(app, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** A push notification with [extras] arrives and the user opens it: the push service's
     * broadcasts to the app's JPush receiver. */
    private fun push(extras: String) {
        if (extras.startsWith("vendor ")) return vendorPush(extras.substringAfter(' ').trim())
        val receiver = app.packageManager.queryBroadcastReceivers(
            Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app.packageName), 0).firstOrNull()?.activityInfo
            ?: return println("! the app has no push receiver")
        val id = System.currentTimeMillis().toString()
        for (action in listOf(JPushMessageReceiver.ACTION_NOTIFICATION_ARRIVED, JPushMessageReceiver.ACTION_NOTIFICATION_OPENED)) {
            app.sendBroadcast(Intent(action).setClassName(app, receiver.name)
                .putExtra(JPushMessageReceiver.EXTRA_EXTRA, extras).putExtra(JPushMessageReceiver.EXTRA_MSG_ID, id))
        }
    }

    /** A push opened through a vendor's channel (the phone maker's push): the notification opens
     * the app's launcher page with the message's JSON as its data, the extras under n_extras. */
    private fun vendorPush(extras: String) {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)?.component
            ?: return println("! the app has no launcher page")
        val message = JSONObject().put("msg_id", System.currentTimeMillis().toString()).put("rom_type", 1)
            .put("n_extras", runCatching { JSONObject(extras) }.getOrDefault(extras))
        open(Intent().setComponent(launcher).setData(Uri.parse(message.toString())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The phone around the app: a browser, the home screen, the system's settings, permission
     * dialog, contacts, gallery, camera, installer and chooser take their intents, and an intent no app takes fails as on a phone
     * (ActivityNotFoundException: the shop, chat and pay apps are not installed); a calendar
     * provider; the app's Rx timers on the start's clock. */
    private fun phone() {
        val pm = shadowOf(app.packageManager)
        fun take(component: String, action: String, vararg data: String, setup: IntentFilter.() -> Unit = {}) {
            val name = ComponentName.unflattenFromString(component)!!
            pm.addActivityIfNotPresent(name)
            pm.addIntentFilterForActivity(name, IntentFilter(action).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                data.forEach { addDataScheme(it) }
                setup()
            })
        }
        take("com.android.browser/.BrowserActivity", Intent.ACTION_VIEW, "http", "https") { addCategory(Intent.CATEGORY_BROWSABLE) }
        take("com.android.settings/.applications.InstalledAppDetails", Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package")
        take("com.android.settings/.notification.AppNotificationSettings", Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        take("com.android.settings/.location.LocationSettings", Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        take("com.android.contacts/.activities.ContactSelectionActivity", Intent.ACTION_PICK, "content") { addDataAuthority("com.android.contacts", null) }
        take("com.android.gallery3d/.app.PickActivity", Intent.ACTION_PICK, "content") { addDataAuthority("media", null) }
        take("com.android.documentsui/.picker.PickActivity", Intent.ACTION_GET_CONTENT) { addCategory(Intent.CATEGORY_OPENABLE); addDataType("image/*") }
        take("com.android.camera2/.CaptureActivity", MediaStore.ACTION_IMAGE_CAPTURE)
        take("com.android.packageinstaller/.InstallStart", Intent.ACTION_VIEW, "content", "file") { addDataType("application/vnd.android.package-archive") }
        take("android/com.android.internal.app.ChooserActivity", Intent.ACTION_CHOOSER)
        take("com.android.launcher3/.Launcher", Intent.ACTION_MAIN) { addCategory(Intent.CATEGORY_HOME) }
        take("org.robolectric.permissioncontroller/.GrantPermissionsActivity", "android.content.pm.action.REQUEST_PERMISSIONS")
        shadowOf(app).checkActivities(true)
        Robolectric.setupContentProvider(PhoneCalendar::class.java, "com.android.calendar")
        RxJavaPlugins.setComputationSchedulerHandler { rxClock }
    }

    /** The pages started since the last look, each with its request code, in the order they were
     * started (Robolectric hands the latest first). */
    private fun startedInOrder(): List<Pair<Intent, Int>> =
        generateSequence { shadowOf(app).nextStartedActivity?.let { it to requestCode(it) } }.toList().asReversed()

    /** The request code an intent was started with (-1: not for a result). */
    private fun requestCode(i: Intent): Int {
        val instrumentation = Shadow.extract<ShadowInstrumentation>((RuntimeEnvironment.getActivityThread() as android.app.ActivityThread).instrumentation)
        val started = ReflectionHelpers.callInstanceMethod<ShadowActivity.IntentForResult?>(instrumentation, "getNextStartedActivityForResult")
        return if (started?.intent === i) started.requestCode else -1
    }

    /** Hands [p] the results of the pages it started for one that closed, as the system does
     * before the page resumes (an activity's or, by the request code, its fragment's). */
    private fun deliver(p: Page) {
        for (r in results.filter { it.to === p }) {
            results.remove(r)
            shadowOf(p.a).receiveResult(r.request, r.code, r.data)
        }
    }

    private fun inSettings() = system?.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS

    /** On the app's details page in the system's settings: [allow] grants (or takes back) the
     * permission named, or those the app asked for and has not got. */
    private fun settings(allow: Boolean, name: String) {
        val perms = if (name.isNotEmpty()) listOf(if ('.' in name) name else "android.permission.$name")
            else answered.flatMap { it.requestedPermissions.toList() }.distinct()
                .filter { (app.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED) != allow }
        if (perms.isEmpty()) return println("! no permission to ${if (allow) "allow" else "deny"} here")
        if (allow) shadowOf(app).grantPermissions(*perms.toTypedArray()) else shadowOf(app).denyPermissions(*perms.toTypedArray())
        println("(settings: ${perms.joinToString()} ${if (allow) "allowed" else "denied"})")
    }

    /** The keyboard's action key on a text box: its editor-action listener takes the action, else
     * the key comes as Enter, as keyboards send it. */
    private fun enter(key: String) {
        val v = find(key)
        val box = v as? EditText ?: v?.let { views(it).filterIsInstance<EditText>().firstOrNull() }
            ?: return println("! no text box \"$key\"")
        box.requestFocus()
        val action = (box.imeOptions and EditorInfo.IME_MASK_ACTION).takeIf { it != EditorInfo.IME_ACTION_UNSPECIFIED } ?: EditorInfo.IME_ACTION_DONE
        val listener = ReflectionHelpers.getField<Any?>(box, "mEditor")?.let { ReflectionHelpers.getField<Any?>(it, "mInputContentType") }
            ?.let { ReflectionHelpers.getField<TextView.OnEditorActionListener?>(it, "onEditorActionListener") }
        if (listener?.onEditorAction(box, action, null) == true) return
        for (a in intArrayOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            val e = KeyEvent(0, 0, a, KeyEvent.KEYCODE_ENTER, 0, 0, -1, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_EDITOR_ACTION)
            activityOf(box.context)?.dispatchKeyEvent(e) ?: box.dispatchKeyEvent(e)
        }
    }

    /** The app's notifications switched in the system's settings. */
    private fun notifications(on: Boolean) {
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(on)
        println("(notifications of the app: ${if (on) "on" else "off"})")
    }

    /** The title of a page, as the engine reads it from the page (none where it does not load). */
    private fun titleOf(url: String): String? = runCatching {
        val c = java.net.URL(url).openConnection() as java.net.HttpURLConnection
        c.connectTimeout = 2000
        c.readTimeout = 2000
        val page = c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        Regex("<title>(.*?)</title>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)).find(page)?.groupValues?.get(1)?.trim()
    }.getOrNull()

    companion object {
        /** The clock a command moves on by (`wait` moves it further). */
        const val STEP_MS = 500L
        const val TASKS = 1000
        const val HELP = "commands: tap <id or text> [n], hold <id or text> [n], type <id> <text>, enter <id>, back, pull <id> [far], scroll <id> [up], " +
            "wait <seconds>, allow, deny, js <name> [args], clip <text>, open <uri>, push [vendor] <extras json>, " +
            "notifications on|off, leave, return, relaunch, screen, quit"
    }
}

/** The app asked to restart itself (AppUtils.relaunchApp): the start does it between tasks. */
private var restarting = false

/** AppUtils.relaunchApp: on a phone the app's process ends (System.exit, which would end the start)
 * and the app starts again; here it opens again as `relaunch` does. */
@Implements(AppUtils::class)
class AppRestart {
    companion object {
        @JvmStatic @Implementation
        fun relaunchApp(isKillProcess: Boolean) { restarting = true }
    }
}

/** A web view's engine as the start has it: a "javascript:" address runs on the page shown, which
 * stays; each prints as the page takes it. */
@Implements(WebView::class)
class PageScripts : ShadowWebView() {
    @Implementation
    override fun loadUrl(url: String?, additionalHttpHeaders: Map<String, String>?) {
        if (url?.startsWith("javascript:") == true) println("(the page runs: ${url.removePrefix("javascript:")})")
        else super.loadUrl(url, additionalHttpHeaders)
    }
}
