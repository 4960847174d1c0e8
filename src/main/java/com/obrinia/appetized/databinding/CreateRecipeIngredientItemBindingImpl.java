/*
 * Concrete binding for the ingredient row on the recipe-creation screen. setIngredient and
 * setViewModel store their value, set a dirty bit and request a rebind. executeBindings takes and
 * clears the bits under the lock, then rewrites the ingredient text or reattaches the delete
 * listener as the bits require. One callback OnClickListener, with id 1, forwards delete clicks to
 * the view model with whichever ingredient is current at click time.
 */
package com.obrinia.appetized.databinding;

import com.obrinia.appetized.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CreateRecipeIngredientItemBindingImpl extends CreateRecipeIngredientItemBinding implements com.obrinia.appetized.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public CreateRecipeIngredientItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 for the root layout, 1 for the text and 2 for the delete
        // button, matching the casts in the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CreateRecipeIngredientItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.newRecipeDirectionDelete.setTag(null);
        this.newRecipeDirectionText.setTag(null);
        this.newRecipeIngredientLayout.setTag(null);
        // The view tags were consumed by mapping, and setRootTag ties this binding to the root
        // view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.obrinia.appetized.generated.callback.OnClickListener(this, 1);
        // The callback exists before invalidateAll, so the first rebind can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full refresh, and it satisfies both the 0x5 text test and the
                // 0x4 listener test.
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
        // Any other variable id is rejected with false, and nothing is stored.
        if (BR.viewModel == variableId) {
            setViewModel((com.obrinia.appetized.recipe.create.CreateRecipeViewModel) variable);
        }
        else if (BR.ingredient == variableId) {
            setIngredient((com.obrinia.appetized.recipe.ingredients.Ingredient) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obrinia.appetized.recipe.create.CreateRecipeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is not tested in executeBindings, so a new model causes no view writes. The
            // click reads mViewModel directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setIngredient(@Nullable com.obrinia.appetized.recipe.ingredients.Ingredient Ingredient) {
        this.mIngredient = Ingredient;
        synchronized(this) {
            // Bit 0x1 schedules only the ingredient text rewrite.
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
        // The flags are taken and reset together under the lock, so a change made during binding
        // marks the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obrinia.appetized.recipe.ingredients.Ingredient ingredient = mIngredient;
        com.obrinia.appetized.recipe.create.CreateRecipeViewModel viewModel = mViewModel;

        // Mask 0x5 is true for an ingredient change (0x1) or a full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {


            // The ingredient, which may be null, goes unchanged to the formatting helper, and that
            // helper decides what the text shows.
            com.obrinia.appetized.recipe.RecipeBindingUtilKt.setFormattedIngredientText(this.newRecipeDirectionText, ingredient);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The same listener object is attached again only on a full refresh.
            this.newRecipeDirectionDelete.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ingredient
        com.obrinia.appetized.recipe.ingredients.Ingredient ingredient = mIngredient;
        // viewModel
        com.obrinia.appetized.recipe.create.CreateRecipeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With only one callback, sourceId is not checked, and a click with no view model does
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // ingredient is passed as is, so a null one throws in the view model.
            viewModel.onRemoveIngredient(ingredient);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ingredient
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag mapping end*/
}
