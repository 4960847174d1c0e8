/*
 * Gives typed access to the views of the edit_website_reference_dialog layout: a label and a text
 * input for a website's title, and a label and a text input for its URL. It also offers static
 * ways to obtain a binding, either by inflating the layout or by wrapping a view that already
 * exists. The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads that take one, and only those overloads call into ViewDataBinding. The
 * class is abstract, so the binding returned is always a subclass that passes all four views to
 * the constructor.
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

public abstract class EditWebsiteReferenceDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView editWebsiteTitleLabel;

  @NonNull
  public final EditText editWebsiteTitleText;

  @NonNull
  public final TextView editWebsiteUrlLabel;

  @NonNull
  public final EditText editWebsiteUrlText;

  /**
   * Keeps each view exactly as passed. The title and URL inputs are both EditText, and so are
   * interchangeable as TextView too, so swapped arguments would compile and bind the wrong fields.
   */
  protected EditWebsiteReferenceDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView editWebsiteTitleLabel, EditText editWebsiteTitleText,
      TextView editWebsiteUrlLabel, EditText editWebsiteUrlText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editWebsiteTitleLabel = editWebsiteTitleLabel;
    this.editWebsiteTitleText = editWebsiteTitleText;
    this.editWebsiteUrlLabel = editWebsiteUrlLabel;
    this.editWebsiteUrlText = editWebsiteUrlText;
  }

  @NonNull
  public static EditWebsiteReferenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static EditWebsiteReferenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates edit_website_reference_dialog into root, attaching it only if attachToRoot is true,
    // and returns the binding for the new view tree.
    return ViewDataBinding.<EditWebsiteReferenceDialogBinding>inflateInternal(inflater, R.layout.edit_website_reference_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static EditWebsiteReferenceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static EditWebsiteReferenceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Here there is no parent and no attachment; the resulting root view still has to be placed
    // into a hierarchy by the caller.
    return ViewDataBinding.<EditWebsiteReferenceDialogBinding>inflateInternal(inflater, R.layout.edit_website_reference_dialog, null, false, component);
  }

  public static EditWebsiteReferenceDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static EditWebsiteReferenceDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the generic ViewDataBinding result to this type; view should be the root inflated from
    // edit_website_reference_dialog.
    return (EditWebsiteReferenceDialogBinding)bind(component, view, R.layout.edit_website_reference_dialog);
  }
}
