/*
 * Declares the chapter list item binding: two public TextViews for position and title, plus the
 * protected model reference that the concrete binding fills in through setModel.
 */
package be.pellatix.podcast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ChapterListItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final TextView podcastPosition;
    @NonNull
    public final TextView podcastTitle;
    protected be.pellatix.podcast.ui.chapter.recyclerview.ChapterViewHolderViewModel mModel;

    /**
     * The concrete subclass passes the views in from its own mapped bindings array, along with the
     * number of observer slots it uses.
     */
    protected ChapterListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView podcastPosition
            , TextView podcastTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.podcastPosition = podcastPosition;
        this.podcastTitle = podcastTitle;
    }

    /**
     * Implementations store the model and schedule a rebind of both text views.
     */
    public abstract void setModel(@androidx.annotation.Nullable be.pellatix.podcast.ui.chapter.recyclerview.ChapterViewHolderViewModel model);

    @androidx.annotation.Nullable
    public be.pellatix.podcast.ui.chapter.recyclerview.ChapterViewHolderViewModel getModel() {
        return mModel;
    }
}
