/*
 * Binds the audio controls layout to a MediaControlsviewModel: it pushes the model's texts, icons,
 * seekbar markers and click listeners into ten mapped views. Changes are recorded as bits in
 * mDirtyFlags. setModel sets bit 0x20 and invalidateAll sets 0x40. A change in any of the model's
 * five LiveData fields arrives through onFieldChange and sets one bit from 0x1 to 0x10.
 * executeBindings then reads and clears the flags under the lock, re-reads only the model fields
 * whose masks match, re-registers those LiveData observers, and writes only the affected views.
 */
package be.pellatix.podcast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import be.pellatix.podcast.BR;

public class AudioControlsBindingImpl extends AudioControlsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final ConstraintLayout rootLayout;
    private final TextView playbackSpeedTextView;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x40. The
     * bits are 0x1 duration, 0x2 playback speed, 0x4 playback icon, 0x8 markers, 0x10 position,
     * 0x20 model replaced and 0x40 full refresh.
     */
    private long mDirtyFlags = -1L;

    public AudioControlsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The ten slots match the view indices used below: 0 is the root, 1 to 9 are the child
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AudioControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observer slots, one for each LiveData registered in
        // executeBindings (indices 0 to 4).
        super(bindingComponent, root, 5
                , (ImageButton) bindings[9]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (ImageButton) bindings[8]
                , (ImageButton) bindings[7]
                , (be.pellatix.podcast.ui.view.MarkerSeekbar) bindings[1]
                , (ImageButton) bindings[6]
                , (ImageButton) bindings[4]
        );
        // The view tags were only needed so mapBindings could find the views, so they are cleared
        // once mapping is done.
        this.backlightImageButton.setTag(null);
        this.currentPositionTextView.setTag(null);
        this.durationTextView.setTag(null);
        this.forwardImageButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playbackSpeedTextView = (TextView) bindings[5];
        this.playbackSpeedTextView.setTag(null);
        this.playPauseImageButton.setTag(null);
        this.progressSeeker.setTag(null);
        this.reverseImageButton.setTag(null);
        this.speedImageButton.setTag(null);
        // The binding is attached to the root through its tag, so it can be found again from the
        // view.
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind, so the views get filled even
        // before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x40 alone already matches every mask in
            // executeBindings.
            mDirtyFlags = 0x40L;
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
     * Returns false for any variable id other than model, so callers can tell the layout does not
     * declare it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((be.pellatix.podcast.ui.mediacontrols.MediaControlsviewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The model itself is not observed. Only its LiveData fields are registered, and that happens
     * lazily during executeBindings.
     */
    @Override
    public void setModel(@Nullable be.pellatix.podcast.ui.mediacontrols.MediaControlsviewModel model) {
        this.mModel = model;
        synchronized (this) {
            // Bit 0x20 appears in every field mask, so a new model refreshes every view, including
            // the click listeners and backlight icon, which are read only on this bit or 0x40.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index passed to updateLiveDataRegistration. For example, slot 4
        // is position, so a position update sets 0x10.
        switch (localFieldId) {
            case 0:
                return onChangeModelDuration((LiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeModelPlaybackSpeed((LiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeModelPlaybackIcon((LiveData<java.lang.Integer>) object, fieldId);
            case 3:
                return onChangeModelMarkers((LiveData<java.util.List<be.pellatix.podcast.ui.view.MarkerSeekbar.Marker>>) object, fieldId);
            case 4:
                return onChangeModelPosition((LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a BR._all notification marks the field dirty. Returning true tells the base class a
     * rebind is needed, and returning false leaves the views untouched.
     */
    private boolean onChangeModelDuration(LiveData<java.lang.String> ModelDuration, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPlaybackSpeed(LiveData<java.lang.String> ModelPlaybackSpeed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPlaybackIcon(LiveData<java.lang.Integer> ModelPlaybackIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelMarkers(LiveData<java.util.List<be.pellatix.podcast.ui.view.MarkerSeekbar.Marker>> ModelMarkers, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelPosition(LiveData<java.lang.String> ModelPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags together under the lock means a change that arrives during
        // binding sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDurationGetValue = null;
        android.view.View.OnClickListener modelOnBacklightClickListener = null;
        android.view.View.OnClickListener modelOnPlayPauseClickListener = null;
        android.view.View.OnClickListener modelOnSpeedClickListener = null;
        java.lang.String modelPlaybackSpeedGetValue = null;
        be.pellatix.podcast.ui.mediacontrols.MediaControlsviewModel model = mModel;
        android.view.View.OnClickListener modelOnReverseClickListener = null;
        java.lang.Integer modelPlaybackIconGetValue = null;
        android.view.View.OnClickListener modelOnForwardClickListener = null;
        java.util.List<be.pellatix.podcast.ui.view.MarkerSeekbar.Marker> modelMarkersGetValue = null;
        int modelBacklightIcon = 0;
        java.lang.String modelPositionGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelDuration = null;
        androidx.lifecycle.LiveData<java.lang.String> modelPlaybackSpeed = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelPlaybackIcon = null;
        androidx.lifecycle.LiveData<java.util.List<be.pellatix.podcast.ui.view.MarkerSeekbar.Marker>> modelMarkers = null;
        androidx.lifecycle.LiveData<java.lang.String> modelPosition = null;

        // 0x7f covers all seven bits. A pass with no bits set reads nothing from the model.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is duration, model or full refresh. For example, a lone position change (0x10)
            // skips this block, so the duration view keeps its text.
            if ((dirtyFlags & 0x61L) != 0) {

                if (model != null) {
                    // read model.duration
                    modelDuration = model.getDuration();
                }
                // This runs even when modelDuration is null, so replacing the model drops the
                // observer on the old model's LiveData.
                updateLiveDataRegistration(0, modelDuration);


                if (modelDuration != null) {
                    // read model.duration.getValue()
                    modelDurationGetValue = modelDuration.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (model != null) {
                    // read model.playbackSpeed
                    modelPlaybackSpeed = model.getPlaybackSpeed();
                }
                updateLiveDataRegistration(1, modelPlaybackSpeed);


                if (modelPlaybackSpeed != null) {
                    // read model.playbackSpeed.getValue()
                    modelPlaybackSpeedGetValue = modelPlaybackSpeed.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (model != null) {
                    // read model.playbackIcon
                    modelPlaybackIcon = model.getPlaybackIcon();
                }
                updateLiveDataRegistration(2, modelPlaybackIcon);


                if (modelPlaybackIcon != null) {
                    // read model.playbackIcon.getValue()
                    modelPlaybackIconGetValue = modelPlaybackIcon.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (model != null) {
                    // read model.markers
                    modelMarkers = model.getMarkers();
                }
                updateLiveDataRegistration(3, modelMarkers);


                if (modelMarkers != null) {
                    // read model.markers.getValue()
                    modelMarkersGetValue = modelMarkers.getValue();
                }
            }
            // The listeners and backlight icon are plain getters rather than LiveData, so they
            // refresh only when the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x60L) != 0) {

                if (model != null) {
                    // read model.onBacklightClickListener
                    modelOnBacklightClickListener = model.getOnBacklightClickListener();
                    // read model.onPlayPauseClickListener
                    modelOnPlayPauseClickListener = model.getOnPlayPauseClickListener();
                    // read model.onSpeedClickListener
                    modelOnSpeedClickListener = model.getOnSpeedClickListener();
                    // read model.onReverseClickListener
                    modelOnReverseClickListener = model.getOnReverseClickListener();
                    // read model.onForwardClickListener
                    modelOnForwardClickListener = model.getOnForwardClickListener();
                    // read model.backlightIcon
                    modelBacklightIcon = model.getBacklightIcon();
                }
            }
            // Trace of a position update: onFieldChange(4) sets 0x10, 0x10 & 0x70 is nonzero, and
            // the position is re-read here and written only to currentPositionTextView.
            if ((dirtyFlags & 0x70L) != 0) {

                if (model != null) {
                    // read model.position
                    modelPosition = model.getPosition();
                }
                updateLiveDataRegistration(4, modelPosition);


                if (modelPosition != null) {
                    // read model.position.getValue()
                    modelPositionGetValue = modelPosition.getValue();
                }
            }
        }
        // With a null model, every listener is set to null and the backlight icon resource is 0.
        if ((dirtyFlags & 0x60L) != 0) {

            this.backlightImageButton.setOnClickListener(modelOnBacklightClickListener);
            be.pellatix.podcast.binding.DataBindingAdapters.setImageResource(this.backlightImageButton, modelBacklightIcon);
            this.forwardImageButton.setOnClickListener(modelOnForwardClickListener);
            this.playPauseImageButton.setOnClickListener(modelOnPlayPauseClickListener);
            this.reverseImageButton.setOnClickListener(modelOnReverseClickListener);
            this.speedImageButton.setOnClickListener(modelOnSpeedClickListener);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentPositionTextView, modelPositionGetValue);
        }
        // With a null model or a LiveData holding no value, the duration text is set to null.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationTextView, modelDurationGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playbackSpeedTextView, modelPlaybackSpeedGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // safeUnbox turns a null icon into 0 instead of throwing during unboxing.
            be.pellatix.podcast.binding.DataBindingAdapters.setImageResource(this.playPauseImageButton, androidx.databinding.ViewDataBinding.safeUnbox(modelPlaybackIconGetValue));
        }
        if ((dirtyFlags & 0x68L) != 0) {

            be.pellatix.podcast.binding.DataBindingAdapters.setMarkers(this.progressSeeker, modelMarkersGetValue);
        }
    }
}
