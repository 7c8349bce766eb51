/*
 * Binds the read-more button row. Two nullable Boolean variables, showReadMore and loading, drive
 * the visibility of a Group and a ProgressBar. Each setter stores its value, sets a dirty bit
 * under the instance lock and requests a rebind. executeBindings later snapshots and clears the
 * bits, unboxes the values with null counting as false, and updates only the views whose inputs
 * changed. Bit 0x1 marks showReadMore, 0x2 marks loading and 0x4 marks a full invalidation, and
 * the progress bar is shown only when both values are true.
 */
package nl.pellatix.edition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import be.pellatix.android.news.mobilevk.R;

public class DossierButtonBindingImpl extends DossierButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no binding expression go to fixed slots 3 and 4 of the mapped
        // array, while slots 0 to 2 hold the root, the group and the progress bar.
        sViewsWithIds.put(R.id.spacer, 3);
        sViewsWithIds.put(be.pellatix.android.news.mobilevk.R.id.read_more_button, 4);
    }
    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final Group mboundView1;

    public DossierButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, matching indexes 0 to 4 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DossierButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[2]
            , (AppCompatButton) bindings[4]
            , (View) bindings[3]
            );
        this.loadingProgressBar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Group) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Queues a first pass so the initial null values are applied, which leaves both the group
        // and the progress bar GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone falls inside both the 0x5 and 0x7 masks, so
                // every view is recomputed.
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
        // Routes the layout's variable ids: 49 goes to showReadMore and 23 to loading. Any other
        // id returns false, and a value that is not a Boolean fails the cast.
        if (49 == variableId) {
            setShowReadMore((java.lang.Boolean) variable);
        }
        else if (23 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowReadMore(@Nullable java.lang.Boolean ShowReadMore) {
        this.mShowReadMore = ShowReadMore;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 49 as setVariable, so observers of this property are notified before
        // the rebind runs.
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setLoading(@Nullable java.lang.Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits in one locked step, so a setter that runs after this point
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showReadMore = mShowReadMore;
        java.lang.Boolean loading = mLoading;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowReadMore = false;
        int mboundView1VisibilityMboundView0ViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxLoading2 = false;
        int loadingProgressBarAndroidViewVISIBLEViewGONE = 0;

        // Mask 0x5 means showReadMore changed or everything is invalid. The group is VISIBLE for
        // true and GONE for false or null, and the 0x20 and 0x40 bits only mark the local copy.
        if ((dirtyFlags & 0x5L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(showReadMore)
            androidxDatabindingViewDataBindingSafeUnboxShowReadMore = androidx.databinding.ViewDataBinding.safeUnbox(showReadMore);
if((dirtyFlags & 0x5L) != 0) {
if(androidxDatabindingViewDataBindingSafeUnboxShowReadMore) {
dirtyFlags |= 0x40L;
}
else {
dirtyFlags |= 0x20L;
}
}
                // read androidx.databinding.ViewDataBinding.safeUnbox(showReadMore) ? View.VISIBLE : View.GONE
        mboundView1VisibilityMboundView0ViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxShowReadMore) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(loading)
            androidxDatabindingViewDataBindingSafeUnboxLoading2 = androidx.databinding.ViewDataBinding.safeUnbox(loading);
if((dirtyFlags & 0x7L) != 0) {
if(androidxDatabindingViewDataBindingSafeUnboxLoading2) {
dirtyFlags |= 0x100L;
}
else {
dirtyFlags |= 0x80L;
}
}
        }
        // Bit 0x100 was set above when loading is true. If only loading changed (flags 0x2), the
        // 0x5 branch was skipped and showReadMore was never read, so it is read here. When loading
        // is false the result is false either way.
        if ((dirtyFlags & 0x100L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(showReadMore)
                    androidxDatabindingViewDataBindingSafeUnboxShowReadMore = androidx.databinding.ViewDataBinding.safeUnbox(showReadMore);
if((dirtyFlags & 0x5L) != 0) {
if(androidxDatabindingViewDataBindingSafeUnboxShowReadMore) {
dirtyFlags |= 0x40L;
}
else {
dirtyFlags |= 0x20L;
}
}
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // For example, true and true gives VISIBLE, while showReadMore false or null with
                // loading true gives GONE, as does a null loading.
                androidxDatabindingViewDataBindingSafeUnboxLoading2 = (androidxDatabindingViewDataBindingSafeUnboxShowReadMore) ? androidxDatabindingViewDataBindingSafeUnboxLoading2 : false;
if((dirtyFlags & 0x7L) != 0) {
if(androidxDatabindingViewDataBindingSafeUnboxLoading2) {
dirtyFlags |= 0x10L;
}
else {
dirtyFlags |= 0x8L;
}
}
                // read (androidx.databinding.ViewDataBinding.safeUnbox(showReadMore)) ? (androidx.databinding.ViewDataBinding.safeUnbox(loading)) : (false)
        loadingProgressBarAndroidViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxLoading2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Each setVisibility is gated by the same mask as its computation, so a view is touched
        // only when one of its inputs changed.
        if ((dirtyFlags & 0x7L) != 0) {

            this.loadingProgressBar.setVisibility(loadingProgressBarAndroidViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView1.setVisibility(mboundView1VisibilityMboundView0ViewVISIBLEViewGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so this never requests a
        // rebind.
        return false;
    }

}
