/*
 * Abstract binding for direction_item: a card that shows one recipe step's number and text. Its
 * four views are public final fields, and it holds a single bindable Direction. The static inflate
 * and bind overloads pass that layout id to the base class. getDirection reads the protected field
 * that the subclass's setDirection writes before it schedules a rebind.
 */
package com.obrinia.appetized.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrinia.appetized.R;
import com.obrinia.appetized.recipe.directions.Direction;
import com.google.android.material.card.MaterialCardView;

public abstract class DirectionItemBinding extends ViewDataBinding {
  @NonNull
  public static DirectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is filled in before forwarding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DirectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to direction_item for every instance.
    return inflateInternal(inflater, R.layout.direction_item, root, attachToRoot, component);
  }

  @NonNull
  public static DirectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DirectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent and no parent layout params until something adds it.
    return inflateInternal(inflater, R.layout.direction_item, null, false, component);
  }

  public static DirectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DirectionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from direction_item.
    return (DirectionItemBinding)bind(component, view, R.layout.direction_item);
  }

  @Nullable
  public Direction getDirection() {
    // Returns the last direction set, or null before any call.
    return mDirection;
  }

  /**
   * Implementations store the direction and schedule a rewrite of the index and text views.
   */
  public abstract void setDirection(@Nullable Direction direction);

  protected DirectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView directionItemDirectionText, TextView directionsItemIndex,
      MaterialCardView recipeItemCard, LinearLayout recipeItemRootLayout) {
    // The views are assigned after the base constructor returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.directionItemDirectionText = directionItemDirectionText;
    this.directionsItemIndex = directionsItemIndex;
    this.recipeItemCard = recipeItemCard;
    this.recipeItemRootLayout = recipeItemRootLayout;
  }

  /**
   * Receives the direction's text, or null if no direction is set.
   */
  public final TextView directionItemDirectionText;

  /**
   * Receives the step number alone, with no suffix.
   */
  public final TextView directionsItemIndex;

  /**
   * Located by its id rather than by a binding tag, and no value is ever bound to it.
   */
  public final MaterialCardView recipeItemCard;

  public final LinearLayout recipeItemRootLayout;

  /**
   * The only variable, written by setDirection and read in executeBindings.
   */
  @Bindable
  protected Direction mDirection;
}
