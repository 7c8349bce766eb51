/*
 * Holds final references to the views of a miniplayer layout: a card, its background and thumb
 * images, an audio indicator, and a loading container with its progress bar. A subclass finds the
 * views in the inflated tree and passes them to the constructor, which stores them once. The base
 * class holds the root and the binding component.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import nl.garnolin.mcdpg.amalia.audio.ui.view.AudioIndicator;

public abstract class McdpgViewLegacyPodcastMiniplayerBinding extends ViewDataBinding {
  @NonNull
  public final AudioIndicator audioIndicator;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final CardView miniplayer;

  @NonNull
  public final ImageView thumb;

  protected McdpgViewLegacyPodcastMiniplayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AudioIndicator audioIndicator, ImageView background,
      ProgressBar loading, FrameLayout loadingContainer, CardView miniplayer, ImageView thumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioIndicator = audioIndicator;
    this.background = background;
    this.loading = loading;
    this.loadingContainer = loadingContainer;
    this.miniplayer = miniplayer;
    this.thumb = thumb;
  }
}
