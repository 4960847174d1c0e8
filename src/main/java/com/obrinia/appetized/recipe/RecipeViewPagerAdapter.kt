/*
 * Supplies a ViewPager2 with three tab pages for one recipe. It creates a new overview,
 * ingredients or directions fragment for each requested position, and every page gets the same
 * recipe id.
 */
package com.obrinia.appetized.recipe

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obrinia.appetized.Constants
import com.obrinia.appetized.recipe.directions.RecipeDirectionsFragment
import com.obrinia.appetized.recipe.ingredients.RecipeIngredientsFragment
import com.obrinia.appetized.recipe.overview.RecipeOverviewFragment

class RecipeViewPagerAdapter(
  fragment: Fragment,
  private val recipeId: Long
) :
  FragmentStateAdapter(fragment) {

  override fun getItemCount(): Int = NUMBER_OF_TABS

  override fun createFragment(position: Int): Fragment {
    // Any position that matches neither the overview constant nor the ingredients constant falls
    // through to the directions page, including values outside the three tabs.
    return when (position) {
      Constants.RECIPE_SCREEN_TAB_OVERVIEW -> RecipeOverviewFragment.newInstance(recipeId)
      Constants.RECIPE_SCREEN_TAB_INGREDIENTS -> RecipeIngredientsFragment.newInstance(recipeId)
      else -> RecipeDirectionsFragment.newInstance(recipeId)
    }
  }

  companion object {
    private const val NUMBER_OF_TABS = 3
  }
}
