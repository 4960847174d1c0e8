/*
 * Builds the concrete recipe list screen binding. mapBindings fills seven slots, with 0 as the
 * root CoordinatorLayout, 1 to 3 as the tagged buttons and 4 to 6 found by id. Each of the three
 * OnClickListener objects carries a source id from 1 to 3 and calls back into
 * _internalCallbackOnClick, which picks the view model method for that id. Dirty bit 0x1 means the
 * view model changed and 0x2 means a full pass; the pass only attaches the listeners, and only on
 * 0x2.
 */
package com.obrinia.appetized.databinding;

import com.obrinia.appetized.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrinia.appetized.R;

/**
 * Only clicks are bound: 1 the new recipe FAB, 2 "manual", 3 "from website". The view model is
 * read when a click arrives, so no value is bound and nothing is observed.
 */
public class FragmentRecipeListScreenBindingImpl extends FragmentRecipeListScreenBinding implements com.obrinia.appetized.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the id-only views are listed here; the tagged buttons are placed by mapBindings through
     * their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 0 to 3 are the root and the three tagged buttons; the id-only views follow.
        sViewsWithIds.put(R.id.toolbar_recipe_list, 4);
        sViewsWithIds.put(R.id.recipe_list_screen_tab_layout, 5);
        sViewsWithIds.put(R.id.recipe_list_screen_view_pager, 6);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentRecipeListScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 7 must exceed the highest slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRecipeListScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The tab layout comes from slot 5, the pager from 6 and the toolbar from 4, matching the
        // base constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[2]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[4]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that marked these buttons for lookup now that they have been placed.
        this.newRecipe.setTag(null);
        this.recipeListScreenCreateRecipeManual.setTag(null);
        this.recipeListScreenExtractRecipeWebsite.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.obrinia.appetized.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.obrinia.appetized.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.obrinia.appetized.generated.callback.OnClickListener(this, 3);
        // Called after the listeners are built, since the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-pass bit, which is the only bit executeBindings acts on.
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
        boolean variableSet = true;
        // Any other id returns false, telling the caller the variable was not handled.
        if (BR.recipeListViewModel == variableId) {
            setRecipeListViewModel((com.obrinia.appetized.recipelist.RecipeListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecipeListViewModel(@Nullable com.obrinia.appetized.recipelist.RecipeListViewModel RecipeListViewModel) {
        this.mRecipeListViewModel = RecipeListViewModel;
        synchronized(this) {
            // Sets bit 0x1, but executeBindings only tests 0x2, so changing the model schedules a
            // pass that attaches nothing; the new model still takes effect because each click
            // reads the field afresh.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the view model property changed.
        notifyPropertyChanged(BR.recipeListViewModel);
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
            // Copying and clearing under the lock means any change made during the pass sets new
            // bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners never change, so they are attached on the full pass only.
        if ((dirtyFlags & 0x2L) != 0) {

            // Each button gets the listener whose source id matches its case in the click handler.
            this.newRecipe.setOnClickListener(mCallback1);
            this.recipeListScreenCreateRecipeManual.setOnClickListener(mCallback2);
            this.recipeListScreenExtractRecipeWebsite.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.obrinia.appetized.recipelist.RecipeListViewModel recipeListViewModel = mRecipeListViewModel;
        // Clicks made while no view model is set are ignored.
        if (recipeListViewModel == null) {
            return;
        }
        // sourceId is the number each listener was built with: 1 calls onNewRecipe, 2
        // onCreateRecipe and 3 onExtractRecipe; any other id does nothing.
        switch(sourceId) {
            case 1: {
                recipeListViewModel.onNewRecipe();
                break;
            }
            case 2: {
                recipeListViewModel.onCreateRecipe();
                break;
            }
            case 3: {
                recipeListViewModel.onExtractRecipe();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recipeListViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
