/*
 * Concrete binding for the direction row on the recipe-creation screen. The setters store a
 * Direction or a CreateRecipeViewModel, set a dirty bit and request a rebind. executeBindings
 * takes and clears the bits under the lock, then rewrites only the parts whose bits are set. Two
 * callback OnClickListener objects, with ids 1 and 2, are attached once and call back into
 * _internalCallbackOnClick, which reads the current fields at the time of the click.
 */
package com.obrinia.appetized.databinding;

import com.obrinia.appetized.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CreateRecipeDirectionItemBindingImpl extends CreateRecipeDirectionItemBinding implements com.obrinia.appetized.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;

    public CreateRecipeDirectionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots are 0 for the root layout, 1 for the direction text, 2 for the delete
        // button and 3 for the step text, and the super call casts them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CreateRecipeDirectionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.newDirectionStepText.setTag(null);
        this.newRecipeDirectionDelete.setTag(null);
        this.newRecipeDirectionLayout.setTag(null);
        this.newRecipeDirectionText.setTag(null);
        // The tags were read during mapping and are cleared now, and setRootTag ties this binding
        // to the root view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.obrinia.appetized.generated.callback.OnClickListener(this, 1);
        // The listeners must exist before invalidateAll, because the first rebind attaches them.
        mCallback2 = new com.obrinia.appetized.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone passes both the 0x5 text test and the 0x4 listener test in
                // executeBindings, so a full refresh rewrites the texts and reattaches the
                // listeners.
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
        // Any id other than direction or viewModel leaves both fields untouched and returns false.
        if (BR.direction == variableId) {
            setDirection((com.obrinia.appetized.recipe.directions.Direction) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.obrinia.appetized.recipe.create.CreateRecipeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDirection(@Nullable com.obrinia.appetized.recipe.directions.Direction Direction) {
        this.mDirection = Direction;
        synchronized(this) {
            // Bit 0x1 marks only the direction-driven texts for rewriting.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.direction);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.obrinia.appetized.recipe.create.CreateRecipeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No test in executeBindings checks bit 0x2, so a new model causes no view writes.
            // Clicks still reach it because they read mViewModel when they fire.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a setter that runs during binding
        // sets a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obrinia.appetized.recipe.directions.Direction direction = mDirection;
        int directionStepInt = 0;
        java.lang.String directionStepDirectionStepJavaLangString = null;
        com.obrinia.appetized.recipe.create.CreateRecipeViewModel viewModel = mViewModel;
        java.lang.String directionStepInteger = null;
        java.lang.String directionDirection = null;

        // Mask 0x5 covers a direction change (0x1) or a full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null direction the step stays 0 and the text stays null, so the label
                // reads "0)" and the direction text is cleared.
                if (direction != null) {
                    // read direction.step
                    directionStepInt = direction.getStep();
                    // read direction.direction
                    directionDirection = direction.getDirection();
                }


                // read Integer.toString(direction.step)
                directionStepInteger = java.lang.Integer.toString(directionStepInt);


                // read Integer.toString(direction.step) + ")"
                directionStepDirectionStepJavaLangString = directionStepInteger + ")";
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // For example, step 3 becomes "3" and then "3)" on the step label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newDirectionStepText, directionStepDirectionStepJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newRecipeDirectionText, directionDirection);
        }
        // The listeners are the same objects every time, so they are attached only on a full
        // refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            this.newRecipeDirectionDelete.setOnClickListener(mCallback2);
            this.newRecipeDirectionText.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 is the direction text's listener and 2 is the delete button's, as set in the
        // constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // direction
                com.obrinia.appetized.recipe.directions.Direction direction = mDirection;
                // viewModel
                com.obrinia.appetized.recipe.create.CreateRecipeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // If no view model is set yet, the click is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // direction is passed on unchecked, so a null one throws in the view model.
                    viewModel.onEditDirection(direction);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // direction
                com.obrinia.appetized.recipe.directions.Direction direction = mDirection;
                // viewModel
                com.obrinia.appetized.recipe.create.CreateRecipeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Receives whatever direction is current at click time, which may have changed
                    // since the last rebind.
                    viewModel.onRemoveDirection(direction);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): direction
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag mapping end*/
}
