/*
 * Declares the compact player controls binding: public fields for the artwork, play/pause button,
 * subtitle and title views, plus the protected CompactControlsViewModel reference that the
 * concrete binding fills in through setModel.
 */
package be.pellatix.podcast.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class CompactControlsBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView compactArtwork;
    @NonNull
    public final ImageButton playPauseImageButton;
    @NonNull
    public final TextView subtitleTextview;
    @NonNull
    public final TextView titleTextview;
    protected be.pellatix.podcast.ui.mediacontrols.compact.CompactControlsViewModel mModel;

    /**
     * The views and the observer slot count are supplied by the concrete subclass from its mapped
     * views, and the base ViewDataBinding receives the slot count.
     */
    protected CompactControlsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView compactArtwork
            , ImageButton playPauseImageButton
            , TextView subtitleTextview
            , TextView titleTextview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.compactArtwork = compactArtwork;
        this.playPauseImageButton = playPauseImageButton;
        this.subtitleTextview = subtitleTextview;
        this.titleTextview = titleTextview;
    }

    /**
     * Implementations store the model and schedule a rebind of the four views.
     */
    public abstract void setModel(@androidx.annotation.Nullable be.pellatix.podcast.ui.mediacontrols.compact.CompactControlsViewModel model);

    /**
     * Returns whatever setModel last stored, which is null before any model has been set.
     */
    @androidx.annotation.Nullable
    public be.pellatix.podcast.ui.mediacontrols.compact.CompactControlsViewModel getModel() {
        return mModel;
    }
}
