/*
 * Base type for the podcast player layout. It holds the artwork and poster images, a further
 * image, the media controls, the scroll container, the subtitle text and the title view, plus the
 * PodcastPlayerViewModel in mModel. Subclasses implement setModel to store and observe the model,
 * getModel returns whatever was last stored, and the static inflate methods build a binding from
 * R.layout.podcast.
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
public abstract class PodcastBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final be.pellatix.podcast.ui.mediacontrols.MediaControls mediaControls;
    @NonNull
    public final android.widget.ImageView podcastImageView;
    @NonNull
    public final android.widget.ImageView podcastPosterImageView;
    @NonNull
    public final androidx.core.widget.NestedScrollView podcastScroller;
    @NonNull
    public final android.widget.TextView podcastSubtitleTextView;
    /**
     * Typed as a plain View rather than a TextView, so callers get only View methods without a
     * cast.
     */
    @NonNull
    public final android.view.View podcastTitleTextView;
    /**
     * Null until a subclass's setModel stores a model.
     */
    @Bindable
    protected be.pellatix.podcast.ui.podcast.PodcastPlayerViewModel mModel;
    protected PodcastBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView image
        , be.pellatix.podcast.ui.mediacontrols.MediaControls mediaControls
        , android.widget.ImageView podcastImageView
        , android.widget.ImageView podcastPosterImageView
        , androidx.core.widget.NestedScrollView podcastScroller
        , android.widget.TextView podcastSubtitleTextView
        , android.view.View podcastTitleTextView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.mediaControls = mediaControls;
        this.podcastImageView = podcastImageView;
        this.podcastPosterImageView = podcastPosterImageView;
        this.podcastScroller = podcastScroller;
        this.podcastSubtitleTextView = podcastSubtitleTextView;
        this.podcastTitleTextView = podcastTitleTextView;
    }
    public abstract void setModel(@Nullable be.pellatix.podcast.ui.podcast.PodcastPlayerViewModel Model);
    @Nullable
    public be.pellatix.podcast.ui.podcast.PodcastPlayerViewModel getModel() {
        return mModel;
    }


















    /**
     * Passes the default binding component, which may be null, to the overload below.
     */
    public static PodcastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PodcastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Forwards the component argument unchanged, and narrows the binding created for
        // R.layout.podcast to this type.
        return (PodcastBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.podcast, root, attachToRoot, bindingComponent);
    }

}
