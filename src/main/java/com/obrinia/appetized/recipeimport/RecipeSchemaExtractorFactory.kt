/*
 * Chooses an extractor for a parsed page. JSON-LD scripts are searched first for an object whose
 * @type is Recipe, and microdata items with a schema.org Recipe itemtype are tried only if none is
 * found; null means neither was found. Three getRecipeJsonLdObject overloads handle a script, an
 * array and an object, and the script level reports whether its top level was an object, so that
 * an object result can beat an array result.
 */
package com.obrinia.appetized.recipeimport

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.nodes.Attribute
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.select.Elements

object RecipeSchemaExtractorFactory {
    private const val SCRIPT_ATTRIBUTE_TYPE = "type"
    private const val JSON_LD_IDENTIFIER = "application/ld+json"
    private const val JSON_LD_KEY_TYPE = "@type"
    private const val JSON_LD_TYPE_RECIPE = "Recipe"
    private const val MICRODATA_ATTRIBUTE_ITEMTYPE = "itemtype"
    private const val MICRODATA_ITEMTYPE_RECIPE = "schema.org/Recipe"
    private const val MICRODATA_ATTRIBUTE_ITEMPROP = "itemprop"

    fun createExtractor(doc: Document, websiteUrl: String): RecipeSchemaExtractor? {
        val scriptElements = doc.getScriptElements()
        findRecipeJsonLdObject(scriptElements)?.let {
            return JsonLdRecipeSchemaExtractor(it, websiteUrl)
        }

        val microdataElements = doc.getMicrodataElements()
        findRecipeMicrodataElements(microdataElements)?.let {
            return MicrodataRecipeSchemaExtractor(it, websiteUrl)
        }

        return null
    }

    /**
     * Scripts are read in document order. A Recipe from an object script returns at once, while
     * the first one from an array script is held and returned only if no object script yields a
     * Recipe.
     */
    private fun findRecipeJsonLdObject(scripts: Elements): JSONObject? {
        var recipeObjectFromArray: JSONObject? = null
        for (script in scripts) {
            if (isScriptTypeJsonLd(script)) {
                val result = getRecipeJsonLdObject(script)
                val recipeObject = result.first
                val isExtractedFromObject = result.second

                if (recipeObject != null) {
                    if (isExtractedFromObject) { //we prefer the JSONObject over JSONArray
                        return recipeObject
                    } else if (recipeObjectFromArray == null) { //JSONObject not found yet
                        recipeObjectFromArray = recipeObject
                    }
                }
            }
        }

        return recipeObjectFromArray
    }

    private fun isScriptTypeJsonLd(script: Element): Boolean {
        for (attr in script.attributes()) {
            // The value must match exactly, so a differently cased or parameterised type is
            // skipped.
            if (attr.key == SCRIPT_ATTRIBUTE_TYPE && attr.value == JSON_LD_IDENTIFIER) {
                return true
            }
        }
        return false
    }

    /**
     * The body is tried as an object, then as an array, and the Boolean is true only in the object
     * case. Malformed JSON gives null with false. An object with no Recipe gives null with true,
     * without trying the array.
     */
    private fun getRecipeJsonLdObject(element: Element): Pair<JSONObject?, Boolean> {
        try {
            val jsonElement = JSONObject(element.data())
            return getRecipeJsonLdObject(jsonElement) to true
        } catch (e: JSONException) {
        }

        try {
            val jsonArray = JSONArray(element.data())
            return getRecipeJsonLdObject(jsonArray) to false
        } catch (e: JSONException) {
        }

        return null to false
    }

    private fun getRecipeJsonLdObject(jArray: JSONArray): JSONObject? {
        for (index in 0 until jArray.length()) {
            // Entries that are not objects are skipped, and the first entry containing a Recipe
            // wins.
            val jsonObject = jArray.optJSONObject(index) ?: continue
            getRecipeJsonLdObject(jsonObject)?.let {
                return it
            }
        }
        return null
    }

    private fun getRecipeJsonLdObject(jObject: JSONObject): JSONObject? {
        if (jObject.optString(JSON_LD_KEY_TYPE) == JSON_LD_TYPE_RECIPE) {
            return jObject
        } else {
            for (key in jObject.keys()) {
                jObject.optJSONArray(key)?.let { jArray ->
                    for (index in 0 until jArray.length()) {
                        jArray.optJSONObject(index)?.let { jsonObject ->
                            if (jsonObject.optString(JSON_LD_KEY_TYPE) == JSON_LD_TYPE_RECIPE) {
                                return jsonObject
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Items come in document order, so the first itemscope whose itemtype contains
     * schema.org/Recipe wins; the contains check matches both http and https forms.
     */
    private fun findRecipeMicrodataElements(microdataElements: Elements): Elements? {
        for (element in microdataElements) {
            if (elementContainsRecipeData(element)) {
                return getMicrodataItemProps(element)
            }
        }
        return null
    }

    /**
     * Includes the item itself and the properties of nested items, such as an author's name.
     * Because the extractor keeps the first name, a nested name that comes after the recipe's own
     * name is ignored.
     */
    private fun getMicrodataItemProps(e: Element): Elements = e.getElementsByAttribute(MICRODATA_ATTRIBUTE_ITEMPROP)

    private fun elementContainsRecipeData(e: Element): Boolean = e.attr(MICRODATA_ATTRIBUTE_ITEMTYPE).contains(MICRODATA_ITEMTYPE_RECIPE)

}

/**
 * Every script tag is returned; filtering by type happens in isScriptTypeJsonLd.
 */
internal fun Document.getScriptElements(): Elements = this.getElementsByTag("script")

/**
 * Every itemscope element is returned in document order, nested items included.
 */
internal fun Document.getMicrodataElements(): Elements = this.getElementsByAttribute("itemscope")
