/*
 * Defines the binding for the fragment_extractor layout. It holds six of the layout's views as
 * final fields and keeps the ExtractorViewModel variable for subclasses to set through
 * setExtractorViewModel. Its static inflate and bind overloads create a binding for
 * R.layout.fragment_extractor through ViewDataBinding. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.obrinia.appetized.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinia.appetized.R;
import com.obrinia.appetized.recipeimport.ExtractorViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentExtractorBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialToolbar createToolbar;

  @NonNull
  public final MaterialButton extractFragmentExtractButton;

  @NonNull
  public final MaterialTextView extractorFragmentExtractFromLabel;

  @NonNull
  public final TextInputEditText extractorFragmentUrlEditText;

  @NonNull
  public final TextInputLayout extractorFragmentUrlField;

  /**
   * Written by the subclass's setExtractorViewModel and returned by getExtractorViewModel. It
   * stays null until a view model is set.
   */
  @Bindable
  protected ExtractorViewModel mExtractorViewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observable local field slots.
   * Each view reference is assigned once here and never changes.
   */
  protected FragmentExtractorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, MaterialToolbar createToolbar,
      MaterialButton extractFragmentExtractButton, MaterialTextView extractorFragmentExtractFromLabel,
      TextInputEditText extractorFragmentUrlEditText, TextInputLayout extractorFragmentUrlField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.createToolbar = createToolbar;
    this.extractFragmentExtractButton = extractFragmentExtractButton;
    this.extractorFragmentExtractFromLabel = extractorFragmentExtractFromLabel;
    this.extractorFragmentUrlEditText = extractorFragmentUrlEditText;
    this.extractorFragmentUrlField = extractorFragmentUrlField;
  }

  public abstract void setExtractorViewModel(@Nullable ExtractorViewModel extractorViewModel);

  @Nullable
  public ExtractorViewModel getExtractorViewModel() {
    return mExtractorViewModel;
  }

  /**
   * Inflates the layout into the given container. attachToParent decides whether the result is
   * also added to it.
   */
  @NonNull
  public static FragmentExtractorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExtractorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent,
      @Nullable Object component) {
    // Inflates R.layout.fragment_extractor and returns the binding for that layout, typed as
    // FragmentExtractorBinding.
    return ViewDataBinding.<FragmentExtractorBinding>inflateInternal(inflater, R.layout.fragment_extractor, container, attachToParent, component);
  }

  @NonNull
  public static FragmentExtractorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExtractorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no container and attachToParent false, the inflated root is not added to any parent.
    return ViewDataBinding.<FragmentExtractorBinding>inflateInternal(inflater, R.layout.fragment_extractor, null, false, component);
  }

  /**
   * Binds a view that is already inflated rather than inflating a new one.
   */
  public static FragmentExtractorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExtractorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the lookup by R.layout.fragment_extractor yields a binding of this type.
    return (FragmentExtractorBinding)bind(component, view, R.layout.fragment_extractor);
  }
}
