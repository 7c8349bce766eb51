/*
 * Binds the activity_podcast layout to a PodcastActivityViewModel. The fragment container's
 * visibility follows model.playerVisibility. The PipView's visibility follows model.pipVisibility,
 * and its media browser connection follows model.mediaBrowserConnection. Each source sets one bit
 * in mDirtyFlags: setModel for the model, and onFieldChange for the two LiveData values.
 * executeBindings then recomputes only the views whose masks intersect the collected bits.
 */
package be.pellatix.podcast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import be.pellatix.podcast.BR;
import be.pellatix.podcast.R;

public class ActivityPodcastBindingImpl extends ActivityPodcastBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only content and toolbar are located by view id, at slots 3 and 4 of the five-slot array
        // sized in mapBindings.
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }
    @NonNull
    private final be.pellatix.podcast.ui.pip.PipView mboundView2;

    public ActivityPodcastBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPodcastBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields, matching local field ids 0 and 1 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the plain tags on the fragment container, the PipView and the root wrapper, then
        // setRootTag records this binding on the root.
        this.fragment.setTag(null);
        this.mboundView2 = (be.pellatix.podcast.ui.pip.PipView) bindings[2];
        this.mboundView2.setTag(null);
        this.wrapper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all flag and belongs to every mask in executeBindings (0xc,
                // 0xd, 0xe), so the pass after this call rebuilds all three outputs.
                mDirtyFlags = 0x8L;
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
            setModel((be.pellatix.podcast.ui.activity.main.PodcastActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting the model, including to null, marks bit 0x4, which is in all three masks, so every
     * view is recomputed. With a null model, each LiveData and each value read stays null.
     */
    public void setModel(@Nullable be.pellatix.podcast.ui.activity.main.PodcastActivityViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id: 0 is the pipVisibility LiveData and 1 is the
        // playerVisibility LiveData, as registered in executeBindings. Any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelPipVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeModelPlayerVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelPipVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ModelPipVisibility, int fieldId) {
        // Only BR._all counts as a change for a LiveData field. It sets bit 0x1 and returns true;
        // any other fieldId returns false without marking anything.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPlayerVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ModelPlayerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared together under the lock. A change arriving during this
        // pass sets new bits, which the next pass handles.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> modelPlayerVisibility = null;
        java.lang.Integer modelPipVisibilityGetValue = null;
        be.pellatix.podcast.ui.activity.main.PodcastActivityViewModel model = mModel;
        androidx.lifecycle.LiveData<java.lang.Integer> modelPipVisibility = null;
        be.pellatix.podcast.client.MediaBrowserConnection modelMediaBrowserConnection = null;
        java.lang.Integer modelPlayerVisibilityGetValue = null;

        if ((dirtyFlags & 0xcL) != 0) {



                if (model != null) {
                    // read model.mediaBrowserConnection
                    modelMediaBrowserConnection = model.getMediaBrowserConnection();
                }
        }
        // Example: a new pipVisibility value sets 0x1. 0x1 & 0xd is nonzero, but 0x1 & 0xc and 0x1
        // & 0xe are zero, so only the PipView visibility is updated.
        if ((dirtyFlags & 0xdL) != 0) {



                if (model != null) {
                    // read model.pipVisibility
                    modelPipVisibility = model.getPipVisibility();
                }
                // Registration runs even for a null LiveData, replacing whatever was observed in
                // slot 0 before.
                updateLiveDataRegistration(0, modelPipVisibility);


                if (modelPipVisibility != null) {
                    // read model.pipVisibility.getValue()
                    modelPipVisibilityGetValue = modelPipVisibility.getValue();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {



                if (model != null) {
                    // read model.playerVisibility
                    modelPlayerVisibility = model.getPlayerVisibility();
                }
                updateLiveDataRegistration(1, modelPlayerVisibility);


                if (modelPlayerVisibility != null) {
                    // read model.playerVisibility.getValue()
                    modelPlayerVisibilityGetValue = modelPlayerVisibility.getValue();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so a missing model or
            // value leaves the fragment container visible.
            this.fragment.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(modelPlayerVisibilityGetValue));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView2.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(modelPipVisibilityGetValue));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            be.pellatix.podcast.binding.DataBindingAdapters.setMediaBrowserConnection(this.mboundView2, modelMediaBrowserConnection);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.pipVisibility
        flag 1 (0x2L): model.playerVisibility
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
