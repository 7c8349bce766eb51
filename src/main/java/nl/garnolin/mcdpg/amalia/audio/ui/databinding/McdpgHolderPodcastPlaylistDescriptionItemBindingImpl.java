/*
 * Concrete binding of the description row: it maps the root and the description view into an array
 * and casts them into fields. Having no variables or expressions, it keeps only a dirty flag,
 * which each rebind clears.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.garnolin.mcdpg.amalia.audio.ui.R;

public class McdpgHolderPodcastPlaylistDescriptionItemBindingImpl extends McdpgHolderPodcastPlaylistDescriptionItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Index 1 of the mapped array is the view with R.id.description; index 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.description, 1);
  }

  /**
   * Starts with all bits set, so a new binding reports pending bindings until its first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final FrameLayout mboundView0;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * There are no expressions to evaluate, so a rebind only clears the dirty flag.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  public McdpgHolderPodcastPlaylistDescriptionItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
       @NonNull View root) {
    // 2 is the size of the mapped array: the root plus the description view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private McdpgHolderPodcastPlaylistDescriptionItemBindingImpl(DataBindingComponent bindingComponent,
       View root, Object[] bindings) {
    // With no observable fields, localFieldCount is 0.
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[1]);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules its first rebind.
    invalidateAll();
  }
}
