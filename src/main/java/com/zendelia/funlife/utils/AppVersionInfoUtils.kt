/*
 * Collects version, channel, device and SDK details into one multi-line diagnostic text. The
 * version name and code are fixed literals, and the channel comes from the Walle channel reader
 * with a default. getAppInfoStr joins these with the build time resource, device identifiers from
 * SystemUtil, stored channel settings and the versions reported by several ad and shopping SDKs.
 * Any exception while building the text replaces the whole result with a fixed error string.
 */
package com.zendelia.funlife.utils

import android.content.Context
import android.os.Build
import com.anythink.core.api.ATSDK
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.kepler.jd.login.KeplerApiManager
import com.meituan.android.walle.WalleChannelReader
import com.qq.e.comm.managers.status.SDKStatus
import com.ut.device.UTDevice
import com.zendelia.funlife.R
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.pref.Settings

object AppVersionInfoUtils {
    /**
     * Gets version name.
     *
     * @return the version name
     */
    val versionName: String
        get() {
            // A fixed literal rather than a value read at runtime; it and versionCode below change
            // only by editing the code.
            return "2.1.7"
        }

    /**
     * Gets version code.
     *
     * @return the version code
     */
    @JvmStatic
    val versionCode: Int
        get() {
            return 217
        }

    /**
     * Gets android sdk version.
     *
     * @return the android sdk version
     */

    private val androidSdkVersion: String
        get() = "Android  " + Build.VERSION.RELEASE + "  API:" + Build.VERSION.SDK_INT

    @JvmStatic
    fun getAppMetaData(ctx: Context?): String {
        // Falls back to this channel when there is no context or the reader returns null.
        val defaultChannel = "ttshengbei"
        if (ctx == null) {
            return defaultChannel
        }
        val channel = WalleChannelReader.getChannel(ctx, defaultChannel)
        return if (channel != null) channel else defaultChannel
    }

    fun getAppInfoStr(mContext: Context): String {
        return try {
            //获取打包时间
            val packgeTime = mContext.getString(R.string.build_time)
            // The build_time resource is read as a date in its first eight characters: four for
            // the year, two for the month and two for the day. A shorter string throws and ends in
            // the catch below.
            val year = packgeTime.substring(0, 4)
            val month = packgeTime.substring(4, 6)
            val day = packgeTime.substring(6, 8)
            val pakcageTime = """
                    打包时间:${year}年${month}月${day}日
                    """.trimIndent()
            val stringBuffer = StringBuilder()
            //设备基本信息
            stringBuffer.append("渠道：" + getAppMetaData(mContext))
            stringBuffer.append("\n版本名称:$versionName")
            stringBuffer.append("\n版本号:$versionCode")
            stringBuffer.append("\n系统版本:$androidSdkVersion")
            stringBuffer.append("\n地址:" + UrlPath.BASEURL + "\n")
            stringBuffer.append(pakcageTime)
            stringBuffer.append("\nApplicationID:com.zendelia.funlife.xmyp")
            stringBuffer.append("\nIMEI:" + SystemUtil.getImei())
            stringBuffer.append("\nandroidId:")
            stringBuffer.append(SystemUtil.getAndroidID())
            stringBuffer.append("\nUTDID:")
            stringBuffer.append(UTDevice.getUtdid(mContext))
            stringBuffer.append("\noaid:")
            stringBuffer.append(Settings.Channel.oaid)
            stringBuffer.append("\nchannelCodeH5:")
            stringBuffer.append(Settings.Channel.openInstallCode)
            stringBuffer.append("\n手机厂商:")
            stringBuffer.append(SystemUtil.getDeviceBrand())
            stringBuffer.append("\n手机型号:")
            stringBuffer.append(SystemUtil.getSystemModel())
            stringBuffer.append("\n京东：")
            stringBuffer.append(KeplerApiManager.getKeplerVersion())
            stringBuffer.append("\nTopOn版本：")
            stringBuffer.append(ATSDK.getSDKVersionName())
            stringBuffer.append("\n穿山甲版本:")
            // A null ad manager is appended as the text null instead of failing.
            stringBuffer.append(TTAdSdk.getAdManager()?.sdkVersion)
            stringBuffer.append("\n广点通版本:")
            stringBuffer.append(SDKStatus.getIntegrationSDKVersion())
            stringBuffer.toString()
        } catch (e: Exception) {
            "获取异常"
        }
    }
}
