/*
 * Holds a live search result row's title view and two bindable values: the RecipeSearchResult
 * shown and the listener told about clicks. Both setters are abstract, so the concrete binding can
 * mark its own dirty bits. The getters return the last values set, and either may be null. Static
 * inflate and bind methods resolve the live_recipe_search_result_item layout.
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
import com.obrinia.appetized.search.LiveRecipeSearchResultClickListener;
import com.obrinia.appetized.search.RecipeSearchResult;

/**
 * Binding for one live search result: the recipe's title, and a click that opens the recipe
 * through the click listener.
 */
public abstract class LiveRecipeSearchResultItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView liveRecipeSearchResultTitle;

  /**
   * Supplies the title at bind time and, on a tap, the id and image path.
   */
  @Bindable
  protected RecipeSearchResult mRecipe;

  /**
   * Read when the row is tapped rather than when it is bound, so a listener set after binding
   * still receives clicks.
   */
  @Bindable
  protected LiveRecipeSearchResultClickListener mClickListener;

  protected LiveRecipeSearchResultItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView liveRecipeSearchResultTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveRecipeSearchResultTitle = liveRecipeSearchResultTitle;
  }

  /**
   * Implementations store the value and schedule a rebind that refreshes the title.
   */
  public abstract void setRecipe(@Nullable RecipeSearchResult recipe);

  @Nullable
  public RecipeSearchResult getRecipe() {
    return mRecipe;
  }

  /**
   * Changing the listener needs no view update, because the row's click handler reads the field on
   * each tap.
   */
  public abstract void setClickListener(@Nullable LiveRecipeSearchResultClickListener clickListener);

  @Nullable
  public LiveRecipeSearchResultClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static LiveRecipeSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveRecipeSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveRecipeSearchResultItemBinding>inflateInternal(inflater, R.layout.live_recipe_search_result_item, root, attachToRoot, component);
  }

  @NonNull
  public static LiveRecipeSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveRecipeSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiveRecipeSearchResultItemBinding>inflateInternal(inflater, R.layout.live_recipe_search_result_item, null, false, component);
  }

  /**
   * Wraps an existing live_recipe_search_result_item view, or returns the binding already on it.
   */
  public static LiveRecipeSearchResultItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveRecipeSearchResultItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveRecipeSearchResultItemBinding)bind(component, view, R.layout.live_recipe_search_result_item);
  }
}
