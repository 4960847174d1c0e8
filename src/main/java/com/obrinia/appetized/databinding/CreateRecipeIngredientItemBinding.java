/*
 * Abstract binding for create_recipe_ingredient_item: a row that shows one formatted ingredient
 * and offers a delete button. It exposes three views as public final fields and holds two bindable
 * variables, a CreateRecipeViewModel and an Ingredient. The static inflate and bind overloads pass
 * that layout id to the base class. The getters read protected fields that the subclass's abstract
 * setters write, and those setters schedule the rebind.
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
import com.obrinia.appetized.recipe.ingredients.Ingredient;

public abstract class CreateRecipeIngredientItemBinding extends ViewDataBinding {
  @NonNull
  public static CreateRecipeIngredientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is supplied here before forwarding to the overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateRecipeIngredientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so every instance comes from the ingredient row layout.
    return inflateInternal(inflater, R.layout.create_recipe_ingredient_item, root, attachToRoot, component);
  }

  @NonNull
  public static CreateRecipeIngredientItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateRecipeIngredientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated row is not attached to a parent and gets no parent layout params.
    return inflateInternal(inflater, R.layout.create_recipe_ingredient_item, null, false, component);
  }

  public static CreateRecipeIngredientItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateRecipeIngredientItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from create_recipe_ingredient_item.
    return (CreateRecipeIngredientItemBinding)bind(component, view, R.layout.create_recipe_ingredient_item);
  }

  @Nullable
  public CreateRecipeViewModel getViewModel() {
    // Returns the last model set, or null, in which case delete clicks are ignored.
    return mViewModel;
  }

  /**
   * Implementations store the model, set its dirty bit and request a rebind.
   */
  public abstract void setViewModel(@Nullable CreateRecipeViewModel viewModel);

  @Nullable
  public Ingredient getIngredient() {
    return mIngredient;
  }

  /**
   * Implementations store the ingredient and schedule a rewrite of the ingredient text.
   */
  public abstract void setIngredient(@Nullable Ingredient ingredient);

  protected CreateRecipeIngredientItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton newRecipeDirectionDelete, TextView newRecipeDirectionText,
      ConstraintLayout newRecipeIngredientLayout) {
    // The views are stored after the base constructor returns, before any subclass code reads
    // them.
    super(_bindingComponent, _root, _localFieldCount);
    this.newRecipeDirectionDelete = newRecipeDirectionDelete;
    this.newRecipeDirectionText = newRecipeDirectionText;
    this.newRecipeIngredientLayout = newRecipeIngredientLayout;
  }

  /**
   * Its click asks the view model to remove the bound ingredient.
   */
  public final ImageButton newRecipeDirectionDelete;

  /**
   * Receives the ingredient's formatted text on each relevant rebind.
   */
  public final TextView newRecipeDirectionText;

  public final ConstraintLayout newRecipeIngredientLayout;

  @Bindable
  protected CreateRecipeViewModel mViewModel;

  /**
   * Written by setIngredient, and read by executeBindings and by the click callback.
   */
  @Bindable
  protected Ingredient mIngredient;
}
