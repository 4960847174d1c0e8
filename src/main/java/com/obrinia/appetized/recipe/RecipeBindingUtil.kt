/*
 * Data-binding adapters that fill views from recipe data: ingredient text, formatted times and
 * star toggle states. A null bound value leaves the view unchanged.
 */
package com.obrinia.appetized.recipe

import android.widget.TextView
import android.widget.ToggleButton

import androidx.databinding.BindingAdapter

import com.obrinia.appetized.R
import com.obrinia.appetized.recipe.ingredients.Ingredient
import com.obrinia.appetized.utils.formatRecipeTimeToString

@BindingAdapter("formattedIngredientText")
fun setFormattedIngredientText(textView: TextView, ingredient: Ingredient?) {
    ingredient?.let {
        // With an empty quantity, unitString "pinch" and item "salt" give "pinch salt"; otherwise
        // quantity leads, as "2 cups flour".
        textView.text = if (it.quantity.isNotEmpty()) {
            "${it.quantity} ${it.unitString} ${it.item}"
        } else {
            "${it.unitString} ${it.item}"
        }
    }
}

@BindingAdapter("formattedTimeText")
fun setFormattedTimeText(textView: TextView, time: Int?) {
    time?.let {
        textView.text = formatRecipeTimeToString(it, textView.context.resources)
    }
}

@BindingAdapter("ratingButtonState")
fun setRatingButtonState(toggle: ToggleButton, recipe: Recipe?) {
    recipe?.let {
        // Star n is checked when rating is at least n, so rating 3 checks stars 1 to 3; a toggle
        // with any other id is left unchanged.
        when (toggle.id) {
            R.id.recipe_overview_star_1 -> toggle.isChecked = recipe.rating >= 1
            R.id.recipe_overview_star_2 -> toggle.isChecked = recipe.rating >= 2
            R.id.recipe_overview_star_3 -> toggle.isChecked = recipe.rating >= 3
            R.id.recipe_overview_star_4 -> toggle.isChecked = recipe.rating >= 4
            R.id.recipe_overview_star_5 -> toggle.isChecked = recipe.rating >= 5
        }
    }
}
