/*
 * Exposes the header tile's card view for code outside the binding to configure, with static
 * inflate and bind methods for the recipe_image_header_item layout. Overloads without a component
 * use DataBindingUtil's default. There are no bindable values, so the binding has no getters or
 * setters.
 */
package com.obrinia.appetized.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrinia.appetized.R;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding for the first tile of the image strip, the one that adds an image. Nothing is bound to
 * a variable; the adapter sets its click.
 */
public abstract class RecipeImageHeaderItemBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 by the subclass; the exposed view is the card, not the root FrameLayout.
   */
  @NonNull
  public final MaterialCardView imageItemCard;

  /**
   * The subclass passes 0 for _localFieldCount, since nothing observable is tracked.
   */
  protected RecipeImageHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView imageItemCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageItemCard = imageItemCard;
  }

  /**
   * attachToRoot decides whether the tile is added to root at once or only takes its layout
   * parameters.
   */
  @NonNull
  public static RecipeImageHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecipeImageHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecipeImageHeaderItemBinding>inflateInternal(inflater, R.layout.recipe_image_header_item, root, attachToRoot, component);
  }

  /**
   * Inflates the tile with no parent, leaving it detached until a container adds it.
   */
  @NonNull
  public static RecipeImageHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecipeImageHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecipeImageHeaderItemBinding>inflateInternal(inflater, R.layout.recipe_image_header_item, null, false, component);
  }

  /**
   * Wraps an existing recipe_image_header_item view, or returns the binding it already carries.
   */
  public static RecipeImageHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecipeImageHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecipeImageHeaderItemBinding)bind(component, view, R.layout.recipe_image_header_item);
  }
}
