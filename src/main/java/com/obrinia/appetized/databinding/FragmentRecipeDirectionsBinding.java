/*
 * Declares the binding type for the fragment_recipe_directions layout, exposing the steps list and
 * its empty-state text as final fields. Each static factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, which returns the generated
 * subclass filled with the views. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.obrinia.appetized.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinia.appetized.R;

/**
 * Binding for the recipe screen's Directions tab: the numbered steps and the text shown when there
 * are none. Nothing is bound to a variable.
 */
public abstract class FragmentRecipeDirectionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView recipeDirectionsEmptyText;

  @NonNull
  public final RecyclerView recipeDirectionsList;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 0, as this layout
   * observes nothing.
   */
  protected FragmentRecipeDirectionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView recipeDirectionsEmptyText, RecyclerView recipeDirectionsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recipeDirectionsEmptyText = recipeDirectionsEmptyText;
    this.recipeDirectionsList = recipeDirectionsList;
  }

  @NonNull
  public static FragmentRecipeDirectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot act as in LayoutInflater.inflate: with attachToRoot false the root
    // only supplies layout params and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecipeDirectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which generated binding class is returned, so it must be this class's
    // own layout.
    return ViewDataBinding.<FragmentRecipeDirectionsBinding>inflateInternal(inflater, R.layout.fragment_recipe_directions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecipeDirectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecipeDirectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element's layout_ attributes from the XML are not
    // applied.
    return ViewDataBinding.<FragmentRecipeDirectionsBinding>inflateInternal(inflater, R.layout.fragment_recipe_directions, null, false, component);
  }

  public static FragmentRecipeDirectionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecipeDirectionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree already inflated from this layout instead of inflating a new one.
    return (FragmentRecipeDirectionsBinding)bind(component, view, R.layout.fragment_recipe_directions);
  }
}
