package com.obrinia.appetized.recipe.directions

/**
 * One numbered step of a recipe. Steps are numbered from 1, and renumbered after every add or
 * remove.
 */
data class Direction(
    val id: Long = 0L,
    var step: Int = 0,
    var direction: String
)
