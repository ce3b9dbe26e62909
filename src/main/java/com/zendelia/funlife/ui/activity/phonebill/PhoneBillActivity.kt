/*
 * Hosts three tabbed pages in a ViewPager2. Each page is a PhoneBillFragment created with its tab
 * index, 0 to 2, and TabLayoutMediator takes the tab labels from titles.
 */
package com.zendelia.funlife.ui.activity.phonebill

import com.google.android.material.tabs.TabLayoutMediator
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.zendelia.funlife.R
import com.zendelia.funlife.base.BaseActivity
import com.zendelia.funlife.databinding.ActivityPhoneBillBinding
import com.zendelia.funlife.ui.fragment.PhoneBillFragment
import com.zendelia.funlife.utils.setSelectedStyle
import androidx.viewpager2.adapter.FragmentStateAdapter

class PhoneBillActivity : BaseActivity() {

    private val binding: ActivityPhoneBillBinding by ActivityViewBinding(ActivityPhoneBillBinding::class.java, this)

    /**
     * Its size sets the page count, and its order must match the index each PhoneBillFragment
     * receives.
     */
    private val titles = arrayListOf("未使用", "已使用", "已过期")

    override fun getLayoutId() = R.layout.activity_phone_bill

    override fun initData() {
        binding.include.tvTitle.text = "返现卡"
        binding.include.btnBack.setOnClickListener { finish() }
        binding.vpPhoneBill.adapter = object :
            FragmentStateAdapter(this@PhoneBillActivity) {
            override fun getItemCount() = titles.size
            override fun createFragment(position: Int) =
                PhoneBillFragment(position)
        }
        // attach must come after the adapter is set, because the mediator reads the page count and
        // positions from that adapter.
        TabLayoutMediator(
            binding.tabPhoneBill, binding.vpPhoneBill
        ) { tab, position -> tab.text = titles[position] }.attach()
    }

    override fun initListener() = binding.tabPhoneBill.setSelectedStyle()
}
