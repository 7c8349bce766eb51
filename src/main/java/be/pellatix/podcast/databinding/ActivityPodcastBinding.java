/*
 * Holds the views of the activity_podcast layout and the PodcastActivityViewModel they bind to. A
 * subclass implements setModel, and getModel returns whatever mModel currently holds.
 */
package be.pellatix.podcast.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import be.pellatix.podcast.ui.activity.main.PodcastActivityViewModel;

public abstract class ActivityPodcastBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Marked nullable, unlike the other views; ActivityPodcastBindingImpl fills it from slot 0 of
   * its bindings array.
   */
  @Nullable
  public final ConstraintLayout wrapper;

  protected PodcastActivityViewModel mModel;

  protected ActivityPodcastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout content, FrameLayout fragment, Toolbar toolbar, ConstraintLayout wrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.fragment = fragment;
    this.toolbar = toolbar;
    this.wrapper = wrapper;
  }

    public abstract void setModel(@androidx.annotation.Nullable PodcastActivityViewModel model);

    @androidx.annotation.Nullable
    public PodcastActivityViewModel getModel() {
        return mModel;
    }
}
