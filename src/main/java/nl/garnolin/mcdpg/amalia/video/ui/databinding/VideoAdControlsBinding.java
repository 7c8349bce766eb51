/*
 * Binds the four views of the video_ad_controls layout, a LinearLayout container and fullscreen,
 * play/pause and volume ImageViews, into final fields so callers reach them without repeated
 * lookups. inflate adds the layout's views into the given parent and then binds against that
 * parent, while bind works on any view tree that is already built. Both paths end in the
 * constructor, which only stores the references.
 */
package nl.garnolin.mcdpg.amalia.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.garnolin.mcdpg.amalia.video.ui.R;

public final class VideoAdControlsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final ImageView fullscreenButton;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final ImageView volumeButton;

  public VideoAdControlsBinding(@NonNull final View rootView,
      @NonNull final LinearLayout controlsContainer, @NonNull final ImageView fullscreenButton,
      @NonNull final ImageView playPauseButton, @NonNull final ImageView volumeButton) {
    this.rootView = rootView;
    this.controlsContainer = controlsContainer;
    this.fullscreenButton = fullscreenButton;
    this.playPauseButton = playPauseButton;
    this.volumeButton = volumeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoAdControlsBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // The explicit check makes a null parent fail with the message "parent" before inflation,
    // since the views must be attached to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent attaches the new views to it, which is why bind then
    // searches that parent.
    inflater.inflate(R.layout.video_ad_controls, parent);
    return bind(parent);
  }

  @NonNull
  public static VideoAdControlsBinding bind(@NonNull final View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first view not
    // found; lookups run in this order and only the first missing one is reported.
    missingId: {
      id = R.id.controls_container;
      LinearLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.fullscreen_button;
      ImageView fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.volume_button;
      ImageView volumeButton = ViewBindings.findChildViewById(rootView, id);
      if (volumeButton == null) {
        break missingId;
      }

      return new VideoAdControlsBinding(rootView, controlsContainer, fullscreenButton,
          playPauseButton, volumeButton);
    }
    // getResourceName turns the numeric id into its resource name so the error names the missing
    // view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
