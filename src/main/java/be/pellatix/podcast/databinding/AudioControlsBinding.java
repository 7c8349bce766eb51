/*
 * Declares typed references to the audio_controls views: the image buttons, the position and
 * duration labels and the MarkerSeekbar. It also holds the MediaControlsviewModel they bind to,
 * and offers static inflate methods that create the layout and return its binding in one call.
 */
package be.pellatix.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import be.pellatix.podcast.R;
import be.pellatix.podcast.ui.mediacontrols.MediaControlsviewModel;
import be.pellatix.podcast.ui.view.MarkerSeekbar;

public abstract class AudioControlsBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backlightImageButton;

  @NonNull
  public final TextView currentPositionTextView;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final ImageButton forwardImageButton;

  @NonNull
  public final ImageButton playPauseImageButton;

  @NonNull
  public final MarkerSeekbar progressSeeker;

  @NonNull
  public final ImageButton reverseImageButton;

  @NonNull
  public final ImageButton speedImageButton;

  protected MediaControlsviewModel mModel;

  protected AudioControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backlightImageButton, TextView currentPositionTextView,
      TextView durationTextView, ImageButton forwardImageButton, ImageButton playPauseImageButton,
      MarkerSeekbar progressSeeker, ImageButton reverseImageButton, ImageButton speedImageButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backlightImageButton = backlightImageButton;
    this.currentPositionTextView = currentPositionTextView;
    this.durationTextView = durationTextView;
    this.forwardImageButton = forwardImageButton;
    this.playPauseImageButton = playPauseImageButton;
    this.progressSeeker = progressSeeker;
    this.reverseImageButton = reverseImageButton;
    this.speedImageButton = speedImageButton;
  }

  /**
   * Implemented by the concrete subclass; getModel below returns mModel, which stays null until
   * something assigns it.
   */
  public abstract void setModel(@Nullable MediaControlsviewModel model);

  /**
   * Uses the default DataBindingComponent from DataBindingUtil. As with LayoutInflater, when
   * attachToRoot is false and root is non-null, root only supplies layout params.
   */
  @NonNull
  public static AudioControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AudioControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.audio_controls and returns the binding found for it. DataBinderMapperImpl
    // builds an AudioControlsBindingImpl only when the root carries the layout/audio_controls_0
    // tag, and throws otherwise.
    return ViewDataBinding.<AudioControlsBinding>inflateInternal(inflater, R.layout.audio_controls, root, attachToRoot, component);
  }

    @androidx.annotation.Nullable
    public MediaControlsviewModel getModel() {
        return mModel;
    }
}
