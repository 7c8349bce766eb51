/*
 * Ties the dialog layout to its view model. The constructor collects the root and ten id'd views,
 * hands the views to the superclass fields and invalidates everything. setVariable routes BR.model
 * to setModel, which stores the model, marks it dirty and requests a rebind. executeBindings only
 * clears the dirty flags, so a rebind writes no view. Every read and write of the flags happens
 * under the instance lock.
 */
package be.pellatix.podcast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import be.pellatix.podcast.BR;
import be.pellatix.podcast.R;

/**
 * dialog_podcast's views are filled by PodcastDialog from the model's LiveData; the binding keeps the model.
 */
public class DialogPodcastBindingImpl extends DialogPodcastBinding {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so the ten ids take
     * slots 1 to 10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.background_card, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.controls, 4);
        sViewsWithIds.put(R.id.hide, 5);
        sViewsWithIds.put(R.id.progress, 6);
        sViewsWithIds.put(R.id.progress_container, 7);
        sViewsWithIds.put(R.id.subtitle, 8);
        sViewsWithIds.put(R.id.thumbnail, 9);
        sViewsWithIds.put(R.id.title, 10);
    }

    /**
     * Bit 0x1 marks a changed model and 0x2 a full invalidation. Starting with all bits set keeps
     * hasPendingBindings true until the constructor's invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogPodcastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus the ten views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DialogPodcastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the slot numbers in sViewsWithIds; for example, slot 9 is the
        // thumbnail and must be an ImageView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (be.pellatix.podcast.ui.view.MotionCardView) bindings[2]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[3]
            , (be.pellatix.podcast.ui.mediacontrols.MediaControls) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending 0x1 bit is replaced by the full-invalidation
            // bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any invalidation or setModel until executeBindings resets the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.model == variableId) {
            setModel((be.pellatix.podcast.ui.dialog.PodcastDialogViewModel) variable);
            return true;
        }
        // Any other variable id is refused, telling the caller this layout has no such variable.
        return false;
    }

    @Override
    public void setModel(@Nullable be.pellatix.podcast.ui.dialog.PodcastDialogViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // The OR keeps a pending 0x2 bit, so a full invalidation is not lost when the model
            // changes before the rebind runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flags; no view property is set from the model here.
            mDirtyFlags = 0;
        }
    }
}
