/*
 * Defines the Room row for one recipe in the recipes table, whose snake_case column names must
 * match the table that MIGRATION_2_3 rebuilds, or Room's schema check after the upgrade will fail.
 */
package com.obrinia.appetized.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recipes")
data class RecipeEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "recipe_id")
    val recipeId: Long = 0L,

    @ColumnInfo(name = "title")
    var title: String,

    @ColumnInfo(name = "book_reference")
    var bookReference: String = "",

    @ColumnInfo(name = "page_number")
    var pageNumber: Int = 0,

    @ColumnInfo(name = "website_reference")
    var websiteReference: String = "",

    @ColumnInfo(name = "website_url")
    var websiteUrl: String = "",

    @ColumnInfo(name = "portions")
    var portions: Int,

    @ColumnInfo(name = "prep_time_minutes")
    var prepTime: Int,

    @ColumnInfo(name = "cook_time_minutes")
    var cookTime: Int,

    @ColumnInfo(name = "rating")
    var rating: Int = 0,

    @ColumnInfo(name = "favorite")
    var favorite: Boolean = false,

    @ColumnInfo(name = "description")
    var description: String = ""
)
