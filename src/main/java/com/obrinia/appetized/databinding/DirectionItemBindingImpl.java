/*
 * Concrete binding for the direction card in a recipe's direction list. setDirection stores the
 * Direction, sets a dirty bit and requests a rebind. executeBindings then takes and clears the
 * bits under the lock and writes the step number and text into two TextViews. The card view is
 * found through an id table instead of a tag, and no listeners or other variables are involved.
 */
package com.obrinia.appetized.databinding;

import com.obrinia.appetized.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obrinia.appetized.R;

public class DirectionItemBindingImpl extends DirectionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The card is put in slot 3 through its view id, because it has no binding tag for
        // mapBindings to read.
        sViewsWithIds.put(R.id.recipe_item_card, 3);
    }

    public DirectionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots are 0 for the root layout, 1 for the index text, 2 for the direction text
        // and 3 for the card, as the casts below show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DirectionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.directionItemDirectionText.setTag(null);
        this.directionsItemIndex.setTag(null);
        // The card has no tag; only the tagged views (the two bound texts and the root) are reset.
        this.recipeItemRootLayout.setTag(null);
        // setRootTag ties this binding to the root view so that a later bind on the same view can
        // find it.
        setRootTag(root);
        // The first rebind writes the texts even before any direction is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh flag, and the 0x3 mask in executeBindings accepts
                // it.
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
        // Any other id returns false and changes nothing.
        if (BR.direction == variableId) {
            setDirection((com.obrinia.appetized.recipe.directions.Direction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDirection(@Nullable com.obrinia.appetized.recipe.directions.Direction Direction) {
        this.mDirection = Direction;
        synchronized(this) {
            // Bit 0x1 marks the two direction texts for rewriting.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.direction);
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
            // The flags are copied and zeroed together, so a setter that runs mid-binding leaves
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obrinia.appetized.recipe.directions.Direction direction = mDirection;
        int directionStepInt = 0;
        java.lang.String directionStepDirectionStepJavaLangString = null;
        java.lang.String directionStepInteger = null;
        java.lang.String directionDirection = null;

        // Mask 0x3 matches a direction change (0x1) or a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // A null direction leaves the step at 0 and the text null, so the index reads "0"
                // and the text is cleared.
                if (direction != null) {
                    // read direction.step
                    directionStepInt = direction.getStep();
                    // read direction.direction
                    directionDirection = direction.getDirection();
                }


                // read Integer.toString(direction.step)
                directionStepInteger = java.lang.Integer.toString(directionStepInt);

            // read (Integer.toString(direction.step))
            directionStepDirectionStepJavaLangString = directionStepInteger;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.directionItemDirectionText, directionDirection);
            // For example, step 4 shows as "4", unlike the creation row, which adds ")".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.directionsItemIndex, directionStepDirectionStepJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): direction
        flag 1 (0x2L): null
        flag mapping end*/
}
