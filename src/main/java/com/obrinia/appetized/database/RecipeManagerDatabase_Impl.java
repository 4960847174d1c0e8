/*
 * Builds the open helper for the recipe database and the pieces Room runs on top of it. A
 * RoomOpenHelper delegate creates the four tables and Room's master table on first open, drops
 * them on a destructive migration, and passes create and open events to any registered callbacks.
 * The invalidation tracker watches the same four tables. clearAllTables empties all four inside
 * one transaction and then compacts the file. The DAO is built lazily, once per database instance,
 * and is shared by all callers.
 */
package com.obrinia.appetized.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * Room's implementation of the database, which Room.databaseBuilder loads by name. It creates the
 * tables and columns that RecipeManagerDatabaseDao_Impl reads and writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecipeManagerDatabase_Impl extends RecipeManagerDatabase {
  // Volatile, so a thread that sees a non-null value on the unlocked fast path also sees a fully
  // built DAO.
  private volatile RecipeManagerDatabaseDao _recipeManagerDatabaseDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 is the schema version handed to the delegate; the first string passed after the
    // delegate is the same one written into room_master_table at creation, which Room compares on
    // later opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL, so an insert with a null field fails; recipe_id is assigned by
        // AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recipes` (`recipe_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `book_reference` TEXT NOT NULL, `page_number` INTEGER NOT NULL, `website_reference` TEXT NOT NULL, `website_url` TEXT NOT NULL, `portions` INTEGER NOT NULL, `prep_time_minutes` INTEGER NOT NULL, `cook_time_minutes` INTEGER NOT NULL, `rating` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `description` TEXT NOT NULL)");
        // belonging_to_recipe_id holds a recipe_id by value only; no foreign key is declared, so
        // deleting a recipe does not remove its ingredient rows here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ingredients` (`ingredient_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item` TEXT NOT NULL, `quantity` TEXT NOT NULL, `unit_of_measurement` TEXT NOT NULL, `belonging_to_recipe_id` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `directions` (`direction_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `step` INTEGER NOT NULL, `direction` TEXT NOT NULL, `belonging_to_recipe_id` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recipe_images` (`image_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image_file_path` TEXT NOT NULL, `display_image` INTEGER NOT NULL, `belonging_to_recipe_id` INTEGER NOT NULL)");
        // Creates Room's bookkeeping table, then stores the identity hash in the fixed row id 42;
        // INSERT OR REPLACE keeps that a single row.
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b6f1c2d0e5a84c7f9e3d1a2b4c6e8f01')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Removes all four tables, then tells each callback that the migration destroyed the data.
        _db.execSQL("DROP TABLE IF EXISTS `recipes`");
        _db.execSQL("DROP TABLE IF EXISTS `ingredients`");
        _db.execSQL("DROP TABLE IF EXISTS `directions`");
        _db.execSQL("DROP TABLE IF EXISTS `recipe_images`");
        // The callback list is optional, so it is null-checked before every loop in this delegate.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database and starts table tracking before the callbacks run, so a
        // callback already sees a tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops Room's FTS sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The tables are not checked against the entities: every schema found is accepted.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b6f1c2d0e5a84c7f9e3d1a2b4c6e8f01", "4f0d8a6c2e1b3d5f7a9c0e2b4d6f8a1c");
    // The helper gets the file name from the builder's configuration and this callback; the
    // factory from the same configuration creates the actual helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views exist, so both maps stay empty and only the four named
    // tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "recipes","ingredients","directions","recipe_images");
  }

  @Override
  public void clearAllTables() {
    // Room's check; this call throws when made on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `recipes`");
      _db.execSQL("DELETE FROM `ingredients`");
      _db.execSQL("DELETE FROM `directions`");
      _db.execSQL("DELETE FROM `recipe_images`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint and VACUUM shrink the file; VACUUM runs
      // only when no outer transaction is still open, since SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RecipeManagerDatabaseDao getDatabaseDao() {
    // Unlocked fast path; the second null check inside the lock stops two threads from each
    // building a DAO.
    if (_recipeManagerDatabaseDao != null) {
      return _recipeManagerDatabaseDao;
    } else {
      synchronized(this) {
        if(_recipeManagerDatabaseDao == null) {
          _recipeManagerDatabaseDao = new RecipeManagerDatabaseDao_Impl(this);
        }
        return _recipeManagerDatabaseDao;
      }
    }
  }
}
