/*
 * Declares the typed handle to the recipe row layout: ten public view fields filled once by the
 * constructor, the bindable recipe, and static factories that inflate the layout or attach to an
 * already inflated root. Every factory ends in ViewDataBinding's internal inflate or bind with the
 * recipe_item layout id, which builds the concrete subclass. setRecipe is left abstract for that
 * subclass, which stores the value getRecipe reads and schedules the rebind.
 */
package com.obrinia.appetized.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrinia.appetized.R;
import com.obrinia.appetized.recipelist.RecipePreview;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding for one recipe row: title, total time, servings, the five rating stars and the
 * favourite heart, all bound to the row's RecipePreview.
 */
public abstract class RecipeItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView recipeItemFavoriteButton;

  @NonNull
  public final MaterialCardView recipeItemCard;

  @NonNull
  public final TextView recipeItemPortionsText;

  @NonNull
  public final ImageView recipeItemStar1Image;

  @NonNull
  public final ImageView recipeItemStar2Image;

  @NonNull
  public final ImageView recipeItemStar3Image;

  @NonNull
  public final ImageView recipeItemStar4Image;

  @NonNull
  public final ImageView recipeItemStar5Image;

  @NonNull
  public final TextView recipeItemTitleText;

  @NonNull
  public final TextView recipeItemTotalTimeText;

  /**
   * Holds the last value passed to setRecipe, null until then; getRecipe returns it as is.
   */
  @Bindable
  protected RecipePreview mRecipe;

  /**
   * The view arguments arrive in the order of the fields, already cast by the subclass from its
   * bindings array; _localFieldCount is the number of observable fields the subclass watches.
   */
  protected RecipeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView recipeItemFavoriteButton, MaterialCardView recipeItemCard,
      TextView recipeItemPortionsText, ImageView recipeItemStar1Image,
      ImageView recipeItemStar2Image, ImageView recipeItemStar3Image,
      ImageView recipeItemStar4Image, ImageView recipeItemStar5Image, TextView recipeItemTitleText,
      TextView recipeItemTotalTimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recipeItemFavoriteButton = recipeItemFavoriteButton;
    this.recipeItemCard = recipeItemCard;
    this.recipeItemPortionsText = recipeItemPortionsText;
    this.recipeItemStar1Image = recipeItemStar1Image;
    this.recipeItemStar2Image = recipeItemStar2Image;
    this.recipeItemStar3Image = recipeItemStar3Image;
    this.recipeItemStar4Image = recipeItemStar4Image;
    this.recipeItemStar5Image = recipeItemStar5Image;
    this.recipeItemTitleText = recipeItemTitleText;
    this.recipeItemTotalTimeText = recipeItemTotalTimeText;
  }

  public abstract void setRecipe(@Nullable RecipePreview recipe);

  @Nullable
  public RecipePreview getRecipe() {
    return mRecipe;
  }

  @NonNull
  public static RecipeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecipeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the row is not added to root, but root still supplies the layout
    // params, which is how a RecyclerView adapter has to inflate a row.
    return ViewDataBinding.<RecipeItemBinding>inflateInternal(inflater, R.layout.recipe_item, root, attachToRoot, component);
  }

  @NonNull
  public static RecipeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecipeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the layout_ attributes of the root element are dropped, so the container the
    // view is later added to decides its size.
    return ViewDataBinding.<RecipeItemBinding>inflateInternal(inflater, R.layout.recipe_item, null, false, component);
  }

  public static RecipeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecipeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated recipe_item layout, since the layout id picks which
    // binding class is built for it.
    return (RecipeItemBinding)bind(component, view, R.layout.recipe_item);
  }
}
