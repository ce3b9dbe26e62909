package com.zendelia.funlife.start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zendelia.funlife.server.ServerStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader

/**
 * The start: boots the real app under Robolectric (the host of this build) and lets a person walk
 * through it by typed commands. Started by the README's start command; not a test (no surefire
 * name pattern matches it).
 *
 * It starts the server stand-in, points the app's server setting at it, starts the Application
 * and the launcher activity from the manifest, prints the screen and reads commands from standard
 * input: tap <id or text>, type <id> <text>, back, screen, shot <file.png>, quit.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun start() {
        println("server stand-in: " + ServerStandIn.startFor(app))
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        open(Intent(launcher).setClassName(app, info.name))
        settle()
        printScreen()
        val input = BufferedReader(InputStreamReader(System.`in`))
        while (true) {
            print("> "); System.out.flush()
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            val cmd = line.substringBefore(' ')
            val arg = line.substringAfter(' ', "").trim()
            try {
                when (cmd) {
                    "quit", "exit" -> return
                    "screen" -> {}
                    "tap" -> tap(arg)
                    "type" -> type(arg.substringBefore(' '), arg.substringAfter(' ', ""))
                    "back" -> back()
                    "shot" -> shot(arg.ifEmpty { "screen.png" })
                    else -> println("commands: tap <id or text>, type <id> <text>, back, screen, shot <file.png>, quit")
                }
            } catch (e: Throwable) {
                println("! ${e.javaClass.simpleName}: ${e.message}")
            }
            settle()
            printScreen()
        }
    }

    private fun open(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        stack.add(Robolectric.buildActivity(cls, intent).setup().visible())
    }

    /** Lets the main looper, network threads and started activities run until the screen is quiet. */
    private fun settle() {
        repeat(15) {
            shadowOf(Looper.getMainLooper()).idle()
            var next = shadowOf(app).nextStartedActivity
            while (next != null) {
                if (next.component != null && next.component!!.packageName == app.packageName) {
                    runCatching { open(next!!) }.onFailure { println("! cannot open ${next!!.component}: $it") }
                } else {
                    println("(the app asked the system for: $next)")
                }
                next = shadowOf(app).nextStartedActivity
            }
            stack.removeAll { c -> c.get().isFinishing.also { if (it) runCatching { c.pause().stop().destroy() } } }
            Thread.sleep(80)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun topDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    private fun topRoot(): View? = topDialog()?.window?.decorView ?: stack.lastOrNull()?.get()?.window?.decorView

    private fun printScreen() {
        val activity = stack.lastOrNull()?.get()
        println("== ${activity?.javaClass?.simpleName ?: "(no activity)"}" +
            (topDialog()?.let { " + dialog ${it.javaClass.simpleName}" } ?: ""))
        ShadowToast.getTextOfLatestToast()?.let { println("toast: $it"); ShadowToast.reset() }
        topRoot()?.let { dump(it, 1) }
    }

    private fun idName(v: View): String? =
        if (v.id != View.NO_ID && v.id ushr 24 != 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null

    private fun dump(v: View, depth: Int) {
        if (v.visibility != View.VISIBLE) return
        val id = idName(v)
        val text = (v as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        if (id != null || text != null) {
            println("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") +
                (text?.let { " \"${it.replace('\n', ' ')}\"" } ?: "") + if (v.isClickable) " [tap]" else "")
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }

    private fun find(root: View, key: String): View? {
        if (root.visibility != View.VISIBLE) return null
        if (idName(root) == key || (root as? TextView)?.text?.toString()?.trim() == key) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), key)?.let { return it }
        return null
    }

    private fun tap(key: String) {
        var v = find(topRoot() ?: return, key) ?: return println("! nothing shows \"$key\"")
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
    }

    private fun type(key: String, text: String) {
        val v = find(topRoot() ?: return, key) as? EditText ?: return println("! no text box \"$key\"")
        v.setText(text)
    }

    private fun back() {
        val dialog = topDialog()
        if (dialog != null) {
            dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        } else {
            stack.lastOrNull()?.get()?.onBackPressed()
        }
    }

    private fun shot(file: String) {
        val root = topRoot() ?: return
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        FileOutputStream(File(file)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${File(file).absolutePath}")
    }
}
