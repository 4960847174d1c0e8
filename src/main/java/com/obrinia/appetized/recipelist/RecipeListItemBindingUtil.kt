/*
 * Data binding adapters that draw a RecipePreview onto a recipe list item: a heart icon for
 * favorites, five star images for the rating, a total time label and a portions label. Each
 * adapter does nothing when the item is null, so the view keeps whatever it showed before. The
 * star adapter is shared by five ImageViews and uses the view's own id to decide which rating
 * threshold it checks.
 */
package com.obrinia.appetized.recipelist

import androidx.databinding.BindingAdapter
import android.widget.ImageView
import android.widget.TextView
import com.obrinia.appetized.R
import com.obrinia.appetized.utils.formatRecipeTimeToString

/*************************
 * Sets the favorite image for the given recipe preview.
 */
@BindingAdapter("favoriteImage")
fun ImageView.setFavoriteImage(item: RecipePreview?) {
    item?.let {
        // A favorite shows the red filled heart, any other item the grey outlined heart.
        val image = if (item.favorite) {
            R.drawable.ic_favorite_red_24dp
        } else {
            R.drawable.ic_favorite_border_grey_24dp
        }
        setImageResource(image)
    }
}

/*************************
 * Sets the star image for the given recipe preview.
 */
@BindingAdapter("starImage")
fun ImageView.setStarRatingImage(item: RecipePreview?) {
    item?.let {
        // The same adapter runs once per star view, so star N turns yellow only when the rating is
        // at least N; for example, a rating of 3 lights stars 1 to 3 and leaves stars 4 and 5
        // grey, and a view with any other id is left unchanged.
        when (this.id) {
            R.id.recipe_item_star_1_image -> {
                if (item.rating >= 1 ) {
                    setImageResource(R.drawable.ic_star_yellow_24dp)
                } else {
                    setImageResource(R.drawable.ic_star_grey_24dp)
                }
            }
            R.id.recipe_item_star_2_image -> {
                if (item.rating >= 2) {
                    setImageResource(R.drawable.ic_star_yellow_24dp)
                } else {
                    setImageResource(R.drawable.ic_star_grey_24dp)
                }
            }
            R.id.recipe_item_star_3_image -> {
                if (item.rating >= 3 ) {
                    setImageResource(R.drawable.ic_star_yellow_24dp)
                } else {
                    setImageResource(R.drawable.ic_star_grey_24dp)
                }
            }
            R.id.recipe_item_star_4_image -> {
                if (item.rating >= 4) {
                    setImageResource(R.drawable.ic_star_yellow_24dp)
                } else {
                    setImageResource(R.drawable.ic_star_grey_24dp)
                }
            }
            R.id.recipe_item_star_5_image -> {
                if (item.rating >= 5) {
                    setImageResource(R.drawable.ic_star_yellow_24dp)
                } else {
                    setImageResource(R.drawable.ic_star_grey_24dp)
                }
            }
        }
    }
}

/*********************
 * Sets the recipe's total time (cook time plus prep time), formatted as a
 * string, to the text view.
 */
@BindingAdapter("formattedTotalTimeText")
fun TextView.setFormattedTotalTimeText(item: RecipePreview?) {
    item?.let {
        // The two times are summed before formatting, so for example a cook time of 20 and a prep
        // time of 15 are passed on as 35.
        val totalTime = it.cookTime + it.prepTime
        this.text = formatRecipeTimeToString(totalTime, this.context.resources)
    }
}

/*******************
 * Sets the recipe portion amounts to the text view.
 */
@BindingAdapter("recipePortionsText")
fun TextView.setRecipePortionsText(item: RecipePreview?) {
    item?.let {
        // Portions are shown as the bare number, with no unit or label added.
        this.text = it.portions.toString()
    }
}
