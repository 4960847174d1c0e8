/*
 * Binds the create-recipe screen to a CreateRecipeViewModel. Seven LiveData<String> fields on the
 * view model fill the text views and the toolbar title, and eight clickable text views call the
 * view model's edit and add methods. Setters and LiveData change hooks set bits in mDirtyFlags
 * while holding this object's lock, then request a rebind. executeBindings takes and clears those
 * bits and refreshes only the views whose bits are set. A new view model (bit 0x80) or
 * invalidateAll (bit 0x100) refreshes all seven fields, and only bit 0x100 attaches the click
 * listeners.
 */
package com.obrinia.appetized.databinding;

import com.obrinia.appetized.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrinia.appetized.R;

/**
 * Implements the Listener interface so that each click callback built in the constructor leads
 * back to _internalCallbackOnClick on this binding, identified by a numeric source id.
 */
public class FragmentCreateRecipeBindingImpl extends FragmentCreateRecipeBinding implements com.obrinia.appetized.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views with no binding expression to slots 10 to 24 of the bindings
        // array. Slots 0 to 9 hold the root and the nine expression-bound views, which are found
        // by their layout tags instead. The constructor casts slots by these exact indexes, so a
        // changed index breaks the casts there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.new_recipe_scrollview, 10);
        sViewsWithIds.put(R.id.create_title_divider, 11);
        sViewsWithIds.put(R.id.create_prep_icon, 12);
        sViewsWithIds.put(R.id.create_cook_time_icon, 13);
        sViewsWithIds.put(R.id.create_servings_icon, 14);
        sViewsWithIds.put(R.id.create_servings_divider, 15);
        sViewsWithIds.put(R.id.create_reference_icon, 16);
        sViewsWithIds.put(R.id.create_reference_divider, 17);
        sViewsWithIds.put(R.id.create_description_icon, 18);
        sViewsWithIds.put(R.id.create_ingredients_list_divider, 19);
        sViewsWithIds.put(R.id.create_ingredients_icon, 20);
        sViewsWithIds.put(R.id.create_ingredients_layout, 21);
        sViewsWithIds.put(R.id.create_directions_list_divider, 22);
        sViewsWithIds.put(R.id.create_directions_icon, 23);
        sViewsWithIds.put(R.id.create_directions_linear_layout, 24);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * One click callback per clickable view. Each is created once in the constructor and attached
     * only when executeBindings sees bit 0x100.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public FragmentCreateRecipeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the size of the bindings array, covering slots 0 to 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentCreateRecipeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable local fields: slots 0 to 6, shared by
        // updateLiveDataRegistration and onFieldChange. Each argument casts one slot to the view
        // type the superclass constructor expects, in that constructor's parameter order.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.view.View) bindings[22]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.view.View) bindings[19]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            );
        // The tags were needed only to locate these views during mapBindings. They are cleared
        // once the views are held in fields.
        this.createAddDirectionText.setTag(null);
        this.createAddIngredientText.setTag(null);
        this.createCookTimeText.setTag(null);
        this.createDescriptionText.setTag(null);
        this.createPrepText.setTag(null);
        this.createReferenceText.setTag(null);
        this.createServingsText.setTag(null);
        this.createTitleText.setTag(null);
        this.createToolbar.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback4 = new com.obrinia.appetized.generated.callback.OnClickListener(this, 4);
        // Source ids: 1 title, 2 prep time, 3 cook time, 4 servings, 5 reference, 6 description, 7
        // add ingredient, 8 add direction. These must match the case labels in
        // _internalCallbackOnClick.
        mCallback2 = new com.obrinia.appetized.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.obrinia.appetized.generated.callback.OnClickListener(this, 8);
        mCallback6 = new com.obrinia.appetized.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.obrinia.appetized.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.obrinia.appetized.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.obrinia.appetized.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.obrinia.appetized.generated.callback.OnClickListener(this, 5);
        // Called last because the first executeBindings passes the callbacks to
        // setOnClickListener. Run before they were assigned, it would attach null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every section mask (0x181, 0x182 and so on up to 0x1c0)
                // contains 0x100, so this single bit makes the next pass reread all seven fields
                // and attach the listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags start all ones and stay nonzero until executeBindings clears them, so this
            // reports true from construction until the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Lets callers set the view model by its BR id without knowing this concrete class.
        boolean variableSet = true;
        // Any other id returns false and changes nothing.
        if (BR.newRecipeViewModel == variableId) {
            setNewRecipeViewModel((com.obrinia.appetized.recipe.create.CreateRecipeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNewRecipeViewModel(@Nullable com.obrinia.appetized.recipe.create.CreateRecipeViewModel NewRecipeViewModel) {
        // A null view model is allowed. The next pass then unregisters every LiveData and sets
        // every bound text to null.
        this.mNewRecipeViewModel = NewRecipeViewModel;
        synchronized(this) {
            // Bit 0x80 appears in every section mask. A new view model therefore rereads all seven
            // LiveData fields but does not reattach listeners, since the callbacks read
            // mNewRecipeViewModel at click time.
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that the variable changed. requestRebind then schedules
        // executeBindings rather than running it here.
        notifyPropertyChanged(BR.newRecipeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id n corresponds to dirty bit 1 << n and to the
        // updateLiveDataRegistration(n, ...) call in executeBindings. For example, id 3 is the
        // toolbar title and bit 0x8. Unknown ids return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeNewRecipeViewModelReference((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeNewRecipeViewModelDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeNewRecipeViewModelCookTime((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeNewRecipeViewModelToolbarTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeNewRecipeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeNewRecipeViewModelPrepTime((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeNewRecipeViewModelServings((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNewRecipeViewModelReference(androidx.lifecycle.LiveData<java.lang.String> NewRecipeViewModelReference, int fieldId) {
        // A LiveData change arrives with fieldId BR._all; any other fieldId is ignored and
        // schedules no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the reference hook, setting bit 0x2, which the mask 0x182 in executeBindings
     * picks up.
     */
    private boolean onChangeNewRecipeViewModelDescription(androidx.lifecycle.LiveData<java.lang.String> NewRecipeViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, read by the mask 0x184 for the cook time text.
     */
    private boolean onChangeNewRecipeViewModelCookTime(androidx.lifecycle.LiveData<java.lang.String> NewRecipeViewModelCookTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8, read by the mask 0x188 for the toolbar title.
     */
    private boolean onChangeNewRecipeViewModelToolbarTitle(androidx.lifecycle.LiveData<java.lang.String> NewRecipeViewModelToolbarTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10, read by the mask 0x190 for the title text.
     */
    private boolean onChangeNewRecipeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> NewRecipeViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x20, read by the mask 0x1a0 for the prep time text.
     */
    private boolean onChangeNewRecipeViewModelPrepTime(androidx.lifecycle.LiveData<java.lang.String> NewRecipeViewModelPrepTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x40, read by the mask 0x1c0 for the servings text.
     */
    private boolean onChangeNewRecipeViewModelServings(androidx.lifecycle.LiveData<java.lang.String> NewRecipeViewModelServings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A change that arrives while views
        // are being updated sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String newRecipeViewModelReferenceGetValue = null;
        java.lang.String newRecipeViewModelDescriptionGetValue = null;
        // Reads the field once, so the whole pass uses one view model even if the setter runs
        // meanwhile.
        com.obrinia.appetized.recipe.create.CreateRecipeViewModel newRecipeViewModel = mNewRecipeViewModel;
        java.lang.String newRecipeViewModelCookTimeGetValue = null;
        java.lang.String newRecipeViewModelToolbarTitleGetValue = null;
        java.lang.String newRecipeViewModelTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> newRecipeViewModelCookTime = null;
        androidx.lifecycle.LiveData<java.lang.String> newRecipeViewModelToolbarTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> newRecipeViewModelPrepTime = null;
        androidx.lifecycle.LiveData<java.lang.String> newRecipeViewModelServings = null;
        java.lang.String newRecipeViewModelPrepTimeGetValue = null;
        java.lang.String newRecipeViewModelServingsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> newRecipeViewModelDescription = null;
        androidx.lifecycle.LiveData<java.lang.String> newRecipeViewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> newRecipeViewModelReference = null;

        // 0x1ff covers all nine bits. With no bit set, every view is left untouched.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is the reference bit 0x1, plus the view model bit 0x80, plus the invalidate
            // bit 0x100. For example, if only prep time changed, dirtyFlags is 0x20: 0x20 & 0x181
            // is 0, so reference is skipped, while 0x20 & 0x1a0 is 0x20, so prep time is reread.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (newRecipeViewModel != null) {
                        // read newRecipeViewModel.reference
                        newRecipeViewModelReference = newRecipeViewModel.getReference();
                    }
                    // Runs even when the LiveData is null. This drops the observer on a previous
                    // LiveData whenever the view model is null or returns a different object.
                    // Later value changes on the registered LiveData reach onFieldChange with id
                    // 0.
                    updateLiveDataRegistration(0, newRecipeViewModelReference);


                    // A null LiveData or an unset value leaves the text as null, which setText
                    // below writes to the view.
                    if (newRecipeViewModelReference != null) {
                        // read newRecipeViewModel.reference.getValue()
                        newRecipeViewModelReferenceGetValue = newRecipeViewModelReference.getValue();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (newRecipeViewModel != null) {
                        // read newRecipeViewModel.description
                        newRecipeViewModelDescription = newRecipeViewModel.getDescription();
                    }
                    updateLiveDataRegistration(1, newRecipeViewModelDescription);


                    if (newRecipeViewModelDescription != null) {
                        // read newRecipeViewModel.description.getValue()
                        newRecipeViewModelDescriptionGetValue = newRecipeViewModelDescription.getValue();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (newRecipeViewModel != null) {
                        // read newRecipeViewModel.cookTime
                        newRecipeViewModelCookTime = newRecipeViewModel.getCookTime();
                    }
                    updateLiveDataRegistration(2, newRecipeViewModelCookTime);


                    if (newRecipeViewModelCookTime != null) {
                        // read newRecipeViewModel.cookTime.getValue()
                        newRecipeViewModelCookTimeGetValue = newRecipeViewModelCookTime.getValue();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (newRecipeViewModel != null) {
                        // read newRecipeViewModel.toolbarTitle
                        newRecipeViewModelToolbarTitle = newRecipeViewModel.getToolbarTitle();
                    }
                    updateLiveDataRegistration(3, newRecipeViewModelToolbarTitle);


                    if (newRecipeViewModelToolbarTitle != null) {
                        // read newRecipeViewModel.toolbarTitle.getValue()
                        newRecipeViewModelToolbarTitleGetValue = newRecipeViewModelToolbarTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (newRecipeViewModel != null) {
                        // read newRecipeViewModel.title
                        newRecipeViewModelTitle = newRecipeViewModel.getTitle();
                    }
                    updateLiveDataRegistration(4, newRecipeViewModelTitle);


                    if (newRecipeViewModelTitle != null) {
                        // read newRecipeViewModel.title.getValue()
                        newRecipeViewModelTitleGetValue = newRecipeViewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (newRecipeViewModel != null) {
                        // read newRecipeViewModel.prepTime
                        newRecipeViewModelPrepTime = newRecipeViewModel.getPrepTime();
                    }
                    updateLiveDataRegistration(5, newRecipeViewModelPrepTime);


                    if (newRecipeViewModelPrepTime != null) {
                        // read newRecipeViewModel.prepTime.getValue()
                        newRecipeViewModelPrepTimeGetValue = newRecipeViewModelPrepTime.getValue();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (newRecipeViewModel != null) {
                        // read newRecipeViewModel.servings
                        newRecipeViewModelServings = newRecipeViewModel.getServings();
                    }
                    updateLiveDataRegistration(6, newRecipeViewModelServings);


                    if (newRecipeViewModelServings != null) {
                        // read newRecipeViewModel.servings.getValue()
                        newRecipeViewModelServingsGetValue = newRecipeViewModelServings.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {
            // Attached only on the invalidate bit. The callbacks fetch mNewRecipeViewModel when
            // clicked, so swapping view models needs no reattachment.
            this.createAddDirectionText.setOnClickListener(mCallback8);
            this.createAddIngredientText.setOnClickListener(mCallback7);
            this.createCookTimeText.setOnClickListener(mCallback3);
            this.createDescriptionText.setOnClickListener(mCallback6);
            this.createPrepText.setOnClickListener(mCallback2);
            this.createReferenceText.setOnClickListener(mCallback5);
            this.createServingsText.setOnClickListener(mCallback4);
            this.createTitleText.setOnClickListener(mCallback1);
        }
        // Each view is written under the same mask that guarded its read. A view whose value was
        // not reread is never overwritten with the local's null default.
        if ((dirtyFlags & 0x184L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createCookTimeText, newRecipeViewModelCookTimeGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createDescriptionText, newRecipeViewModelDescriptionGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createPrepText, newRecipeViewModelPrepTimeGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createReferenceText, newRecipeViewModelReferenceGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createServingsText, newRecipeViewModelServingsGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createTitleText, newRecipeViewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // The toolbar title goes through MaterialToolbar.setTitle rather than the TextView
            // adapter, and is set to null when no value was read.
            this.createToolbar.setTitle(newRecipeViewModelToolbarTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // newRecipeViewModel
        com.obrinia.appetized.recipe.create.CreateRecipeViewModel newRecipeViewModel = mNewRecipeViewModel;
        // newRecipeViewModel != null
        boolean newRecipeViewModelJavaLangObjectNull = false;



        // Each case calls its view model method only when a view model is set, so clicks before
        // setNewRecipeViewModel, or after it is set to null, do nothing. Ids outside 1 to 8 match
        // no case and are ignored.
        switch(sourceId) {
            case 7: {
                // newRecipeViewModel != null
                newRecipeViewModelJavaLangObjectNull = (newRecipeViewModel) != (null);
                if (newRecipeViewModelJavaLangObjectNull) {


                    newRecipeViewModel.onAddIngredient();
                }
                break;
            }
            case 3: {
                // newRecipeViewModel != null
                newRecipeViewModelJavaLangObjectNull = (newRecipeViewModel) != (null);
                if (newRecipeViewModelJavaLangObjectNull) {


                    newRecipeViewModel.onEditCookTime();
                }
                break;
            }
            case 6: {
                // newRecipeViewModel != null
                newRecipeViewModelJavaLangObjectNull = (newRecipeViewModel) != (null);
                if (newRecipeViewModelJavaLangObjectNull) {


                    newRecipeViewModel.onEditDescription();
                }
                break;
            }
            case 2: {
                // newRecipeViewModel != null
                newRecipeViewModelJavaLangObjectNull = (newRecipeViewModel) != (null);
                if (newRecipeViewModelJavaLangObjectNull) {


                    newRecipeViewModel.onEditPrepTime();
                }
                break;
            }
            case 5: {
                // newRecipeViewModel != null
                newRecipeViewModelJavaLangObjectNull = (newRecipeViewModel) != (null);
                if (newRecipeViewModelJavaLangObjectNull) {


                    newRecipeViewModel.onEditReference();
                }
                break;
            }
            case 4: {
                // newRecipeViewModel != null
                newRecipeViewModelJavaLangObjectNull = (newRecipeViewModel) != (null);
                if (newRecipeViewModelJavaLangObjectNull) {


                    newRecipeViewModel.onEditServings();
                }
                break;
            }
            case 8: {
                // newRecipeViewModel != null
                newRecipeViewModelJavaLangObjectNull = (newRecipeViewModel) != (null);
                if (newRecipeViewModelJavaLangObjectNull) {


                    newRecipeViewModel.onAddDirection();
                }
                break;
            }
            case 1: {
                // newRecipeViewModel != null
                newRecipeViewModelJavaLangObjectNull = (newRecipeViewModel) != (null);
                if (newRecipeViewModelJavaLangObjectNull) {


                    newRecipeViewModel.onEditTitle();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newRecipeViewModel.reference
        flag 1 (0x2L): newRecipeViewModel.description
        flag 2 (0x4L): newRecipeViewModel.cookTime
        flag 3 (0x8L): newRecipeViewModel.toolbarTitle
        flag 4 (0x10L): newRecipeViewModel.title
        flag 5 (0x20L): newRecipeViewModel.prepTime
        flag 6 (0x40L): newRecipeViewModel.servings
        flag 7 (0x80L): newRecipeViewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
