/*
 * Binds the archive screen's loading state. While the model reports loading, the progress bar is
 * visible and the list invisible; otherwise the bar is gone and the list visible. The model is
 * watched through observable slot 0, so its changes arrive in onFieldChange and set dirty bits,
 * and executeBindings works out both visibilities from one read of getLoading.
 */
package nl.pellatix.edition.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentEditionArchiveBindingImpl extends FragmentEditionArchiveBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the header is looked up by id (slot 3); the root, list and progress bar in slots 0
        // to 2 come from binding tags, which the constructor clears.
        sViewsWithIds.put(be.pellatix.android.news.mobilevk.R.id.eom_archive_header, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;

    public FragmentEditionArchiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentEditionArchiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, the slot that updateRegistration(0, ...) uses
        // in setModel.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.recycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate bit 0x4, which lies inside the 0x7 mask in
                // executeBindings.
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
        // 37 is the only variable id accepted; any other returns false.
        if (37 == variableId) {
            setModel((nl.pellatix.edition.viewmodel.ViewModelLiveData.LiveBindingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable nl.pellatix.edition.viewmodel.ViewModelLiveData.LiveBindingModel Model) {
        // Done before storing the field, so observation moves from any previous model to this one.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((nl.pellatix.edition.viewmodel.ViewModelLiveData.LiveBindingModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole model changed and sets 0x1; fieldId 30 sets 0x2, the loading bit
     * in the flag map; any other field returns false and no rebind follows.
     */
    private boolean onChangeModel(nl.pellatix.edition.viewmodel.ViewModelLiveData.LiveBindingModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear under the lock so that changes during the bind schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean modelLoading = false;
        nl.pellatix.edition.viewmodel.ViewModelLiveData.LiveBindingModel model = mModel;
        int modelLoadingViewVISIBLEViewGONE = 0;
        int modelLoadingViewINVISIBLEViewVISIBLE = 0;

        if ((dirtyFlags & 0x7L) != 0) {


                // A null model counts as not loading, so the list is shown and the bar is gone.
                if (model != null) {
                    // read model.loading
                    modelLoading = model.getLoading();
                }
            // Bits 0x8 to 0x40 record which branch of loading was taken, on the local copy only.
            if((dirtyFlags & 0x7L) != 0) {
                if(modelLoading) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read model.loading ? View.VISIBLE : View.GONE
                modelLoadingViewVISIBLEViewGONE = ((modelLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read model.loading ? View.INVISIBLE : View.VISIBLE
                modelLoadingViewINVISIBLEViewVISIBLE = ((modelLoading) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // Example: loading true makes the bar VISIBLE and the list INVISIBLE, and false makes the
        // bar GONE and the list VISIBLE; INVISIBLE keeps the list's layout space while it is
        // hidden.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView2.setVisibility(modelLoadingViewVISIBLEViewGONE);
            this.recycler.setVisibility(modelLoadingViewINVISIBLEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.loading
        flag 2 (0x4L): null
        flags 3 to 6 (0x8L to 0x40L): branches of model.loading
    flag mapping end*/
}
