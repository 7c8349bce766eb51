/*
 * Binds the service menu layout to a live binding model by passing the model's current value,
 * together with the recycler view, to ServiceMenuFragment.setServiceMenu. Setting the model
 * registers a listener, and change callbacks set bits in mDirtyFlags. executeBindings then reads
 * those flags, fetches the value and hands it on. The flags are shared between callers and the
 * pass, and are changed only while holding the object's lock.
 */
package nl.pellatix.edition.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentServiceMenuBindingImpl extends FragmentServiceMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No views are looked up by id; both views come from binding tags.
        sViewsWithIds = null;
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentServiceMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root ConstraintLayout and 1 for the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentServiceMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, which holds the view model.
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.serviceMenuRecyclerView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the invalidate-all bit and schedules the first
        // pass, so setServiceMenu runs once even before any model is set, receiving a null value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the binding untouched.
        if (63 == variableId) {
            setViewModel((nl.pellatix.edition.viewmodel.ViewModelLiveData.LiveBindingModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable nl.pellatix.edition.viewmodel.ViewModelLiveData.LiveBindingModel ViewModel) {
        // Moves the change listener to the new model, so its later changes arrive in onFieldChange
        // as local field 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((nl.pellatix.edition.viewmodel.ViewModelLiveData.LiveBindingModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(nl.pellatix.edition.viewmodel.ViewModelLiveData.LiveBindingModel ViewModelObj, int fieldId) {
        // Field 0 and field 61 both lead to the same refresh, because every flag here lies inside
        // mask 0x7; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 61) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and the reset happen together under the lock, so a change during the pass sets
        // fresh bits for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nl.pellatix.edition.viewmodel.ViewModelLiveData.LiveBindingModel viewModel = mViewModel;
        Object viewModelValue = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // A null model makes the pass hand a null value to setServiceMenu.
            if (viewModel != null) {
                // read viewModel.value
                viewModelValue = viewModel.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Because all defined bits fall inside mask 0x7, this runs on every pass that follows
            // a change, whichever bit was set.
            nl.pellatix.edition.ui.menu.ServiceMenuFragment.setServiceMenu(this.serviceMenuRecyclerView, viewModelValue);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel._all
        flag 1 (0x2L): viewModel property 61
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
