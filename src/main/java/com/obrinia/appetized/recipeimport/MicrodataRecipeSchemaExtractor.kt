/*
 * Reads a schema.org Recipe from HTML microdata. It walks the given itemprop elements once, in
 * order, and routes each one by its itemprop value into a local field or list. The collected
 * values then go to createRecipe in RecipeSchemaExtractor. When a property repeats, name and
 * description keep the first non-empty value, times and yield keep the last one, and images,
 * ingredients and instructions collect every occurrence.
 */
package com.obrinia.appetized.recipeimport

import androidx.core.text.HtmlCompat
import com.obrinia.appetized.recipe.Recipe
import org.jsoup.select.Elements

class MicrodataRecipeSchemaExtractor(private val recipeItempropElements: Elements, websiteUrl: String) : RecipeSchemaExtractor(websiteUrl) {

    override fun extractRecipe(): Recipe {
        var name = ""
        var description = ""
        var prepTime = 0
        var cookTime = 0
        var totalTime = 0
        var recipeYield = 0
        val imageList: MutableList<String> = ArrayList()
        val ingredientList: MutableList<String> = ArrayList()
        val instructionsList: MutableList<String> = ArrayList()

        // Elements whose itemprop matches no case fall through the when and are ignored.
        for (element in recipeItempropElements) {
            when (element.attr(ITEMPROP)) {
                NAME -> {
                    // the first name found is kept
                    if (name.isEmpty()) {
                        // fromHtml turns any markup or entities still left in the text, such as
                        // double-escaped ones, into plain characters.
                        name = HtmlCompat.fromHtml(element.text(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
                    }
                }

                DESCRIPTION -> {
                    // the first description found is kept
                    if (description.isEmpty()) {
                        description = HtmlCompat.fromHtml(element.text(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
                    }
                }

                PREP_TIME -> {
                    // The content attribute is preferred, then a time element's datetime, then
                    // visible text. A duration that cannot be read gives 0 minutes.
                    prepTime = convertDurationFormatToMinutes(element.attr(VALUE_CONTENT).ifEmpty { element.attr(VALUE_DATETIME) }.ifEmpty { element.text() }).toIntOrNull() ?: 0
                }

                COOK_TIME -> {
                    cookTime = convertDurationFormatToMinutes(element.attr(VALUE_CONTENT).ifEmpty { element.attr(VALUE_DATETIME) }.ifEmpty { element.text() }).toIntOrNull() ?: 0
                }

                // Total time is not stored on the recipe; createRecipe uses it only to fill in a
                // prep or cook time that is 0. For example, content PT1H30M gives 90.
                TOTAL_TIME -> {
                    totalTime = convertDurationFormatToMinutes(element.attr(VALUE_CONTENT).ifEmpty { element.attr(VALUE_DATETIME) }.ifEmpty { element.text() }).toIntOrNull() ?: 0
                }

                // The src attribute of an img is preferred, then the content attribute of a meta
                // tag; if both are missing, an empty string is still added.
                IMAGE -> {
                    val imageSrc = element.attr(VALUE_SRC)
                    if (imageSrc.isNotEmpty()) {
                        imageList.add(imageSrc)
                    } else {
                        imageList.add(element.attr(VALUE_CONTENT))
                    }
                }

                RECIPE_YIELD -> {
                    // "Serves 4" gives 4, while text with no digits gives -1 rather than 0,
                    // because getRecipeYieldNumber returns "-1".
                    recipeYield = getRecipeYieldNumber(element.attr(VALUE_CONTENT).ifEmpty { element.text() }).toIntOrNull() ?: 0
                }

                INGREDIENTS, RECIPE_INGREDIENT -> {
                    // Newlines and carriage returns are removed without a replacement space, so
                    // each ingredient stays on one line.
                    val ingredientName = element.attr(VALUE_CONTENT).ifEmpty { element.text() }
                        .let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT).toString() }
                        .replace("\n", "").replace("\r", "")

                    ingredientList.add(ingredientName)
                }

                RECIPE_INSTRUCTIONS -> {
                    // Unlike ingredients, instructions keep their line breaks; each element
                    // becomes one direction, numbered by its position in this list.
                    val instructionDescription = element.attr(VALUE_CONTENT).ifEmpty { element.text() }
                        .let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) }
                        .toString()

                    instructionsList.add(instructionDescription)
                }
            }
        }

        return createRecipe(
            name,
            description,
            prepTime,
            cookTime,
            totalTime,
            recipeYield,
            imageList,
            ingredientList,
            instructionsList
        )
    }

    companion object {
        const val ITEMPROP = "itemprop"

        const val VALUE_CONTENT = "content"
        const val VALUE_SRC = "src"
        const val VALUE_DATETIME = "datetime"
    }

}
