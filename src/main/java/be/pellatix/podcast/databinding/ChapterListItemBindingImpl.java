package be.pellatix.podcast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import be.pellatix.podcast.BR;

public class ChapterListItemBindingImpl extends ChapterListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ChapterListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * The title comes from slot 1 and the position from slot 2. Slot 0 is the root layout, and 3
     * slots are mapped in total.
     */
    private ChapterListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot is used, for the model itself.
        super(bindingComponent, root, 1
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tags were only used for mapping and are cleared once the views have been found.
        this.rootLayout.setTag(null);
        this.podcastPosition.setTag(null);
        this.podcastTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means full refresh and 0x1 means model changed. Both fall in the 0x3 mask
            // used by executeBindings.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((be.pellatix.podcast.ui.chapter.recyclerview.ChapterViewHolderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable be.pellatix.podcast.ui.chapter.recyclerview.ChapterViewHolderViewModel model) {
        // Registers the model in slot 0, so its change notifications reach onFieldChange. Calling
        // it with a new model moves the listener off the previous one.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only registered source, so any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((be.pellatix.podcast.ui.chapter.recyclerview.ChapterViewHolderViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR._all triggers a rebind. A notification for a single property id returns false, so,
     * for example, a change announced just for the title leaves the views unchanged until a full
     * notification or a new model arrives.
     */
    private boolean onChangeModel(be.pellatix.podcast.ui.chapter.recyclerview.ChapterViewHolderViewModel Model, int fieldId) {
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
        // The flags are taken and cleared under the lock, so a notification arriving mid-bind
        // schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelPosition = null;
        be.pellatix.podcast.ui.chapter.recyclerview.ChapterViewHolderViewModel model = mModel;
        java.lang.String modelTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model, both texts are bound as null, which clears the views.
            if (model != null) {
                // read model.position
                modelPosition = model.getPosition();
                // read model.title
                modelTitle = model.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.podcastPosition, modelPosition);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.podcastTitle, modelTitle);
        }
    }
}
