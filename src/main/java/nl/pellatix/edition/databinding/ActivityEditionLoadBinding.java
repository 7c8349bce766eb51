/*
 * Binds the tablet edition's loading layout to typed fields. inflate builds the view tree from
 * R.layout.activity_edition_load and passes its root to bind, which looks up the container, the
 * logo, the text and the progress bar by id. The root field is private, so callers reach it only
 * through getRoot.
 */
package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import be.pellatix.android.news.mobilevk.R;

/**
 * The tablet edition's loading screen (activity_edition_load; no committed copy). Written from its caller,
 * TabletIntermediateLoadActivity: the animated content container with the logo, the text and the progress bar.
 */
public final class ActivityEditionLoadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout loadingContentContainer;

  @NonNull
  public final ImageView loadingLogo;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ProgressBar loadingProgressBar;

  private ActivityEditionLoadBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout loadingContentContainer,
      @NonNull ImageView loadingLogo, @NonNull TextView loadingText, @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.loadingContentContainer = loadingContentContainer;
    this.loadingLogo = loadingLogo;
    this.loadingText = loadingText;
    this.loadingProgressBar = loadingProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditionLoadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditionLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params, and attaching is left to the next step.
    // Because of that, inflate returns the layout's own root, which bind then casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.activity_edition_load, parent, false);
    // Passing attachToParent as true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditionLoadBinding bind(@NonNull View rootView) {
    // The root view must be a FrameLayout for the cast. Each child is looked up by its id beneath
    // that root.
    return new ActivityEditionLoadBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.loading_content_container), rootView.findViewById(R.id.loading_logo),
        rootView.findViewById(R.id.loading_text), rootView.findViewById(R.id.loading_progress_bar));
  }
}
