/*
 * Fixed integer ids, zero to nine, for bindable names; InnerBrLookup in DataBinderMapperImpl maps
 * each of these numbers back to the same name string.
 */
package com.obrinia.appetized;

public class BR {
  public static final int _all = 0;

  public static final int clickListener = 1;

  public static final int direction = 2;

  public static final int extractorViewModel = 3;

  public static final int ingredient = 4;

  public static final int newRecipeViewModel = 5;

  public static final int recipe = 6;

  public static final int recipeListViewModel = 7;

  public static final int recipeViewModel = 8;

  public static final int viewModel = 9;
}
