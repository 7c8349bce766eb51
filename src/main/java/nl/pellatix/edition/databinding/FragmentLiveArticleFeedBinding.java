/*
 * Gives a screen typed access to the older live feed layout: the Compose toolbar and the frame
 * that holds the React view. Both inflate overloads inflate the layout and end in bind, which
 * looks up the two views by id and keeps the root. As a plain view binding, it holds no variables
 * and runs no binding step.
 */
package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import be.pellatix.android.news.mobilevk.R;

/**
 * The older live feed's layout (fragment_live_article_feed): the Compose toolbar above the React
 * view's container. Written from its caller, ArticlesFeedFragment.
 */
public final class FragmentLiveArticleFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView toolbar;

  @NonNull
  public final FrameLayout liveArticleFeed;

  private FragmentLiveArticleFeedBinding(@NonNull LinearLayout rootView, @NonNull ComposeView toolbar,
      @NonNull FrameLayout liveArticleFeed) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.liveArticleFeed = liveArticleFeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveArticleFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveArticleFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout params apply; the view is added only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_article_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveArticleFeedBinding bind(@NonNull View rootView) {
    ComposeView toolbar = rootView.findViewById(R.id.toolbar);
    FrameLayout liveArticleFeed = rootView.findViewById(R.id.live_article_feed);
    // The cast requires the layout's root to be a LinearLayout; any other root throws
    // ClassCastException here.
    return new FragmentLiveArticleFeedBinding((LinearLayout) rootView, toolbar, liveArticleFeed);
  }
}
