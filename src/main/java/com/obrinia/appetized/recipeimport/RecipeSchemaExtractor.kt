/*
 * Shared base for recipe extractors. A subclass implements extractRecipe by pulling raw values
 * from a page, parsing durations and yield with the two helpers here, and passing the results to
 * createRecipe, which builds the Recipe with the source URL and its host name. Both helpers return
 * strings that callers convert with toIntOrNull.
 */
package com.obrinia.appetized.recipeimport

import android.text.TextUtils
import com.obrinia.appetized.recipe.Recipe
import com.obrinia.appetized.recipe.directions.Direction
import com.obrinia.appetized.recipe.ingredients.Ingredient
import com.obrinia.appetized.recipe.ingredients.MeasurementUnit
import com.obrinia.appetized.recipe.overview.RecipeImage
import com.obrinia.appetized.utils.getHostname
import com.obrinia.appetized.utils.removeLeadingSlashes
import com.obrinia.appetized.utils.useHttps
import java.util.Locale

abstract class RecipeSchemaExtractor(private val websiteUrl: String) {

    abstract fun extractRecipe(): Recipe

    protected fun createRecipe(
        name: String,
        description: String,
        prepTime: Int,
        cookTime: Int,
        totalTime: Int,
        recipeYield: Int,
        images: List<String>,
        ingredients: List<String>,
        instructions: List<String>
    ): Recipe {
        // Each ingredient string becomes an Ingredient with MeasurementUnit.NONE; the text is not
        // split into an amount and a unit.
        val recipeIngredients = ingredients.map { Ingredient(0L, it, "", MeasurementUnit.NONE, MeasurementUnit.NONE.unit) }
        // Steps are numbered from 1 in list order, so the third instruction becomes step 3.
        val recipeDirections =  instructions.mapIndexed { index, s -> Direction(0L, index + 1, s) }
        // Each image path goes through removeLeadingSlashes and then useHttps, and none is marked
        // for display.
        val recipeImages = images.map {
            RecipeImage(
                0L,
                filePath = useHttps(removeLeadingSlashes(it)),
                displayImage = false
            )
        }
        var parsedCookTime = cookTime
        var parsedPrepTime = prepTime
        // Missing times are filled from totalTime, which is not passed on by itself. With prep 0,
        // cook 0 and total 45, integer division gives prep 22 and cook 23. With prep 0, cook 20
        // and total 50, prep becomes 30. With prep 15, cook 0 and total 60, cook becomes 45. If
        // totalTime is 0, the given values are kept.
        if (prepTime == 0 && cookTime == 0 && totalTime > 0) {
            parsedPrepTime = totalTime / 2
            parsedCookTime = totalTime - parsedPrepTime
        } else if (prepTime == 0 && totalTime > 0) {
            parsedPrepTime = totalTime - cookTime
        } else if (cookTime == 0 && totalTime > 0) {
            parsedCookTime = totalTime - prepTime
        }
        val host = getHostname(websiteUrl)

        return Recipe(
            0L,
            name,
            recipeIngredients,
            recipeDirections,
            "",
            0,
            host,
            websiteUrl,
            recipeYield,
            parsedPrepTime,
            parsedCookTime,
            0,
            false,
            description,
            recipeImages
        )
    }

    /**
     * Turns an ISO 8601 style duration into total minutes, as a string. Input that does not start
     * with P gives "0", and only the part after the first T is read, so days are ignored. Tracing
     * PT1H30M: the part after t is 1h30m, so hours is "1", minutes is "30", and the result is
     * "90". PT45M gives "45", and PT2H gives "120".
     */
    protected fun convertDurationFormatToMinutes(duration: String): String {
        val lowerCaseDuration = duration.lowercase(Locale.ENGLISH)
        var indexH = -1
        var indexM = -1
        var hoursString = "0"
        var minutesString = "0"
        var startFormatFound = false
        if (lowerCaseDuration.isNotEmpty() && lowerCaseDuration[0] == 'p') {
            startFormatFound = true
        }
        if (startFormatFound) {
            val timeSubstring = lowerCaseDuration.substringAfter('t', "")
            // A time part of at most one character, such as "pt" or "pt5", leaves both values at
            // "0".
            if (timeSubstring.isNotEmpty() && timeSubstring.length > 1) {
                indexH = timeSubstring.indexOf('h')
                // A unit letter counts only when at least one character comes before it.
                if (indexH > 0) {
                    hoursString = timeSubstring.substring(0, indexH)
                }
                indexM = timeSubstring.indexOf('m')
                if (indexM > 0) {
                    minutesString = timeSubstring.substring(if (indexH == -1) 0 else indexH + 1, indexM)
                }
            }
        }
        val hoursInt = hoursString.toIntOrNull() ?: 0

        // Math.abs drops a minus sign, so PT-1H gives 60. A minutes part that is not a whole
        // number makes the whole result "0", even when the hours parsed.
        val hoursAsMinutes = Math.abs(hoursInt) * 60
        return minutesString.toIntOrNull()?.let {
            (Math.abs(it) + hoursAsMinutes).toString()
        } ?: "0"
    }

    /**
     * Returns the first run of digits, or "-1" when there is none. "Serves 4 people" stops at the
     * space and gives "4", "Makes 12" runs to the end and gives "12", "4-6 servings" gives "4",
     * and "two" or an empty string gives "-1".
     */
    protected fun getRecipeYieldNumber(recipeYield: String): String {
        val inputTextCharArray = recipeYield.toCharArray()
        // A string of digits only is parsed whole; a value too large for Int gives "-1".
        if (TextUtils.isDigitsOnly(recipeYield)) { //recipeYield is already a number
            return recipeYield.toIntOrNull()?.toString() ?: "-1"
        }
        var recipeYieldNumber = "-1"
        var indexStartOfNumber = -1
        var indexEndOfNumber = -1
        inputTextCharArray.forEachIndexed { index, char ->
            if (char.isDigit() && indexStartOfNumber == -1) {
                indexStartOfNumber = index
            } else if (!char.isDigit() && indexStartOfNumber >= 0 && indexEndOfNumber == -1) {
                recipeYieldNumber = recipeYield.substring(indexStartOfNumber, index)
                recipeYieldNumber = recipeYieldNumber.toInt().toString()
                indexEndOfNumber = index
            }


            // A digit run that reaches the last character has no non-digit to end it, so it is
            // taken here without the toInt pass. "Makes 04" therefore gives "04", which the
            // callers' toIntOrNull still reads as 4.
            if (index == inputTextCharArray.lastIndex && indexStartOfNumber >= 0 && indexEndOfNumber == -1) {
                recipeYieldNumber = recipeYield.substring(indexStartOfNumber)
            }
        }
        return recipeYieldNumber
    }

    /**
     * Property names that subclasses match on; the microdata extractor compares them with itemprop
     * values.
     */
    companion object {
        const val NAME = "name"
        const val DESCRIPTION = "description"
        const val PREP_TIME = "prepTime"
        const val COOK_TIME = "cookTime"
        const val TOTAL_TIME = "totalTime"
        const val IMAGE = "image"
        const val INGREDIENTS = "ingredients"
        const val RECIPE_INGREDIENT = "recipeIngredient"
        const val RECIPE_INSTRUCTIONS = "recipeInstructions"
        const val RECIPE_YIELD = "recipeYield"
    }
}
