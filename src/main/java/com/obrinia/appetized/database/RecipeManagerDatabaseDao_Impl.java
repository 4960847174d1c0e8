/*
 * Implements the recipe DAO with Room over four tables: recipes, plus ingredients, directions and
 * recipe_images, which each point back to a recipe through belonging_to_recipe_id. The constructor
 * prepares, for each entity, an insert, a delete and an update statement, and it prepares three
 * statements that empty whole tables. Every write method runs its statement inside a database
 * transaction, so the write commits or rolls back as a unit. Most reads run one query and map the
 * cursor row by row. A full recipe is read differently: the recipe row comes first, then three
 * private helpers batch-load its directions, ingredients and images. The LiveData variants
 * register the same queries with Room's invalidation tracker, so a query runs again whenever one
 * of its listed tables changes.
 */
package com.obrinia.appetized.database;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * An instance is built around one RoomDatabase and keeps its adapters and statements for its whole
 * life. Every public method below uses those same objects instead of preparing SQL on each call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecipeManagerDatabaseDao_Impl implements RecipeManagerDatabaseDao {
  // All queries, transactions and prepared statements in this class go through this database.
  // Android SQLite transactions nest, so a method called while another transaction is open joins
  // that transaction. If an inner call ends without success, the outer transaction is rolled back
  // as well.
  private final RoomDatabase __db;

  // Each insertion adapter pairs an INSERT statement with a bind method. The bind method copies an
  // entity's fields into the placeholders in the same order as the column list.
  private final EntityInsertionAdapter<RecipeEntity> __insertionAdapterOfRecipeEntity;

  private final EntityInsertionAdapter<IngredientEntity> __insertionAdapterOfIngredientEntity;

  private final EntityInsertionAdapter<DirectionEntity> __insertionAdapterOfDirectionEntity;

  private final EntityInsertionAdapter<RecipeImageEntity> __insertionAdapterOfRecipeImageEntity;

  // Deletion adapters bind only the primary key. Only the entity's id decides which row is
  // removed, and its other fields play no part.
  private final EntityDeletionOrUpdateAdapter<RecipeEntity> __deletionAdapterOfRecipeEntity;

  private final EntityDeletionOrUpdateAdapter<DirectionEntity> __deletionAdapterOfDirectionEntity;

  private final EntityDeletionOrUpdateAdapter<IngredientEntity> __deletionAdapterOfIngredientEntity;

  private final EntityDeletionOrUpdateAdapter<RecipeImageEntity> __deletionAdapterOfRecipeImageEntity;

  // Update adapters overwrite every column of the row whose id matches the entity's id. The id is
  // bound twice: once among the new values and once in the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<RecipeEntity> __updateAdapterOfRecipeEntity;

  private final EntityDeletionOrUpdateAdapter<IngredientEntity> __updateAdapterOfIngredientEntity;

  private final EntityDeletionOrUpdateAdapter<DirectionEntity> __updateAdapterOfDirectionEntity;

  private final EntityDeletionOrUpdateAdapter<RecipeImageEntity> __updateAdapterOfRecipeImageEntity;

  // A reusable statement that deletes every row of recipes. clearRecipes acquires it and releases
  // it in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfClearRecipes;

  // A reusable statement that deletes every row of ingredients, used only by clearIngredients.
  private final SharedSQLiteStatement __preparedStmtOfClearIngredients;

  // A reusable statement that deletes every row of directions, used only by clearDirections.
  private final SharedSQLiteStatement __preparedStmtOfClearDirections;

  // The constructor only builds adapters and statements; no SQL runs here. Each createQuery string
  // and its bind method must stay in step. The n-th placeholder must receive the value for the
  // n-th listed column, or values are silently stored in the wrong columns.
  public RecipeManagerDatabaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecipeEntity = new EntityInsertionAdapter<RecipeEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a recipe_id of 0 into NULL. When recipe_id is an INTEGER PRIMARY KEY,
        // SQLite then picks a new key for a fresh entity whose id is still 0, while a non-zero id
        // is stored as given. OR ABORT makes a constraint failure, such as a duplicate id, abort
        // the statement and raise an exception.
        return "INSERT OR ABORT INTO `recipes` (`recipe_id`,`title`,`book_reference`,`page_number`,`website_reference`,`website_url`,`portions`,`prep_time_minutes`,`cook_time_minutes`,`rating`,`favorite`,`description`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecipeEntity value) {
        // Placeholder 1 is the value that nullif tests. The remaining getters are bound strictly
        // by position, so indexes 2 to 12 follow the column list above one for one.
        stmt.bindLong(1, value.getRecipeId());
        // Reference-typed fields are checked first and bound as SQL NULL when absent, because
        // Android's bindString rejects a null argument with an exception.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getBookReference() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBookReference());
        }
        // Page number, portions, both times and rating are bound with bindLong and have no null
        // branch. These getters must therefore always return a number to store.
        stmt.bindLong(4, value.getPageNumber());
        if (value.getWebsiteReference() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWebsiteReference());
        }
        if (value.getWebsiteUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWebsiteUrl());
        }
        stmt.bindLong(7, value.getPortions());
        stmt.bindLong(8, value.getPrepTime());
        stmt.bindLong(9, value.getCookTime());
        stmt.bindLong(10, value.getRating());
        final int _tmp;
        // SQLite has no boolean type, so favorite is stored as 1 or 0. The readers below map any
        // non-zero value back to true, and the favorite preview query filters on favorite = 1.
        _tmp = value.getFavorite() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        if (value.getDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDescription());
        }
      }
    };
    this.__insertionAdapterOfIngredientEntity = new EntityInsertionAdapter<IngredientEntity>(__db) {
      @Override
      public String createQuery() {
        // The same nullif rule applies to ingredient_id. belonging_to_recipe_id has no nullif, so
        // a link of 0 is stored as 0. quantity is bound as text, which keeps written amounts such
        // as "1/2" as the user entered them.
        return "INSERT OR ABORT INTO `ingredients` (`ingredient_id`,`item`,`quantity`,`unit_of_measurement`,`belonging_to_recipe_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IngredientEntity value) {
        stmt.bindLong(1, value.getIngredientId());
        if (value.getItem() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getItem());
        }
        if (value.getQuantity() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQuantity());
        }
        if (value.getUnitOfMeasurement() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUnitOfMeasurement());
        }
        // The recipe link is bound as given. The caller must set it to the owning recipe's real id
        // before inserting, or the ingredient is stored against whatever value it holds.
        stmt.bindLong(5, value.getBelongingToRecipeId());
      }
    };
    this.__insertionAdapterOfDirectionEntity = new EntityInsertionAdapter<DirectionEntity>(__db) {
      @Override
      public String createQuery() {
        // A direction stores its step number as an integer, separately from its text. The same
        // nullif rule lets a direction_id of 0 be replaced by a new key.
        return "INSERT OR ABORT INTO `directions` (`direction_id`,`step`,`direction`,`belonging_to_recipe_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DirectionEntity value) {
        stmt.bindLong(1, value.getDirectionId());
        stmt.bindLong(2, value.getStep());
        if (value.getDirection() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDirection());
        }
        stmt.bindLong(4, value.getBelongingToRecipeId());
      }
    };
    this.__insertionAdapterOfRecipeImageEntity = new EntityInsertionAdapter<RecipeImageEntity>(__db) {
      @Override
      public String createQuery() {
        // display_image marks an image to show for its recipe. The preview, search and
        // display-image queries select only rows where it equals 1.
        return "INSERT OR ABORT INTO `recipe_images` (`image_id`,`image_file_path`,`display_image`,`belonging_to_recipe_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecipeImageEntity value) {
        stmt.bindLong(1, value.getImageId());
        if (value.getImageFilePath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImageFilePath());
        }
        final int _tmp;
        // The display flag is stored as 1 or 0, in the same way as favorite.
        _tmp = value.getDisplayImage() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getBelongingToRecipeId());
      }
    };
    this.__deletionAdapterOfRecipeEntity = new EntityDeletionOrUpdateAdapter<RecipeEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletes by recipe_id alone. If no row has that id, nothing is deleted and no error is
        // raised; the affected-row count is not passed back to callers.
        return "DELETE FROM `recipes` WHERE `recipe_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecipeEntity value) {
        stmt.bindLong(1, value.getRecipeId());
      }
    };
    this.__deletionAdapterOfDirectionEntity = new EntityDeletionOrUpdateAdapter<DirectionEntity>(__db) {
      @Override
      public String createQuery() {
        // The same key-only delete for directions. The step and text carried by the passed entity
        // are ignored.
        return "DELETE FROM `directions` WHERE `direction_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DirectionEntity value) {
        stmt.bindLong(1, value.getDirectionId());
      }
    };
    this.__deletionAdapterOfIngredientEntity = new EntityDeletionOrUpdateAdapter<IngredientEntity>(__db) {
      @Override
      public String createQuery() {
        // Ingredients are removed by ingredient_id only. An entity with id 0 that was never stored
        // matches no row.
        return "DELETE FROM `ingredients` WHERE `ingredient_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IngredientEntity value) {
        stmt.bindLong(1, value.getIngredientId());
      }
    };
    this.__deletionAdapterOfRecipeImageEntity = new EntityDeletionOrUpdateAdapter<RecipeImageEntity>(__db) {
      @Override
      public String createQuery() {
        // Images are removed by image_id only. The image file at image_file_path is not touched by
        // this statement.
        return "DELETE FROM `recipe_images` WHERE `image_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecipeImageEntity value) {
        stmt.bindLong(1, value.getImageId());
      }
    };
    this.__updateAdapterOfRecipeEntity = new EntityDeletionOrUpdateAdapter<RecipeEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, including recipe_id, but the same id goes into both SET and
        // WHERE, so the key never changes. An entity whose id matches no row updates nothing and
        // throws nothing. OR ABORT only takes effect when a constraint fails.
        return "UPDATE OR ABORT `recipes` SET `recipe_id` = ?,`title` = ?,`book_reference` = ?,`page_number` = ?,`website_reference` = ?,`website_url` = ?,`portions` = ?,`prep_time_minutes` = ?,`cook_time_minutes` = ?,`rating` = ?,`favorite` = ?,`description` = ? WHERE `recipe_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecipeEntity value) {
        stmt.bindLong(1, value.getRecipeId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getBookReference() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBookReference());
        }
        stmt.bindLong(4, value.getPageNumber());
        if (value.getWebsiteReference() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWebsiteReference());
        }
        if (value.getWebsiteUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWebsiteUrl());
        }
        stmt.bindLong(7, value.getPortions());
        stmt.bindLong(8, value.getPrepTime());
        stmt.bindLong(9, value.getCookTime());
        stmt.bindLong(10, value.getRating());
        final int _tmp;
        _tmp = value.getFavorite() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        if (value.getDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDescription());
        }
        // Placeholder 13 is the WHERE key. It must come from the same getter as placeholder 1, so
        // the row updated is the row the entity came from.
        stmt.bindLong(13, value.getRecipeId());
      }
    };
    this.__updateAdapterOfIngredientEntity = new EntityDeletionOrUpdateAdapter<IngredientEntity>(__db) {
      @Override
      public String createQuery() {
        // The recipe link is rewritten along with the other fields. Updating an ingredient with a
        // different belonging_to_recipe_id therefore moves it to that recipe.
        return "UPDATE OR ABORT `ingredients` SET `ingredient_id` = ?,`item` = ?,`quantity` = ?,`unit_of_measurement` = ?,`belonging_to_recipe_id` = ? WHERE `ingredient_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IngredientEntity value) {
        stmt.bindLong(1, value.getIngredientId());
        if (value.getItem() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getItem());
        }
        if (value.getQuantity() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQuantity());
        }
        if (value.getUnitOfMeasurement() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUnitOfMeasurement());
        }
        stmt.bindLong(5, value.getBelongingToRecipeId());
        // The WHERE key is bound last and must match placeholder 1 for the update to target the
        // entity's own row.
        stmt.bindLong(6, value.getIngredientId());
      }
    };
    this.__updateAdapterOfDirectionEntity = new EntityDeletionOrUpdateAdapter<DirectionEntity>(__db) {
      @Override
      public String createQuery() {
        // Rewrites a direction in place, including its step number and its recipe link.
        return "UPDATE OR ABORT `directions` SET `direction_id` = ?,`step` = ?,`direction` = ?,`belonging_to_recipe_id` = ? WHERE `direction_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DirectionEntity value) {
        stmt.bindLong(1, value.getDirectionId());
        stmt.bindLong(2, value.getStep());
        if (value.getDirection() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDirection());
        }
        stmt.bindLong(4, value.getBelongingToRecipeId());
        // Placeholder 5 repeats the direction id for the WHERE clause.
        stmt.bindLong(5, value.getDirectionId());
      }
    };
    this.__updateAdapterOfRecipeImageEntity = new EntityDeletionOrUpdateAdapter<RecipeImageEntity>(__db) {
      @Override
      public String createQuery() {
        // Rewrites an image row in place. Turning display_image on here does not clear the flag on
        // the recipe's other images.
        return "UPDATE OR ABORT `recipe_images` SET `image_id` = ?,`image_file_path` = ?,`display_image` = ?,`belonging_to_recipe_id` = ? WHERE `image_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecipeImageEntity value) {
        stmt.bindLong(1, value.getImageId());
        if (value.getImageFilePath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImageFilePath());
        }
        final int _tmp;
        _tmp = value.getDisplayImage() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getBelongingToRecipeId());
        // Placeholder 5 repeats the image id for the WHERE clause.
        stmt.bindLong(5, value.getImageId());
      }
    };
    this.__preparedStmtOfClearRecipes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every recipe row is removed. Rows in the other tables are
        // cleared only through their own clear methods.
        final String _query = "DELETE FROM recipes";
        return _query;
      }
    };
    this.__preparedStmtOfClearIngredients = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every ingredient row, whatever recipe it belongs to.
        final String _query = "DELETE FROM ingredients";
        return _query;
      }
    };
    this.__preparedStmtOfClearDirections = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every direction row, whatever recipe it belongs to.
        final String _query = "DELETE FROM directions";
        return _query;
      }
    };
  }

  // Inserts one recipe in its own transaction and returns the rowid SQLite gives the new row. For
  // a recipe sent with id 0, that is the freshly assigned key, which children need as their
  // belonging_to_recipe_id. On an OR ABORT conflict the call throws, and the transaction is rolled
  // back.
  @Override
  public long insertRecipe(final RecipeEntity recipe) {
    // This is Room's guard against calling this blocking method while a coroutine-based Room
    // transaction is active; in that case it throws instead of running.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfRecipeEntity.insertAndReturnId(recipe);
      // The transaction is marked successful only after the insert returns. If the insert throws,
      // this line is skipped, and endTransaction in the finally block rolls everything back, so a
      // failed insert leaves nothing behind.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIngredient(final IngredientEntity ingredient) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same pattern as insertRecipe. The result is the new ingredient's rowid.
      final long _result = __insertionAdapterOfIngredientEntity.insertAndReturnId(ingredient);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIngredients(final List<IngredientEntity> ingredients) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the same prepared statement once per list element, all inside one transaction. Either
      // every row is stored or, if one aborts, none are. The generated ids are not returned, and
      // an empty list stores nothing.
      __insertionAdapterOfIngredientEntity.insert(ingredients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertDirection(final DirectionEntity direction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the newly inserted direction.
      final long _result = __insertionAdapterOfDirectionEntity.insertAndReturnId(direction);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDirections(final List<DirectionEntity> directions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts all directions in one transaction. A conflict on any element rolls back the ones
      // inserted before it.
      __insertionAdapterOfDirectionEntity.insert(directions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertRecipeImage(final RecipeImageEntity image) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the newly inserted image row.
      final long _result = __insertionAdapterOfRecipeImageEntity.insertAndReturnId(image);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRecipeImages(final List<RecipeImageEntity> images) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts all image rows in one transaction, with the same all-or-nothing outcome as the
      // other list inserts.
      __insertionAdapterOfRecipeImageEntity.insert(images);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecipeAndDirectionsAndIngredientsAndImages(final RecipeEntity recipe,
      final List<DirectionEntity> directions, final List<IngredientEntity> ingredients,
      final List<RecipeImageEntity> images) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The recipe row is deleted first, then each listed direction, ingredient and image by id.
      // All four steps share one transaction, so a failure in any of them rolls back the whole
      // deletion. Only the children passed in the lists are removed.
      __deletionAdapterOfRecipeEntity.handle(recipe);
      __deletionAdapterOfDirectionEntity.handleMultiple(directions);
      __deletionAdapterOfIngredientEntity.handleMultiple(ingredients);
      __deletionAdapterOfRecipeImageEntity.handleMultiple(images);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteIngredient(final IngredientEntity ingredient) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes a single ingredient by its id inside its own transaction.
      __deletionAdapterOfIngredientEntity.handle(ingredient);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteIngredients(final List<IngredientEntity> ingredients) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each listed ingredient by id in one transaction. Ids with no row are skipped
      // without error.
      __deletionAdapterOfIngredientEntity.handleMultiple(ingredients);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDirection(final DirectionEntity direction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes a single direction by its id. The step numbers of the remaining directions are
      // left unchanged.
      __deletionAdapterOfDirectionEntity.handle(direction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDirections(final List<DirectionEntity> directions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each listed direction by id in one transaction.
      __deletionAdapterOfDirectionEntity.handleMultiple(directions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecipeImage(final RecipeImageEntity image) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes one image row by id.
      __deletionAdapterOfRecipeImageEntity.handle(image);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecipeImages(final List<RecipeImageEntity> images) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each listed image row by id in one transaction.
      __deletionAdapterOfRecipeImageEntity.handleMultiple(images);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRecipe(final RecipeEntity recipe) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes the whole recipe row in one transaction. A recipe that was never inserted is simply
      // not found, and nothing is written.
      __updateAdapterOfRecipeEntity.handle(recipe);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateIngredient(final IngredientEntity ingredient) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes every ingredient column for the row with the entity's id.
      __updateAdapterOfIngredientEntity.handle(ingredient);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDirection(final DirectionEntity direction) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes every direction column for the row with the entity's id.
      __updateAdapterOfDirectionEntity.handle(direction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRecipeImage(final RecipeImageEntity image) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Writes every image column for the row with the entity's id.
      __updateAdapterOfRecipeImageEntity.handle(image);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertRecipeAndDirectionsAndIngredientsAndImages(final RecipeEntity recipe,
      final List<DirectionEntity> directions, final List<IngredientEntity> ingredients,
      final List<RecipeImageEntity> images) {
    // Runs the interface's default body through DefaultImpls while a transaction is held open
    // here. Every write that body makes through this instance joins the transaction, so all of
    // them commit or roll back together. The returned value is whatever that body returns.
    __db.beginTransaction();
    try {
      long _result = RecipeManagerDatabaseDao.DefaultImpls.insertRecipeAndDirectionsAndIngredientsAndImages(RecipeManagerDatabaseDao_Impl.this, recipe, directions, ingredients, images);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRecipeAndDirectionsAndIngredientsAndImages(final RecipeEntity recipe,
      final List<DirectionEntity> directions, final List<IngredientEntity> ingredients,
      final List<RecipeImageEntity> images) {
    // Wraps the interface's default update body in one transaction. A failure part-way through
    // leaves the recipe and its children as they were before the call.
    __db.beginTransaction();
    try {
      RecipeManagerDatabaseDao.DefaultImpls.updateRecipeAndDirectionsAndIngredientsAndImages(RecipeManagerDatabaseDao_Impl.this, recipe, directions, ingredients, images);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearRecipes() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a new one if the shared one is in use.
    // Every acquire must be matched by the release in the finally block, so the statement can be
    // reused.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearRecipes.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted. The count is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearRecipes.release(_stmt);
    }
  }

  @Override
  public void clearIngredients() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearIngredients.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearIngredients.release(_stmt);
    }
  }

  @Override
  public void clearDirections() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDirections.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearDirections.release(_stmt);
    }
  }

  @Override
  public RecipeWithDirectionsAndIngredientsAndImagesEntity getRecipeAndDirectionsAndIngredientsAndImagesWithRecipeId(
      final long recipeId) {
    // Selects the recipe row by id. Its directions, ingredients and images are not joined here;
    // they are loaded by separate queries below.
    final String _sql = "SELECT * FROM recipes WHERE recipe_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recipeId);
    __db.assertNotSuspendingTransaction();
    // One transaction covers the recipe query and the three child queries, so they all see the
    // same data. The transaction is only read from.
    __db.beginTransaction();
    try {
      // The true argument lets Room copy the result into memory. This cursor is walked twice
      // below: once to collect keys, and again to build the result.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // These lookups throw if a column is missing. The relation helpers instead look columns up
        // leniently.
        final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe_id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfBookReference = CursorUtil.getColumnIndexOrThrow(_cursor, "book_reference");
        final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
        final int _cursorIndexOfWebsiteReference = CursorUtil.getColumnIndexOrThrow(_cursor, "website_reference");
        final int _cursorIndexOfWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "website_url");
        final int _cursorIndexOfPortions = CursorUtil.getColumnIndexOrThrow(_cursor, "portions");
        final int _cursorIndexOfPrepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "prep_time_minutes");
        final int _cursorIndexOfCookTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cook_time_minutes");
        final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
        final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        // Each map goes from a recipe id to the list that will hold that recipe's children. The
        // helpers append into these same list objects.
        final LongSparseArray<ArrayList<DirectionEntity>> _collectionDirections = new LongSparseArray<ArrayList<DirectionEntity>>();
        final LongSparseArray<ArrayList<IngredientEntity>> _collectionIngredients = new LongSparseArray<ArrayList<IngredientEntity>>();
        final LongSparseArray<ArrayList<RecipeImageEntity>> _collectionRecipeImages = new LongSparseArray<ArrayList<RecipeImageEntity>>();
        // First pass: for each recipe row, make sure an empty list exists under its id in all
        // three maps. With one matching recipe, each map ends with one key. With no match, the
        // maps stay empty, and the helpers return at once.
        while(_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfRecipeId);
          ArrayList<DirectionEntity> _tmpDirectionsCollection = _collectionDirections.get(_tmpKey);
          if (_tmpDirectionsCollection == null) {
            _tmpDirectionsCollection = new ArrayList<DirectionEntity>();
            _collectionDirections.put(_tmpKey, _tmpDirectionsCollection);
          }
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecipeId);
          ArrayList<IngredientEntity> _tmpIngredientsCollection = _collectionIngredients.get(_tmpKey_1);
          if (_tmpIngredientsCollection == null) {
            _tmpIngredientsCollection = new ArrayList<IngredientEntity>();
            _collectionIngredients.put(_tmpKey_1, _tmpIngredientsCollection);
          }
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfRecipeId);
          ArrayList<RecipeImageEntity> _tmpRecipeImagesCollection = _collectionRecipeImages.get(_tmpKey_2);
          if (_tmpRecipeImagesCollection == null) {
            _tmpRecipeImagesCollection = new ArrayList<RecipeImageEntity>();
            _collectionRecipeImages.put(_tmpKey_2, _tmpRecipeImagesCollection);
          }
        }
        // Resets the cursor to before the first row after the key-collecting pass. The result is
        // read below through moveToFirst.
        _cursor.moveToPosition(-1);
        // Three separate IN queries, one per child table. Each fills the lists stored in its map,
        // so no further copying is needed.
        __fetchRelationshipdirectionsAscomObriniaAppetizedDatabaseDirectionEntity(_collectionDirections);
        __fetchRelationshipingredientsAscomObriniaAppetizedDatabaseIngredientEntity(_collectionIngredients);
        __fetchRelationshiprecipeImagesAscomObriniaAppetizedDatabaseRecipeImageEntity(_collectionRecipeImages);
        final RecipeWithDirectionsAndIngredientsAndImagesEntity _result;
        // Only the first row is used. If there is no row, the method returns null, not an object
        // with an empty recipe.
        if(_cursor.moveToFirst()) {
          final RecipeEntity _tmpRecipe;
          // The recipe would be null only if every column were NULL. Because the WHERE clause
          // matched recipe_id against the bound id, a row found here has a non-null recipe_id, so
          // a recipe is built.
          if (! (_cursor.isNull(_cursorIndexOfRecipeId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfBookReference) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfWebsiteReference) && _cursor.isNull(_cursorIndexOfWebsiteUrl) && _cursor.isNull(_cursorIndexOfPortions) && _cursor.isNull(_cursorIndexOfPrepTime) && _cursor.isNull(_cursorIndexOfCookTime) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfDescription))) {
            final long _tmpRecipeId;
            _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpBookReference;
            _tmpBookReference = _cursor.getString(_cursorIndexOfBookReference);
            final int _tmpPageNumber;
            _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
            final String _tmpWebsiteReference;
            _tmpWebsiteReference = _cursor.getString(_cursorIndexOfWebsiteReference);
            final String _tmpWebsiteUrl;
            _tmpWebsiteUrl = _cursor.getString(_cursorIndexOfWebsiteUrl);
            final int _tmpPortions;
            _tmpPortions = _cursor.getInt(_cursorIndexOfPortions);
            final int _tmpPrepTime;
            _tmpPrepTime = _cursor.getInt(_cursorIndexOfPrepTime);
            final int _tmpCookTime;
            _tmpCookTime = _cursor.getInt(_cursorIndexOfCookTime);
            final int _tmpRating;
            _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            // Any non-zero stored value reads as true. This mirrors the 1 or 0 written by the bind
            // methods.
            _tmpFavorite = _tmp != 0;
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _tmpRecipe = new RecipeEntity(_tmpRecipeId,_tmpTitle,_tmpBookReference,_tmpPageNumber,_tmpWebsiteReference,_tmpWebsiteUrl,_tmpPortions,_tmpPrepTime,_tmpCookTime,_tmpRating,_tmpFavorite,_tmpDescription);
          }  else  {
            _tmpRecipe = null;
          }
          final ArrayList<DirectionEntity> _tmpDirectionsCollection_1;
          final long _tmpKey_3;
          _tmpKey_3 = _cursor.getLong(_cursorIndexOfRecipeId);
          // Takes the list the helper filled. The fallback empty list covers a key that was never
          // registered, so the result never holds a null list.
          final ArrayList<DirectionEntity> _tmpDirectionsCollection_2 = _collectionDirections.get(_tmpKey_3);
          if (_tmpDirectionsCollection_2 != null) {
            _tmpDirectionsCollection_1 = _tmpDirectionsCollection_2;
          } else {
            _tmpDirectionsCollection_1 = new ArrayList<DirectionEntity>();
          }
          final ArrayList<IngredientEntity> _tmpIngredientsCollection_1;
          final long _tmpKey_4;
          _tmpKey_4 = _cursor.getLong(_cursorIndexOfRecipeId);
          final ArrayList<IngredientEntity> _tmpIngredientsCollection_2 = _collectionIngredients.get(_tmpKey_4);
          if (_tmpIngredientsCollection_2 != null) {
            _tmpIngredientsCollection_1 = _tmpIngredientsCollection_2;
          } else {
            _tmpIngredientsCollection_1 = new ArrayList<IngredientEntity>();
          }
          final ArrayList<RecipeImageEntity> _tmpRecipeImagesCollection_1;
          final long _tmpKey_5;
          _tmpKey_5 = _cursor.getLong(_cursorIndexOfRecipeId);
          final ArrayList<RecipeImageEntity> _tmpRecipeImagesCollection_2 = _collectionRecipeImages.get(_tmpKey_5);
          if (_tmpRecipeImagesCollection_2 != null) {
            _tmpRecipeImagesCollection_1 = _tmpRecipeImagesCollection_2;
          } else {
            _tmpRecipeImagesCollection_1 = new ArrayList<RecipeImageEntity>();
          }
          // Bundles the recipe with its three child lists. Each list may be empty when the recipe
          // has no rows of that kind.
          _result = new RecipeWithDirectionsAndIngredientsAndImagesEntity(_tmpRecipe,_tmpDirectionsCollection_1,_tmpIngredientsCollection_1,_tmpRecipeImagesCollection_1);
        }  else  {
          _result = null;
        }
        // Success is marked only after the result is built. An exception anywhere above skips this
        // line, and the exception reaches the caller.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and the pooled query are released on every path, before the outer finally
        // ends the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<RecipePreviewFromDatabase>> observeAllRecipePreviews() {
    // The LEFT JOIN keeps recipes that have no display image, with image_file_path read as null. A
    // recipe with several images flagged display_image = 1 appears once per flagged image. ORDER
    // BY with COLLATE NOCASE sorts titles ignoring case for ASCII letters only.
    final String _sql = "SELECT recipe_id, title, portions, prep_time_minutes, cook_time_minutes, rating, favorite, image_file_path FROM recipes LEFT JOIN recipe_images ON recipe_id = belonging_to_recipe_id AND display_image = 1  ORDER BY title COLLATE NOCASE";
    // The query is acquired once for the life of the LiveData and is reused on each re-run. It is
    // released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching recipe_images as well as recipes makes the list refresh when an image or its
    // display flag changes, not only when a recipe changes. false means the callable runs without
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"recipes","recipe_images"}, false, new Callable<List<RecipePreviewFromDatabase>>() {
      @Override
      public List<RecipePreviewFromDatabase> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPortions = CursorUtil.getColumnIndexOrThrow(_cursor, "portions");
          final int _cursorIndexOfPrepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "prep_time_minutes");
          final int _cursorIndexOfCookTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cook_time_minutes");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_file_path");
          // getCount sizes the list before the rows are copied.
          final List<RecipePreviewFromDatabase> _result = new ArrayList<RecipePreviewFromDatabase>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecipePreviewFromDatabase _item;
            final long _tmpRecipeId;
            _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final int _tmpPortions;
            _tmpPortions = _cursor.getInt(_cursorIndexOfPortions);
            final int _tmpPrepTime;
            _tmpPrepTime = _cursor.getInt(_cursorIndexOfPrepTime);
            final int _tmpCookTime;
            _tmpCookTime = _cursor.getInt(_cursorIndexOfCookTime);
            final int _tmpRating;
            _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            final String _tmpDisplayImageFilePath;
            // Null when the recipe has no flagged image, because the LEFT JOIN fills the image
            // columns with NULL.
            _tmpDisplayImageFilePath = _cursor.getString(_cursorIndexOfImageFilePath);
            _item = new RecipePreviewFromDatabase(_tmpRecipeId,_tmpTitle,_tmpPortions,_tmpPrepTime,_tmpCookTime,_tmpRating,_tmpFavorite,_tmpDisplayImageFilePath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once this callable is garbage collected. Until then the LiveData
      // may run the query any number of times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<RecipePreviewFromDatabase>> observeFavoriteRecipePreviews() {
    // Same columns, join and ordering as the all-recipes preview, keeping only rows whose favorite
    // is stored as 1.
    final String _sql = "SELECT recipe_id, title, portions, prep_time_minutes, cook_time_minutes, rating, favorite, image_file_path FROM recipes LEFT JOIN recipe_images ON recipe_id = belonging_to_recipe_id AND display_image = 1 WHERE favorite = 1 ORDER BY title COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the same two tables. Toggling favorite on a recipe updates recipes, so the list is
    // re-queried.
    return __db.getInvalidationTracker().createLiveData(new String[]{"recipes","recipe_images"}, false, new Callable<List<RecipePreviewFromDatabase>>() {
      @Override
      public List<RecipePreviewFromDatabase> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPortions = CursorUtil.getColumnIndexOrThrow(_cursor, "portions");
          final int _cursorIndexOfPrepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "prep_time_minutes");
          final int _cursorIndexOfCookTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cook_time_minutes");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_file_path");
          final List<RecipePreviewFromDatabase> _result = new ArrayList<RecipePreviewFromDatabase>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecipePreviewFromDatabase _item;
            final long _tmpRecipeId;
            _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final int _tmpPortions;
            _tmpPortions = _cursor.getInt(_cursorIndexOfPortions);
            final int _tmpPrepTime;
            _tmpPrepTime = _cursor.getInt(_cursorIndexOfPrepTime);
            final int _tmpCookTime;
            _tmpCookTime = _cursor.getInt(_cursorIndexOfCookTime);
            final int _tmpRating;
            _tmpRating = _cursor.getInt(_cursorIndexOfRating);
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            // Always true for rows that pass the favorite = 1 filter. It is still read from the
            // column, so the preview type is built the same way in both queries.
            _tmpFavorite = _tmp != 0;
            final String _tmpDisplayImageFilePath;
            _tmpDisplayImageFilePath = _cursor.getString(_cursorIndexOfImageFilePath);
            _item = new RecipePreviewFromDatabase(_tmpRecipeId,_tmpTitle,_tmpPortions,_tmpPrepTime,_tmpCookTime,_tmpRating,_tmpFavorite,_tmpDisplayImageFilePath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public IngredientEntity getIngredient(final long ingredientId) {
    // Looks up one ingredient by id as a single read with no transaction. Returns null when no row
    // matches.
    final String _sql = "SELECT * FROM ingredients WHERE ingredient_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ingredientId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIngredientId = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredient_id");
      final int _cursorIndexOfItem = CursorUtil.getColumnIndexOrThrow(_cursor, "item");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfUnitOfMeasurement = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_of_measurement");
      final int _cursorIndexOfBelongingToRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "belonging_to_recipe_id");
      final IngredientEntity _result;
      // Only the first row is read. A missing row gives null, not an exception.
      if(_cursor.moveToFirst()) {
        final long _tmpIngredientId;
        _tmpIngredientId = _cursor.getLong(_cursorIndexOfIngredientId);
        final String _tmpItem;
        _tmpItem = _cursor.getString(_cursorIndexOfItem);
        final String _tmpQuantity;
        _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
        final String _tmpUnitOfMeasurement;
        _tmpUnitOfMeasurement = _cursor.getString(_cursorIndexOfUnitOfMeasurement);
        final long _tmpBelongingToRecipeId;
        _tmpBelongingToRecipeId = _cursor.getLong(_cursorIndexOfBelongingToRecipeId);
        _result = new IngredientEntity(_tmpIngredientId,_tmpItem,_tmpQuantity,_tmpUnitOfMeasurement,_tmpBelongingToRecipeId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DirectionEntity getDirection(final long directionId) {
    // Looks up one direction by id and returns null when it is absent.
    final String _sql = "SELECT * FROM directions WHERE direction_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, directionId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDirectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "direction_id");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfBelongingToRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "belonging_to_recipe_id");
      final DirectionEntity _result;
      if(_cursor.moveToFirst()) {
        final long _tmpDirectionId;
        _tmpDirectionId = _cursor.getLong(_cursorIndexOfDirectionId);
        final int _tmpStep;
        _tmpStep = _cursor.getInt(_cursorIndexOfStep);
        final String _tmpDirection;
        _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
        final long _tmpBelongingToRecipeId;
        _tmpBelongingToRecipeId = _cursor.getLong(_cursorIndexOfBelongingToRecipeId);
        _result = new DirectionEntity(_tmpDirectionId,_tmpStep,_tmpDirection,_tmpBelongingToRecipeId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RecipeImageEntity getRecipeImage(final long imageId) {
    // Looks up one image row by id and returns null when it is absent.
    final String _sql = "SELECT * FROM recipe_images WHERE image_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, imageId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
      final int _cursorIndexOfImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_file_path");
      final int _cursorIndexOfDisplayImage = CursorUtil.getColumnIndexOrThrow(_cursor, "display_image");
      final int _cursorIndexOfBelongingToRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "belonging_to_recipe_id");
      final RecipeImageEntity _result;
      if(_cursor.moveToFirst()) {
        final long _tmpImageId;
        _tmpImageId = _cursor.getLong(_cursorIndexOfImageId);
        final String _tmpImageFilePath;
        _tmpImageFilePath = _cursor.getString(_cursorIndexOfImageFilePath);
        final boolean _tmpDisplayImage;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisplayImage);
        _tmpDisplayImage = _tmp != 0;
        final long _tmpBelongingToRecipeId;
        _tmpBelongingToRecipeId = _cursor.getLong(_cursorIndexOfBelongingToRecipeId);
        _result = new RecipeImageEntity(_tmpImageId,_tmpImageFilePath,_tmpDisplayImage,_tmpBelongingToRecipeId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<RecipeImageEntity> observeRecipeDisplayImage(final long recipeId) {
    // Emits the recipe's display image, or null when none is flagged. Only recipe_images is
    // watched, because the query reads no other table. If several images are flagged, the first
    // row SQLite returns is used.
    final String _sql = "SELECT * FROM recipe_images WHERE belonging_to_recipe_id = ? AND display_image = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recipeId);
    // Each change to recipe_images re-runs this lookup, even for images of other recipes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"recipe_images"}, false, new Callable<RecipeImageEntity>() {
      @Override
      public RecipeImageEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
          final int _cursorIndexOfImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_file_path");
          final int _cursorIndexOfDisplayImage = CursorUtil.getColumnIndexOrThrow(_cursor, "display_image");
          final int _cursorIndexOfBelongingToRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "belonging_to_recipe_id");
          final RecipeImageEntity _result;
          if(_cursor.moveToFirst()) {
            final long _tmpImageId;
            _tmpImageId = _cursor.getLong(_cursorIndexOfImageId);
            final String _tmpImageFilePath;
            _tmpImageFilePath = _cursor.getString(_cursorIndexOfImageFilePath);
            final boolean _tmpDisplayImage;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDisplayImage);
            _tmpDisplayImage = _tmp != 0;
            final long _tmpBelongingToRecipeId;
            _tmpBelongingToRecipeId = _cursor.getLong(_cursorIndexOfBelongingToRecipeId);
            _result = new RecipeImageEntity(_tmpImageId,_tmpImageFilePath,_tmpDisplayImage,_tmpBelongingToRecipeId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public RecipeImageEntity getRecipeDisplayImage(final long recipeId) {
    // A one-time version of the display-image query. It returns null when the recipe has no
    // flagged image or does not exist.
    final String _sql = "SELECT * FROM recipe_images WHERE belonging_to_recipe_id = ? AND display_image = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recipeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
      final int _cursorIndexOfImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_file_path");
      final int _cursorIndexOfDisplayImage = CursorUtil.getColumnIndexOrThrow(_cursor, "display_image");
      final int _cursorIndexOfBelongingToRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "belonging_to_recipe_id");
      final RecipeImageEntity _result;
      // Only the first flagged row is read, so extra flagged images for the same recipe are
      // ignored.
      if(_cursor.moveToFirst()) {
        final long _tmpImageId;
        _tmpImageId = _cursor.getLong(_cursorIndexOfImageId);
        final String _tmpImageFilePath;
        _tmpImageFilePath = _cursor.getString(_cursorIndexOfImageFilePath);
        final boolean _tmpDisplayImage;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisplayImage);
        _tmpDisplayImage = _tmp != 0;
        final long _tmpBelongingToRecipeId;
        _tmpBelongingToRecipeId = _cursor.getLong(_cursorIndexOfBelongingToRecipeId);
        _result = new RecipeImageEntity(_tmpImageId,_tmpImageFilePath,_tmpDisplayImage,_tmpBelongingToRecipeId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<RecipeWithDirectionsAndIngredientsAndImagesEntity> observeRecipeAndDirectionsAndIngredientsAndImagesWithRecipeId(
      final long recipeId) {
    // The same read as the non-observing full-recipe method, but it runs again whenever any of the
    // four tables changes.
    final String _sql = "SELECT * FROM recipes WHERE recipe_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recipeId);
    // All four tables are listed so that edits to a direction, ingredient or image refresh the
    // recipe too. true has Room run the callable on its transaction executor, and the callable
    // opens the transaction itself.
    return __db.getInvalidationTracker().createLiveData(new String[]{"directions","ingredients","recipe_images","recipes"}, true, new Callable<RecipeWithDirectionsAndIngredientsAndImagesEntity>() {
      @Override
      public RecipeWithDirectionsAndIngredientsAndImagesEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfBookReference = CursorUtil.getColumnIndexOrThrow(_cursor, "book_reference");
            final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "page_number");
            final int _cursorIndexOfWebsiteReference = CursorUtil.getColumnIndexOrThrow(_cursor, "website_reference");
            final int _cursorIndexOfWebsiteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "website_url");
            final int _cursorIndexOfPortions = CursorUtil.getColumnIndexOrThrow(_cursor, "portions");
            final int _cursorIndexOfPrepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "prep_time_minutes");
            final int _cursorIndexOfCookTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cook_time_minutes");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final LongSparseArray<ArrayList<DirectionEntity>> _collectionDirections = new LongSparseArray<ArrayList<DirectionEntity>>();
            final LongSparseArray<ArrayList<IngredientEntity>> _collectionIngredients = new LongSparseArray<ArrayList<IngredientEntity>>();
            final LongSparseArray<ArrayList<RecipeImageEntity>> _collectionRecipeImages = new LongSparseArray<ArrayList<RecipeImageEntity>>();
            // Registers an empty list per recipe id in all three maps before any child query runs.
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfRecipeId);
              ArrayList<DirectionEntity> _tmpDirectionsCollection = _collectionDirections.get(_tmpKey);
              if (_tmpDirectionsCollection == null) {
                _tmpDirectionsCollection = new ArrayList<DirectionEntity>();
                _collectionDirections.put(_tmpKey, _tmpDirectionsCollection);
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfRecipeId);
              ArrayList<IngredientEntity> _tmpIngredientsCollection = _collectionIngredients.get(_tmpKey_1);
              if (_tmpIngredientsCollection == null) {
                _tmpIngredientsCollection = new ArrayList<IngredientEntity>();
                _collectionIngredients.put(_tmpKey_1, _tmpIngredientsCollection);
              }
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfRecipeId);
              ArrayList<RecipeImageEntity> _tmpRecipeImagesCollection = _collectionRecipeImages.get(_tmpKey_2);
              if (_tmpRecipeImagesCollection == null) {
                _tmpRecipeImagesCollection = new ArrayList<RecipeImageEntity>();
                _collectionRecipeImages.put(_tmpKey_2, _tmpRecipeImagesCollection);
              }
            }
            // Puts the cursor back before its first row now that the keys are collected.
            _cursor.moveToPosition(-1);
            // The children are loaded inside the same transaction as the recipe row, so an emitted
            // value never mixes data from before and after a write.
            __fetchRelationshipdirectionsAscomObriniaAppetizedDatabaseDirectionEntity(_collectionDirections);
            __fetchRelationshipingredientsAscomObriniaAppetizedDatabaseIngredientEntity(_collectionIngredients);
            __fetchRelationshiprecipeImagesAscomObriniaAppetizedDatabaseRecipeImageEntity(_collectionRecipeImages);
            final RecipeWithDirectionsAndIngredientsAndImagesEntity _result;
            // No row yields null. Observers should expect null when the recipe has been deleted.
            if(_cursor.moveToFirst()) {
              final RecipeEntity _tmpRecipe;
              if (! (_cursor.isNull(_cursorIndexOfRecipeId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfBookReference) && _cursor.isNull(_cursorIndexOfPageNumber) && _cursor.isNull(_cursorIndexOfWebsiteReference) && _cursor.isNull(_cursorIndexOfWebsiteUrl) && _cursor.isNull(_cursorIndexOfPortions) && _cursor.isNull(_cursorIndexOfPrepTime) && _cursor.isNull(_cursorIndexOfCookTime) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfDescription))) {
                final long _tmpRecipeId;
                _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpBookReference;
                _tmpBookReference = _cursor.getString(_cursorIndexOfBookReference);
                final int _tmpPageNumber;
                _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
                final String _tmpWebsiteReference;
                _tmpWebsiteReference = _cursor.getString(_cursorIndexOfWebsiteReference);
                final String _tmpWebsiteUrl;
                _tmpWebsiteUrl = _cursor.getString(_cursorIndexOfWebsiteUrl);
                final int _tmpPortions;
                _tmpPortions = _cursor.getInt(_cursorIndexOfPortions);
                final int _tmpPrepTime;
                _tmpPrepTime = _cursor.getInt(_cursorIndexOfPrepTime);
                final int _tmpCookTime;
                _tmpCookTime = _cursor.getInt(_cursorIndexOfCookTime);
                final int _tmpRating;
                _tmpRating = _cursor.getInt(_cursorIndexOfRating);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _tmpRecipe = new RecipeEntity(_tmpRecipeId,_tmpTitle,_tmpBookReference,_tmpPageNumber,_tmpWebsiteReference,_tmpWebsiteUrl,_tmpPortions,_tmpPrepTime,_tmpCookTime,_tmpRating,_tmpFavorite,_tmpDescription);
              }  else  {
                _tmpRecipe = null;
              }
              final ArrayList<DirectionEntity> _tmpDirectionsCollection_1;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfRecipeId);
              final ArrayList<DirectionEntity> _tmpDirectionsCollection_2 = _collectionDirections.get(_tmpKey_3);
              if (_tmpDirectionsCollection_2 != null) {
                _tmpDirectionsCollection_1 = _tmpDirectionsCollection_2;
              } else {
                _tmpDirectionsCollection_1 = new ArrayList<DirectionEntity>();
              }
              final ArrayList<IngredientEntity> _tmpIngredientsCollection_1;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfRecipeId);
              final ArrayList<IngredientEntity> _tmpIngredientsCollection_2 = _collectionIngredients.get(_tmpKey_4);
              if (_tmpIngredientsCollection_2 != null) {
                _tmpIngredientsCollection_1 = _tmpIngredientsCollection_2;
              } else {
                _tmpIngredientsCollection_1 = new ArrayList<IngredientEntity>();
              }
              final ArrayList<RecipeImageEntity> _tmpRecipeImagesCollection_1;
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfRecipeId);
              final ArrayList<RecipeImageEntity> _tmpRecipeImagesCollection_2 = _collectionRecipeImages.get(_tmpKey_5);
              if (_tmpRecipeImagesCollection_2 != null) {
                _tmpRecipeImagesCollection_1 = _tmpRecipeImagesCollection_2;
              } else {
                _tmpRecipeImagesCollection_1 = new ArrayList<RecipeImageEntity>();
              }
              _result = new RecipeWithDirectionsAndIngredientsAndImagesEntity(_tmpRecipe,_tmpDirectionsCollection_1,_tmpIngredientsCollection_1,_tmpRecipeImagesCollection_1);
            }  else  {
              _result = null;
            }
            // Success is marked only after the whole result is assembled.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the id, title and display image path of each matching recipe, sorted by title ignoring
  // ASCII case. The result is a one-time list that does not refresh on later changes.
  @Override
  public List<RecipeSearchResultFromDatabase> getRecipeSearchResultsWithMatchingTitle(
      final String textToSearch) {
    // textToSearch is used unchanged as a LIKE pattern, so callers add any % or _ wildcards. SQLite
    // LIKE ignores ASCII case by default. A null text makes LIKE NULL, which matches no rows.
    final String _sql = "SELECT recipe_id, title, image_file_path FROM recipes LEFT JOIN recipe_images ON recipe_id = belonging_to_recipe_id AND display_image = 1 WHERE title LIKE ? ORDER BY title COLLATE NOCASE";
    // One bind argument for the single LIKE placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (textToSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, textToSearch);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_file_path");
      final List<RecipeSearchResultFromDatabase> _result = new ArrayList<RecipeSearchResultFromDatabase>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecipeSearchResultFromDatabase _item;
        final long _tmpRecipeId;
        _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpImageFilePath;
        // Null for recipes without a flagged image, because the LEFT JOIN fills the image columns
        // with NULL.
        _tmpImageFilePath = _cursor.getString(_cursorIndexOfImageFilePath);
        _item = new RecipeSearchResultFromDatabase(_tmpRecipeId,_tmpTitle,_tmpImageFilePath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same title filter as the search above but returns full preview rows, the same shape
  // the preview LiveData queries produce, as a one-time list.
  @Override
  public List<RecipePreviewFromDatabase> getRecipePreviewsWithMatchingTitle(
      final String textToSearch) {
    final String _sql = "SELECT recipe_id, title, portions, prep_time_minutes, cook_time_minutes, rating, favorite, image_file_path FROM recipes LEFT JOIN recipe_images ON recipe_id = belonging_to_recipe_id AND display_image = 1 WHERE title LIKE ? ORDER BY title COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (textToSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, textToSearch);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipe_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPortions = CursorUtil.getColumnIndexOrThrow(_cursor, "portions");
      final int _cursorIndexOfPrepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "prep_time_minutes");
      final int _cursorIndexOfCookTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cook_time_minutes");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
      final int _cursorIndexOfImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "image_file_path");
      // getCount sizes the list before the loop copies each row.
      final List<RecipePreviewFromDatabase> _result = new ArrayList<RecipePreviewFromDatabase>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecipePreviewFromDatabase _item;
        final long _tmpRecipeId;
        _tmpRecipeId = _cursor.getLong(_cursorIndexOfRecipeId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpPortions;
        _tmpPortions = _cursor.getInt(_cursorIndexOfPortions);
        final int _tmpPrepTime;
        _tmpPrepTime = _cursor.getInt(_cursorIndexOfPrepTime);
        final int _tmpCookTime;
        _tmpCookTime = _cursor.getInt(_cursorIndexOfCookTime);
        final int _tmpRating;
        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
        final boolean _tmpFavorite;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
        _tmpFavorite = _tmp != 0;
        final String _tmpDisplayImageFilePath;
        _tmpDisplayImageFilePath = _cursor.getString(_cursorIndexOfImageFilePath);
        _item = new RecipePreviewFromDatabase(_tmpRecipeId,_tmpTitle,_tmpPortions,_tmpPrepTime,_tmpCookTime,_tmpRating,_tmpFavorite,_tmpDisplayImageFilePath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // For each key in _map, adds the directions whose belonging_to_recipe_id equals that key to the
  // list stored under it. An empty map returns at once. The query has no ORDER BY, so directions
  // arrive in whatever order SQLite returns them, not sorted by step.
  private void __fetchRelationshipdirectionsAscomObriniaAppetizedDatabaseDirectionEntity(
      final LongSparseArray<ArrayList<DirectionEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits the number of bound parameters in one statement. A larger map is split into
    // batches of MAX_BIND_PARAMETER_CNT keys, and each batch goes through this method again. With
    // a limit of 999, 2,100 keys are sent as 999, 999 and 102. The batch maps hold the same list
    // objects as _map, so the results land in the caller's lists.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<DirectionEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<DirectionEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // When a batch is full, it is sent and a new batch map is started.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipdirectionsAscomObriniaAppetizedDatabaseDirectionEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<DirectionEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch. _tmpIndex is 0 only when the key count is an exact multiple
      // of the limit.
      if(_tmpIndex > 0) {
        __fetchRelationshipdirectionsAscomObriniaAppetizedDatabaseDirectionEntity(_tmpInnerMap);
      }
      // The batches have loaded everything. Continuing would build a single query with too many
      // placeholders.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `direction_id`,`step`,`direction`,`belonging_to_recipe_id` FROM `directions` WHERE `belonging_to_recipe_id` IN (");
    final int _inputSize = _map.size();
    // Appends one placeholder per key, separated by commas. With keys 4 and 7 the clause becomes
    // IN (?,?), bound to 4 and then 7.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of keys, since the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's ascending key order. IN does not depend on order.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing. Without the key column no row can be
      // matched to a list, so nothing is added.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "belonging_to_recipe_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfDirectionId = CursorUtil.getColumnIndex(_cursor, "direction_id");
      final int _cursorIndexOfStep = CursorUtil.getColumnIndex(_cursor, "step");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndex(_cursor, "direction");
      final int _cursorIndexOfBelongingToRecipeId = CursorUtil.getColumnIndex(_cursor, "belonging_to_recipe_id");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose key is not in this map are skipped. Every other row is appended to its
        // recipe's list.
        final ArrayList<DirectionEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DirectionEntity _item_1;
          final long _tmpDirectionId;
          // A missing column falls back to 0 for numbers and null for text, instead of failing the
          // whole load.
          if (_cursorIndexOfDirectionId == -1) {
            _tmpDirectionId = 0;
          } else {
            _tmpDirectionId = _cursor.getLong(_cursorIndexOfDirectionId);
          }
          final int _tmpStep;
          if (_cursorIndexOfStep == -1) {
            _tmpStep = 0;
          } else {
            _tmpStep = _cursor.getInt(_cursorIndexOfStep);
          }
          final String _tmpDirection;
          if (_cursorIndexOfDirection == -1) {
            _tmpDirection = null;
          } else {
            _tmpDirection = _cursor.getString(_cursorIndexOfDirection);
          }
          final long _tmpBelongingToRecipeId;
          if (_cursorIndexOfBelongingToRecipeId == -1) {
            _tmpBelongingToRecipeId = 0;
          } else {
            _tmpBelongingToRecipeId = _cursor.getLong(_cursorIndexOfBelongingToRecipeId);
          }
          _item_1 = new DirectionEntity(_tmpDirectionId,_tmpStep,_tmpDirection,_tmpBelongingToRecipeId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same batching, query building and filling as the directions helper, applied to ingredients.
  // Each recipe's ingredients arrive in unspecified order.
  private void __fetchRelationshipingredientsAscomObriniaAppetizedDatabaseIngredientEntity(
      final LongSparseArray<ArrayList<IngredientEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Oversized maps are split into batches at the bind-parameter limit, exactly as for
    // directions.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<IngredientEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<IngredientEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipingredientsAscomObriniaAppetizedDatabaseIngredientEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<IngredientEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipingredientsAscomObriniaAppetizedDatabaseIngredientEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects every ingredient column so each row can be rebuilt into an IngredientEntity.
    _stringBuilder.append("SELECT `ingredient_id`,`item`,`quantity`,`unit_of_measurement`,`belonging_to_recipe_id` FROM `ingredients` WHERE `belonging_to_recipe_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "belonging_to_recipe_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfIngredientId = CursorUtil.getColumnIndex(_cursor, "ingredient_id");
      final int _cursorIndexOfItem = CursorUtil.getColumnIndex(_cursor, "item");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "quantity");
      final int _cursorIndexOfUnitOfMeasurement = CursorUtil.getColumnIndex(_cursor, "unit_of_measurement");
      final int _cursorIndexOfBelongingToRecipeId = CursorUtil.getColumnIndex(_cursor, "belonging_to_recipe_id");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Only ingredients whose recipe id is a key in this batch are kept.
        final ArrayList<IngredientEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final IngredientEntity _item_1;
          final long _tmpIngredientId;
          // Missing columns default to 0 or null, in the same way as the direction fields.
          if (_cursorIndexOfIngredientId == -1) {
            _tmpIngredientId = 0;
          } else {
            _tmpIngredientId = _cursor.getLong(_cursorIndexOfIngredientId);
          }
          final String _tmpItem;
          if (_cursorIndexOfItem == -1) {
            _tmpItem = null;
          } else {
            _tmpItem = _cursor.getString(_cursorIndexOfItem);
          }
          final String _tmpQuantity;
          if (_cursorIndexOfQuantity == -1) {
            _tmpQuantity = null;
          } else {
            _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
          }
          final String _tmpUnitOfMeasurement;
          if (_cursorIndexOfUnitOfMeasurement == -1) {
            _tmpUnitOfMeasurement = null;
          } else {
            _tmpUnitOfMeasurement = _cursor.getString(_cursorIndexOfUnitOfMeasurement);
          }
          final long _tmpBelongingToRecipeId;
          if (_cursorIndexOfBelongingToRecipeId == -1) {
            _tmpBelongingToRecipeId = 0;
          } else {
            _tmpBelongingToRecipeId = _cursor.getLong(_cursorIndexOfBelongingToRecipeId);
          }
          _item_1 = new IngredientEntity(_tmpIngredientId,_tmpItem,_tmpQuantity,_tmpUnitOfMeasurement,_tmpBelongingToRecipeId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads every image of each recipe, flagged or not. The display flag is carried in each entity,
  // so callers can tell which image is shown in previews.
  private void __fetchRelationshiprecipeImagesAscomObriniaAppetizedDatabaseRecipeImageEntity(
      final LongSparseArray<ArrayList<RecipeImageEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Oversized maps are split into batches at the bind-parameter limit before querying.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<RecipeImageEntity>> _tmpInnerMap = new LongSparseArray<ArrayList<RecipeImageEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiprecipeImagesAscomObriniaAppetizedDatabaseRecipeImageEntity(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<RecipeImageEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshiprecipeImagesAscomObriniaAppetizedDatabaseRecipeImageEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list holds one placeholder per recipe id in this batch.
    _stringBuilder.append("SELECT `image_id`,`image_file_path`,`display_image`,`belonging_to_recipe_id` FROM `recipe_images` WHERE `belonging_to_recipe_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "belonging_to_recipe_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndex(_cursor, "image_id");
      final int _cursorIndexOfImageFilePath = CursorUtil.getColumnIndex(_cursor, "image_file_path");
      final int _cursorIndexOfDisplayImage = CursorUtil.getColumnIndex(_cursor, "display_image");
      final int _cursorIndexOfBelongingToRecipeId = CursorUtil.getColumnIndex(_cursor, "belonging_to_recipe_id");
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Images for recipes outside this batch are skipped.
        final ArrayList<RecipeImageEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final RecipeImageEntity _item_1;
          final long _tmpImageId;
          if (_cursorIndexOfImageId == -1) {
            _tmpImageId = 0;
          } else {
            _tmpImageId = _cursor.getLong(_cursorIndexOfImageId);
          }
          final String _tmpImageFilePath;
          if (_cursorIndexOfImageFilePath == -1) {
            _tmpImageFilePath = null;
          } else {
            _tmpImageFilePath = _cursor.getString(_cursorIndexOfImageFilePath);
          }
          final boolean _tmpDisplayImage;
          final int _tmp;
          // A missing display_image column reads as 0 and therefore as false.
          if (_cursorIndexOfDisplayImage == -1) {
            _tmp = 0;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfDisplayImage);
          }
          _tmpDisplayImage = _tmp != 0;
          final long _tmpBelongingToRecipeId;
          if (_cursorIndexOfBelongingToRecipeId == -1) {
            _tmpBelongingToRecipeId = 0;
          } else {
            _tmpBelongingToRecipeId = _cursor.getLong(_cursorIndexOfBelongingToRecipeId);
          }
          _item_1 = new RecipeImageEntity(_tmpImageId,_tmpImageFilePath,_tmpDisplayImage,_tmpBelongingToRecipeId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
