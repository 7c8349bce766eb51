/*
 * Binds the CNV loading fragment layout: two progress bars, an error image and a retry button
 * under a ConstraintLayout root. inflate builds the layout detached, optionally adds it to the
 * parent, then hands it to bind. bind looks up each required child by ID and returns a binding
 * only when all four are found.
 */
package nl.pellatix.feature.cnv.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.pellatix.feature.cnv.viewer.R;

public final class FragmentCnvLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView progressBarError;

  @NonNull
  public final ProgressBar progressBarHorizontal;

  @NonNull
  public final Button retryButton;

  private FragmentCnvLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull ImageView progressBarError,
      @NonNull ProgressBar progressBarHorizontal, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressBarError = progressBarError;
    this.progressBarHorizontal = progressBarHorizontal;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCnvLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root that bind expects. Attaching
    // to the parent is done by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_cnv_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCnvLoadingBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id names it.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first missing view. For example, if both
      // progressBar and retryButton are absent, the exception names only progressBar.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarError;
      ImageView progressBarError = ViewBindings.findChildViewById(rootView, id);
      if (progressBarError == null) {
        break missingId;
      }

      id = R.id.progressBarHorizontal;
      ProgressBar progressBarHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressBarHorizontal == null) {
        break missingId;
      }

      id = R.id.retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root cast requires a ConstraintLayout at
      // the top of the layout.
      return new FragmentCnvLoadingBinding((ConstraintLayout) rootView, progressBar,
          progressBarError, progressBarHorizontal, retryButton);
    }
    // id still holds the last ID tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
