/*
 * Implements the recipe overview binding: it locates the layout's views, keeps them filled from
 * RecipeViewModel data and turns star taps into rating calls. Bits in mDirtyFlags record which
 * inputs changed. Setters and observers set those bits under a lock and call requestRebind, and
 * executeBindings later takes the bits and refreshes the affected views. executeBindings also
 * registers the model's recipe LiveData as local field 0, so onFieldChange hears about new values.
 * Each star keeps an OnClickListener built with an id from 1 to 5, and _internalCallbackOnClick
 * switches on that id.
 */
package com.obrinia.appetized.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrinia.appetized.BR;
import com.obrinia.appetized.R;

/**
 * Implements OnClickListener.Listener because the star listeners are built with this object and an
 * id, and _internalCallbackOnClick handles the same ids 1 to 5.
 */
public class FragmentRecipeOverviewBindingImpl extends FragmentRecipeOverviewBinding implements com.obrinia.appetized.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // For example, the view with id recipe_overview_info_scroll lands in bindings[9], which
        // the constructor passes on as recipeOverviewInfoScroll.
        sViewsWithIds.put(R.id.recipe_overview_info_scroll, 9);
        sViewsWithIds.put(R.id.recipe_overview_prep_layout, 10);
        sViewsWithIds.put(R.id.recipe_overview_prep_time_icon, 11);
        sViewsWithIds.put(R.id.recipe_overview_prep_time_label, 12);
        sViewsWithIds.put(R.id.recipe_overview_prep_divider, 13);
        sViewsWithIds.put(R.id.recipe_overview_cook_layout, 14);
        sViewsWithIds.put(R.id.recipe_overview_cook_time_icon, 15);
        sViewsWithIds.put(R.id.recipe_overview_cook_time_label, 16);
        sViewsWithIds.put(R.id.recipe_overview_cook_divider, 17);
        sViewsWithIds.put(R.id.recipe_overview_servings_layout, 18);
        sViewsWithIds.put(R.id.recipe_overview_servings_icon, 19);
        sViewsWithIds.put(R.id.recipe_overview_serves_label, 20);
        sViewsWithIds.put(R.id.recipe_overview_info_divider, 21);
        sViewsWithIds.put(R.id.recipe_overview_from_label, 22);
        sViewsWithIds.put(R.id.recipe_overview_reference_text, 23);
        sViewsWithIds.put(R.id.recipe_overview_reference_divider, 24);
        sViewsWithIds.put(R.id.recipe_overview_description_text, 25);
        sViewsWithIds.put(R.id.recipe_overview_description_divider, 26);
        sViewsWithIds.put(R.id.recipe_overview_rate_label, 27);
        sViewsWithIds.put(R.id.recipe_overview_rating_divider, 28);
        sViewsWithIds.put(R.id.recipe_overview_image_recycler_view, 29);
    }
    /**
     * mCallback1 to mCallback5 serve stars 1 to 5, and each one's case in _internalCallbackOnClick
     * sets that rating.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks the root view tree once and fills a 30-slot array before the private
     * constructor runs. It finds expression views by their tags and all other views through
     * sViewsWithIds.
     */
    public FragmentRecipeOverviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentRecipeOverviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, which matches the single observable slot, index 0,
        // used for the recipe LiveData. The casts must follow the base constructor's parameter
        // order; for example, bindings[2] becomes recipeOverviewCookTimeText and bindings[1]
        // becomes recipeOverviewPrepTimeText.
        super(bindingComponent, root, 1
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.view.View) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.view.View) bindings[21]
            , (android.widget.HorizontalScrollView) bindings[9]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ToggleButton) bindings[4]
            , (android.widget.ToggleButton) bindings[5]
            , (android.widget.ToggleButton) bindings[6]
            , (android.widget.ToggleButton) bindings[7]
            , (android.widget.ToggleButton) bindings[8]
            );
        // Clears the marker tags that mapBindings used to find the expression views in slots 0 to
        // 8.
        this.overviewScreenScrollview.setTag(null);
        this.recipeOverviewCookTimeText.setTag(null);
        this.recipeOverviewPrepTimeText.setTag(null);
        this.recipeOverviewServingsText.setTag(null);
        this.recipeOverviewStar1.setTag(null);
        this.recipeOverviewStar2.setTag(null);
        this.recipeOverviewStar3.setTag(null);
        this.recipeOverviewStar4.setTag(null);
        this.recipeOverviewStar5.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback4 = new com.obrinia.appetized.generated.callback.OnClickListener(this, 4);
        // Each listener is created once with its star's id and reused whenever listeners are
        // attached; id n leads to onSetRating(n).
        mCallback2 = new com.obrinia.appetized.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.obrinia.appetized.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.obrinia.appetized.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.obrinia.appetized.generated.callback.OnClickListener(this, 1);
        // invalidateAll sets bit 0x4, so the first executeBindings both fills the texts and
        // attaches the star listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Dropping the other bits is harmless because 0x4 alone
                // passes both the 0x7 check and the 0x4 check in executeBindings, so every view is
                // refreshed.
                mDirtyFlags = 0x4L;
        }
        // requestRebind schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unprocessed bit means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller can tell the variable is not part of this layout.
        if (BR.recipeViewModel == variableId) {
            setRecipeViewModel((com.obrinia.appetized.recipe.RecipeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecipeViewModel(@Nullable com.obrinia.appetized.recipe.RecipeViewModel RecipeViewModel) {
        // Setting the same model again still marks the binding dirty and triggers a rebind.
        this.mRecipeViewModel = RecipeViewModel;
        synchronized(this) {
            // Bit 0x2 refreshes the texts and stars on the next pass but does not reattach the
            // listeners: 0x2 & 0x7 = 2 is non-zero, while 0x2 & 0x4 = 0.
            mDirtyFlags |= 0x2L;
        }
        // Reports the new value to observers of this binding's recipeViewModel property.
        notifyPropertyChanged(BR.recipeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the recipe LiveData registered in executeBindings. Any other id is not
        // watched here and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRecipeViewModelRecipe((androidx.lifecycle.LiveData<com.obrinia.appetized.recipe.Recipe>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecipeViewModelRecipe(androidx.lifecycle.LiveData<com.obrinia.appetized.recipe.Recipe> RecipeViewModelRecipe, int fieldId) {
        // Only a whole-object change marks bit 0x1. Returning true tells the base class a rebind
        // is needed, while false leaves the views as they are.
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
        // Reads and clears the flags in one locked step. A change that arrives while views are
        // being updated therefore sets fresh bits and triggers its own rebind instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the model, its LiveData or the current Recipe is null, so
        // times and portions stay 0.
        int recipeViewModelRecipeCookTime = 0;
        java.lang.String javaLangStringOfRecipePortions = null;
        int recipeViewModelRecipePrepTime = 0;
        com.obrinia.appetized.recipe.RecipeViewModel recipeViewModel = mRecipeViewModel;
        com.obrinia.appetized.recipe.Recipe recipeViewModelRecipeGetValue = null;
        int recipeViewModelRecipePortions = 0;
        androidx.lifecycle.LiveData<com.obrinia.appetized.recipe.Recipe> recipeViewModelRecipe = null;

        // Any of the three bits requires the data to be recomputed, so a LiveData update (0x1)
        // reaches this branch just as a new model does.
        if ((dirtyFlags & 0x7L) != 0) {



                if (recipeViewModel != null) {
                    // read recipeViewModel.recipe
                    recipeViewModelRecipe = recipeViewModel.getRecipe();
                }
                // Points observer slot 0 at the current model's LiveData and drops any observer on
                // a previous one. With a null model it passes null, so nothing stays observed.
                updateLiveDataRegistration(0, recipeViewModelRecipe);


                // getValue returns null while the LiveData holds no Recipe yet.
                if (recipeViewModelRecipe != null) {
                    // read recipeViewModel.recipe.getValue()
                    recipeViewModelRecipeGetValue = recipeViewModelRecipe.getValue();
                }


                // With no Recipe, all three numbers stay 0 and the servings text becomes "0",
                // since Integer.toString(0) is "0".
                if (recipeViewModelRecipeGetValue != null) {
                    // read recipeViewModel.recipe.getValue().getCookTime()
                    recipeViewModelRecipeCookTime = recipeViewModelRecipeGetValue.getCookTime();
                    // read recipeViewModel.recipe.getValue().getPortions()
                    recipeViewModelRecipePortions = recipeViewModelRecipeGetValue.getPortions();
                    // read recipeViewModel.recipe.getValue().getPrepTime()
                    recipeViewModelRecipePrepTime = recipeViewModelRecipeGetValue.getPrepTime();
                }


                // read Integer.toString(recipeViewModel.recipe.getValue().getPortions())
                javaLangStringOfRecipePortions = java.lang.Integer.toString(recipeViewModelRecipePortions);
        }
        // Views are written under the same mask as the reads, so any dirty bit pushes the
        // recomputed values, including the zero defaults.
        if ((dirtyFlags & 0x7L) != 0) {

            // Both time texts receive the raw int from the Recipe through setFormattedTimeText,
            // while servings goes only through Integer.toString.
            com.obrinia.appetized.recipe.RecipeBindingUtilKt.setFormattedTimeText(this.recipeOverviewCookTimeText, recipeViewModelRecipeCookTime);
            com.obrinia.appetized.recipe.RecipeBindingUtilKt.setFormattedTimeText(this.recipeOverviewPrepTimeText, recipeViewModelRecipePrepTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recipeOverviewServingsText, javaLangStringOfRecipePortions);
            // All five stars receive the same Recipe value, which may be null.
            com.obrinia.appetized.recipe.RecipeBindingUtilKt.setRatingButtonState(this.recipeOverviewStar1, recipeViewModelRecipeGetValue);
            com.obrinia.appetized.recipe.RecipeBindingUtilKt.setRatingButtonState(this.recipeOverviewStar2, recipeViewModelRecipeGetValue);
            com.obrinia.appetized.recipe.RecipeBindingUtilKt.setRatingButtonState(this.recipeOverviewStar3, recipeViewModelRecipeGetValue);
            com.obrinia.appetized.recipe.RecipeBindingUtilKt.setRatingButtonState(this.recipeOverviewStar4, recipeViewModelRecipeGetValue);
            com.obrinia.appetized.recipe.RecipeBindingUtilKt.setRatingButtonState(this.recipeOverviewStar5, recipeViewModelRecipeGetValue);
        }
        // Listeners are attached only on a full refresh (0x4) because the callback objects never
        // change. A new model or Recipe value leaves them in place, since a click reads
        // mRecipeViewModel at the moment it happens.
        if ((dirtyFlags & 0x4L) != 0) {

            this.recipeOverviewStar1.setOnClickListener(mCallback1);
            this.recipeOverviewStar2.setOnClickListener(mCallback2);
            this.recipeOverviewStar3.setOnClickListener(mCallback3);
            this.recipeOverviewStar4.setOnClickListener(mCallback4);
            this.recipeOverviewStar5.setOnClickListener(mCallback5);
        }
    }
    /**
     * sourceId is the id a star listener was built with, 1 to 5, and it is also the rating passed
     * to onSetRating. A click while no model is set, or any other id, does nothing, and the view
     * argument is not used.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.obrinia.appetized.recipe.RecipeViewModel recipeViewModel = mRecipeViewModel;
        // recipeViewModel != null
        boolean recipeViewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // recipeViewModel != null
                recipeViewModelJavaLangObjectNull = (recipeViewModel) != (null);
                if (recipeViewModelJavaLangObjectNull) {




                    recipeViewModel.onSetRating(1);
                }
                break;
            }
            case 2: {
                // recipeViewModel != null
                recipeViewModelJavaLangObjectNull = (recipeViewModel) != (null);
                if (recipeViewModelJavaLangObjectNull) {




                    recipeViewModel.onSetRating(2);
                }
                break;
            }
            case 3: {
                // recipeViewModel != null
                recipeViewModelJavaLangObjectNull = (recipeViewModel) != (null);
                if (recipeViewModelJavaLangObjectNull) {




                    recipeViewModel.onSetRating(3);
                }
                break;
            }
            case 4: {
                // recipeViewModel != null
                recipeViewModelJavaLangObjectNull = (recipeViewModel) != (null);
                if (recipeViewModelJavaLangObjectNull) {




                    recipeViewModel.onSetRating(4);
                }
                break;
            }
            case 5: {
                // recipeViewModel != null
                recipeViewModelJavaLangObjectNull = (recipeViewModel) != (null);
                if (recipeViewModelJavaLangObjectNull) {




                    recipeViewModel.onSetRating(5);
                }
                break;
            }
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
