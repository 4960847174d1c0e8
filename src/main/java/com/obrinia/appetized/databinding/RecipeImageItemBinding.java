/*
 * Exposes the image tile's ImageView for code outside the binding to fill. Static inflate and bind
 * methods resolve the recipe_image_item layout, using DataBindingUtil's default component when
 * none is given. No bindable values are declared.
 */
package com.obrinia.appetized.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrinia.appetized.R;

/**
 * Binding for one image of the image strip. Nothing is bound to a variable; the adapter sets the
 * thumbnail and the clicks.
 */
public abstract class RecipeImageItemBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor from the mapped views.
   */
  @NonNull
  public final ImageView recipeImageImage;

  /**
   * _localFieldCount tells the base class how many observable values the subclass watches.
   */
  protected RecipeImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView recipeImageImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recipeImageImage = recipeImageImage;
  }

  /**
   * Returns the binding rather than the view; the tile's root view comes from getRoot.
   */
  @NonNull
  public static RecipeImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecipeImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecipeImageItemBinding>inflateInternal(inflater, R.layout.recipe_image_item, root, attachToRoot, component);
  }

  /**
   * Inflates the tile without a parent, so it stays detached until a container adds it.
   */
  @NonNull
  public static RecipeImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecipeImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecipeImageItemBinding>inflateInternal(inflater, R.layout.recipe_image_item, null, false, component);
  }

  /**
   * Wraps an existing recipe_image_item view, or returns the binding already attached to it.
   */
  public static RecipeImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecipeImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecipeImageItemBinding)bind(component, view, R.layout.recipe_image_item);
  }
}
