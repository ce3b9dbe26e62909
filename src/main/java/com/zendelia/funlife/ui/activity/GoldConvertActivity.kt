/*
 * Shows the user's gold balance, a daily and an accumulated total, and two tabbed lists. initData
 * wires the pager to the tabs, then asks the presenter for the balance and the conversion
 * proportion; the presenter answers through setGoldData and setConvertProportion. The convert
 * button checks the displayed balance against the proportion before asking the presenter to
 * convert. A successful conversion shows a result dialog, sends a user-info refresh, reloads the
 * balance and refreshes both tab lists.
 */
package com.zendelia.funlife.ui.activity

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zendelia.funlife.R
import com.zendelia.funlife.adapter.MyPageAdapter
import com.zendelia.funlife.base.BaseMvpActivity
import com.zendelia.funlife.bean.GoldNubBean
import com.zendelia.funlife.constant.Constants
import com.zendelia.funlife.ui.activity.user.MyEarningsActivity
import com.zendelia.funlife.ui.contract.GoldConvertContract
import com.zendelia.funlife.ui.fragment.earn.GoldConvertLogFragment
import com.zendelia.funlife.ui.fragment.earn.GoldDetailFragment
import com.zendelia.funlife.ui.presenter.GoldConvertPresenter
import com.zendelia.funlife.ui.widget.dialog.GoldConvertDialog
import com.zendelia.funlife.utils.ext.showToast

/**
 * @describe 活动-金币兑换
 */
class GoldConvertActivity: BaseMvpActivity<GoldConvertContract.GoldConvertView, GoldConvertPresenter>(),
    GoldConvertContract.GoldConvertView {

    /**
     * Order matters: onGoldConvertSuccess treats index 0 as the detail list and index 1 as the
     * log, and titles runs parallel to this list.
     */
    private val fragments = arrayListOf<Fragment>(GoldDetailFragment(), GoldConvertLogFragment())
    private val titles = arrayListOf("金币明细", "兑换记录")
    /**
     * Gold needed per conversion unit; it stays 0 until setConvertProportion runs, so an earlier
     * tap passes the balance check with any balance.
     */
    private var proportion = 0
    override fun getLayoutId(): Int = R.layout.activity_gold_convert

    override fun initListener() {
        findViewById<TextView>(R.id.tv_convert)?.setOnClickListener {
            // The balance is read back from the displayed text, and empty or non-numeric text
            // counts as 0. Example: proportion 100 with "250" shown converts, while "80" shows the
            // insufficient-balance toast.
            val nub = findViewById<TextView>(R.id.tv_gold_nub)?.text?.toString()?.toIntOrNull() ?: 0
            if ( nub< proportion){
                showToast("金币余额不足")
            }else{
                // Dismissed by either onGoldConvertSuccess or onGoldConvertFailed.
                loadingWindow?.show()
                mPresenter.convertGold()
            }
        }
        findViewById<TabLayout>(R.id.tab_gold)?.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // The custom view is inflated on first use; an unselected tab goes back to normal
                // weight at 14sp.
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text)
                }
                val customView: View = tab.customView
                    ?:return
                val textView = customView.findViewById<TextView>(android.R.id.text1)
                if (textView != null) {
                    textView.typeface = Typeface.DEFAULT
                    textView.textSize = 14f
                }
            }
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text)
                }
                val customView: View = tab.customView
                    ?:return
                val textView = customView.findViewById<TextView>(android.R.id.text1)
                if (textView != null) {
                    // A selected tab copies the TabLayout's text colors and switches to bold at
                    // 15sp.
                    textView.setTextColor(
                        findViewById<TabLayout>(R.id.tab_gold)!!.tabTextColors
                    )
                    textView.typeface = Typeface.DEFAULT_BOLD
                    textView.textSize = 15f
                }
            }
        })
    }

    override fun initData() {
        setMyTitle("金币兑换")
        backActivity()
        val vp = findViewById<ViewPager>(R.id.vp_gold)
        if (vp != null) {
            vp.adapter = MyPageAdapter(supportFragmentManager, fragments, titles)
            // With two pages, a limit of 2 keeps both fragments attached, so the refresh calls
            // after a conversion reach live views.
            vp.offscreenPageLimit = fragments.size
            findViewById<TabLayout>(R.id.tab_gold)?.setupWithViewPager(vp)
        }

        mPresenter?.getGold()
        mPresenter?.getConvertProportion()
    }

    override fun createPresenter(): GoldConvertPresenter =GoldConvertPresenter(this)

    override fun setGoldData(data: GoldNubBean?) {
        // Null data or null fields pass null to setText, which leaves the label empty.
        findViewById<TextView>(R.id.tv_gold_nub)?.text=data?.goldBean?.toString()
        findViewById<TextView>(R.id.tv_today_gold)?.text=data?.todayGoldBean?.toString()
        findViewById<TextView>(R.id.tv_total_gold)?.text=data?.accumulatedGoldBean?.toString()
    }

    /**
     * Failures leave the labels as they are.
     */
    override fun onGoldFailed(message: String?) {
    }

    override fun onGoldConvertSuccess(nub:String) {
        loadingWindow?.dismiss()
        // Check opens earnings with earningType 2, where the red-packet dialog elsewhere passes 1.
        val dialog = GoldConvertDialog(nub)
        dialog.setOnClickListener(object: GoldConvertDialog.OnClickListener{
            override fun onCheckClick() {
                val intent = Intent(this@GoldConvertActivity, MyEarningsActivity::class.java)
                intent.putExtra("earningType", 2)
                startActivity(intent)
                dialog.dismiss()
            }
        })
        dialog.show(this.supportFragmentManager,this.javaClass.simpleName)
        sendMessage(Constants.REFRESH_USER_INFO)
        // Reloading the balance makes the next tap on convert compare against the updated amount.
        mPresenter?.getGold()
        (fragments[0] as? GoldDetailFragment)?.refreshDetailList()
        (fragments[1] as? GoldConvertLogFragment)?.refreshConvertList()
    }

    override fun onGoldConvertFailed(message: String?) {
        loadingWindow?.dismiss()
        showToast(message)
    }

    override fun setConvertProportion(proportion: String) {
        // An unparsable value falls back to 0, which turns off the balance check, while the label
        // still shows the raw string.
        this.proportion = try {
            proportion.toInt()
        }catch (e:Exception){
            0
        }
        findViewById<TextView>(R.id.tv_proportion)?.text="  (${proportion}金币≈1元)"
    }
}
