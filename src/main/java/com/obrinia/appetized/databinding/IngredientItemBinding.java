/*
 * Holds the ingredient row's text view and its bindable Ingredient. setIngredient is left to the
 * concrete binding, so that setting a value also schedules a rebind, while getIngredient returns
 * the last value set. The static inflate and bind methods resolve the ingredient_item layout and
 * use DataBindingUtil's default component when none is passed.
 */
package com.obrinia.appetized.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrinia.appetized.R;
import com.obrinia.appetized.recipe.ingredients.Ingredient;

/**
 * Binding for one row of the Ingredients tab: the ingredient as quantity, unit and item.
 */
public abstract class IngredientItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView ingredientItemText;

  /**
   * Written by the subclass setter before it marks the binding dirty, then read by executeBindings
   * and getIngredient; it may be null.
   */
  @Bindable
  protected Ingredient mIngredient;

  protected IngredientItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ingredientItemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ingredientItemText = ingredientItemText;
  }

  /**
   * Implementations must store the value and request a rebind; IngredientItemBindingImpl does this
   * by ORing bit 0x1.
   */
  public abstract void setIngredient(@Nullable Ingredient ingredient);

  @Nullable
  public Ingredient getIngredient() {
    return mIngredient;
  }

  @NonNull
  public static IngredientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IngredientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IngredientItemBinding>inflateInternal(inflater, R.layout.ingredient_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent container, leaving the row detached until a list attaches it.
   */
  @NonNull
  public static IngredientItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IngredientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IngredientItemBinding>inflateInternal(inflater, R.layout.ingredient_item, null, false, component);
  }

  /**
   * Wraps an existing ingredient_item view, or returns the binding it already carries.
   */
  public static IngredientItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IngredientItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (IngredientItemBinding)bind(component, view, R.layout.ingredient_item);
  }
}
