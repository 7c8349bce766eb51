/*
 * Declares the views of the queue list item layout as public fields and holds the
 * QueuelistViewHolderViewModel bound to them. A subclass implements setModel and the binding
 * logic, and inflate builds the layout and returns its binding, with the shorter overload using
 * the default binding component.
 */
package be.pellatix.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import be.pellatix.podcast.R;
import be.pellatix.podcast.ui.activity.queue.fragment.recyclerview.QueuelistViewHolderViewModel;

public abstract class QueuelistItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView podcastArtwork;

  @NonNull
  public final TextView podcastTitle;

  /**
   * Assigned only through the subclass's setModel; getModel returns it unchanged.
   */
  @Bindable
  protected QueuelistViewHolderViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass uses.
   */
  protected QueuelistItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, ImageView podcastArtwork, TextView podcastTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.podcastArtwork = podcastArtwork;
    this.podcastTitle = podcastTitle;
  }

  public abstract void setModel(@Nullable QueuelistViewHolderViewModel model);

  @NonNull
  public static QueuelistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QueuelistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.queuelist_item and returns the binding the data binding library creates
    // for it; root and attachToRoot behave as in LayoutInflater.
    return ViewDataBinding.<QueuelistItemBinding>inflateInternal(inflater, R.layout.queuelist_item, root, attachToRoot, component);
  }

    @androidx.annotation.Nullable
    public QueuelistViewHolderViewModel getModel() {
        return mModel;
    }
}
