package com.obrinia.appetized.recipe

import com.obrinia.appetized.recipe.directions.Direction
import com.obrinia.appetized.recipe.ingredients.Ingredient
import com.obrinia.appetized.recipe.overview.RecipeImage

/**
 * title, portions, prepTime and cookTime have no defaults, so every caller must supply them.
 */
data class Recipe(
        val id: Long = 0L,
        var title: String,

        var ingredients: List<Ingredient> = emptyList(),

        var directions: List<Direction> = emptyList(),
        var bookReference: String = "",
        var pageNumber: Int = 0,
        var websiteReference: String = "",
        var websiteUrl: String = "",
        var portions: Int,
        var prepTime: Int,
        var cookTime: Int,
        var rating: Int = 0,
        var favorite: Boolean = false,
        var description: String = "",

        var images: List<RecipeImage> = mutableListOf())
