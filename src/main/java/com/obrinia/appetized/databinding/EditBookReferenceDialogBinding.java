/*
 * Gives typed access to the four views of the edit_book_reference_dialog layout: a label and a
 * text input for a book's title, and a label and a text input for its page. Static factories
 * create the binding either by inflating that layout or by wrapping a view that is already
 * inflated. Each non-deprecated factory fills in DataBindingUtil.getDefaultComponent() and
 * forwards to its deprecated twin, which makes the single call into ViewDataBinding. The object
 * returned is always a concrete subclass, whose constructor supplies the view fields.
 */
package com.obrinia.appetized.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrinia.appetized.R;

public abstract class EditBookReferenceDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView editBookPageLabel;

  @NonNull
  public final EditText editBookPageText;

  @NonNull
  public final TextView editBookTitleLabel;

  @NonNull
  public final EditText editBookTitleText;

  /**
   * Stores the views as received, so callers must keep this parameter order. An EditText is also a
   * TextView, so passing the views in the wrong order still compiles and silently swaps the
   * fields.
   */
  protected EditBookReferenceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView editBookPageLabel, EditText editBookPageText, TextView editBookTitleLabel,
      EditText editBookTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editBookPageLabel = editBookPageLabel;
    this.editBookPageText = editBookPageText;
    this.editBookTitleLabel = editBookTitleLabel;
    this.editBookTitleText = editBookTitleText;
  }

  @NonNull
  public static EditBookReferenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static EditBookReferenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding tied to the inflated view.
    return ViewDataBinding.<EditBookReferenceDialogBinding>inflateInternal(inflater, R.layout.edit_book_reference_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static EditBookReferenceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static EditBookReferenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates the view detached, so the caller must add the
    // root view to a hierarchy itself.
    return ViewDataBinding.<EditBookReferenceDialogBinding>inflateInternal(inflater, R.layout.edit_book_reference_dialog, null, false, component);
  }

  public static EditBookReferenceDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static EditBookReferenceDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the inherited bind returns ViewDataBinding. The view is expected
    // to be the root of edit_book_reference_dialog.
    return (EditBookReferenceDialogBinding)bind(component, view, R.layout.edit_book_reference_dialog);
  }
}
