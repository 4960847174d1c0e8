/*
 * Gives typed access to the recipe screen layout's views (app bar, toolbar, toolbar image, tab
 * strip, view pager and edit button) and to the RecipeViewModel bound to it. Instances come from
 * the static inflate methods, which build the tree from R.layout.fragment_recipe_screen, or from
 * bind on a view already inflated from that layout. Either way, a concrete subclass fills the
 * final view fields through the protected constructor and implements setRecipeViewModel.
 */
package com.obrinia.appetized.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obrinia.appetized.R;
import com.obrinia.appetized.recipe.RecipeViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract because storing the view model and updating the views are left to a subclass.
 */
public abstract class FragmentRecipeScreenBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton editRecipe;

  @NonNull
  public final AppBarLayout recipeScreenAppBarLayout;

  @NonNull
  public final TabLayout recipeScreenTabLayout;

  @NonNull
  public final ViewPager2 recipeScreenViewPager;

  @NonNull
  public final MaterialToolbar recipeToolbar;

  @NonNull
  public final ImageView recipeToolbarImageRecipeFragment;

  /**
   * Null until a subclass stores a model, so getRecipeViewModel can return null.
   */
  @Bindable
  protected RecipeViewModel mRecipeViewModel;

  /**
   * Views arrive in a fixed order and are stored unchanged, so each field is set once and never
   * replaced.
   */
  protected FragmentRecipeScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton editRecipe, AppBarLayout recipeScreenAppBarLayout,
      TabLayout recipeScreenTabLayout, ViewPager2 recipeScreenViewPager,
      MaterialToolbar recipeToolbar, ImageView recipeToolbarImageRecipeFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editRecipe = editRecipe;
    this.recipeScreenAppBarLayout = recipeScreenAppBarLayout;
    this.recipeScreenTabLayout = recipeScreenTabLayout;
    this.recipeScreenViewPager = recipeScreenViewPager;
    this.recipeToolbar = recipeToolbar;
    this.recipeToolbarImageRecipeFragment = recipeToolbarImageRecipeFragment;
  }

  public abstract void setRecipeViewModel(@Nullable RecipeViewModel recipeViewModel);

  @Nullable
  public RecipeViewModel getRecipeViewModel() {
    return mRecipeViewModel;
  }

  @NonNull
  public static FragmentRecipeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentRecipeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<FragmentRecipeScreenBinding>inflateInternal(inflater, R.layout.fragment_recipe_screen, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecipeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentRecipeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the new root unattached and without parent layout parameters,
    // so the caller must add it to a container.
    return ViewDataBinding.<FragmentRecipeScreenBinding>inflateInternal(inflater, R.layout.fragment_recipe_screen, null, false, component);
  }

  public static FragmentRecipeScreenBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from R.layout.fragment_recipe_screen.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentRecipeScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call returns a general ViewDataBinding, so the result is cast to this type.
    return (FragmentRecipeScreenBinding)bind(component, view, R.layout.fragment_recipe_screen);
  }
}
