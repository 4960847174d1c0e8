package com.obrinia.appetized.recipeimport

import androidx.core.text.HtmlCompat
import com.obrinia.appetized.recipe.Recipe
import org.json.JSONArray
import org.json.JSONObject

class JsonLdRecipeSchemaExtractor(private val jsonRecipe: JSONObject, websiteUrl: String) : RecipeSchemaExtractor(websiteUrl) {

  override fun extractRecipe(): Recipe {
    // Text fields are run through HTML parsing to strip tags and entities. A duration or yield
    // that does not parse as a whole number becomes 0.
    return createRecipe(
        HtmlCompat.fromHtml(getName(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString(),
        HtmlCompat.fromHtml(getDescription(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString(),
        convertDurationFormatToMinutes(getPrepTime()).toIntOrNull() ?: 0,
        convertDurationFormatToMinutes(getCookTime()).toIntOrNull() ?: 0,
        convertDurationFormatToMinutes(getTotalTime()).toIntOrNull() ?: 0,
        getRecipeYieldNumber(getRecipeYield()).toIntOrNull() ?: 0,
        getRecipeImages(),
        getRecipeIngredients().map {
          // Ingredients are flattened to one line each. Instructions below keep their line breaks.
          HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().replace("\n", "").replace("\r", "")
        },
        getRecipeInstructions().map {
          HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
        }
    )
  }

  private fun getName(): String {
    // optString returns "" for a missing key, so the HTML parsing above never gets null.
    return jsonRecipe.optString(NAME)
  }

  private fun getDescription(): String {
    return jsonRecipe.optString(DESCRIPTION)
  }

  private fun getPrepTime(): String {
    return jsonRecipe.optString(PREP_TIME)
  }

  private fun getCookTime(): String {
    return jsonRecipe.optString(COOK_TIME)
  }

  private fun getTotalTime(): String {
    return jsonRecipe.optString(TOTAL_TIME)
  }

  // Recipe yields vary between two or thee different format for this reason we need to do more checks
  private fun getRecipeYield(): String {
    // Check if the recipeYield is an array
    val yieldArray: JSONArray? = jsonRecipe.optJSONArray(RECIPE_YIELD)

    // A non-empty array uses only its first entry, for example ["4", "4 servings"] gives "4".
    // Otherwise the value is read as a string.
    return if (yieldArray != null && yieldArray.length() > 0) {
      yieldArray.optString(0)
    } else {
      jsonRecipe.optString(RECIPE_YIELD)
    }
  }

  private fun getRecipeImages(): List<String> {
    val imageList = mutableListOf<String>()

    // "image" may be an array of URLs or ImageObjects, a single ImageObject, or a plain URL
    // string. Objects whose @type is not ImageObject are skipped.
    val imageArray = jsonRecipe.optJSONArray(IMAGE)

    // Check how many images there are
    if (imageArray != null) {
      // Add all the images to the list
      for (i in 0 until imageArray.length()) {
        // Object is actually just a url
        if (imageArray.optJSONObject(i) == null) {
          var imageUrl = imageArray.optString(i)
          imageList.add(imageUrl)
        } else {
          // Object not just url
          if (imageArray.optJSONObject(i).optString(KEY_TYPE) == VALUE_IMAGE_OBJECT) {

            var imageUrl = imageArray.optJSONObject(i).optString(KEY_URL)
            imageList.add(imageUrl)
          }
        }
      }
    } else {
      // There is only one image so check for object
      val singleImageObject = jsonRecipe.optJSONObject(IMAGE)

      if (singleImageObject != null) {
        if (singleImageObject.optString(KEY_TYPE) == VALUE_IMAGE_OBJECT) {
          val imageUrl = singleImageObject.optString(KEY_URL)
          imageList.add(imageUrl)
        }
      } else {
        // Just one image string
        val singleImageString = jsonRecipe.optString(IMAGE)

        if (singleImageString.isNotEmpty()) {
          imageList.add(singleImageString)
        }
      }
    }

    return imageList
  }

  private fun getRecipeIngredients(): List<String> {
    val ingredients = mutableListOf<String>()
    jsonRecipe.optJSONArray(RECIPE_INGREDIENT)?.let { jsonIngredients ->

      for (i in 0 until jsonIngredients.length()) {
        val ingredient = jsonIngredients.optString(i)
        ingredients.add(ingredient)
      }
    }

    return ingredients

  }

  private fun getRecipeInstructions(): List<String> {
    // A plain-string or missing value is wrapped into a one-element array so one loop handles
    // both. A missing key gives "", which the empty check drops.
    val recipeInstructions = jsonRecipe.optJSONArray(RECIPE_INSTRUCTIONS) ?: JSONArray()
    val instructionList = mutableListOf<String>()

    // Check if there are instructions that are not arrays if so create our own
    if (recipeInstructions.length() == 0) {
      // Build a new array with the instruction
      recipeInstructions.put(jsonRecipe.optString(RECIPE_INSTRUCTIONS))
    }

    // Instructions come in two formats a string or a JsonObject so we need to check
    for (i in 0 until recipeInstructions.length()) {
      // Only HowToStep and HowToSection objects contribute: a step through its text field, a
      // section through the text of each step in its itemListElement. Any other @type is ignored.
      if (recipeInstructions.optJSONObject(i) == null) {
        // Instruction is a string in an array
        val instruction = recipeInstructions.optString(i)

        // Make sure there is an instruction to add
        if (instruction.isNotEmpty()) {
          instructionList.add(instruction)
        }
      } else {
        // Instruction is a recipe step object
        if (recipeInstructions.optJSONObject(i).optString(KEY_TYPE) == VALUE_HOW_TO_STEP) {
          val instruction = recipeInstructions.optJSONObject(i).optString(KEY_TEXT)
          instructionList.add(instruction)
        } else if (recipeInstructions.optJSONObject(i).optString(KEY_TYPE) == VALUE_HOW_TO_SECTION) {
          val steps = recipeInstructions.optJSONObject(i).optJSONArray(KEY_ITEM_LIST_ELEMENT) ?: JSONArray()
          for (j in 0 until steps.length()) {
            instructionList.add(steps.optJSONObject(j)?.optString(KEY_TEXT) ?: steps.optString(j))
          }
        }
      }
    }

    return instructionList
  }

  companion object {
    /**
     * Keys and type names follow the schema.org JSON-LD vocabulary.
     */
    private const val KEY_TYPE = "@type"
    private const val KEY_URL = "url"
    private const val KEY_TEXT = "text"
    private const val KEY_ITEM_LIST_ELEMENT = "itemListElement"
    private const val VALUE_IMAGE_OBJECT = "ImageObject"
    private const val VALUE_HOW_TO_STEP = "HowToStep"
    private const val VALUE_HOW_TO_SECTION = "HowToSection"
  }
}
