/*
 * Holds final, non-null references to the three views of the activity_podcast_base layout: two
 * FrameLayouts and an ImageView. A subclass supplies them through the protected constructor, along
 * with the component, root view and observed-field count passed to ViewDataBinding.
 */
package be.pellatix.podcast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPodcastBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout activityContent;

  @NonNull
  public final FrameLayout background;

  @NonNull
  public final ImageView backgroundImage;

  protected ActivityPodcastBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout activityContent, FrameLayout background, ImageView backgroundImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityContent = activityContent;
    this.background = background;
    this.backgroundImage = backgroundImage;
  }
}
