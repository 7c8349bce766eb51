/*
 * Keeps the queue screen's header views in step with a QueueFragmentViewModel: the model's image
 * URL, title and subtitle LiveData feed the artwork image, the title text and the description
 * text. Each source owns one bit of mDirtyFlags, the model itself bit 3 and a full invalidation
 * bit 4. setModel, invalidateAll and LiveData callbacks only set bits and ask for a rebind;
 * executeBindings later reads the bits once, re-reads just the sources they select and pushes
 * those values into the views. The three LiveData are observed under local field ids 0 to 2, which
 * onFieldChange turns back into their bits.
 */
package be.pellatix.podcast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import be.pellatix.podcast.BR;
import be.pellatix.podcast.R;

public class FragmentQueueListBindingImpl extends FragmentQueueListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        // Views with no binding expression are located by id. The numbers are their slots in the
        // array mapBindings returns, after slot 0 for the root and slots 1 to 3 for the bound
        // views.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.now_playing, 4);
        viewsWithIds.put(R.id.next_in_line, 5);
        viewsWithIds.put(R.id.start_padding, 6);
        viewsWithIds.put(R.id.queue_list, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentQueueListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight views are mapped into slots 0 to 7, and the resulting array feeds the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private FragmentQueueListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local fields that can be observed, one per LiveData (ids 0, 1 and
        // 2 in onFieldChange). Each slot is cast to the view type expected at that position.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            );
        // Clearing the tags on the bound views and the root removes the markers that were used to
        // find them. The root then receives the binding through setRootTag, so the binding can be
        // reached from that view.
        this.description.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.podcastArtwork.setTag(null);
        this.podcastTitle.setTag(null);
        setRootTag(root);
        // Queues a first pass that fills every view, even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 4 alone is enough because each of the masks 0x19,
                // 0x1a and 0x1c in executeBindings includes 0x10, so all three views are
                // refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work. The same lock guards every writer
            // of the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted; any other id returns false and leaves the binding unchanged.
        // A value of the wrong type fails the cast with a ClassCastException.
        if (BR.model == variableId) {
            setModel((be.pellatix.podcast.ui.activity.queue.fragment.QueueFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable be.pellatix.podcast.ui.activity.queue.fragment.QueueFragmentViewModel Model) {
        // The model itself is not observed, only its LiveData are. executeBindings re-reads and
        // re-registers them because bit 3 (0x8) is in all three masks. Example: setModel(null)
        // sets 0x8, so the next pass reads null for every source, drops the three registrations
        // and sets both texts and the image URL to null.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration: 0 is the image URL, 1 the
        // title and 2 the subtitle. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelImageUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelSubTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelImageUrl(androidx.lifecycle.LiveData<java.lang.String> ModelImageUrl, int fieldId) {
        // A LiveData change arrives as BR._all, and only then is the bit set and true returned so
        // that a rebind follows. Any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.lifecycle.LiveData<java.lang.String> ModelTitle, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags in one locked step. A change that lands during this pass
        // then sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelImageUrlGetValue = null;
        java.lang.String modelTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelTitle = null;
        be.pellatix.podcast.ui.activity.queue.fragment.QueueFragmentViewModel model = mModel;
        java.lang.String modelSubTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelSubTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> modelImageUrl = null;

        // 0x1f covers all five bits, so nothing is read when no bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 combines the image URL, model and full-invalidate bits. Example: if only the
            // title changed, dirtyFlags is 0x2; 0x2 & 0x19 is 0, so the image is neither re-read
            // nor reloaded, while 0x2 & 0x1a is nonzero and the title is re-read.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read model.imageUrl
                    modelImageUrl = (model != null) ? model.getImageUrl() : null;
                    // Re-registering under id 0 moves observation to the current LiveData, or
                    // drops it when the model or its LiveData is null.
                    updateLiveDataRegistration(0, modelImageUrl);


                    // With no LiveData the value stays null, and the image adapter receives null.
                    if (modelImageUrl != null) {
                        // read model.imageUrl.getValue()
                        modelImageUrlGetValue = modelImageUrl.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    // read model.title
                    modelTitle = (model != null) ? model.getTitle() : null;
                    updateLiveDataRegistration(1, modelTitle);


                    if (modelTitle != null) {
                        // read model.title.getValue()
                        modelTitleGetValue = modelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    // read model.subTitle
                    modelSubTitle = (model != null) ? model.getSubTitle() : null;
                    updateLiveDataRegistration(2, modelSubTitle);


                    if (modelSubTitle != null) {
                        // read model.subTitle.getValue()
                        modelSubTitleGetValue = modelSubTitle.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Uses the same mask as the read, so a view is written only when its value was just
            // read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, modelSubTitleGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // 4.0f is a fixed argument to the shared image adapter.
            be.pellatix.podcast.binding.DataBindingAdapters.loadImage(this.podcastArtwork, modelImageUrlGetValue, 4.0f);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.podcastTitle, modelTitleGetValue);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.imageUrl
        flag 1 (0x2L): model.title
        flag 2 (0x4L): model.subTitle
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
