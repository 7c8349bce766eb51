/*
 * Gives typed access to the children of the audio embed card. inflate builds the layout and passes
 * it to bind, which looks up each required view by id and fails at the first one that is absent.
 * The object keeps the card as its root and exposes the controls, indicators, images and texts as
 * final fields that never change after construction.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.garnolin.mcdpg.amalia.audio.ui.R;
import nl.garnolin.mcdpg.amalia.ui.MorphingButton;
import nl.garnolin.mcdpg.amalia.ui.seekbar.MCDPGSeekbar;

public final class McdpgViewAudioEmbedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View anchor;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final MorphingButton controlPlayPause;

  @NonNull
  public final TextView controlPositionDuration;

  @NonNull
  public final MCDPGSeekbar controlSeekbar;

  @NonNull
  public final FrameLayout liveIndicator;

  @NonNull
  public final TextView liveIndicatorText;

  @NonNull
  public final FrameLayout loadingForeground;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final ImageView pauseIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final FrameLayout playPauseIconContainer;

  @NonNull
  public final ImageView stopIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, after all sixteen child views have been found.
   */
  private McdpgViewAudioEmbedBinding(@NonNull CardView rootView, @NonNull View anchor,
      @NonNull ImageView backgroundImage, @NonNull MorphingButton controlPlayPause,
      @NonNull TextView controlPositionDuration, @NonNull MCDPGSeekbar controlSeekbar,
      @NonNull FrameLayout liveIndicator, @NonNull TextView liveIndicatorText,
      @NonNull FrameLayout loadingForeground, @NonNull CircularProgressIndicator loadingIndicator,
      @NonNull ImageView pauseIcon, @NonNull ImageView playIcon,
      @NonNull FrameLayout playPauseIconContainer, @NonNull ImageView stopIcon,
      @NonNull TextView subtitle, @NonNull ImageView thumbnailImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.backgroundImage = backgroundImage;
    this.controlPlayPause = controlPlayPause;
    this.controlPositionDuration = controlPositionDuration;
    this.controlSeekbar = controlSeekbar;
    this.liveIndicator = liveIndicator;
    this.liveIndicatorText = liveIndicatorText;
    this.loadingForeground = loadingForeground;
    this.loadingIndicator = loadingIndicator;
    this.pauseIcon = pauseIcon;
    this.playIcon = playIcon;
    this.playPauseIconContainer = playPauseIconContainer;
    this.stopIcon = stopIcon;
    this.subtitle = subtitle;
    this.thumbnailImage = thumbnailImage;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static McdpgViewAudioEmbedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the new root rather than the parent, while
    // the parent still supplies layout params. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.mcdpg_view_audio_embed, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgViewAudioEmbedBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view that was not found.
    int id;
    // Each lookup breaks out of this labeled block on null. The return inside runs only if all
    // sixteen lookups succeed, so code after the block is reached only on failure.
    missingId: {
      id = R.id.anchor;
      // findChildViewById returns null when no child of the root has this id. The result is cast
      // to the declared type on assignment, so a view of another class with this id throws
      // ClassCastException instead.
      View anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.control_play_pause;
      MorphingButton controlPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (controlPlayPause == null) {
        break missingId;
      }

      id = R.id.control_position_duration;
      TextView controlPositionDuration = ViewBindings.findChildViewById(rootView, id);
      if (controlPositionDuration == null) {
        break missingId;
      }

      id = R.id.control_seekbar;
      MCDPGSeekbar controlSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (controlSeekbar == null) {
        break missingId;
      }

      id = R.id.live_indicator;
      FrameLayout liveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicator == null) {
        break missingId;
      }

      id = R.id.live_indicator_text;
      TextView liveIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicatorText == null) {
        break missingId;
      }

      id = R.id.loading_foreground;
      FrameLayout loadingForeground = ViewBindings.findChildViewById(rootView, id);
      if (loadingForeground == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.pause_icon;
      ImageView pauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (pauseIcon == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.play_pause_icon_container;
      FrameLayout playPauseIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (playPauseIconContainer == null) {
        break missingId;
      }

      id = R.id.stop_icon;
      ImageView stopIcon = ViewBindings.findChildViewById(rootView, id);
      if (stopIcon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return means every id was found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView.
      return new McdpgViewAudioEmbedBinding((CardView) rootView, anchor, backgroundImage,
          controlPlayPause, controlPositionDuration, controlSeekbar, liveIndicator, liveIndicatorText,
          loadingForeground, loadingIndicator, pauseIcon, playIcon, playPauseIconContainer,
          stopIcon, subtitle, thumbnailImage, title);
    }
    // Turns the numeric id into its resource name for the message. For example, a missing title
    // view is reported by the name of R.id.title rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException; a caller that catches it finds the view name in the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
