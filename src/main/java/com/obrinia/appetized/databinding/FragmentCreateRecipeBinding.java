/*
 * Gives typed access to the views of the fragment_create_recipe layout and holds the
 * CreateRecipeViewModel the layout is bound to. The views are a toolbar, a nested scroll view, and
 * icons and texts for the recipe's title, description, servings, prep and cook time, reference,
 * ingredients and directions, along with dividers and two linear layouts. The static inflate and
 * bind methods supply the default component when none is given, and the deprecated
 * component-taking variants make the call into ViewDataBinding. The binding they return is a
 * concrete subclass that passes every view to the constructor. The view model is stored only
 * through setNewRecipeViewModel, which a subclass implements; getNewRecipeViewModel just reads the
 * stored field.
 */
package com.obrinia.appetized.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrinia.appetized.R;
import com.obrinia.appetized.recipe.create.CreateRecipeViewModel;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class FragmentCreateRecipeBinding extends ViewDataBinding {
  @NonNull
  public final TextView createAddDirectionText;

  @NonNull
  public final TextView createAddIngredientText;

  @NonNull
  public final ImageView createCookTimeIcon;

  @NonNull
  public final TextView createCookTimeText;

  @NonNull
  public final ImageView createDescriptionIcon;

  @NonNull
  public final TextView createDescriptionText;

  @NonNull
  public final ImageView createDirectionsIcon;

  /**
   * Typed as LinearLayout rather than View, so callers can use the ViewGroup API on its children
   * without a cast.
   */
  @NonNull
  public final LinearLayout createDirectionsLinearLayout;

  /**
   * Dividers are exposed as plain View, so only View methods are available on them without a cast.
   */
  @NonNull
  public final View createDirectionsListDivider;

  @NonNull
  public final ImageView createIngredientsIcon;

  /**
   * The second LinearLayout; like the directions one, its children can be changed through the
   * ViewGroup API.
   */
  @NonNull
  public final LinearLayout createIngredientsLayout;

  @NonNull
  public final View createIngredientsListDivider;

  @NonNull
  public final ImageView createPrepIcon;

  @NonNull
  public final TextView createPrepText;

  @NonNull
  public final View createReferenceDivider;

  @NonNull
  public final ImageView createReferenceIcon;

  @NonNull
  public final TextView createReferenceText;

  @NonNull
  public final View createServingsDivider;

  @NonNull
  public final ImageView createServingsIcon;

  @NonNull
  public final TextView createServingsText;

  @NonNull
  public final View createTitleDivider;

  @NonNull
  public final TextView createTitleText;

  /**
   * Typed as MaterialToolbar, so toolbar-specific methods are callable directly.
   */
  @NonNull
  public final MaterialToolbar createToolbar;

  /**
   * The NestedScrollView that wraps the scrolling part of the layout.
   */
  @NonNull
  public final NestedScrollView newRecipeScrollview;

  @Bindable
  protected CreateRecipeViewModel mNewRecipeViewModel;

  /**
   * Takes all 24 views in a fixed order and stores each one unchanged. Many parameters share a
   * type (eight TextView, seven ImageView, five View, two LinearLayout), and any view fits a View
   * parameter, so a misordered call still compiles but binds the wrong fields.
   */
  protected FragmentCreateRecipeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView createAddDirectionText, TextView createAddIngredientText,
      ImageView createCookTimeIcon, TextView createCookTimeText, ImageView createDescriptionIcon,
      TextView createDescriptionText, ImageView createDirectionsIcon,
      LinearLayout createDirectionsLinearLayout, View createDirectionsListDivider,
      ImageView createIngredientsIcon, LinearLayout createIngredientsLayout,
      View createIngredientsListDivider, ImageView createPrepIcon, TextView createPrepText,
      View createReferenceDivider, ImageView createReferenceIcon, TextView createReferenceText,
      View createServingsDivider, ImageView createServingsIcon, TextView createServingsText,
      View createTitleDivider, TextView createTitleText, MaterialToolbar createToolbar,
      NestedScrollView newRecipeScrollview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createAddDirectionText = createAddDirectionText;
    this.createAddIngredientText = createAddIngredientText;
    this.createCookTimeIcon = createCookTimeIcon;
    this.createCookTimeText = createCookTimeText;
    this.createDescriptionIcon = createDescriptionIcon;
    this.createDescriptionText = createDescriptionText;
    this.createDirectionsIcon = createDirectionsIcon;
    this.createDirectionsLinearLayout = createDirectionsLinearLayout;
    this.createDirectionsListDivider = createDirectionsListDivider;
    this.createIngredientsIcon = createIngredientsIcon;
    this.createIngredientsLayout = createIngredientsLayout;
    this.createIngredientsListDivider = createIngredientsListDivider;
    this.createPrepIcon = createPrepIcon;
    this.createPrepText = createPrepText;
    this.createReferenceDivider = createReferenceDivider;
    this.createReferenceIcon = createReferenceIcon;
    this.createReferenceText = createReferenceText;
    this.createServingsDivider = createServingsDivider;
    this.createServingsIcon = createServingsIcon;
    this.createServingsText = createServingsText;
    this.createTitleDivider = createTitleDivider;
    this.createTitleText = createTitleText;
    this.createToolbar = createToolbar;
    this.newRecipeScrollview = newRecipeScrollview;
  }

  /**
   * Abstract, so each concrete binding decides how the model is stored and the layout refreshed.
   * The parameter is nullable, so passing null is allowed.
   */
  public abstract void setNewRecipeViewModel(@Nullable CreateRecipeViewModel newRecipeViewModel);

  @Nullable
  public CreateRecipeViewModel getNewRecipeViewModel() {
    return mNewRecipeViewModel;
  }

  @NonNull
  public static FragmentCreateRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentCreateRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_create_recipe under root, attaching it only when
    // attachToRoot is true, and returns the binding for that view tree.
    return ViewDataBinding.<FragmentCreateRecipeBinding>inflateInternal(inflater, R.layout.fragment_create_recipe, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentCreateRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving it to the caller to place the root
    // view.
    return ViewDataBinding.<FragmentCreateRecipeBinding>inflateInternal(inflater, R.layout.fragment_create_recipe, null, false, component);
  }

  public static FragmentCreateRecipeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentCreateRecipeBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind returns ViewDataBinding, hence the cast; view should be the root of
    // fragment_create_recipe.
    return (FragmentCreateRecipeBinding)bind(component, view, R.layout.fragment_create_recipe);
  }
}
