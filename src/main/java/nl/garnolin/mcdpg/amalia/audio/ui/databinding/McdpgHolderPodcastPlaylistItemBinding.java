/*
 * Holds typed references to the six child views of a podcast playlist row, so callers can reach
 * them without looking them up by id. The fields are final and are set once by the constructor,
 * which a subclass calls after it has found the views. The base class keeps the root view and the
 * binding component.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.garnolin.mcdpg.amalia.audio.ui.view.AudioIndicator;

public abstract class McdpgHolderPodcastPlaylistItemBinding extends ViewDataBinding {
  @NonNull
  public final AudioIndicator audioIndicatorIcon;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The views arrive already found and cast by the subclass. The local field count goes straight
   * to ViewDataBinding, which uses it to track observable fields.
   */
  protected McdpgHolderPodcastPlaylistItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AudioIndicator audioIndicatorIcon, FrameLayout iconContainer,
      AppCompatImageView playIcon, CircularProgressIndicator progressCircular,
      AppCompatTextView subtitleText, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioIndicatorIcon = audioIndicatorIcon;
    this.iconContainer = iconContainer;
    this.playIcon = playIcon;
    this.progressCircular = progressCircular;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
