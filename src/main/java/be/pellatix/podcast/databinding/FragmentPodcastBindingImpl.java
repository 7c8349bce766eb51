/*
 * Binds a layout that has no id'd views. The bindings array holds only the root, and
 * executeBindings writes nothing, so the class's work is keeping the model and tracking dirty
 * flags. setModel stores the model, sets bit 0x1, notifies BR.model and requests a rebind.
 * invalidateAll sets 0x2, and executeBindings clears both bits. The flags are touched only under
 * the instance lock.
 */
package be.pellatix.podcast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import be.pellatix.podcast.BR;

/**
 * fragment_podcast keeps the model for its views, which read it themselves.
 */
public class FragmentPodcastBindingImpl extends FragmentPodcastBinding {

    /**
     * Both tables are null because the layout has no includes and no id'd views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * All bits are set until the constructor's invalidateAll leaves only 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPodcastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, holding the root only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FragmentPodcastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-invalidation bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.model == variableId) {
            setModel((be.pellatix.podcast.ui.activity.main.fragment.PodcastFragmentViewModel) variable);
            return true;
        }
        // Any other variable id is refused.
        return false;
    }

    @Override
    public void setModel(@Nullable be.pellatix.podcast.ui.activity.main.fragment.PodcastFragmentViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // The OR keeps a pending full invalidation.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
