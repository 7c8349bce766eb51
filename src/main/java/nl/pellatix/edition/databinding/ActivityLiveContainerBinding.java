/*
 * Binds the phone shell's container layout. Its LinearLayout root holds a ComposeView for the
 * bottom bar and a FrameLayout where the screen's content is placed. inflate builds it from
 * R.layout.activity_live_container, and bind looks up both children by id.
 */
package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import be.pellatix.android.news.mobilevk.R;

/**
 * The older phone shell's layout (activity_live_container): the screen's container above the
 * Compose bottom bar. Written from its caller, PhoneMainActivity.
 */
public final class ActivityLiveContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView bottomBar;

  @NonNull
  public final FrameLayout liveArticleFeedContainer;

  private ActivityLiveContainerBinding(@NonNull LinearLayout rootView, @NonNull ComposeView bottomBar,
      @NonNull FrameLayout liveArticleFeedContainer) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.liveArticleFeedContainer = liveArticleFeedContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so the returned view is the layout's own
    // LinearLayout root. When attachToParent is true it is added afterwards, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_live_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveContainerBinding bind(@NonNull View rootView) {
    ComposeView bottomBar = rootView.findViewById(R.id.bottom_bar);
    FrameLayout liveArticleFeedContainer = rootView.findViewById(R.id.live_article_feed_container);
    // The root must be a LinearLayout for the cast.
    return new ActivityLiveContainerBinding((LinearLayout) rootView, bottomBar, liveArticleFeedContainer);
  }
}
