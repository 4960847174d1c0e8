/*
 * Formats one Ingredient into the row's text view. setIngredient stores the value and sets bit
 * 0x1, invalidateAll sets 0x2, and executeBindings passes the ingredient, which may be null, to
 * setFormattedIngredientText whenever either bit is set. Both views are found by tag and nothing
 * is observed, so there is no id map and onFieldChange returns false.
 */
package com.obrinia.appetized.databinding;

import com.obrinia.appetized.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Flag bits are 0x1 ingredient, 0x2 full rebind.
 */
public class IngredientItemBindingImpl extends IngredientItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because both views are located by their binding tags rather than by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IngredientItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 is the root LinearLayout and slot 1 is the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IngredientItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // Drops the lookup tag now that the view sits in its slot.
        this.ingredientItemText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass so the text is formatted even if setIngredient is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2, which passes the 0x3 mask and forces a reformat.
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
        if (BR.ingredient == variableId) {
            setIngredient((com.obrinia.appetized.recipe.ingredients.Ingredient) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIngredient(@Nullable com.obrinia.appetized.recipe.ingredients.Ingredient Ingredient) {
        this.mIngredient = Ingredient;
        synchronized(this) {
            // No equality check is made, so setting the same object again still dirties the row
            // and schedules a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ingredient);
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
            // Reading and clearing together under the lock keeps a concurrent setIngredient from
            // being lost; it will trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obrinia.appetized.recipe.ingredients.Ingredient ingredient = mIngredient;

        // Mask 0x3 holds both bits, so either a new ingredient or a full rebind reformats the
        // text. A null ingredient is passed on unchanged for setFormattedIngredientText to handle.
        if ((dirtyFlags & 0x3L) != 0) {

            com.obrinia.appetized.recipe.RecipeBindingUtilKt.setFormattedIngredientText(this.ingredientItemText, ingredient);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ingredient
        flag 1 (0x2L): null
    flag mapping end*/
}
