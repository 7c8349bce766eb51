/*
 * Binds a PodcastPlayerViewModel to the portrait podcast layout. The title, subtitle and loader
 * visibility come from LiveData fields that this binding observes. The media browser connection is
 * read only when the model is set or everything is invalidated. Each source has one bit in
 * mDirtyFlags: 0x1 title, 0x2 subtitle, 0x4 loader visibility, 0x8 model replaced and 0x10 full
 * invalidation. setModel, invalidateAll and the onChange handlers only set bits and request a
 * rebind; executeBindings later takes and clears the bits, rereads only the sources whose masks
 * match and pushes the values into the views.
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
import be.pellatix.podcast.R;
import be.pellatix.podcast.ui.view.ScrollableTextView;

public class PodcastBindingImpl extends PodcastBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two views without a binding expression are located by id rather than by tag; 5 and 6
        // are their slots in the bindings array, after the tagged views in slots 0 to 4.
        sViewsWithIds.put(R.id.podcast_poster_image_view, 5);
        sViewsWithIds.put(R.id.image, 6);
    }
    // views
    @NonNull
    private final ProgressBar mboundView1;

    public PodcastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are collected from the view tree and handed to the private constructor,
        // which casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PodcastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData slots, matching local ids 0 to 2 in
        // onFieldChange. One ImageView argument is null because this layout has no such view.
        super(bindingComponent, root, 3
            , (ImageView) bindings[6]
            , (be.pellatix.podcast.ui.mediacontrols.MediaControls) bindings[4]
            , (ImageView) null
            , (ImageView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (TextView) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.mboundView1 = (ProgressBar) bindings[1];
        // Clears the placeholder tags through which mapBindings found these views, so no leftover
        // tag stays on them; the root then gets this binding as its tag through setRootTag.
        this.mboundView1.setTag(null);
        this.mediaControls.setTag(null);
        this.podcastScroller.setTag(null);
        this.podcastSubtitleTextView.setTag(null);
        this.podcastTitleTextView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass fills every view even before a
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 is part of every mask in executeBindings, so this
                // single bit makes the next pass refresh all four view groups, and older bits add
                // nothing.
                mDirtyFlags = 0x10;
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
        // The model is the only variable this layout has; any other id returns false so the caller
        // knows nothing was set.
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
        // The model object itself is not observed; only its LiveData fields are registered during
        // executeBindings, so replacing the model is noticed only through this setter.
        this.mModel = Model;
        synchronized(this) {
            // 0x8 is part of the title (0x19), subtitle (0x1a), connection (0x18) and loader
            // (0x1c) masks, so a new model rereads all of them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 title, 1 subtitle, 2
        // loader visibility. Returning true asks the base class for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelSubTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelLoaderVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.lifecycle.LiveData<java.lang.String> ModelTitle, int fieldId) {
        // A LiveData change arrives as BR._all; any other field id leaves the flags alone and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubTitle(androidx.lifecycle.LiveData<java.lang.String> ModelSubTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 matches only the subtitle mask 0x1a on the next pass.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoaderVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ModelLoaderVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 matches only the loader mask 0x1c, so only the progress bar is
                    // touched.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a change arriving while
            // views are updated sets a fresh bit and schedules another pass instead of being wiped
            // out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so every value in this pass comes from the same model even if
        // setModel runs meanwhile.
        be.pellatix.podcast.ui.podcast.PodcastPlayerViewModel model = mModel;
        int modelLoaderVisibilityGetValueInt = 0;
        be.pellatix.podcast.client.MediaBrowserConnection modelMediaBrowserConnection = null;
        java.lang.Integer modelLoaderVisibilityGetValue = null;
        java.lang.String modelTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> modelTitleGet = null;
        androidx.lifecycle.LiveData<java.lang.String> modelSubTitleGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelLoaderVisibilityGet = null;
        java.lang.String modelSubTitle = null;

        // 0x1f covers every bit; with nothing dirty all reads are skipped.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: the title LiveData posts a value and onChangeModelTitle sets 0x1. Here 0x1
            // & 0x19 is nonzero, while 0x1 & 0x1a, 0x1 & 0x18 and 0x1 & 0x1c are all zero, so only
            // the title is reread and set.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (model != null) {
                        // read model.title
                        modelTitleGet = model.getTitle();
                    }
                    // Moves observation slot 0 to the current model's title LiveData; with a null
                    // model this passes null and the previous observation ends.
                    updateLiveDataRegistration(0, modelTitleGet);


                    if (modelTitleGet != null) {
                        // read model.title.getValue()
                        modelTitle = modelTitleGet.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (model != null) {
                        // read model.subTitle
                        modelSubTitleGet = model.getSubTitle();
                    }
                    updateLiveDataRegistration(1, modelSubTitleGet);


                    if (modelSubTitleGet != null) {
                        // read model.subTitle.getValue()
                        modelSubTitle = modelSubTitleGet.getValue();
                    }
            }
            // The connection is a plain getter with no observation slot. It is refreshed only when
            // the model is replaced (0x8) or everything is invalidated (0x10).
            if ((dirtyFlags & 0x18L) != 0) {

                    if (model != null) {
                        // read model.mediaBrowserConnection
                        modelMediaBrowserConnection = model.getMediaBrowserConnection();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (model != null) {
                        // read model.loaderVisibility
                        modelLoaderVisibilityGet = model.getLoaderVisibility();
                    }
                    updateLiveDataRegistration(2, modelLoaderVisibilityGet);


                    // safeUnbox below turns a null Integer into 0, which equals View.VISIBLE, so
                    // with no model or no value yet the progress bar is shown.
                    if (modelLoaderVisibilityGet != null) {
                        // read model.loaderVisibility.getValue()
                        modelLoaderVisibilityGetValue = modelLoaderVisibilityGet.getValue();
                    }


                    // read safeUnbox(model.loaderVisibility.getValue())
                    modelLoaderVisibilityGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(modelLoaderVisibilityGetValue);
            }
        }
        // View updates run after all reads and use the same masks as the reads, so a view is
        // touched only when one of its sources changed.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mboundView1.setVisibility(modelLoaderVisibilityGetValueInt);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // With a null model the adapter receives a null connection.
            be.pellatix.podcast.binding.DataBindingAdapters.setMediaBrowserConnection(this.mediaControls, modelMediaBrowserConnection);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.podcastSubtitleTextView, modelSubTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The title view is cast to ScrollableTextView in this layout, while the landscape
            // binding casts the same field to TextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText((ScrollableTextView) this.podcastTitleTextView, modelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
