/*
 * Inflates or binds the feedback screen layout and keeps direct references to its compose view,
 * fragment container, optional menu layout and progress bar. inflate always inflates detached and
 * adds the root itself when asked, and bind finds each view by id, failing with the resource name
 * of the first required view it cannot find.
 */
package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.pellatix.android.news.mobilevk.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * May be null because bind does not require this view.
   */
  @Nullable
  public final ConstraintLayout menuLayout;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityFeedbackBinding(@NonNull View rootView, @NonNull ComposeView composeView,
      @NonNull FrameLayout fragmentContainer, @Nullable ConstraintLayout menuLayout,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.fragmentContainer = fragmentContainer;
    this.menuLayout = menuLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets parent supply layout parameters only; attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup records its id before searching, so breaking out of the labelled block
    // leaves id naming the missing view for the error message.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // optional view, may be absent in some layout variants
      ConstraintLayout menuLayout = ViewBindings.findChildViewById(rootView, R.id.menu_layout);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding(rootView, composeView, fragmentContainer, menuLayout,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
