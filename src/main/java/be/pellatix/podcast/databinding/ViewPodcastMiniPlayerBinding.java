/*
 * Holds references to the six views of the podcast mini player layout, among them a Lottie
 * equalizer animation, a loading spinner with its own container and a CardView; it declares no
 * bindable variable and no binding logic of its own.
 */
package be.pellatix.podcast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ViewPodcastMiniPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView background;

  @NonNull
  public final LottieAnimationView equalizer;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final CardView miniplayer;

  @NonNull
  public final ImageView thumb;

  /**
   * The views arrive already resolved from the layout and are stored as final fields;
   * _localFieldCount is passed to the base class unchanged.
   */
  protected ViewPodcastMiniPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView background, LottieAnimationView equalizer, ProgressBar loading,
      FrameLayout loadingContainer, CardView miniplayer, ImageView thumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.equalizer = equalizer;
    this.loading = loading;
    this.loadingContainer = loadingContainer;
    this.miniplayer = miniplayer;
    this.thumb = thumb;
  }
}
