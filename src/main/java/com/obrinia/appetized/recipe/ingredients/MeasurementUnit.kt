package com.obrinia.appetized.recipe.ingredients

/**
 * The name of each constant is what the database stores, so the names must not change. unit is the
 * text shown beside the quantity.
 */
enum class MeasurementUnit(val unit: String) {
    MILLIGRAM("mg"),
    GRAM("g"),
    KILOGRAM("kg"),
    POUND("lb"),
    OUNCE("oz"),
    CENTIMETER("cm"),
    INCH("in"),
    MILLILITRE("ml"),
    LITER("l"),
    CUP("cup"),
    TEASPOON("tsp"),
    TABLESPOON("tbsp"),
    FLUID_OUNCE("fl oz"),
    IMPERIAL_PINT("imp pint"),
    US_PINT("US pint"),
    IMPERIAL_QUART("imp quart"),
    US_QUART("US quart"),
    IMPERIAL_GALLON("imp gallon"),
    US_GALLON("US gallon"),
    OTHER(""),
    NONE("")
}
