/*
 * Binds the launch splash layout, whose root FrameLayout is itself the privacy wall container, so
 * both fields refer to the same view.
 */
package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import be.pellatix.android.news.mobilevk.R;

public final class ActivityLaunchSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout privacyWallContainer;

  private ActivityLaunchSplashBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout privacyWallContainer) {
    this.rootView = rootView;
    this.privacyWallContainer = privacyWallContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_launch_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchSplashBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens: the root is cast directly, so a root that is not a FrameLayout
    // throws ClassCastException.
    FrameLayout privacyWallContainer = (FrameLayout) rootView;

    return new ActivityLaunchSplashBinding((FrameLayout) rootView, privacyWallContainer);
  }
}
