/*
 * Holds direct references to the article detail views inside a ConstraintLayout root: a React
 * Native root view, a Compose error view and a progress bar. inflate builds the tree from
 * fragment_article_detail and hands it to bind. bind looks up each required child by id and stops
 * at the first one missing, throwing with that view's resource name.
 */
package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.pellatix.android.news.mobilevk.R;

import com.facebook.react.ReactRootView;

public final class FragmentArticleDetailBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ReactRootView articleDetailRootview;

  @NonNull
  public final ComposeView errorView;

  @NonNull
  public final ProgressBar progress;

  private FragmentArticleDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReactRootView articleDetailRootview, @NonNull ComposeView errorView,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.articleDetailRootview = articleDetailRootview;
    this.errorView = errorView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards; with attachToParent true, a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after an early exit id names the missing
    // view. For example, it holds the error view's id when the React root was found but the error
    // view was not.
    missingId: {
      id = R.id.article_detail_rootview;
      ReactRootView articleDetailRootview = ViewBindings.findChildViewById(rootView, id);
      if (articleDetailRootview == null) {
        break missingId;
      }

      id = R.id.error_view;
      ComposeView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentArticleDetailBinding((ConstraintLayout) rootView, articleDetailRootview,
          errorView, progress);
    }
    // Reached only through break missingId, because every successful path returns inside the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
