/*
 * Binds a QueuelistViewHolderViewModel to one queue list row: title, subtitle, artwork and a click
 * listener on the row's ConstraintLayout. Unlike the podcast bindings, this binding observes the
 * model object itself in slot 0. All four values are plain getters, read together whenever the
 * model is set or reports a whole-object change. Dirty bit 0x1 marks a model change and 0x2 a full
 * invalidation, and executeBindings does its work when either bit is set.
 */
package be.pellatix.podcast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import be.pellatix.podcast.BR;

public class QueuelistItemBindingImpl extends QueuelistItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public QueuelistItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views are collected: slot 0 is the row layout, 1 the artwork, 2 the title
        // and 3 the description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private QueuelistItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, used by the model registration in setModel.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.description.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.podcastArtwork.setTag(null);
        this.podcastTitle.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the row is bound even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so the next pass rebinds every view.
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
        if (BR.model == variableId) {
            setModel((be.pellatix.podcast.ui.activity.queue.fragment.recyclerview.QueuelistViewHolderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable be.pellatix.podcast.ui.activity.queue.fragment.recyclerview.QueuelistViewHolderViewModel Model) {
        // Moves the slot 0 observer from the previous model to this one, or removes it when the
        // model is null, so later changes reach onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 alone also matches the 0x3 mask, so a new model rebinds all four views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((be.pellatix.podcast.ui.activity.queue.fragment.recyclerview.QueuelistViewHolderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(be.pellatix.podcast.ui.activity.queue.fragment.recyclerview.QueuelistViewHolderViewModel Model, int fieldId) {
        // Only a whole-object notification (BR._all) marks the row dirty; a notification for a
        // single property returns false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps bits set during this pass for a later
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String modelArtworkUrl = null;
        java.lang.String modelSubTitle = null;
        android.view.View.OnClickListener modelOnItemClickListener = null;
        java.lang.String modelTitle = null;
        be.pellatix.podcast.ui.activity.queue.fragment.recyclerview.QueuelistViewHolderViewModel model = mModel;

        // All four values are read together. A null model leaves them all null, so both texts are
        // cleared, the click listener is removed and a null URL goes to the image adapter.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.artworkUrl
                    modelArtworkUrl = model.getArtworkUrl();
                    // read model.subTitle
                    modelSubTitle = model.getSubTitle();
                    // read model.onItemClickListener
                    modelOnItemClickListener = model.getOnItemClickListener();
                    // read model.title
                    modelTitle = model.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, modelSubTitle);
            // The listener is placed on the whole row layout, not on a child view.
            this.mboundView0.setOnClickListener(modelOnItemClickListener);
            be.pellatix.podcast.binding.DataBindingAdapters.loadImage(this.podcastArtwork, modelArtworkUrl, 4.0F);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.podcastTitle, modelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
