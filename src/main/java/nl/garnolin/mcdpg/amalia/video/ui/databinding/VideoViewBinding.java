/*
 * Binds the six views of the video_view layout into final fields: the ad container and ad view
 * group, the custom VideoAdControls, an AspectRatioFrameLayout, a SubtitleView and the SurfaceView
 * that shows video. inflate adds the layout into the given parent and binds against that parent,
 * while bind accepts any view tree that is already built. Either path fails with a
 * NullPointerException that names the first required view it cannot find.
 */
package nl.garnolin.mcdpg.amalia.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.SubtitleView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.mcdpg.amalia.video.ui.R;
import nl.garnolin.mcdpg.amalia.video.ui.common.component.VideoAdControls;

public final class VideoViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final VideoAdControls adControls;

  @NonNull
  public final FrameLayout adViewGroup;

  @NonNull
  public final AspectRatioFrameLayout aspectRatioLayout;

  @NonNull
  public final SubtitleView subtitleView;

  @NonNull
  public final SurfaceView surface;

  public VideoViewBinding(@NonNull final View rootView, @NonNull final FrameLayout adContainer,
      @NonNull final VideoAdControls adControls, @NonNull final FrameLayout adViewGroup,
      @NonNull final AspectRatioFrameLayout aspectRatioLayout,
      @NonNull final SubtitleView subtitleView, @NonNull final SurfaceView surface) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adControls = adControls;
    this.adViewGroup = adViewGroup;
    this.aspectRatioLayout = aspectRatioLayout;
    this.subtitleView = subtitleView;
    this.surface = surface;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // A null parent is rejected before inflation because the layout's views are attached to it and
    // bind searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate call attaches the views, so no separate root is returned
    // or kept.
    inflater.inflate(R.layout.video_view, parent);
    return bind(parent);
  }

  @NonNull
  public static VideoViewBinding bind(@NonNull final View rootView) {
    int id;
    // id is updated before every lookup, so on break it names the first missing view; the six
    // checks run in field order and stop at the first null.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_controls;
      // The generic lookup is cast to VideoAdControls on assignment, so a view with this id of
      // another type throws ClassCastException rather than being reported as missing.
      VideoAdControls adControls = ViewBindings.findChildViewById(rootView, id);
      if (adControls == null) {
        break missingId;
      }

      id = R.id.ad_view_group;
      FrameLayout adViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (adViewGroup == null) {
        break missingId;
      }

      id = R.id.aspect_ratio_layout;
      AspectRatioFrameLayout aspectRatioLayout = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      SubtitleView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.surface;
      SurfaceView surface = ViewBindings.findChildViewById(rootView, id);
      if (surface == null) {
        break missingId;
      }

      return new VideoViewBinding(rootView, adContainer, adControls, adViewGroup, aspectRatioLayout,
          subtitleView, surface);
    }
    // Converts the id left by the break into its resource name for the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
