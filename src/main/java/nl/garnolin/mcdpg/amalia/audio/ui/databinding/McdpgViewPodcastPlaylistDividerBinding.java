/*
 * Base binding for a divider layout that has no child views to expose; it only forwards the root
 * and the binding component to ViewDataBinding.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class McdpgViewPodcastPlaylistDividerBinding extends ViewDataBinding {
  protected McdpgViewPodcastPlaylistDividerBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
