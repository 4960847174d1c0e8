/*
 * Declares the binding type for the fragment_recipe_list_screen layout. It exposes six views as
 * final fields and holds one bindable RecipeListViewModel, which the subclass reads when a button
 * is clicked. Callers create it through the static inflate or bind factories, each ending in
 * ViewDataBinding.inflateInternal or bind with the layout id, then supply the view model through
 * setRecipeListViewModel. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.obrinia.appetized.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obrinia.appetized.R;
import com.obrinia.appetized.recipelist.RecipeListViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the recipe list screen: toolbar, All / Favourites tabs with their pager, and the new
 * recipe FAB with its two extended buttons, whose clicks go to the list view model.
 */
public abstract class FragmentRecipeListScreenBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton newRecipe;

  @NonNull
  public final ExtendedFloatingActionButton recipeListScreenCreateRecipeManual;

  @NonNull
  public final ExtendedFloatingActionButton recipeListScreenExtractRecipeWebsite;

  @NonNull
  public final TabLayout recipeListScreenTabLayout;

  @NonNull
  public final ViewPager2 recipeListScreenViewPager;

  @NonNull
  public final MaterialToolbar toolbarRecipeList;

  @Bindable
  protected RecipeListViewModel mRecipeListViewModel;

  /**
   * The parameter order here is fixed, and the subclass must pass its slot array entries in this
   * same order, not in slot order.
   */
  protected FragmentRecipeListScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton newRecipe,
      ExtendedFloatingActionButton recipeListScreenCreateRecipeManual,
      ExtendedFloatingActionButton recipeListScreenExtractRecipeWebsite,
      TabLayout recipeListScreenTabLayout, ViewPager2 recipeListScreenViewPager,
      MaterialToolbar toolbarRecipeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newRecipe = newRecipe;
    this.recipeListScreenCreateRecipeManual = recipeListScreenCreateRecipeManual;
    this.recipeListScreenExtractRecipeWebsite = recipeListScreenExtractRecipeWebsite;
    this.recipeListScreenTabLayout = recipeListScreenTabLayout;
    this.recipeListScreenViewPager = recipeListScreenViewPager;
    this.toolbarRecipeList = toolbarRecipeList;
  }

  /**
   * The subclass stores the model, marks it dirty and notifies observers.
   */
  public abstract void setRecipeListViewModel(@Nullable RecipeListViewModel recipeListViewModel);

  @Nullable
  public RecipeListViewModel getRecipeListViewModel() {
    return mRecipeListViewModel;
  }

  @NonNull
  public static FragmentRecipeListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot act as in LayoutInflater.inflate: with attachToRoot false the root
    // only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecipeListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the generated class, so it must be this class's own layout.
    return ViewDataBinding.<FragmentRecipeListScreenBinding>inflateInternal(inflater, R.layout.fragment_recipe_list_screen, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecipeListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecipeListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout_ attributes from the XML are not applied.
    return ViewDataBinding.<FragmentRecipeListScreenBinding>inflateInternal(inflater, R.layout.fragment_recipe_list_screen, null, false, component);
  }

  public static FragmentRecipeListScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecipeListScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view tree already inflated from this layout instead of inflating a new one.
    return (FragmentRecipeListScreenBinding)bind(component, view, R.layout.fragment_recipe_list_screen);
  }
}
