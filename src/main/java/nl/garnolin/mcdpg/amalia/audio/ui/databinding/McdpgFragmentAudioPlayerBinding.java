/*
 * Holds typed references to the required views of the player layout, obtained either by inflating
 * the layout or by binding a root that is already inflated. Both inflate overloads end in bind,
 * which looks up every view by id in a fixed order and builds the binding only when all of them
 * are found. The first missing view aborts with a NullPointerException that names its resource.
 * The instance keeps no other state, and its fields never change after construction.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import nl.garnolin.mcdpg.amalia.audio.ui.R;
import nl.garnolin.mcdpg.amalia.ui.seekbar.MCDPGSeekbar;

/**
 * View binding of the full-screen podcast player (mcdpg_fragment_audio_player): the player and its
 * description, switched by playerDescriptionViewSwitcher.
 */
public final class McdpgFragmentAudioPlayerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the given root to FrameLayout, so
   * the layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;
  /**
   * Every public view is final and non-null, because bind returns a binding only after every
   * lookup has succeeded.
   */
  @NonNull
  public final ImageView backgroundImage;
  @NonNull
  public final TextView controlDurationLeft;
  @NonNull
  public final AppCompatImageButton controlForward;
  @NonNull
  public final AppCompatImageButton controlPlayPause;
  @NonNull
  public final TextView controlPosition;
  @NonNull
  public final AppCompatImageButton controlRewind;
  /**
   * Declared as the module's MCDPGSeekbar, so the view with control_seekbar must be of that class;
   * a different class fails with ClassCastException during the lookup in bind, not with the
   * missing-view error.
   */
  @NonNull
  public final MCDPGSeekbar controlSeekbar;
  @NonNull
  public final TextView controlSpeed;
  @NonNull
  public final TextView description;
  @NonNull
  public final TextView descriptionHeader;
  @NonNull
  public final FrameLayout liveIndicator;
  @NonNull
  public final TextView liveIndicatorText;
  @NonNull
  public final AppCompatImageButton minimizeIcon;
  /**
   * A ViewSwitcher shows one child at a time; this class only exposes it and attaches no handling
   * to the two buttons below.
   */
  @NonNull
  public final ViewSwitcher playerDescriptionViewSwitcher;
  @NonNull
  public final ProgressBar progress;
  @NonNull
  public final FrameLayout progressContainer;
  @NonNull
  public final AppCompatImageButton shareIcon;
  @NonNull
  public final TextView subtitle;
  @NonNull
  public final ImageView thumbnailImage;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView toDescriptionButton;
  @NonNull
  public final TextView toPlayerButton;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null; the constructor copies the references without further checks.
   */
  private McdpgFragmentAudioPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backgroundImage,
      @NonNull TextView controlDurationLeft,
      @NonNull AppCompatImageButton controlForward,
      @NonNull AppCompatImageButton controlPlayPause,
      @NonNull TextView controlPosition,
      @NonNull AppCompatImageButton controlRewind,
      @NonNull MCDPGSeekbar controlSeekbar,
      @NonNull TextView controlSpeed,
      @NonNull TextView description,
      @NonNull TextView descriptionHeader,
      @NonNull FrameLayout liveIndicator,
      @NonNull TextView liveIndicatorText,
      @NonNull AppCompatImageButton minimizeIcon,
      @NonNull ViewSwitcher playerDescriptionViewSwitcher,
      @NonNull ProgressBar progress,
      @NonNull FrameLayout progressContainer,
      @NonNull AppCompatImageButton shareIcon,
      @NonNull TextView subtitle,
      @NonNull ImageView thumbnailImage,
      @NonNull TextView title,
      @NonNull TextView toDescriptionButton,
      @NonNull TextView toPlayerButton) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.controlDurationLeft = controlDurationLeft;
    this.controlForward = controlForward;
    this.controlPlayPause = controlPlayPause;
    this.controlPosition = controlPosition;
    this.controlRewind = controlRewind;
    this.controlSeekbar = controlSeekbar;
    this.controlSpeed = controlSpeed;
    this.description = description;
    this.descriptionHeader = descriptionHeader;
    this.liveIndicator = liveIndicator;
    this.liveIndicatorText = liveIndicatorText;
    this.minimizeIcon = minimizeIcon;
    this.playerDescriptionViewSwitcher = playerDescriptionViewSwitcher;
    this.progress = progress;
    this.progressContainer = progressContainer;
    this.shareIcon = shareIcon;
    this.subtitle = subtitle;
    this.thumbnailImage = thumbnailImage;
    this.title = title;
    this.toDescriptionButton = toDescriptionButton;
    this.toPlayerButton = toPlayerButton;
  }

  /**
   * Returns the same FrameLayout that bind received, the top of the bound hierarchy.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static McdpgFragmentAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McdpgFragmentAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so any given parent only supplies layout params for the root.
    // Attaching separately makes sure bind runs on the new root, since inflating with attach set
    // to true would return the parent instead.
    View root = inflater.inflate(R.layout.mcdpg_fragment_audio_player, parent, false);
    // attachToParent needs a non-null parent; when parent is null, this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as the root is a FrameLayout and every
   * required id is present among its descendants.
   */
  @NonNull
  public static McdpgFragmentAudioPlayerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Labelled block: each failed lookup breaks out to the error code after it, and the only
    // normal exit is the return at its end. Lookups run in field order, so when two views are
    // missing only the earlier one is reported.
    missingId: {
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }
      id = R.id.control_duration_left;
      TextView controlDurationLeft = ViewBindings.findChildViewById(rootView, id);
      if (controlDurationLeft == null) {
        break missingId;
      }
      id = R.id.control_forward;
      AppCompatImageButton controlForward = ViewBindings.findChildViewById(rootView, id);
      if (controlForward == null) {
        break missingId;
      }
      id = R.id.control_play_pause;
      AppCompatImageButton controlPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (controlPlayPause == null) {
        break missingId;
      }
      id = R.id.control_position;
      TextView controlPosition = ViewBindings.findChildViewById(rootView, id);
      if (controlPosition == null) {
        break missingId;
      }
      id = R.id.control_rewind;
      AppCompatImageButton controlRewind = ViewBindings.findChildViewById(rootView, id);
      if (controlRewind == null) {
        break missingId;
      }
      id = R.id.control_seekbar;
      MCDPGSeekbar controlSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (controlSeekbar == null) {
        break missingId;
      }
      id = R.id.control_speed;
      TextView controlSpeed = ViewBindings.findChildViewById(rootView, id);
      if (controlSpeed == null) {
        break missingId;
      }
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.description_header;
      TextView descriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHeader == null) {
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
      id = R.id.minimize_icon;
      AppCompatImageButton minimizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (minimizeIcon == null) {
        break missingId;
      }
      id = R.id.player_description_view_switcher;
      ViewSwitcher playerDescriptionViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (playerDescriptionViewSwitcher == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      id = R.id.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }
      id = R.id.share_icon;
      AppCompatImageButton shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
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
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.to_description_button;
      TextView toDescriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (toDescriptionButton == null) {
        break missingId;
      }
      id = R.id.to_player_button;
      TextView toPlayerButton = ViewBindings.findChildViewById(rootView, id);
      if (toPlayerButton == null) {
        break missingId;
      }
      // Reached only when all 22 lookups have succeeded; the cast makes a root that is not a
      // FrameLayout fail here with ClassCastException.
      return new McdpgFragmentAudioPlayerBinding((FrameLayout) rootView, backgroundImage, controlDurationLeft, controlForward, controlPlayPause, controlPosition, controlRewind, controlSeekbar, controlSpeed, description, descriptionHeader, liveIndicator, liveIndicatorText, minimizeIcon, playerDescriptionViewSwitcher, progress, progressContainer, shareIcon, subtitle, thumbnailImage, title, toDescriptionButton, toPlayerButton);
    }
    // Example: in a layout without progress_container, the first 15 lookups pass, id is left at
    // R.id.progress_container, and the thrown message ends with the package name followed by
    // id/progress_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
