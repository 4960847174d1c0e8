/*
 * Binds one recipe row: setRecipe or setVariable stores the preview and raises a dirty bit,
 * requestRebind schedules executeBindings, and that pass pushes the recipe into all ten views
 * through the list's binding adapters and the stock text setter. The dirty bits are read and
 * cleared under the object's lock, so a setRecipe arriving mid-pass marks a fresh bit and
 * schedules another pass. No field of the recipe is observed, so changing the preview's contents
 * in place shows nothing until setRecipe or invalidateAll is called again.
 */
package com.obrinia.appetized.databinding;

import com.obrinia.appetized.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Flag bits are 0x1 recipe, 0x2 full rebind. The clicks are set by the adapter, not bound here.
 */
public class RecipeItemBindingImpl extends RecipeItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public RecipeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 the card, 1 title, 2 total time, 3 servings, 4 heart, 5 to 9 the stars.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RecipeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags used during mapping, so the row's views carry no leftover binding tag.
        this.recipeItemCard.setTag(null);
        this.recipeItemFavoriteButton.setTag(null);
        this.recipeItemPortionsText.setTag(null);
        this.recipeItemStar1Image.setTag(null);
        this.recipeItemStar2Image.setTag(null);
        this.recipeItemStar3Image.setTag(null);
        this.recipeItemStar4Image.setTag(null);
        this.recipeItemStar5Image.setTag(null);
        this.recipeItemTitleText.setTag(null);
        this.recipeItemTotalTimeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other variable id returns false, telling the caller this layout has no such
        // variable.
        if (BR.recipe == variableId) {
            setRecipe((com.obrinia.appetized.recipelist.RecipePreview) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecipe(@Nullable com.obrinia.appetized.recipelist.RecipePreview Recipe) {
        this.mRecipe = Recipe;
        synchronized(this) {
            // OR keeps a pending full-rebind bit, so a recipe set before the first pass gives
            // flags 0x3 and every view is still bound.
            mDirtyFlags |= 0x1L;
        }
        // Lets listeners registered on this binding hear that the recipe changed, before the
        // rebind runs.
        notifyPropertyChanged(BR.recipe);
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
            // Snapshot and clear under the same lock setRecipe uses to set its bit, so no bit set
            // by another thread is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obrinia.appetized.recipelist.RecipePreview recipe = mRecipe;
        java.lang.String recipeTitle = null;

        // 0x3 takes either bit: after setRecipe the flags are 0x1 and 0x1 & 0x3 = 1; after
        // invalidateAll they are 0x2 and 0x2 & 0x3 = 2; at 0 no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {

                if (recipe != null) {
                    // read recipe.title
                    recipeTitle = recipe.getTitle();
                }
        }
        // The custom adapters leave their view as it is when the recipe is null; the title is cleared.
        if ((dirtyFlags & 0x3L) != 0) {

            // Each adapter gets the whole preview, null included, and reads what it needs itself;
            // the five star calls differ only in the view passed.
            com.obrinia.appetized.recipelist.RecipeListItemBindingUtilKt.setFavoriteImage(this.recipeItemFavoriteButton, recipe);
            com.obrinia.appetized.recipelist.RecipeListItemBindingUtilKt.setRecipePortionsText(this.recipeItemPortionsText, recipe);
            com.obrinia.appetized.recipelist.RecipeListItemBindingUtilKt.setStarRatingImage(this.recipeItemStar1Image, recipe);
            com.obrinia.appetized.recipelist.RecipeListItemBindingUtilKt.setStarRatingImage(this.recipeItemStar2Image, recipe);
            com.obrinia.appetized.recipelist.RecipeListItemBindingUtilKt.setStarRatingImage(this.recipeItemStar3Image, recipe);
            com.obrinia.appetized.recipelist.RecipeListItemBindingUtilKt.setStarRatingImage(this.recipeItemStar4Image, recipe);
            com.obrinia.appetized.recipelist.RecipeListItemBindingUtilKt.setStarRatingImage(this.recipeItemStar5Image, recipe);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recipeItemTitleText, recipeTitle);
            com.obrinia.appetized.recipelist.RecipeListItemBindingUtilKt.setFormattedTotalTimeText(this.recipeItemTotalTimeText, recipe);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recipe
        flag 1 (0x2L): null
    flag mapping end*/
}
