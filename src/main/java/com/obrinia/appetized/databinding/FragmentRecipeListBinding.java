/*
 * Declares the binding type for the fragment_recipe_list layout, exposing the recipe list, the
 * empty-state container and the text inside it as final fields. Each static factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, which returns the generated
 * subclass holding the views. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.obrinia.appetized.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinia.appetized.R;

/**
 * Binding for one tab of the recipe list: the list of recipe rows and the text shown when it
 * is empty. Nothing is bound to a variable.
 */
public abstract class FragmentRecipeListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recipeList;

  @NonNull
  public final LinearLayout recipeListEmptyLayout;

  @NonNull
  public final TextView recipeListEmptyText;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 0, since this layout
   * observes nothing.
   */
  protected FragmentRecipeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recipeList, LinearLayout recipeListEmptyLayout, TextView recipeListEmptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recipeList = recipeList;
    this.recipeListEmptyLayout = recipeListEmptyLayout;
    this.recipeListEmptyText = recipeListEmptyText;
  }

  @NonNull
  public static FragmentRecipeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot act as in LayoutInflater.inflate: with attachToRoot false the root
    // only supplies layout params and the view is not added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecipeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which generated binding class comes back, so it must be this class's
    // own layout.
    return ViewDataBinding.<FragmentRecipeListBinding>inflateInternal(inflater, R.layout.fragment_recipe_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecipeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecipeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout_ attributes from the XML are not applied.
    return ViewDataBinding.<FragmentRecipeListBinding>inflateInternal(inflater, R.layout.fragment_recipe_list, null, false, component);
  }

  public static FragmentRecipeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecipeListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree already inflated from this layout instead of inflating a new one.
    return (FragmentRecipeListBinding)bind(component, view, R.layout.fragment_recipe_list);
  }
}
