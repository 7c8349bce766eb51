/*
 * Binds a PodcastPlayerViewModel to the landscape podcast layout. Besides the title, subtitle,
 * loader and media controls, this layout has an artwork image, a poster loaded through
 * loadBlurredImage, a background colour on a ConstraintLayout and a playlist view. Six LiveData
 * fields are observed in slots 0 to 5, each with its own dirty bit: 0x1 image URL, 0x2 poster URL,
 * 0x4 subtitle, 0x8 title, 0x10 loader visibility and 0x20 playlist id. 0x40 marks a replaced
 * model and 0x80 a full invalidation. Setters and change handlers only set bits and request a
 * rebind; executeBindings takes the bits, rereads the sources whose masks match and pushes the
 * values through binding adapters.
 */
package be.pellatix.podcast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import be.pellatix.podcast.BR;
import be.pellatix.podcast.ui.playlist.PlaylistView;

public class PodcastBindingLandImpl extends PodcastBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is located by id; every bound view carries a layout tag that mapBindings uses to
        // find it.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView3;
    @NonNull
    private final be.pellatix.podcast.ui.playlist.PlaylistView mboundView7;

    public PodcastBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, 0 to 7, are collected. Slot 0 is the ConstraintLayout that receives the
        // background colour, and slot 7 is the playlist view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PodcastBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed LiveData slots. The first ImageView and the
        // NestedScrollView are passed as null because this layout has neither, so code using those
        // shared fields has to allow for null.
        super(bindingComponent, root, 6
            , (ImageView) null
            , (be.pellatix.podcast.ui.mediacontrols.MediaControls) bindings[6]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (androidx.core.widget.NestedScrollView) null
            , (TextView) bindings[5]
            , (android.view.View) bindings[4]
            );
        // The ConstraintLayout, progress bar and playlist view have no public field in the base
        // class, so this binding keeps its own references for executeBindings.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (be.pellatix.podcast.ui.playlist.PlaylistView) bindings[7];
        // Clears the placeholder tags through which mapBindings found each view, before setRootTag
        // marks the root with this binding.
        this.mboundView7.setTag(null);
        this.mediaControls.setTag(null);
        this.podcastImageView.setTag(null);
        this.podcastPosterImageView.setTag(null);
        this.podcastSubtitleTextView.setTag(null);
        this.podcastTitleTextView.setTag(null);
        setRootTag(root);
        // Forces a first pass that fills every view, with default values while no model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 belongs to every mask below, so this lone bit refreshes every view on the
                // next pass and makes any partial bits redundant.
                mDirtyFlags = 0x80L;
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
        // The model is the only variable; any other id returns false.
        if (BR.model == variableId) {
            setModel((be.pellatix.podcast.ui.podcast.PodcastPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable be.pellatix.podcast.ui.podcast.PodcastPlayerViewModel Model) {
        // The model itself is not observed; its six LiveData fields are registered when
        // executeBindings runs.
        this.mModel = Model;
        synchronized(this) {
            // 0x40 is in every mask, so a new model rereads all LiveData, re-registers all six
            // slots and reads the three plain getters again.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases follow the slot numbers passed to updateLiveDataRegistration; an unknown slot
        // returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelImageUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelPosterUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelSubTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelLoaderVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeModelPlaylistId((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelImageUrl(androidx.lifecycle.LiveData<java.lang.String> ModelImageUrl, int fieldId) {
        // Only BR._all, the id that a LiveData change reports, marks the bit; returning true lets
        // the base class schedule the rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPosterUrl(androidx.lifecycle.LiveData<java.lang.String> ModelPosterUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubTitle(androidx.lifecycle.LiveData<java.lang.String> ModelSubTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.lifecycle.LiveData<java.lang.String> ModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoaderVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ModelLoaderVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x10 makes only the 0xd0 mask match, so a loader change touches only the
                    // progress bar.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPlaylistId(androidx.lifecycle.LiveData<java.lang.String> ModelPlaylistId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x20 matches only 0xe0, so only the playlist id sent to the playlist view is
                    // refreshed.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means bits set during this pass
            // trigger a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int modelBackgroundColor = 0;
        androidx.lifecycle.LiveData<java.lang.String> modelPosterUrlGet = null;
        java.lang.String modelTitle = null;
        java.lang.String modelSubTitle = null;
        java.lang.String modelImageUrlGetValue = null;
        PlaylistView.OnItemClickListener modelOnPlaylistClickListener = null;
        // Reading mModel once keeps every value in the pass tied to the same model.
        be.pellatix.podcast.ui.podcast.PodcastPlayerViewModel model = mModel;
        be.pellatix.podcast.client.MediaBrowserConnection modelMediaBrowserConnection = null;
        java.lang.String modelPosterUrl = null;
        androidx.lifecycle.LiveData<java.lang.String> modelTitleGet = null;
        androidx.lifecycle.LiveData<java.lang.String> modelPlaylistIdGet = null;
        androidx.lifecycle.LiveData<java.lang.String> modelImageUrlGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelLoaderVisibilityGet = null;
        java.lang.Integer modelLoaderVisibilityGetValue = null;
        int modelLoaderVisibilityGetValueInt = 0;
        androidx.lifecycle.LiveData<java.lang.String> modelSubTitleGet = null;
        java.lang.String modelPlaylistIdGetValue = null;

        // 0xff covers all eight bits; the reads run only when something is dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            // Example: after setModel only 0x40 is set, and 0x40 is part of every mask, so every
            // branch runs. After a change to the poster URL alone, dirtyFlags is 0x2 and only 0xc2
            // matches.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (model != null) {
                        // read model.imageUrl
                        modelImageUrlGet = model.getImageUrl();
                    }
                    // A null model passes null here, which ends the observation of the previous
                    // image URL LiveData.
                    updateLiveDataRegistration(0, modelImageUrlGet);


                    if (modelImageUrlGet != null) {
                        // read model.imageUrl.getValue()
                        modelImageUrlGetValue = modelImageUrlGet.getValue();
                    }
            }
            // These three values are not LiveData. They are reread only for 0x40 or 0x80, so a
            // later change inside the same model does not appear until one of those bits is set.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (model != null) {
                        // read model.onPlaylistClickListener
                        modelOnPlaylistClickListener = model.getOnPlaylistClickListener();
                        // read model.backgroundColor
                        modelBackgroundColor = model.getBackgroundColor();
                        // read model.mediaBrowserConnection
                        modelMediaBrowserConnection = model.getMediaBrowserConnection();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (model != null) {
                        // read model.posterUrl
                        modelPosterUrlGet = model.getPosterUrl();
                    }
                    updateLiveDataRegistration(1, modelPosterUrlGet);


                    if (modelPosterUrlGet != null) {
                        // read model.posterUrl.getValue()
                        modelPosterUrl = modelPosterUrlGet.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (model != null) {
                        // read model.subTitle
                        modelSubTitleGet = model.getSubTitle();
                    }
                    updateLiveDataRegistration(2, modelSubTitleGet);


                    if (modelSubTitleGet != null) {
                        // read model.subTitle.getValue()
                        modelSubTitle = modelSubTitleGet.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (model != null) {
                        // read model.title
                        modelTitleGet = model.getTitle();
                    }
                    updateLiveDataRegistration(3, modelTitleGet);


                    if (modelTitleGet != null) {
                        // read model.title.getValue()
                        modelTitle = modelTitleGet.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (model != null) {
                        // read model.loaderVisibility
                        modelLoaderVisibilityGet = model.getLoaderVisibility();
                    }
                    updateLiveDataRegistration(4, modelLoaderVisibilityGet);


                    // safeUnbox maps a null Integer to 0, which equals View.VISIBLE, so the
                    // progress bar shows until a visibility value arrives.
                    if (modelLoaderVisibilityGet != null) {
                        // read model.loaderVisibility.getValue()
                        modelLoaderVisibilityGetValue = modelLoaderVisibilityGet.getValue();
                    }


                    // read safeUnbox(model.loaderVisibility.getValue())
                    modelLoaderVisibilityGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(modelLoaderVisibilityGetValue);
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (model != null) {
                        // read model.playlistId
                        modelPlaylistIdGet = model.getPlaylistId();
                    }
                    updateLiveDataRegistration(5, modelPlaylistIdGet);


                    if (modelPlaylistIdGet != null) {
                        // read model.playlistId.getValue()
                        modelPlaylistIdGetValue = modelPlaylistIdGet.getValue();
                    }
            }
        }
        // Views are written only after every read, each under the same mask that guarded its read,
        // so views whose sources did not change are not touched.
        if ((dirtyFlags & 0xc1L) != 0) {

            // The URL may be null when there is no model or no value yet; the adapter receives it
            // as is, along with the fixed 4.0F argument that the queue row also passes.
            be.pellatix.podcast.binding.DataBindingAdapters.loadImage(this.podcastImageView, modelImageUrlGetValue, 4.0F);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            be.pellatix.podcast.binding.DataBindingAdapters.loadBlurredImage(this.podcastPosterImageView, modelPosterUrl);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // A colour of 0, the default when there is no model, becomes a fully transparent
            // ColorDrawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(modelBackgroundColor));
            // The same connection goes to both the playlist view and the media controls; with a
            // null model both receive null.
            be.pellatix.podcast.binding.DataBindingAdapters.setMediaBrowserConnection(this.mboundView7, modelMediaBrowserConnection);
            be.pellatix.podcast.binding.DataBindingAdapters.setClickListener(this.mboundView7, modelOnPlaylistClickListener);
            be.pellatix.podcast.binding.DataBindingAdapters.setMediaBrowserConnection(this.mediaControls, modelMediaBrowserConnection);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.podcastSubtitleTextView, modelSubTitle);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The title field is cast to TextView here, whereas the portrait binding casts it to
            // ScrollableTextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.podcastTitleTextView, modelTitle);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.mboundView3.setVisibility(modelLoaderVisibilityGetValueInt);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The playlist id reaches the playlist view only when slot 5 changed, the model was
            // replaced or everything was invalidated.
            be.pellatix.podcast.binding.DataBindingAdapters.setProgramId(this.mboundView7, modelPlaylistIdGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
