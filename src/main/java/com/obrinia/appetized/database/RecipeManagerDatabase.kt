/*
 * Builds the app's single Room database over the recipe, ingredient, direction and image entities,
 * and exposes their DAO. getInstance creates the database lazily under a lock and returns the same
 * instance afterwards. The schema is at version 3. Older files upgrade in order: MIGRATION_1_2
 * adds the recipe_images table, and MIGRATION_2_3 rebuilds recipes with renamed columns.
 */
package com.obrinia.appetized.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(
    entities = [RecipeEntity::class, IngredientEntity::class, DirectionEntity::class, RecipeImageEntity::class],
    version = 3,
    exportSchema = false
)
abstract class RecipeManagerDatabase : RoomDatabase() {
    abstract val databaseDao: RecipeManagerDatabaseDao

    companion object {
        /**
         * Volatile makes a value written inside the lock visible to threads that read it later.
         */
        @Volatile
        private var INSTANCE: RecipeManagerDatabase? = null
        private val MIGRATION_1_2: Migration = object : Migration(1,2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE recipe_images " +
                        "(image_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        "image_file_path TEXT NOT NULL," +
                        "display_image INTEGER NOT NULL," +
                        "belonging_to_recipe_id INTEGER NOT NULL)")
            }
        }
        private val MIGRATION_2_3: Migration = object : Migration(2,3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE recipes_temp " +
                        "(recipe_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        "title TEXT NOT NULL," +
                        "book_reference TEXT NOT NULL," +
                        "page_number INTEGER NOT NULL," +
                        "website_reference TEXT NOT NULL," +
                        "website_url TEXT NOT NULL," +
                        "portions INTEGER NOT NULL," +
                        "prep_time_minutes INTEGER NOT NULL," +
                        "cook_time_minutes INTEGER NOT NULL," +
                        "rating INTEGER NOT NULL," +
                        "favorite INTEGER NOT NULL," +
                        "description TEXT NOT NULL)")
                // Copies every row, reading the version-2 names bookReference, pageNumber,
                // websiteReference and websiteUrl into the snake_case columns, so ids and data
                // survive the rename.
                database.execSQL("INSERT INTO recipes_temp (recipe_id, title, book_reference, " +
                        "page_number, website_reference, website_url, portions, prep_time_minutes, " +
                        "cook_time_minutes, rating, favorite, description) SELECT recipe_id, title, " +
                        "bookReference, pageNumber, websiteReference, websiteUrl, portions, " +
                        "prep_time_minutes, cook_time_minutes, rating, favorite, description " +
                        "FROM recipes")
                // The old table must be dropped first, because renaming the copy to recipes would
                // fail while a table of that name still exists.
                database.execSQL("DROP TABLE recipes")
                database.execSQL("ALTER TABLE recipes_temp RENAME TO recipes")
            }
        }

        fun getInstance(context: Context): RecipeManagerDatabase {
            synchronized(this) {
                var instance = INSTANCE

                if (instance == null) {
                    // Using applicationContext keeps the long-lived instance from holding on to an
                    // activity. Both migrations are registered, so a version-1 file is carried
                    // through version 2 to version 3.
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        RecipeManagerDatabase::class.java,
                        "recipe_manager_database"
                    ).addMigrations(MIGRATION_1_2, MIGRATION_2_3).build()
                    INSTANCE = instance
                }

                return instance
            }
        }
    }
}
