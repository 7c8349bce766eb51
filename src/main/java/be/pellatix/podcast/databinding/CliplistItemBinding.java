/*
 * Declares the clip list item binding: public artwork ImageView and title TextView fields, plus
 * the protected model reference that the concrete binding sets.
 */
package be.pellatix.podcast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class CliplistItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView podcastArtwork;
    @NonNull
    public final TextView podcastTitle;
    protected be.pellatix.podcast.ui.clip.list.recyclerview.CliplistViewHolderViewModel mModel;

    /**
     * The concrete binding supplies the views from its mapped array, and the observer slot count
     * passes on to the base class.
     */
    protected CliplistItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView podcastArtwork
            , TextView podcastTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.podcastArtwork = podcastArtwork;
        this.podcastTitle = podcastTitle;
    }

    /**
     * Implementations store the model, observe it, and rebind the row.
     */
    public abstract void setModel(@androidx.annotation.Nullable be.pellatix.podcast.ui.clip.list.recyclerview.CliplistViewHolderViewModel model);

    @androidx.annotation.Nullable
    public be.pellatix.podcast.ui.clip.list.recyclerview.CliplistViewHolderViewModel getModel() {
        return mModel;
    }
}
