/*
 * Declares the view handles of the podcast player dialog layout and the PodcastDialogViewModel it
 * binds, leaving setModel and the binding work to a concrete subclass. The constructor receives
 * every view already resolved from the layout and keeps it in a final field, so callers reach the
 * views directly without lookups. getModel returns whatever is stored in mModel, which stays null
 * until a subclass assigns it.
 */
package be.pellatix.podcast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;

import be.pellatix.podcast.ui.mediacontrols.MediaControls;
import be.pellatix.podcast.ui.view.MotionCardView;

/**
 * The <code>abstract</code> binding of dialog_podcast: the full-screen player (artwork over a blurred background,
 * title, subtitle, controls, buffering progress) bound to a PodcastDialogViewModel.
 */
public abstract class DialogPodcastBinding extends ViewDataBinding {
    @NonNull
    public final ImageView background;
    @NonNull
    public final MotionCardView backgroundCard;
    @NonNull
    public final MotionLayout content;
    @NonNull
    public final MediaControls controls;
    @NonNull
    public final View hide;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final View progressContainer;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextView title;
    /**
     * Protected so that a subclass can store the model passed to setModel; getModel only reads it.
     */
    protected be.pellatix.podcast.ui.dialog.PodcastDialogViewModel mModel;

    protected DialogPodcastBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView background,
            MotionCardView backgroundCard, MotionLayout content, MediaControls controls, View hide, ProgressBar progress,
            View progressContainer, TextView subtitle, ImageView thumbnail, TextView title) {
        // _localFieldCount tells the base class how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.backgroundCard = backgroundCard;
        this.content = content;
        this.controls = controls;
        this.hide = hide;
        this.progress = progress;
        this.progressContainer = progressContainer;
        this.subtitle = subtitle;
        this.thumbnail = thumbnail;
        this.title = title;
    }

    public abstract void setModel(@Nullable be.pellatix.podcast.ui.dialog.PodcastDialogViewModel model);

    @Nullable
    public be.pellatix.podcast.ui.dialog.PodcastDialogViewModel getModel() {
        return mModel;
    }
}
