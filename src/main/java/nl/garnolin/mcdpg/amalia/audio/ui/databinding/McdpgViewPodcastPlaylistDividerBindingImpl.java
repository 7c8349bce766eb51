/*
 * Binds the divider layout, whose only mapped view is the root, so the bindings array has one slot
 * and there is no id table. A rebind just clears the dirty flag that construction sets.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class McdpgViewPodcastPlaylistDividerBindingImpl extends McdpgViewPodcastPlaylistDividerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Null because no child view has an id to map, so mapBindings fills only the root slot.
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final View mboundView0;

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;

  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  
  public McdpgViewPodcastPlaylistDividerBindingImpl(@Nullable DataBindingComponent bindingComponent,
       @NonNull View root) {
    // A count of 1 sizes the array for the root alone.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private McdpgViewPodcastPlaylistDividerBindingImpl(DataBindingComponent bindingComponent,
       View root, Object[] bindings) {
    super(bindingComponent, root, 0
    );
    // The root is cast only to View, so any view type works as the divider's root.
    this.mboundView0 = (View) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
