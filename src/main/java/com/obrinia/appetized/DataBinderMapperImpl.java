/*
 * Builds the binding object for a view inflated from one of twenty layouts, and converts between
 * layout tags, layout resource ids and bindable-name ids. A layout resource id first goes through
 * INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 20. The switch then picks the binding
 * class for that number, but only after checking that the root view's tag equals that layout's
 * string, such as "layout/recipe_item_0". getLayoutId runs the other way, from tag string to
 * resource id, through InnerLayoutIdLookup, and convertBrIdToString turns BR numbers into names
 * through InnerBrLookup. The static tables and the switch must list the same layouts with the same
 * tag strings, or a layout known to one path is unknown to the other.
 */
package com.obrinia.appetized;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrinia.appetized.databinding.ActivityMainBindingImpl;
import com.obrinia.appetized.databinding.CreateRecipeDirectionItemBindingImpl;
import com.obrinia.appetized.databinding.CreateRecipeIngredientItemBindingImpl;
import com.obrinia.appetized.databinding.DirectionItemBindingImpl;
import com.obrinia.appetized.databinding.EditBookReferenceDialogBindingImpl;
import com.obrinia.appetized.databinding.EditWebsiteReferenceDialogBindingImpl;
import com.obrinia.appetized.databinding.FragmentCreateRecipeBindingImpl;
import com.obrinia.appetized.databinding.FragmentExtractorBindingImpl;
import com.obrinia.appetized.databinding.FragmentRecipeDirectionsBindingImpl;
import com.obrinia.appetized.databinding.FragmentRecipeIngredientsBindingImpl;
import com.obrinia.appetized.databinding.FragmentRecipeListBindingImpl;
import com.obrinia.appetized.databinding.FragmentRecipeListScreenBindingImpl;
import com.obrinia.appetized.databinding.FragmentRecipeOverviewBindingImpl;
import com.obrinia.appetized.databinding.FragmentRecipeScreenBindingImpl;
import com.obrinia.appetized.databinding.FragmentRecipeSearchBindingImpl;
import com.obrinia.appetized.databinding.IngredientItemBindingImpl;
import com.obrinia.appetized.databinding.LiveRecipeSearchResultItemBindingImpl;
import com.obrinia.appetized.databinding.RecipeImageHeaderItemBindingImpl;
import com.obrinia.appetized.databinding.RecipeImageItemBindingImpl;
import com.obrinia.appetized.databinding.RecipeItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key. The
   * check at getDataBinder can then read 0 as "layout not handled here".
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_CREATERECIPEDIRECTIONITEM = 2;

  private static final int LAYOUT_CREATERECIPEINGREDIENTITEM = 3;

  private static final int LAYOUT_DIRECTIONITEM = 4;

  private static final int LAYOUT_EDITBOOKREFERENCEDIALOG = 5;

  private static final int LAYOUT_EDITWEBSITEREFERENCEDIALOG = 6;

  private static final int LAYOUT_FRAGMENTCREATERECIPE = 7;

  private static final int LAYOUT_FRAGMENTEXTRACTOR = 8;

  private static final int LAYOUT_FRAGMENTRECIPEDIRECTIONS = 9;

  private static final int LAYOUT_FRAGMENTRECIPEINGREDIENTS = 10;

  private static final int LAYOUT_FRAGMENTRECIPELIST = 11;

  private static final int LAYOUT_FRAGMENTRECIPELISTSCREEN = 12;

  private static final int LAYOUT_FRAGMENTRECIPEOVERVIEW = 13;

  private static final int LAYOUT_FRAGMENTRECIPESCREEN = 14;

  private static final int LAYOUT_FRAGMENTRECIPESEARCH = 15;

  private static final int LAYOUT_INGREDIENTITEM = 16;

  private static final int LAYOUT_LIVERECIPESEARCHRESULTITEM = 17;

  private static final int LAYOUT_RECIPEIMAGEHEADERITEM = 18;

  private static final int LAYOUT_RECIPEIMAGEITEM = 19;

  private static final int LAYOUT_RECIPEITEM = 20;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. The capacity of 20
   * matches the twenty entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Each layout resource id is paired with its own local number. For example,
    // R.layout.recipe_item becomes 20, which selects the LAYOUT_RECIPEITEM case in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_recipe_direction_item, LAYOUT_CREATERECIPEDIRECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_recipe_ingredient_item, LAYOUT_CREATERECIPEINGREDIENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.direction_item, LAYOUT_DIRECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_book_reference_dialog, LAYOUT_EDITBOOKREFERENCEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_website_reference_dialog, LAYOUT_EDITWEBSITEREFERENCEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_recipe, LAYOUT_FRAGMENTCREATERECIPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_extractor, LAYOUT_FRAGMENTEXTRACTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recipe_directions, LAYOUT_FRAGMENTRECIPEDIRECTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recipe_ingredients, LAYOUT_FRAGMENTRECIPEINGREDIENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recipe_list, LAYOUT_FRAGMENTRECIPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recipe_list_screen, LAYOUT_FRAGMENTRECIPELISTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recipe_overview, LAYOUT_FRAGMENTRECIPEOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recipe_screen, LAYOUT_FRAGMENTRECIPESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recipe_search, LAYOUT_FRAGMENTRECIPESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ingredient_item, LAYOUT_INGREDIENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_recipe_search_result_item, LAYOUT_LIVERECIPESEARCHRESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recipe_image_header_item, LAYOUT_RECIPEIMAGEHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recipe_image_item, LAYOUT_RECIPEIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recipe_item, LAYOUT_RECIPEITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table comes back as 0 rather than throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layout ids skip the tag check and the switch entirely and reach the final return of
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a layout this class does handle, a missing tag is an error rather than a null result,
      // so an inflated view without its tag fails at once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default case, because every value in INTERNAL_LAYOUT_ID_LOOKUP is a number
      // from 1 to 20 and each has a case. Each case returns a new binding or throws, so no case
      // falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The literal is on the left, so a tag that is not a String simply compares false and
          // leads to the IllegalArgumentException, not a ClassCastException. The tag must match
          // exactly, suffix "_0" included: "layout/activity_main_1" is rejected.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // The message names the expected layout and the tag actually found, for example a
          // "layout/recipe_item_0" tag on a view passed with activity_main's layout id.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATERECIPEDIRECTIONITEM: {
          if ("layout/create_recipe_direction_item_0".equals(tag)) {
            return new CreateRecipeDirectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_recipe_direction_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATERECIPEINGREDIENTITEM: {
          if ("layout/create_recipe_ingredient_item_0".equals(tag)) {
            return new CreateRecipeIngredientItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_recipe_ingredient_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIRECTIONITEM: {
          if ("layout/direction_item_0".equals(tag)) {
            return new DirectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for direction_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITBOOKREFERENCEDIALOG: {
          if ("layout/edit_book_reference_dialog_0".equals(tag)) {
            return new EditBookReferenceDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_book_reference_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITWEBSITEREFERENCEDIALOG: {
          if ("layout/edit_website_reference_dialog_0".equals(tag)) {
            return new EditWebsiteReferenceDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_website_reference_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATERECIPE: {
          if ("layout/fragment_create_recipe_0".equals(tag)) {
            return new FragmentCreateRecipeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_recipe is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXTRACTOR: {
          if ("layout/fragment_extractor_0".equals(tag)) {
            return new FragmentExtractorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_extractor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECIPEDIRECTIONS: {
          if ("layout/fragment_recipe_directions_0".equals(tag)) {
            return new FragmentRecipeDirectionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recipe_directions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECIPEINGREDIENTS: {
          if ("layout/fragment_recipe_ingredients_0".equals(tag)) {
            return new FragmentRecipeIngredientsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recipe_ingredients is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECIPELIST: {
          if ("layout/fragment_recipe_list_0".equals(tag)) {
            return new FragmentRecipeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recipe_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECIPELISTSCREEN: {
          if ("layout/fragment_recipe_list_screen_0".equals(tag)) {
            return new FragmentRecipeListScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recipe_list_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECIPEOVERVIEW: {
          if ("layout/fragment_recipe_overview_0".equals(tag)) {
            return new FragmentRecipeOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recipe_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECIPESCREEN: {
          if ("layout/fragment_recipe_screen_0".equals(tag)) {
            return new FragmentRecipeScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recipe_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECIPESEARCH: {
          if ("layout/fragment_recipe_search_0".equals(tag)) {
            return new FragmentRecipeSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recipe_search is invalid. Received: " + tag);
        }
        case  LAYOUT_INGREDIENTITEM: {
          if ("layout/ingredient_item_0".equals(tag)) {
            return new IngredientItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ingredient_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVERECIPESEARCHRESULTITEM: {
          if ("layout/live_recipe_search_result_item_0".equals(tag)) {
            return new LiveRecipeSearchResultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_recipe_search_result_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECIPEIMAGEHEADERITEM: {
          if ("layout/recipe_image_header_item_0".equals(tag)) {
            return new RecipeImageHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recipe_image_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECIPEIMAGEITEM: {
          if ("layout/recipe_image_item_0".equals(tag)) {
            return new RecipeImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recipe_image_item is invalid. Received: " + tag);
        }
        // The twentieth and last local number; a new layout needs its own number, a table entry, a
        // case here and a tag entry in InnerLayoutIdLookup.
        case  LAYOUT_RECIPEITEM: {
          if ("layout/recipe_item_0".equals(tag)) {
            return new RecipeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recipe_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every case either
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early for a null or empty array keeps views[0] below from being read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. A missing tag throws for a handled layout, and
      // otherwise the method goes on to return null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same value as an unknown tag, so callers can treat 0 as "no
    // layout".
    if (tag == null) {
      return 0;
    }
    // The match is on the whole string. "layout/direction_item_0" gives R.layout.direction_item,
    // while "layout/direction_item_1" finds nothing and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, so a tag that is not in the map never
    // causes a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, and that null is passed straight to the
    // caller. For example, 6 gives "recipe" and 10 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds exactly one mapper, sized to match.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because the library's mapper has the same simple name as
    // this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The table sits in a nested class, so its static block runs only when the class is first used,
   * on the first call to convertBrIdToString. Its keys and names must stay equal to the BR
   * constants; for example, BR.recipe is 6, and key 6 holds "recipe".
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 10 matches the ten ids, 0 through 9.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
      sKeys.put(2, "direction");
      sKeys.put(3, "extractorViewModel");
      sKeys.put(4, "ingredient");
      sKeys.put(5, "newRecipeViewModel");
      sKeys.put(6, "recipe");
      sKeys.put(7, "recipeListViewModel");
      sKeys.put(8, "recipeViewModel");
      sKeys.put(9, "viewModel");
    }
  }

  /**
   * Maps each tag string back to its layout resource id. It is filled on the first getLayoutId
   * call with a non-null tag, because the null check returns before the class is touched.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Each key is the exact tag that getDataBinder accepts for that layout. For example,
      // "layout/recipe_image_item_0" maps to R.layout.recipe_image_item, which
      // INTERNAL_LAYOUT_ID_LOOKUP turns into 19, and case 19 accepts that same tag.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/create_recipe_direction_item_0", R.layout.create_recipe_direction_item);
      sKeys.put("layout/create_recipe_ingredient_item_0", R.layout.create_recipe_ingredient_item);
      sKeys.put("layout/direction_item_0", R.layout.direction_item);
      sKeys.put("layout/edit_book_reference_dialog_0", R.layout.edit_book_reference_dialog);
      sKeys.put("layout/edit_website_reference_dialog_0", R.layout.edit_website_reference_dialog);
      sKeys.put("layout/fragment_create_recipe_0", R.layout.fragment_create_recipe);
      sKeys.put("layout/fragment_extractor_0", R.layout.fragment_extractor);
      sKeys.put("layout/fragment_recipe_directions_0", R.layout.fragment_recipe_directions);
      sKeys.put("layout/fragment_recipe_ingredients_0", R.layout.fragment_recipe_ingredients);
      sKeys.put("layout/fragment_recipe_list_0", R.layout.fragment_recipe_list);
      sKeys.put("layout/fragment_recipe_list_screen_0", R.layout.fragment_recipe_list_screen);
      sKeys.put("layout/fragment_recipe_overview_0", R.layout.fragment_recipe_overview);
      sKeys.put("layout/fragment_recipe_screen_0", R.layout.fragment_recipe_screen);
      sKeys.put("layout/fragment_recipe_search_0", R.layout.fragment_recipe_search);
      sKeys.put("layout/ingredient_item_0", R.layout.ingredient_item);
      sKeys.put("layout/live_recipe_search_result_item_0", R.layout.live_recipe_search_result_item);
      sKeys.put("layout/recipe_image_header_item_0", R.layout.recipe_image_header_item);
      sKeys.put("layout/recipe_image_item_0", R.layout.recipe_image_item);
      sKeys.put("layout/recipe_item_0", R.layout.recipe_item);
    }
  }
}
