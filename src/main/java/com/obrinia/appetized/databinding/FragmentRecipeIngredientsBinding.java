/*
 * Declares the binding type for the fragment_recipe_ingredients layout, exposing the ingredients
 * list and its empty-state text as final fields. Each static factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, which returns the generated
 * subclass with the views filled in. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.obrinia.appetized.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinia.appetized.R;

/**
 * Binding for the recipe screen's Ingredients tab: the list of ingredients and the text shown when
 * there are none. Nothing is bound to a variable.
 */
public abstract class FragmentRecipeIngredientsBinding extends ViewDataBinding {
  @NonNull
  public final TextView recipeIngredientsEmptyText;

  @NonNull
  public final RecyclerView recipeIngredientsList;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 0 because nothing in
   * this layout is observed.
   */
  protected FragmentRecipeIngredientsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView recipeIngredientsEmptyText,
      RecyclerView recipeIngredientsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recipeIngredientsEmptyText = recipeIngredientsEmptyText;
    this.recipeIngredientsList = recipeIngredientsList;
  }

  @NonNull
  public static FragmentRecipeIngredientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot act as in LayoutInflater.inflate: with attachToRoot false the root
    // only supplies layout params and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecipeIngredientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks the generated binding class, so it must be this class's own layout.
    return ViewDataBinding.<FragmentRecipeIngredientsBinding>inflateInternal(inflater, R.layout.fragment_recipe_ingredients, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecipeIngredientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecipeIngredientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element's layout_ attributes from the XML are not
    // applied.
    return ViewDataBinding.<FragmentRecipeIngredientsBinding>inflateInternal(inflater, R.layout.fragment_recipe_ingredients, null, false, component);
  }

  public static FragmentRecipeIngredientsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecipeIngredientsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree already inflated from this layout rather than inflating a new one.
    return (FragmentRecipeIngredientsBinding)bind(component, view, R.layout.fragment_recipe_ingredients);
  }
}
