/*
 * Ties the recipe screen layout to a RecipeViewModel in three steps. The constructor maps the
 * layout's eight views into slots and marks a full rebind. Setters and recipe LiveData changes
 * then OR bits into mDirtyFlags and schedule a rebind. Finally executeBindings reads and clears
 * those bits under the lock, copies the recipe title into the collapsing toolbar and, on a full
 * rebind, attaches mCallback1 to the edit button. The view model's recipe LiveData is watched as
 * local field 0, so each new recipe value starts another pass without the view model being set
 * again.
 */
package com.obrinia.appetized.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrinia.appetized.BR;
import com.obrinia.appetized.R;

/**
 * Shows the recipe's title in the collapsing toolbar, following the view model's recipe LiveData,
 * and sends the edit button's click to onEditRecipe.
 */
public class FragmentRecipeScreenBindingImpl extends FragmentRecipeScreenBinding implements com.obrinia.appetized.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts, so mapBindings has no nested bindings to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots for views found by id rather than by tag; each slot number must match
     * the index the private constructor casts from bindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 0 to 2 are the root, the collapsing toolbar and the edit button, found by tag.
        sViewsWithIds.put(R.id.recipe_screen_app_bar_layout, 3);
        sViewsWithIds.put(R.id.recipe_toolbar_image_recipe_fragment, 4);
        sViewsWithIds.put(R.id.recipe_toolbar, 5);
        sViewsWithIds.put(R.id.recipe_screen_tab_layout, 6);
        sViewsWithIds.put(R.id.recipe_screen_view_pager, 7);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Kept as a field because executeBindings writes the toolbar title into it on every title
     * recompute.
     */
    @NonNull
    private final com.google.android.material.appbar.CollapsingToolbarLayout mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings fills an eight-element array, slots 0 to 7, which the private constructor then
     * casts into typed fields.
     */
    public FragmentRecipeScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRecipeScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field, the recipe LiveData, registered at local field id 0 in executeBindings.
        super(bindingComponent, root, 1
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[5]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the tag mapBindings used to locate this view, which is no longer needed once the
        // view sits in its slot.
        this.editRecipe.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view returns it
        // instead of mapping the views again.
        setRootTag(root);
        // listeners
        mCallback1 = new com.obrinia.appetized.generated.callback.OnClickListener(this, 1);
        // Must follow the creation of mCallback1, because bit 0x4 set here is what makes
        // executeBindings attach mCallback1 to the edit button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them. 0x4 alone still passes both the 0x7
                // and 0x4 masks in executeBindings, so every binding reruns.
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
        // Only recipeViewModel is accepted; any other id changes nothing and returns false to tell
        // the caller this layout has no such variable.
        if (BR.recipeViewModel == variableId) {
            setRecipeViewModel((com.obrinia.appetized.recipe.RecipeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecipeViewModel(@Nullable com.obrinia.appetized.recipe.RecipeViewModel RecipeViewModel) {
        this.mRecipeViewModel = RecipeViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass call getRecipe again and move the LiveData observer onto
            // the new view model's LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.recipeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the recipe LiveData registered in executeBindings; returning
                // true here schedules a rebind.
                return onChangeRecipeViewModelRecipe((androidx.lifecycle.LiveData<com.obrinia.appetized.recipe.Recipe>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecipeViewModelRecipe(androidx.lifecycle.LiveData<com.obrinia.appetized.recipe.Recipe> RecipeViewModelRecipe, int fieldId) {
        // LiveData changes arrive with BR._all, so only that id dirties the title; any other id
        // returns false and no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a change arriving mid-pass sets fresh
            // bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obrinia.appetized.recipe.RecipeViewModel recipeViewModel = mRecipeViewModel;
        androidx.lifecycle.LiveData<com.obrinia.appetized.recipe.Recipe> recipeViewModelRecipe = null;
        com.obrinia.appetized.recipe.Recipe recipeViewModelRecipeGetValue = null;
        java.lang.String recipeViewModelRecipeTitle = null;

        // Mask 0x7 holds all three bits, so a new recipe value, a new view model or a full rebind
        // each recompute the title. For example, flags 0x2 pass this test but fail the 0x4 test
        // below, so only the title is refreshed.
        if ((dirtyFlags & 0x7L) != 0) {

                if (recipeViewModel != null) {
                    // read recipeViewModel.recipe
                    recipeViewModelRecipe = recipeViewModel.getRecipe();
                }
                // Called even with null, so that replacing or clearing the view model stops
                // observing the old LiveData.
                updateLiveDataRegistration(0, recipeViewModelRecipe);

                if (recipeViewModelRecipe != null) {
                    // read recipeViewModel.recipe.getValue()
                    recipeViewModelRecipeGetValue = recipeViewModelRecipe.getValue();
                }

                // A null view model, LiveData or recipe value each leave the title null, which
                // clears the toolbar title.
                if (recipeViewModelRecipeGetValue != null) {
                    // read recipeViewModel.recipe.getValue().title
                    recipeViewModelRecipeTitle = recipeViewModelRecipeGetValue.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setTitle(recipeViewModelRecipeTitle);
        }
        // The callback object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.editRecipe.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.obrinia.appetized.recipe.RecipeViewModel recipeViewModel = mRecipeViewModel;

        // A click while no view model is set is ignored.
        if ((recipeViewModel) != (null)) {
            // mRecipeViewModel is read at click time, so the view model set most recently gets the
            // click even if no rebind has run since.
            recipeViewModel.onEditRecipe();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recipeViewModel.recipe
        flag 1 (0x2L): recipeViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
