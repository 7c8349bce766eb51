/*
 * Binds the podcast playlist embed layout to typed view fields. inflate builds the view tree from
 * the layout resource and passes it to bind. bind looks up each required child by id and builds
 * the object only when every lookup succeeds. The root must be a CardView, which getRoot returns.
 * Each public field is a final reference into that same tree, so the binding holds views only and
 * keeps no separate state.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.garnolin.mcdpg.amalia.audio.ui.R;
import nl.garnolin.mcdpg.amalia.audio.ui.embed.playlist.widget.PodcastPlaylistRecyclerView;
import nl.garnolin.mcdpg.amalia.ui.MorphingButton;
import nl.garnolin.mcdpg.amalia.ui.seekbar.MCDPGSeekbar;

public final class McdpgViewPodcastPlaylistEmbedBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the cast in bind fixes its type as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final View backgroundImageShade;

  @NonNull
  public final MorphingButton controlPlayPauseRetry;

  @NonNull
  public final TextView controlPositionDuration;

  @NonNull
  public final MCDPGSeekbar controlSeekbar;

  @NonNull
  public final ConstraintLayout controlsContainer;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final Barrier metadataControlsBarrier;

  @NonNull
  public final ImageView overflow;

  @NonNull
  public final ImageView pauseIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final PodcastPlaylistRecyclerView playlistRecyclerView;

  @NonNull
  public final ImageView retryIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view; the
   * constructor stores the references without checking them again.
   */
  private McdpgViewPodcastPlaylistEmbedBinding(@NonNull CardView rootView,
      @NonNull ImageView backgroundImage, @NonNull View backgroundImageShade,
      @NonNull MorphingButton controlPlayPauseRetry, @NonNull TextView controlPositionDuration,
      @NonNull MCDPGSeekbar controlSeekbar, @NonNull ConstraintLayout controlsContainer,
      @NonNull CircularProgressIndicator loadingIndicator,
      @NonNull Barrier metadataControlsBarrier, @NonNull ImageView overflow,
      @NonNull ImageView pauseIcon, @NonNull ImageView playIcon,
      @NonNull PodcastPlaylistRecyclerView playlistRecyclerView, @NonNull ImageView retryIcon,
      @NonNull TextView subtitleText, @NonNull ImageView thumbnailImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.backgroundImageShade = backgroundImageShade;
    this.controlPlayPauseRetry = controlPlayPauseRetry;
    this.controlPositionDuration = controlPositionDuration;
    this.controlSeekbar = controlSeekbar;
    this.controlsContainer = controlsContainer;
    this.loadingIndicator = loadingIndicator;
    this.metadataControlsBarrier = metadataControlsBarrier;
    this.overflow = overflow;
    this.pauseIcon = pauseIcon;
    this.playIcon = playIcon;
    this.playlistRecyclerView = playlistRecyclerView;
    this.retryIcon = retryIcon;
    this.subtitleText = subtitleText;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the view passed to bind, the top of the tree that every field belongs to.
    return rootView;
  }

  @NonNull
  public static McdpgViewPodcastPlaylistEmbedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, but makes inflate
    // return the inflated view itself rather than parent, which is what bind needs as its root.
    View root = inflater.inflate(R.layout.mcdpg_view_podcast_playlist_embed, parent, false);
    // When attachToParent is true, parent must be non-null despite its Nullable mark, or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McdpgViewPodcastPlaylistEmbedBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, while success returns from inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.background_image;
      // findChildViewById searches rootView's descendants for the id and returns null when none
      // matches; a view of another type under this id fails the assignment with ClassCastException
      // instead of reaching the missing-view error.
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.background_image_shade;
      View backgroundImageShade = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageShade == null) {
        break missingId;
      }

      id = R.id.control_play_pause_retry;
      MorphingButton controlPlayPauseRetry = ViewBindings.findChildViewById(rootView, id);
      if (controlPlayPauseRetry == null) {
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

      id = R.id.controls_container;
      ConstraintLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.metadata_controls_barrier;
      Barrier metadataControlsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (metadataControlsBarrier == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss, so with both overflow and
      // title_text absent the error names overflow.
      id = R.id.overflow;
      ImageView overflow = ViewBindings.findChildViewById(rootView, id);
      if (overflow == null) {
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

      id = R.id.playlist_recycler_view;
      PodcastPlaylistRecyclerView playlistRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playlistRecyclerView == null) {
        break missingId;
      }

      id = R.id.retry_icon;
      ImageView retryIcon = ViewBindings.findChildViewById(rootView, id);
      if (retryIcon == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the layout's root element to be
      // a CardView, otherwise ClassCastException is thrown here.
      return new McdpgViewPodcastPlaylistEmbedBinding((CardView) rootView, backgroundImage,
          backgroundImageShade, controlPlayPauseRetry, controlPositionDuration, controlSeekbar,
          controlsContainer, loadingIndicator, metadataControlsBarrier, overflow, pauseIcon,
          playIcon, playlistRecyclerView, retryIcon, subtitleText, thumbnailImage, titleText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any view this binding requires fails here rather than leaving a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
