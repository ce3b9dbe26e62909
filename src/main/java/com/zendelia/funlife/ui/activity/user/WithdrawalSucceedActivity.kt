/*
 * Confirmation screen after a withdrawal. It shows a tip with a clickable customer-service link
 * and a button that closes the screen. initData then fetches the banners for the code
 * rapid_cash_banner and hands the result to setBanner. setBanner shows the banner area only when
 * at least one item came back, and it sends taps on a banner to bannerJump.
 */
package com.zendelia.funlife.ui.activity.user

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.zendelia.funlife.R
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.bean.BannerDataBean
import com.zendelia.funlife.net.RequestAgent
import com.zendelia.funlife.net.UrlPath
import com.zendelia.funlife.ui.widget.view.ImageAdapter
import com.zendelia.funlife.utils.AntiShakeUtils
import com.zendelia.funlife.utils.MyCallBack
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

class WithdrawalSucceedActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_withdrawal_succeed
    }

    override fun initListener() {
        backActivity()
        // The home button only finishes this activity.
        findViewById<TextView>(R.id.btn_back_home)?.setOnClickListener {
            this.finish()
        }
    }

    override fun initData() {
        setMyTitle("提现成功")
        SpanUtils.with(findViewById<TextView>(R.id.tv_tips_content)).append("预计5分钟内到账，如有问题请")
            .setForegroundColor(ContextCompat.getColor(this, R.color.color_616161))
            .append("联系客服").setClickSpan(ContextCompat.getColor(this, R.color.color_4285FD), false
            ) {
                // Ignored when the anti-shake check reports the tap as invalid; otherwise it opens
                // customer service.
                if (AntiShakeUtils.isInvalidClick(it)) return@setClickSpan
                contactKefu()
            }.create()
        getBanner()
    }

    private fun getBanner() {
        RequestAgent.getRetrofit().create(UrlPath.HomePage::class.java).getBannerByCode("rapid_cash_banner").enqueue(object : MyCallBack<List<BannerDataBean.DataBean>>() {
            override fun onSuccess(response: List<BannerDataBean.DataBean>?) {
                // A null body becomes an empty list, the same as the failure path below, so
                // setBanner never receives null.
                setBanner(response ?: mutableListOf())
            }

            override fun onFail(code: Int, message: String?, errorData: String?) {
                setBanner(mutableListOf())
            }
        })
    }

    private fun setBanner(list: List<BannerDataBean.DataBean>) {
        // With no items, ll_banner keeps the visibility it has in the layout; only this branch
        // makes it visible.
        if (list.isNotEmpty()) {
            try {
                findViewById<LinearLayout>(R.id.ll_banner)?.visibility = View.VISIBLE
                val bannerImgList: MutableList<String?> = mutableListOf()
                // Image URLs are collected in list order, so a banner's position points to the
                // same entry in list.
                list.forEach { item ->
                    bannerImgList.add(item.coverPic)
                }
                findViewById<Banner<String?, ImageAdapter>>(R.id.banner_draw_success)?.run {
                    setAdapter(ImageAdapter(this@WithdrawalSucceedActivity, bannerImgList))
                    setIndicator(CircleIndicator(context))
                    viewPager2?.getChildAt(0)?.isNestedScrollingEnabled = false //注意Viewpager滑动冲突
                    setIntercept(false)
                    setOnBannerListener(object : OnBannerListener<String?> {
                        override fun OnBannerClick(data: String?, position: Int) {
                            // Looks up the full item by position rather than using the image URL,
                            // because bannerJump takes the banner data bean.
                            bannerJump(list[position])
                        }
                    })?.start()
                }
            } catch (e: Exception) {
                // A failure while wiring up the banner is only logged, and the banner area may
                // already have been made visible.
                e.printStackTrace()
            }
        }
    }
}
