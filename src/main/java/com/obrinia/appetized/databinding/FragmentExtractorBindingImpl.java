/*
 * Implements the extractor binding. It maps the layout's views into a seven-slot array for the
 * superclass, then routes after-text-changed events from the URL edit text to the view model's
 * doAfterUrlEditTextChanged. No LiveData is observed (zero local fields, and onFieldChange always
 * returns false), so rebinds come only from invalidateAll and setExtractorViewModel. A single
 * AfterTextChangedImpl instance is created lazily and reused across binding passes.
 */
package com.obrinia.appetized.databinding;

import com.obrinia.appetized.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrinia.appetized.R;

public class FragmentExtractorBindingImpl extends FragmentExtractorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 6 are the views found by id. Slot 0 is the root and slot 1 the URL edit text,
        // which are found by their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.create_toolbar, 2);
        sViewsWithIds.put(R.id.animationView, 3);
        sViewsWithIds.put(R.id.extractor_fragment_extract_from_label, 4);
        sViewsWithIds.put(R.id.extractor_fragment_url_field, 5);
        sViewsWithIds.put(R.id.extract_fragment_extract_button, 6);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @Nullable
    private AfterTextChangedImpl mAfterUrlTextChangedListener;

    public FragmentExtractorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentExtractorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this binding observes nothing.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            );
        this.extractorFragmentUrlEditText.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh. It is the only bit set at construction.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Lets callers set the view model by its BR id without knowing this class.
        boolean variableSet = true;
        // Other ids return false.
        if (BR.extractorViewModel == variableId) {
            setExtractorViewModel((com.obrinia.appetized.recipeimport.ExtractorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExtractorViewModel(@Nullable com.obrinia.appetized.recipeimport.ExtractorViewModel ExtractorViewModel) {
        this.mExtractorViewModel = ExtractorViewModel;
        synchronized(this) {
            // Bit 0x1 marks a new view model and makes the next pass rebuild the text watcher.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.extractorViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obrinia.appetized.recipeimport.ExtractorViewModel extractorViewModel = mExtractorViewModel;
        androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged extractorViewModelDoAfterUrlEditTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = null;

        // 0x3 is either bit: a new view model or a full refresh.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read (extractorViewModel != null) ? extractorViewModel.doAfterUrlEditTextChanged : null
                    if ((extractorViewModel) != null) {
                        // Created on first use and kept, so later passes reuse the same listener
                        // object instead of allocating one.
                        if (mAfterUrlTextChangedListener == null) {
                            mAfterUrlTextChangedListener = new AfterTextChangedImpl();
                        }
                        // setValue stores the current view model and returns the holder itself.
                        // With a null view model this branch is skipped and the after-text
                        // argument stays null.
                        extractorViewModelDoAfterUrlEditTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = mAfterUrlTextChangedListener.setValue(extractorViewModel);
                    }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the after-text callback is bound. Before, on-change and inverse listeners are
            // passed as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.extractorFragmentUrlEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, extractorViewModelDoAfterUrlEditTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged, (androidx.databinding.InverseBindingListener)null);
        }
    }

    /**
     * Holds the current view model and forwards each after-text-changed event to it. setValue
     * returns null for a null value, so an instance is handed to the edit text only after it has a
     * view model.
     */
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private com.obrinia.appetized.recipeimport.ExtractorViewModel value;
        public AfterTextChangedImpl setValue(com.obrinia.appetized.recipeimport.ExtractorViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable editable) {
            // Passes the edited text straight to the view model stored by the last non-null
            // setValue.
            this.value.doAfterUrlEditTextChanged(editable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): extractorViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
