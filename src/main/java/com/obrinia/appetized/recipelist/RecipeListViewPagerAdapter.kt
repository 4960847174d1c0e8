/*
 * Supplies ViewPager2 with two pages, each a RecipeListFragment built from its page index;
 * FragmentStateAdapter creates and restores them.
 */
package com.obrinia.appetized.recipelist

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class RecipeListViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    companion object {
        private const val NUMBER_OF_TABS = 2
    }

    override fun getItemCount(): Int = NUMBER_OF_TABS

    /**
     * The position runs from 0 to NUMBER_OF_TABS minus 1, so it is 0 or 1.
     */
    override fun createFragment(position: Int): Fragment = RecipeListFragment.newInstance(position)
}
