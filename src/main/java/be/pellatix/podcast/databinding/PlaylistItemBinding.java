/*
 * Base type for one playlist row. It exposes the play/pause button, the artwork image and the
 * title text, and holds the row's PlaylistViewHolderViewModel in mModel. Subclasses implement
 * setModel to store and observe the model, getModel returns whatever was last stored, and the
 * static inflate methods create a row from R.layout.playlist_item.
 */
package be.pellatix.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import be.pellatix.podcast.R;

/**
 * The <code>abstract</code> binding created automatically for layouts.
 */
public abstract class PlaylistItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton playpause;
    @NonNull
    public final android.widget.ImageView podcastArtwork;
    @NonNull
    public final android.widget.TextView podcastTitle;
    /**
     * Set only by a subclass's setModel, and null until then.
     */
    @Bindable
    protected be.pellatix.podcast.ui.playlist.recyclerview.PlaylistViewHolderViewModel mModel;
    protected PlaylistItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageButton playpause
        , android.widget.ImageView podcastArtwork
        , android.widget.TextView podcastTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.playpause = playpause;
        this.podcastArtwork = podcastArtwork;
        this.podcastTitle = podcastTitle;
    }
    public abstract void setModel(@Nullable be.pellatix.podcast.ui.playlist.recyclerview.PlaylistViewHolderViewModel Model);
    @Nullable
    public be.pellatix.podcast.ui.playlist.recyclerview.PlaylistViewHolderViewModel getModel() {
        return mModel;
    }


















    /**
     * Passes the default binding component, which may be null, to the overload below.
     */
    public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal creates the binding registered for the layout, and the cast narrows it
        // to this type.
        return (PlaylistItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.playlist_item, root, attachToRoot, bindingComponent);
    }

}
