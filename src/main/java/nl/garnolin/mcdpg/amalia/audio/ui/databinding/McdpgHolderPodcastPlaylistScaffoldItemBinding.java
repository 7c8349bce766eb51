/*
 * Keeps typed references to a row with a play icon and five views named scaffold pills. All are
 * final and set once by the constructor, which a subclass calls with views it has already found.
 * Only the icon has a type narrower than View.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class McdpgHolderPodcastPlaylistScaffoldItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final View scaffoldPill1;

  @NonNull
  public final View scaffoldPill2;

  @NonNull
  public final View scaffoldPill3;

  @NonNull
  public final View scaffoldPill4;

  @NonNull
  public final View scaffoldPill5;

  protected McdpgHolderPodcastPlaylistScaffoldItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView playIcon, View scaffoldPill1, View scaffoldPill2,
      View scaffoldPill3, View scaffoldPill4, View scaffoldPill5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playIcon = playIcon;
    this.scaffoldPill1 = scaffoldPill1;
    this.scaffoldPill2 = scaffoldPill2;
    this.scaffoldPill3 = scaffoldPill3;
    this.scaffoldPill4 = scaffoldPill4;
    this.scaffoldPill5 = scaffoldPill5;
  }
}
