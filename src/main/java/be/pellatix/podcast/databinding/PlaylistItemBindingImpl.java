/*
 * Fills one playlist row from a PlaylistViewHolderViewModel: subtitle, title, artwork, the
 * play/pause icon and its visibility, and two click listeners. The model itself is observed as
 * local field 0. setModel and a whole-model change set bit 0, invalidateAll sets bit 1, and either
 * bit makes executeBindings re-read every model property and rewrite all seven view properties at
 * once.
 */
package be.pellatix.podcast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import be.pellatix.podcast.BR;

public class PlaylistItemBindingImpl extends PlaylistItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView subtitleView;

    public PlaylistItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views fill slots 0 to 4: root, artwork, title, subtitle and play/pause. All of them
        // carry bindings, so no id lookup table is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private PlaylistItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the model, which setModel registers under id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.playpause.setTag(null);
        this.podcastArtwork.setTag(null);
        this.podcastTitle.setTag(null);
        setRootTag(root);
        // Queues the first pass, so the row is filled even with no model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone suffices because executeBindings tests the combined mask 0x3.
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
            setModel((be.pellatix.podcast.ui.playlist.recyclerview.PlaylistViewHolderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable be.pellatix.podcast.ui.playlist.recyclerview.PlaylistViewHolderViewModel Model) {
        // Registering before storing moves the observer from the previous model to this one, so
        // changes on a replaced model no longer mark this row dirty. A null model only drops the
        // old registration.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's model property that the model was swapped.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((be.pellatix.podcast.ui.playlist.recyclerview.PlaylistViewHolderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(be.pellatix.podcast.ui.playlist.recyclerview.PlaylistViewHolderViewModel Model, int fieldId) {
        // A change reported as BR._all marks the whole row dirty. Any other field id returns false
        // and leaves the views as they are.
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
            mDirtyFlags = 0;
        }
        java.lang.String modelSubTitle = null;
        be.pellatix.podcast.ui.playlist.recyclerview.PlaylistViewHolderViewModel model = mModel;
        // Defaults used when the model is null: 0 for the visibility (View.VISIBLE), 0 for the
        // icon resource, and null for the texts, the URL and the listeners.
        int modelControlsVibility = 0;
        java.lang.String modelArtworkUrl = null;
        int modelPlaybackRes = 0;
        android.view.View.OnClickListener modelOnItemClickListener = null;
        android.view.View.OnClickListener modelOnControlClickListener = null;
        java.lang.String modelTitle = null;

        // Either bit causes all seven reads; there is no per-property flag.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.subTitle
                    modelSubTitle = model.getSubTitle();
                    // read model.controlsVibility
                    modelControlsVibility = model.getControlsVibility();
                    // read model.artworkUrl
                    modelArtworkUrl = model.getArtworkUrl();
                    // read model.playbackRes
                    modelPlaybackRes = model.getPlaybackRes();
                    // read model.onItemClickListener
                    modelOnItemClickListener = model.getOnItemClickListener();
                    // read model.onControlClickListener
                    modelOnControlClickListener = model.getOnControlClickListener();
                    // read model.title
                    modelTitle = model.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The whole row and the play/pause button get separate listeners, and a null model
            // sets both to null.
            this.rootLayout.setOnClickListener(modelOnItemClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, modelSubTitle);
            this.playpause.setVisibility(modelControlsVibility);
            this.playpause.setOnClickListener(modelOnControlClickListener);
            // The resource id goes through the shared adapter, which receives 0 when there is no
            // model.
            be.pellatix.podcast.binding.DataBindingAdapters.setImageResource(this.playpause, modelPlaybackRes);
            // 4.0f is the same fixed argument that the queue header passes for its artwork.
            be.pellatix.podcast.binding.DataBindingAdapters.loadImage(this.podcastArtwork, modelArtworkUrl, 4.0f);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.podcastTitle, modelTitle);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
