/*
 * Declares the abstract data binding for the web article detail screen, exposing its ProgressBar
 * and WebView with no bindable variables. Both inflate overloads delegate to the data binding
 * library with the fragment_article_detail_web layout, and the shorter one supplies the default
 * binding component.
 */
package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import be.pellatix.android.news.mobilevk.R;

public abstract class FragmentArticleDetailWebBinding extends ViewDataBinding {

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webview;

  protected FragmentArticleDetailWebBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.webview = webview;
  }

  @NonNull
  public static FragmentArticleDetailWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentArticleDetailWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's parent and attach flag straight through, and the component may be null.
    return ViewDataBinding.<FragmentArticleDetailWebBinding>inflateInternal(inflater, R.layout.fragment_article_detail_web, root, attachToRoot, component);
  }
}
