/*
 * Declares the search screen's view references and the static ways to obtain its binding. Each
 * inflate overload ends in inflateInternal with the fragment_recipe_search layout, and bind wraps
 * a view that is already inflated. Overloads without a component pass DataBindingUtil's default
 * component.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for the search screen: its toolbar, the search field, the result list and the text
 * shown when nothing matches. Nothing is bound to a variable.
 */
public abstract class FragmentRecipeSearchBinding extends ViewDataBinding {
  /**
   * Final references filled once by the subclass constructor from the mapped view slots.
   */
  @NonNull
  public final TextInputEditText recipeSearchField;

  @NonNull
  public final TextView searchFragmentEmptyList;

  @NonNull
  public final RecyclerView searchFragmentResultsList;

  @NonNull
  public final MaterialToolbar searchToolbar;

  /**
   * _localFieldCount is the number of observable values the subclass watches; the search subclass
   * passes 0.
   */
  protected FragmentRecipeSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText recipeSearchField, TextView searchFragmentEmptyList,
      RecyclerView searchFragmentResultsList, MaterialToolbar searchToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recipeSearchField = recipeSearchField;
    this.searchFragmentEmptyList = searchFragmentEmptyList;
    this.searchFragmentResultsList = searchFragmentResultsList;
    this.searchToolbar = searchToolbar;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentRecipeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecipeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRecipeSearchBinding>inflateInternal(inflater, R.layout.fragment_recipe_search, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view has no parent layout parameters until it is added to
   * a container.
   */
  @NonNull
  public static FragmentRecipeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecipeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRecipeSearchBinding>inflateInternal(inflater, R.layout.fragment_recipe_search, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_recipe_search; a view that already carries a binding
   * gets that binding back.
   */
  public static FragmentRecipeSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecipeSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id decides which binding class is built.
    return (FragmentRecipeSearchBinding)bind(component, view, R.layout.fragment_recipe_search);
  }
}
