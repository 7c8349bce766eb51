/*
 * Base type for the description row's data binding: it exposes the row's single text view, which
 * the generated subclass finds and passes to this constructor along with the arguments that go
 * straight to ViewDataBinding.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the playlist's description row (mcdpg_holder_podcast_playlist_description_item).
 */
public abstract class McdpgHolderPodcastPlaylistDescriptionItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView description;

  protected McdpgHolderPodcastPlaylistDescriptionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
  }
}
