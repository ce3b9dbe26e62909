package com.zendelia.funlife.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.zendelia.funlife.bean.LocalCacheBean
import org.litepal.LitePal
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Stores value as JSON under key (a LocalCacheBean row), replacing what was there.
 */
fun saveCacheData(key: String, value: Any?) {
    LitePal.deleteAll(LocalCacheBean::class.java, "cacheKey = ?", key)
    LocalCacheBean(key, GsonFactory.getSingletonGson().toJson(value)).save()
}

private fun cacheJson(key: String): String? =
    LitePal.findAll(LocalCacheBean::class.java).lastOrNull { it.cacheKey == key }?.cacheData

/**
 * The value stored under key, or null when there is none or it is not a clazz.
 */
fun <T> getCacheData(key: String, clazz: Class<T>): T? {
    val json = cacheJson(key) ?: return null
    return try {
        GsonFactory.getSingletonGson().fromJson(json, clazz)
    } catch (e: Exception) {
        null
    }
}

/**
 * The list stored under key, or an empty list when there is none or it is not a list of clazz.
 */
fun <T> getCacheListData(key: String, clazz: Class<T>): ArrayList<T> {
    val json = cacheJson(key) ?: return ArrayList()
    return try {
        GsonFactory.getSingletonGson().fromJson<ArrayList<T>>(json, TypeToken.getParameterized(ArrayList::class.java, clazz).type)
            ?: ArrayList()
    } catch (e: Exception) {
        ArrayList()
    }
}

/**
 * Shows content and runs onNet when the network is up, else shows the no-network view and runs
 * offNet; tapping the no-network view checks again.
 */
fun switchStatus(context: Context?, content: View?, noNet: View?, onNet: () -> Unit, offNet: () -> Unit) {
    if (NetUtils.isNetworkAvailable(context)) {
        content?.visibility = View.VISIBLE
        noNet?.visibility = View.GONE
        onNet()
    } else {
        content?.visibility = View.GONE
        noNet?.visibility = View.VISIBLE
        noNet?.setOnClickListener { switchStatus(context, content, noNet, onNet, offNet) }
        offNet()
    }
}

fun TextView.setDrawableStart(resId: Int) = setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)

fun TextView.setDrawableEnd(resId: Int) = setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resId, 0)

fun TextView.setDrawableTop(resId: Int) = setCompoundDrawablesRelativeWithIntrinsicBounds(0, resId, 0, 0)

fun TextView.clearDrawable() = setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)

fun TextView.setTextColorc(colorRes: Int) = setTextColor(ContextCompat.getColor(context, colorRes))

/**
 * The selected tab's text is bold, the others normal.
 */
fun TabLayout.setSelectedStyle() {
    fun TabLayout.Tab.bold(bold: Boolean) {
        val tabView = view
        for (i in 0 until tabView.childCount) {
            (tabView.getChildAt(i) as? TextView)?.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }
    for (i in 0 until tabCount) getTabAt(i)?.let { it.bold(it.isSelected) }
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = tab.bold(true)
        override fun onTabUnselected(tab: TabLayout.Tab) = tab.bold(false)
        override fun onTabReselected(tab: TabLayout.Tab) {}
    })
}

/**
 * Sizes the image to the screen width with the aspect ratio the url carries as "<w>x<h>" (the
 * last such pair). Throws when the url has none.
 */
fun setImageHeight(imageView: ImageView, activity: Activity, url: String) {
    val match = Regex("(\\d+)[xX*](\\d+)").findAll(url).last()
    val width = match.groupValues[1].toInt()
    val height = match.groupValues[2].toInt()
    val screenWidth = activity.resources.displayMetrics.widthPixels
    val params = imageView.layoutParams
    params.width = screenWidth
    params.height = screenWidth * height / width
    imageView.layoutParams = params
}

private fun dayString(offset: Int, pattern: String): String {
    val calendar = Calendar.getInstance()
    calendar.add(Calendar.DAY_OF_MONTH, offset)
    return SimpleDateFormat(pattern, Locale.CHINA).format(calendar.time)
}

/** Today as yyyy-MM-dd. */
fun getToday(): String = dayString(0, "yyyy-MM-dd")

/** Today as yyyyMMdd. */
fun getToday2(): String = dayString(0, "yyyyMMdd")

/** Yesterday as yyyy-MM-dd, the key getToday gave a day ago. */
fun getYesterday(): String = dayString(-1, "yyyy-MM-dd")

/** Two decimals, rounded half up; text that is not a number stays as it is. */
fun String.format2(): String = toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_UP)?.toPlainString() ?: this

fun Number.format2(): String = BigDecimal(toString()).setScale(2, RoundingMode.HALF_UP).toPlainString()

/**
 * The number after the last separator, e.g. "hdk_brand=12" with "=" gives 12; 0 when there is
 * none.
 */
fun getHomeTopicSaid(url: String, sep: String): Int = url.substringAfterLast(sep, "").trim().toIntOrNull() ?: 0

/**
 * Removes the WebView's disk cache folders.
 */
fun deleteWebCache() {
    val app = Utils.getApp()
    WebUtils.deleteDir(File(app.cacheDir, "WebView"))
    WebUtils.deleteDir(File(app.cacheDir, "org.chromium.android_webview"))
}

/**
 * Downloads an image (url or base64 data), saves it to the gallery and opens the share chooser
 * for it; callback runs after a successful save.
 */
fun Activity.saveAndShareImg(url: String, callback: () -> Unit) {
    Thread {
        val path = try {
            if (url.startsWith("http")) {
                ImgDownloadUtils.saveBitmap(Glide.with(applicationContext).asBitmap().load(url).submit().get())
            } else {
                ImgDownloadUtils.savePicture(url)
            }
        } catch (e: Exception) {
            LogUtils.e(e.toString())
            ""
        }
        runOnUiThread {
            if (path.isEmpty()) {
                ToastUtils.shortToast("图片保存失败")
                return@runOnUiThread
            }
            ToastUtils.shortToast("图片保存成功")
            callback()
            val uri: String? = try {
                @Suppress("DEPRECATION")
                MediaStore.Images.Media.insertImage(contentResolver, path, File(path).name, null)
            } catch (e: Exception) {
                null
            }
            if (uri != null) {
                val intent = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(uri))
                startActivity(Intent.createChooser(intent, "分享图片"))
            }
        }
    }.start()
}
