/*
 * Binds an edition header layout of nine views to an EomBindingModel and a SlimEditionCallbacks
 * object. Both setters and the model's property notifications OR bits into mDirtyFlags and ask for
 * a rebind. executeBindings later takes and clears those bits under the lock, reads only the model
 * properties whose bits are set, and pushes texts and visibility into the views. Two click targets
 * share one listener path: each listener carries a source id that _internalCallbackOnClick uses to
 * pick the callback method. The constructor ends with invalidateAll, which makes the first pass
 * install both click listeners and fill every model-driven view.
 */
package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import be.pellatix.android.news.mobilevk.R;

public class FragmentEomHeaderBindingImpl extends FragmentEomHeaderBinding implements nl.pellatix.edition.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no sub-bindings to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by id rather than by binding tag; only the barrier, placed in slot 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The 8 must equal the bindings[8] index cast to Barrier in the private constructor, or
        // the cast picks the wrong view.
        sViewsWithIds.put(R.id.eom_barrier, 8);
    }
    /**
     * Listener with source id 2, installed on clickTargetCnv; a click ends in onHeaderTextClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Listener with source id 1, installed on clickTarget; a click ends in onSelectEditionClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public FragmentEomHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills 9 slots (0 to 8), one per bound view; the count
        // must exceed the highest index read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentEomHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the model is registered, as field 0
        // in setModel.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (nl.pellatix.edition.ui.eom.EomCollapsibleToolbar) bindings[0]
            );
        // Clears the marker tag each bound view carried so mapBindings could find it.
        this.clickTarget.setTag(null);
        this.clickTargetCnv.setTag(null);
        this.eomBottom.setTag(null);
        this.eomDate.setTag(null);
        this.eomDay.setTag(null);
        this.eomDescription.setTag(null);
        this.eomDivider.setTag(null);
        this.motionLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback19 = new nl.pellatix.edition.generated.callback.OnClickListener(this, 2);
        // Both listeners exist before invalidateAll schedules the pass that installs them.
        mCallback18 = new nl.pellatix.edition.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x80 alone is inside every mask executeBindings tests,
                // so one bit forces a full pass, including the listener setup that only 0x80
                // triggers.
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even 0x2 from setCallbacks, which no binding block
            // acts on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 28 routes to setModel and 6 to setCallbacks; any other id changes nothing and returns
        // false, e.g. setVariable(99, x) is false.
        if (28 == variableId) {
            setModel((nl.pellatix.edition.viewmodel.eom.EomViewModel.EomBindingModel) variable);
        }
        else if (6 == variableId) {
            setCallbacks((nl.pellatix.edition.ui.eom.SlimEditionCallbacks) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable nl.pellatix.edition.viewmodel.eom.EomViewModel.EomBindingModel Model) {
        // Moves observation of local field 0 to the new model and drops the old one, so later
        // model notifications arrive in onFieldChange; null just stops observing.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 sits in every property mask (0x91, 0xa1, 0x85, 0xc1, 0x89), so a new model
            // refreshes every view it feeds.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setCallbacks(@Nullable nl.pellatix.edition.ui.eom.SlimEditionCallbacks Callbacks) {
        // Callbacks are not observed and are read only when a click arrives, so bit 0x2 is left
        // out of the 0xfd gate and causes no view work.
        this.mCallbacks = Callbacks;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((nl.pellatix.edition.viewmodel.eom.EomViewModel.EomBindingModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(nl.pellatix.edition.viewmodel.eom.EomViewModel.EomBindingModel Model, int fieldId) {
        // Field id 0 signals that all properties changed, so it is handled like a new model with
        // bit 0x1. Returning true lets the library schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x14L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x18L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen together under the lock, so a change arriving during the pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String model_edition_editionDate = null;
        nl.pellatix.data.datamodel.eom.MobileEdition model_edition = null;
        int modelShowEomViewVISIBLEViewGONE = 0;
        boolean modelShowEom = false;
        nl.pellatix.edition.viewmodel.eom.EomViewModel.EomBindingModel model = mModel;
        java.lang.CharSequence modelHeaderText = null;
        java.lang.String modelEditionEditionName = null;

        // 0xfd covers every bit except 0x2, so a callbacks-only change skips all model reads.
        if ((dirtyFlags & 0xfdL) != 0) {

            if (((dirtyFlags & 0x91L) != 0)) {
                    // With a null model every value keeps its default: null texts and showEom
                    // false.
                    if (model != null) {
                        // read model.headerText
                        modelHeaderText = model.getHeaderText();
                    }
            }
            if (((dirtyFlags & 0xa1L) != 0)) {
                    if (model != null) {
                        // read model.loading
                        model.getLoading();
                    }
            }
            // Date and name are read only when the edition is non-null; otherwise both texts stay
            // null.
            if (((dirtyFlags & 0x85L) != 0)) {

                    if (model != null) {
                        // read model.edition
                        model_edition = model.getEdition();
                    }

                    if (model_edition != null) {
                        // read model.edition.editionDate
                        model_edition_editionDate = model_edition.getEditionDate();
                        // read model.edition.editionName
                        modelEditionEditionName = model_edition.getEditionName();
                    }
            }
            if (((dirtyFlags & 0xc1L) != 0)) {
                    if (model != null) {
                        // read model.showContentBlocker
                        model.getShowContentBlocker();
                    }
            }
            // showEom true gives VISIBLE; false, or a null model, gives GONE for the bottom, date
            // and divider views.
            if (((dirtyFlags & 0x89L) != 0)) {
                    if (model != null) {
                        // read model.showEom
                        modelShowEom = model.getShowEom();
                    }
                if((dirtyFlags & 0x89L) != 0) {
                    if(modelShowEom) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read model.showEom ? VISIBLE : GONE
                    modelShowEomViewVISIBLEViewGONE = modelShowEom ? View.VISIBLE : View.GONE;
            }
        }
        // 0x80 is set only by invalidateAll, so listeners are installed on that pass and not on
        // each model change.
        if ((dirtyFlags & 0x80L) != 0) {
            this.clickTarget.setOnClickListener(mCallback18);
            this.clickTargetCnv.setOnClickListener(mCallback19);
        }
        // eomDate takes its visibility from showEom and its text from the edition, through two
        // separate masks.
        if (((dirtyFlags & 0x89L) != 0)) {
            this.eomBottom.setVisibility(modelShowEomViewVISIBLEViewGONE);
            this.eomDate.setVisibility(modelShowEomViewVISIBLEViewGONE);
            this.eomDivider.setVisibility(modelShowEomViewVISIBLEViewGONE);
        }
        if (((dirtyFlags & 0x85L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eomDate, model_edition_editionDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eomDay, modelEditionEditionName);
        }
        if (((dirtyFlags & 0x91L) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eomDescription, modelHeaderText);
        }
    }

    /**
     * sourceId 2 comes from clickTargetCnv and calls onHeaderTextClicked; 1 comes from clickTarget
     * and calls onSelectEditionClicked. mCallbacks is read at click time, so with no callbacks set
     * a click does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean callbacksJavaLangObjectNull = false;
        nl.pellatix.edition.ui.eom.SlimEditionCallbacks callbacks_1 = null;

        switch(sourceId) {
            case 2: {
                callbacks_1 = mCallbacks;

                callbacksJavaLangObjectNull = (callbacks_1) != (null);
                if (callbacksJavaLangObjectNull) {
                    callbacks_1.onHeaderTextClicked();
                }
                break;
            }
            case 1: {
                boolean callbacksJavaLangObjectNull_1 = false;
                nl.pellatix.edition.ui.eom.SlimEditionCallbacks callbacks_3 = null;

                callbacks_3 = mCallbacks;

                callbacksJavaLangObjectNull_1 = (callbacks_3) != (null);
                if (callbacksJavaLangObjectNull_1) {
                    callbacks_3.onSelectEditionClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
