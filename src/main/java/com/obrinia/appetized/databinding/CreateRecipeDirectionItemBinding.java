/*
 * Abstract binding for create_recipe_direction_item: a row that shows one recipe step and offers a
 * delete button. Its four views are public final fields, and it holds two bindable variables, a
 * CreateRecipeViewModel and a Direction. The static inflate and bind overloads route to the base
 * class with that layout id. The getters read protected fields that only the subclass's abstract
 * setters write, so those setters are where a rebind is scheduled. The subclass finds the views
 * and passes them to the constructor already cast.
 */
package com.obrinia.appetized.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrinia.appetized.R;
import com.obrinia.appetized.recipe.create.CreateRecipeViewModel;
import com.obrinia.appetized.recipe.directions.Direction;

public abstract class CreateRecipeDirectionItemBinding extends ViewDataBinding {
  @NonNull
  public static CreateRecipeDirectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is filled in here so that callers never pass one themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateRecipeDirectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the object returned is always a binding for this row layout.
    return inflateInternal(inflater, R.layout.create_recipe_direction_item, root, attachToRoot, component);
  }

  @NonNull
  public static CreateRecipeDirectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateRecipeDirectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the row stays detached until a list or container adds it.
    return inflateInternal(inflater, R.layout.create_recipe_direction_item, null, false, component);
  }

  public static CreateRecipeDirectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateRecipeDirectionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from create_recipe_direction_item.
    return (CreateRecipeDirectionItemBinding)bind(component, view, R.layout.create_recipe_direction_item);
  }

  @Nullable
  public CreateRecipeViewModel getViewModel() {
    // Returns the last value passed to setViewModel, or null before any call.
    return mViewModel;
  }

  /**
   * Implementations store the model, set its dirty bit and request a rebind. Clicks read the model
   * when they happen, so a null one makes clicks do nothing.
   */
  public abstract void setViewModel(@Nullable CreateRecipeViewModel viewModel);

  @Nullable
  public Direction getDirection() {
    return mDirection;
  }

  /**
   * Implementations store the direction and schedule a rewrite of the step label and the direction
   * text.
   */
  public abstract void setDirection(@Nullable Direction direction);

  protected CreateRecipeDirectionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView newDirectionStepText, ImageButton newRecipeDirectionDelete,
      ConstraintLayout newRecipeDirectionLayout, TextView newRecipeDirectionText) {
    // The base constructor runs first, and the views are stored after it so the subclass's
    // constructor code finds them set.
    super(_bindingComponent, _root, _localFieldCount);
    this.newDirectionStepText = newDirectionStepText;
    this.newRecipeDirectionDelete = newRecipeDirectionDelete;
    this.newRecipeDirectionLayout = newRecipeDirectionLayout;
    this.newRecipeDirectionText = newRecipeDirectionText;
  }

  /**
   * Receives the step number followed by ")" on each rebind.
   */
  public final TextView newDirectionStepText;

  /**
   * Its click removes the direction through the view model.
   */
  public final ImageButton newRecipeDirectionDelete;

  public final ConstraintLayout newRecipeDirectionLayout;

  /**
   * Shows the direction text, and its click asks the view model to edit the direction.
   */
  public final TextView newRecipeDirectionText;

  /**
   * Written only by setViewModel, and read both by the click handling and by getViewModel.
   */
  @Bindable
  protected CreateRecipeViewModel mViewModel;

  @Bindable
  protected Direction mDirection;
}
