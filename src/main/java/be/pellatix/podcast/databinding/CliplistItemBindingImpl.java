/*
 * Binds one clip list row to a CliplistViewHolderViewModel. setModel registers the model as an
 * observable in slot 0, stores it and sets bit 0x1. invalidateAll sets bit 0x2, and onFieldChange
 * sets 0x1 only on a BR._all notification. executeBindings then reads title, subtitle, artwork URL
 * and the item click listener in one pass whenever either bit is set, and writes all four targets
 * together.
 */
package be.pellatix.podcast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import be.pellatix.podcast.BR;

public class CliplistItemBindingImpl extends CliplistItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final ConstraintLayout rootLayout;
    /**
     * The subtitle view is kept private. It is written only by this class and is not part of the
     * public binding fields.
     */
    private final TextView subtitleTextView;
    private long mDirtyFlags = -1L;

    public CliplistItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root, 1 the artwork, 2 the title and 3 the subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CliplistItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleTextView = (TextView) bindings[3];
        // The tags were only needed to locate the views during mapping, so they are cleared
        // afterwards.
        this.subtitleTextView.setTag(null);
        this.podcastArtwork.setTag(null);
        this.podcastTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full refresh bit. Any pending bit makes hasPendingBindings report true until
            // executeBindings clears it.
            mDirtyFlags = 0x2L;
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

    /**
     * Returns false for ids other than model, and leaves the current model unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((be.pellatix.podcast.ui.clip.list.recyclerview.CliplistViewHolderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable be.pellatix.podcast.ui.clip.list.recyclerview.CliplistViewHolderViewModel model) {
        // Swaps the observer to the new model, or removes it when the model is null, before
        // storing the reference.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((be.pellatix.podcast.ui.clip.list.recyclerview.CliplistViewHolderViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Property-specific notifications return false and cause no rebind. Only BR._all marks the row
     * dirty.
     */
    private boolean onChangeModel(be.pellatix.podcast.ui.clip.list.recyclerview.CliplistViewHolderViewModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen together under the lock, so a concurrent change sets a new
        // bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitle = null;
        be.pellatix.podcast.ui.clip.list.recyclerview.CliplistViewHolderViewModel model = mModel;
        android.view.View.OnClickListener modelOnItemClickListener = null;
        java.lang.String modelArtworkUrl = null;
        java.lang.String modelSubTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // When the model is null, every value stays null: the row loses its click listener and
            // both texts are cleared.
            if (model != null) {
                // read model.title
                modelTitle = model.getTitle();
                // read model.onItemClickListener
                modelOnItemClickListener = model.getOnItemClickListener();
                // read model.artworkUrl
                modelArtworkUrl = model.getArtworkUrl();
                // read model.subTitle
                modelSubTitle = model.getSubTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The whole row, not a child view, receives the item click listener.
            this.rootLayout.setOnClickListener(modelOnItemClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleTextView, modelSubTitle);
            // The artwork URL and the constant 4 go to the project's loadImage adapter, which
            // receives a null URL when there is no model.
            be.pellatix.podcast.binding.DataBindingAdapters.loadImage(this.podcastArtwork, modelArtworkUrl, (float) 4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.podcastTitle, modelTitle);
        }
    }
}
