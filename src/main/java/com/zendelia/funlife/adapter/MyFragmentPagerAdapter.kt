/*
 * Fixed pager over the given fragment array; getItem hands back the same instances, and tab titles
 * come from the parallel titles array.
 */
package com.zendelia.funlife.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** Pages of fixed fragments, each with its tab title. */
class MyFragmentPagerAdapter(
    fm: FragmentManager,
    private val fragments: Array<Fragment>,
    private val titles: Array<String>
) : FragmentPagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {
    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * titles must be at least as long as fragments, or the lookup throws.
     */
    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
