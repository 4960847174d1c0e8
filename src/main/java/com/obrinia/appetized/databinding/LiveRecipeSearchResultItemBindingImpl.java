/*
 * Binds one live search result row. The recipe's title goes into the text view, and a single click
 * handler on the root row forwards taps to the bound listener. Setters OR bits into mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits under the lock, refreshes
 * the title when the recipe bit or the full-rebind bit is set, and attaches mCallback1 only on a
 * full rebind. The click handler reads mRecipe and mClickListener at tap time, so changing either
 * needs no change to the attached handler.
 */
package com.obrinia.appetized.databinding;

import com.obrinia.appetized.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Flag bits are 0x1 recipe, 0x2 clickListener, 0x4 full rebind. A click on the row calls
 * clickListener.onRecipeClick with the recipe's id and display image path.
 */
public class LiveRecipeSearchResultItemBindingImpl extends LiveRecipeSearchResultItemBinding implements com.obrinia.appetized.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because both views are found by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public LiveRecipeSearchResultItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 is the root row and slot 1 is the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LiveRecipeSearchResultItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // Drops the lookup tag now that the title view is held in a field.
        this.liveRecipeSearchResultTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.obrinia.appetized.generated.callback.OnClickListener(this, 1);
        // Must follow the creation of mCallback1, since bit 0x4 is what attaches it to the root
        // row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the 0x4 and 0x5 masks in executeBindings, so the title and
                // the click handler are both set.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Two variable ids are recognised; any other id returns false and changes nothing.
        if (BR.recipe == variableId) {
            setRecipe((com.obrinia.appetized.search.RecipeSearchResult) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((com.obrinia.appetized.search.LiveRecipeSearchResultClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecipe(@Nullable com.obrinia.appetized.search.RecipeSearchResult Recipe) {
        this.mRecipe = Recipe;
        synchronized(this) {
            // Bit 0x1 makes the next pass read the title again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.recipe);
        super.requestRebind();
    }
    public void setClickListener(@Nullable com.obrinia.appetized.search.LiveRecipeSearchResultClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 triggers no view work in executeBindings; it only keeps hasPendingBindings
            // true until the next pass clears it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a setter called mid-pass
            // leaves its bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obrinia.appetized.search.RecipeSearchResult recipe = mRecipe;
        java.lang.String recipeTitle = null;

        // Mask 0x5 is the recipe bit plus the full-rebind bit, so a listener change alone skips
        // the title. For example, flags 0x3 pass this test and flags 0x2 do not.
        if ((dirtyFlags & 0x5L) != 0) {

                if (recipe != null) {
                    // read recipe.title
                    recipeTitle = recipe.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // The whole row, not just the title, takes the tap; the callback object never changes,
            // so one attachment is enough.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null recipe gives a null title; TextViewBindingAdapter.setText only sets the text
            // when its contents differ from what is shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.liveRecipeSearchResultTitle, recipeTitle);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.obrinia.appetized.search.RecipeSearchResult recipe = mRecipe;
        // Both fields are copied into locals so one tap uses a single consistent pair, even if a
        // setter runs at the same time.
        com.obrinia.appetized.search.LiveRecipeSearchResultClickListener clickListener = mClickListener;
        long recipeId = 0;
        java.lang.String recipeDisplayImageFilePath = null;

        // A click while no listener is set is ignored; a missing recipe gives id 0 and no path.
        if ((clickListener) != (null)) {
            if ((recipe) != (null)) {
                // read recipe.id
                recipeId = recipe.getId();
                // read recipe.displayImageFilePath
                recipeDisplayImageFilePath = recipe.getDisplayImageFilePath();
            }
            // Called once per tap with values read at that moment, so the recipe set most recently
            // is the one reported.
            clickListener.onRecipeClick(recipeId, recipeDisplayImageFilePath);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recipe
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
