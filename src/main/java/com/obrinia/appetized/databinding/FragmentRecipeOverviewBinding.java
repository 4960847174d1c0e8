/*
 * Gives typed access to the views of the recipe overview layout and to the RecipeViewModel bound
 * to it. Static inflate methods build the view tree from R.layout.fragment_recipe_overview, and
 * bind methods wrap a view already inflated from that layout. Both routes go through
 * ViewDataBinding and return a concrete subclass, which fills the final view fields through the
 * protected constructor. Callers then hand over the view model through setRecipeViewModel, which
 * each subclass must implement, and can read it back through getRecipeViewModel.
 */
package com.obrinia.appetized.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinia.appetized.R;
import com.obrinia.appetized.recipe.RecipeViewModel;

/**
 * Abstract because storing the view model and evaluating its expressions are left to a subclass.
 * This type fixes only the view fields and the accessors that callers depend on.
 */
public abstract class FragmentRecipeOverviewBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so a reference read from it
   * stays valid for the life of this binding, even when the view model is replaced.
   */
  @NonNull
  public final NestedScrollView overviewScreenScrollview;

  @NonNull
  public final View recipeOverviewCookDivider;

  @NonNull
  public final ConstraintLayout recipeOverviewCookLayout;

  @NonNull
  public final ImageView recipeOverviewCookTimeIcon;

  @NonNull
  public final TextView recipeOverviewCookTimeLabel;

  @NonNull
  public final TextView recipeOverviewCookTimeText;

  @NonNull
  public final View recipeOverviewDescriptionDivider;

  @NonNull
  public final TextView recipeOverviewDescriptionText;

  @NonNull
  public final TextView recipeOverviewFromLabel;

  @NonNull
  public final RecyclerView recipeOverviewImageRecyclerView;

  @NonNull
  public final View recipeOverviewInfoDivider;

  @NonNull
  public final HorizontalScrollView recipeOverviewInfoScroll;

  @NonNull
  public final View recipeOverviewPrepDivider;

  @NonNull
  public final ConstraintLayout recipeOverviewPrepLayout;

  @NonNull
  public final ImageView recipeOverviewPrepTimeIcon;

  @NonNull
  public final TextView recipeOverviewPrepTimeLabel;

  @NonNull
  public final TextView recipeOverviewPrepTimeText;

  @NonNull
  public final TextView recipeOverviewRateLabel;

  @NonNull
  public final View recipeOverviewRatingDivider;

  @NonNull
  public final View recipeOverviewReferenceDivider;

  @NonNull
  public final TextView recipeOverviewReferenceText;

  @NonNull
  public final TextView recipeOverviewServesLabel;

  @NonNull
  public final ImageView recipeOverviewServingsIcon;

  @NonNull
  public final ConstraintLayout recipeOverviewServingsLayout;

  @NonNull
  public final TextView recipeOverviewServingsText;

  @NonNull
  public final ToggleButton recipeOverviewStar1;

  @NonNull
  public final ToggleButton recipeOverviewStar2;

  @NonNull
  public final ToggleButton recipeOverviewStar3;

  @NonNull
  public final ToggleButton recipeOverviewStar4;

  @NonNull
  public final ToggleButton recipeOverviewStar5;

  @Bindable
  protected RecipeViewModel mRecipeViewModel;

  /**
   * Receives views the caller has already located, in this fixed parameter order. Swapping two
   * arguments of the same type, such as two TextViews or two star ToggleButtons, still compiles
   * but wires the wrong view to a field.
   */
  protected FragmentRecipeOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView overviewScreenScrollview, View recipeOverviewCookDivider,
      ConstraintLayout recipeOverviewCookLayout, ImageView recipeOverviewCookTimeIcon,
      TextView recipeOverviewCookTimeLabel, TextView recipeOverviewCookTimeText,
      View recipeOverviewDescriptionDivider, TextView recipeOverviewDescriptionText,
      TextView recipeOverviewFromLabel, RecyclerView recipeOverviewImageRecyclerView,
      View recipeOverviewInfoDivider, HorizontalScrollView recipeOverviewInfoScroll,
      View recipeOverviewPrepDivider, ConstraintLayout recipeOverviewPrepLayout,
      ImageView recipeOverviewPrepTimeIcon, TextView recipeOverviewPrepTimeLabel,
      TextView recipeOverviewPrepTimeText, TextView recipeOverviewRateLabel,
      View recipeOverviewRatingDivider, View recipeOverviewReferenceDivider,
      TextView recipeOverviewReferenceText, TextView recipeOverviewServesLabel,
      ImageView recipeOverviewServingsIcon, ConstraintLayout recipeOverviewServingsLayout,
      TextView recipeOverviewServingsText, ToggleButton recipeOverviewStar1,
      ToggleButton recipeOverviewStar2, ToggleButton recipeOverviewStar3,
      ToggleButton recipeOverviewStar4, ToggleButton recipeOverviewStar5) {
    // _localFieldCount tells the base class how many observable slots to reserve, and a subclass
    // registers observers by a slot index below that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.overviewScreenScrollview = overviewScreenScrollview;
    this.recipeOverviewCookDivider = recipeOverviewCookDivider;
    this.recipeOverviewCookLayout = recipeOverviewCookLayout;
    this.recipeOverviewCookTimeIcon = recipeOverviewCookTimeIcon;
    this.recipeOverviewCookTimeLabel = recipeOverviewCookTimeLabel;
    this.recipeOverviewCookTimeText = recipeOverviewCookTimeText;
    this.recipeOverviewDescriptionDivider = recipeOverviewDescriptionDivider;
    this.recipeOverviewDescriptionText = recipeOverviewDescriptionText;
    this.recipeOverviewFromLabel = recipeOverviewFromLabel;
    this.recipeOverviewImageRecyclerView = recipeOverviewImageRecyclerView;
    this.recipeOverviewInfoDivider = recipeOverviewInfoDivider;
    this.recipeOverviewInfoScroll = recipeOverviewInfoScroll;
    this.recipeOverviewPrepDivider = recipeOverviewPrepDivider;
    this.recipeOverviewPrepLayout = recipeOverviewPrepLayout;
    this.recipeOverviewPrepTimeIcon = recipeOverviewPrepTimeIcon;
    this.recipeOverviewPrepTimeLabel = recipeOverviewPrepTimeLabel;
    this.recipeOverviewPrepTimeText = recipeOverviewPrepTimeText;
    this.recipeOverviewRateLabel = recipeOverviewRateLabel;
    this.recipeOverviewRatingDivider = recipeOverviewRatingDivider;
    this.recipeOverviewReferenceDivider = recipeOverviewReferenceDivider;
    this.recipeOverviewReferenceText = recipeOverviewReferenceText;
    this.recipeOverviewServesLabel = recipeOverviewServesLabel;
    this.recipeOverviewServingsIcon = recipeOverviewServingsIcon;
    this.recipeOverviewServingsLayout = recipeOverviewServingsLayout;
    this.recipeOverviewServingsText = recipeOverviewServingsText;
    this.recipeOverviewStar1 = recipeOverviewStar1;
    this.recipeOverviewStar2 = recipeOverviewStar2;
    this.recipeOverviewStar3 = recipeOverviewStar3;
    this.recipeOverviewStar4 = recipeOverviewStar4;
    this.recipeOverviewStar5 = recipeOverviewStar5;
  }

  /**
   * Left to the subclass so that storing the model can also mark bindings dirty and schedule a
   * rebind.
   */
  public abstract void setRecipeViewModel(@Nullable RecipeViewModel recipeViewModel);

  @Nullable
  public RecipeViewModel getRecipeViewModel() {
    return mRecipeViewModel;
  }

  @NonNull
  public static FragmentRecipeOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless one has been set
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentRecipeOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_recipe_overview and returns the binding for the
    // new root view. When attachToRoot is false, root only supplies layout parameters and the view
    // is not added to it.
    return ViewDataBinding.<FragmentRecipeOverviewBinding>inflateInternal(inflater, R.layout.fragment_recipe_overview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecipeOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentRecipeOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root view is neither attached nor given layout parameters
    // from a parent, so the caller must add it to a container itself.
    return ViewDataBinding.<FragmentRecipeOverviewBinding>inflateInternal(inflater, R.layout.fragment_recipe_overview, null, false, component);
  }

  public static FragmentRecipeOverviewBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from R.layout.fragment_recipe_overview, because
    // bind looks the binding up by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentRecipeOverviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call returns a general ViewDataBinding, so the result is cast to this type.
    return (FragmentRecipeOverviewBinding)bind(component, view, R.layout.fragment_recipe_overview);
  }
}
