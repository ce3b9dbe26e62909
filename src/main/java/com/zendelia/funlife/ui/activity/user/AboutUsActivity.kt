/*
 * Shows the about screen: initData fills the title, back button, version label and app info text,
 * and initListener wires two hidden long-press gestures. One counts long presses on the logo, and
 * the other opens TestActivity from the version label.
 */
package com.zendelia.funlife.ui.activity.user

import android.annotation.SuppressLint
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.zendelia.funlife.R
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.databinding.ActivityAboutUsBinding
import com.zendelia.funlife.ui.fragment.mall.TestActivity
import com.zendelia.funlife.utils.AppVersionInfoUtils

@SuppressLint("SetTextI18n")
class AboutUsActivity : BaseActivity() {

    private val binding: ActivityAboutUsBinding by ActivityViewBinding<ActivityAboutUsBinding>(ActivityAboutUsBinding::class.java, this)

    /**
     * Counts logo long presses toward three. It resets to 0 on the third, so each later group of
     * three runs the reveal again, which only sets VISIBLE again.
     */
    private var longClick = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }

    override fun initData() {
        binding.include.tvTitle.text = getString(R.string.str_title_about_us)

        binding.include.btnBack.setOnClickListener { finish() }

        // For example, a version name of 1.2.0 is shown as "v 1.2.0".
        binding.tvVersion.text = String.format("v %s", AppVersionInfoUtils.versionName)

        binding.appInfoText.text = AppVersionInfoUtils.getAppInfoStr(mContext)
    }

    override fun initListener() {
        // Three long presses on the logo reveal the scrolling text
        binding.ivAppLogo.setOnLongClickListener { v: View ->
            when (v.id) {
                // The id comes from com.zendelia.funlife.xmyp.R, not the imported R; presses are
                // counted only when the view id matches it.
                com.zendelia.funlife.xmyp.R.id.iv_app_logo -> {
                    longClick++
                    if (longClick == 3) {
                        binding.textScroll.visibility = View.VISIBLE
                        longClick = 0
                    }
                }
            }
            // Returning false marks the long press as not consumed.
            false
        }

        binding.tvVersion.setOnLongClickListener {
            // Unlike the logo, any single long press on the version label opens TestActivity, with
            // no counter.
            ActivityUtils.startActivity(TestActivity::class.java)
            false
        }
    }

}
