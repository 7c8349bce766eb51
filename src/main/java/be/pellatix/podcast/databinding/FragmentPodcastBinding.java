/*
 * Declares where a fragment layout's binding keeps its PodcastFragmentViewModel. The
 * implementation fills mModel through setModel, and getModel reads it back, giving null before a
 * model is set.
 */
package be.pellatix.podcast.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The <code>abstract</code> binding of fragment_podcast, bound to a PodcastFragmentViewModel.
 */
public abstract class FragmentPodcastBinding extends ViewDataBinding {
    /**
     * Protected so that the implementation's setModel can assign it directly.
     */
    protected be.pellatix.podcast.ui.activity.main.fragment.PodcastFragmentViewModel mModel;

    protected FragmentPodcastBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@Nullable be.pellatix.podcast.ui.activity.main.fragment.PodcastFragmentViewModel model);

    @Nullable
    public be.pellatix.podcast.ui.activity.main.fragment.PodcastFragmentViewModel getModel() {
        return mModel;
    }
}
