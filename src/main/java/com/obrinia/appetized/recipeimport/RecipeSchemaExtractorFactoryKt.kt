@file:JvmName("RecipeSchemaExtractorFactoryKt")

package com.obrinia.appetized.recipeimport

import org.jsoup.nodes.Document
import org.jsoup.select.Elements

/**
 * Every script tag. The factory filters these down to JSON-LD.
 */
internal fun Document.getScriptElements(): Elements = this.getElementsByTag("script")

/**
 * Every itemscope element in document order, nested ones included.
 */
internal fun Document.getMicrodataElements(): Elements = this.getElementsByAttribute("itemscope")
