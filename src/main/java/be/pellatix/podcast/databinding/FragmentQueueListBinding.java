/*
 * Holds the queue layout's views as non-null final fields, each assigned once by the constructor
 * from the implementation's bindings. The class also keeps the QueueFragmentViewModel in mModel.
 * setModel is abstract and left to the implementation; getModel reads mModel and gives null until
 * a model is set.
 */
package be.pellatix.podcast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The <code>abstract</code> binding of fragment_queue_list: the queue screen's header (artwork, title,
 * description) and its list, bound to a QueueFragmentViewModel.
 */
public abstract class FragmentQueueListBinding extends ViewDataBinding {
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView nextInLine;
    @NonNull
    public final TextView nowPlaying;
    @NonNull
    public final ImageView podcastArtwork;
    @NonNull
    public final TextView podcastTitle;
    @NonNull
    public final RecyclerView queueList;
    /**
     * A layout guideline, not a drawn view; it is exposed like the others so code can move it.
     */
    @NonNull
    public final Guideline startPadding;
    /**
     * Protected so the implementation can assign it in setModel.
     */
    protected be.pellatix.podcast.ui.activity.queue.fragment.QueueFragmentViewModel mModel;

    /**
     * The view parameters are assigned in order to the fields of the same name, so a caller must
     * pass them in exactly this order.
     */
    protected FragmentQueueListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView description, TextView nextInLine, TextView nowPlaying, ImageView podcastArtwork,
            TextView podcastTitle, RecyclerView queueList, Guideline startPadding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.nextInLine = nextInLine;
        this.nowPlaying = nowPlaying;
        this.podcastArtwork = podcastArtwork;
        this.podcastTitle = podcastTitle;
        this.queueList = queueList;
        this.startPadding = startPadding;
    }

    public abstract void setModel(@Nullable be.pellatix.podcast.ui.activity.queue.fragment.QueueFragmentViewModel model);

    @Nullable
    public be.pellatix.podcast.ui.activity.queue.fragment.QueueFragmentViewModel getModel() {
        return mModel;
    }
}
