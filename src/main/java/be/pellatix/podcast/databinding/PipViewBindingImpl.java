/*
 * Binds the picture-in-picture layout. The equalizer is found by id and handed to the base class,
 * and the ConstraintLayout root is kept privately. No field is observed and executeBindings writes
 * no view, so a rebind only clears the dirty flags.
 */
package be.pellatix.podcast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import be.pellatix.podcast.BR;
import be.pellatix.podcast.R;

public class PipViewBindingImpl extends PipViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Puts the equalizer in slot 1 of the mapped array; slot 0 is the root.
        viewsWithIds.put(R.id.equalizer, 1);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PipViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: the root and the equalizer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private PipViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means onFieldChange is never handed anything to handle.
        super(bindingComponent, root, 0
            , (be.pellatix.podcast.ui.view.Equalizer) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full-invalidate flag; bit 0 belongs to the model.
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
        // BR.model is routed to setModel after a cast to PipViewModel; any other id returns false.
        if (BR.model == variableId) {
            setModel((be.pellatix.podcast.ui.pip.PipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable be.pellatix.podcast.ui.pip.PipViewModel Model) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is what turns hasPendingBindings back to false.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
