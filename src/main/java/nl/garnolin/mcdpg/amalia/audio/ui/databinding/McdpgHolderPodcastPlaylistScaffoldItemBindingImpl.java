/*
 * Builds the scaffold-row binding by mapping seven slots from the inflated tree and passing slots
 * 1 through 6 to the parent in field order. No variables are bound, so its only state is a dirty
 * flag that construction sets and the first rebind clears.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.garnolin.mcdpg.amalia.audio.ui.R;

public class McdpgHolderPodcastPlaylistScaffoldItemBindingImpl extends McdpgHolderPodcastPlaylistScaffoldItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Here the slots follow field order: play_icon is 1 and the pills run from 2 through 6.
    sViewsWithIds.put(R.id.play_icon, 1);
    sViewsWithIds.put(R.id.scaffold_pill_1, 2);
    sViewsWithIds.put(R.id.scaffold_pill_2, 3);
    sViewsWithIds.put(R.id.scaffold_pill_3, 4);
    sViewsWithIds.put(R.id.scaffold_pill_4, 5);
    sViewsWithIds.put(R.id.scaffold_pill_5, 6);
  }

  /**
   * A nonzero value means a rebind is pending; the field starts with every bit set.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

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
    // Called after the lock is released. The flag is already set, so hasPendingBindings reports
    // true until executeBindings runs.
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

  
  public McdpgHolderPodcastPlaylistScaffoldItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
       @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private McdpgHolderPodcastPlaylistScaffoldItemBindingImpl(DataBindingComponent bindingComponent,
       View root, Object[] bindings) {
    super(bindingComponent, root, 0
    , (AppCompatImageView) bindings[1]
    , (View) bindings[2]
    , (View) bindings[3]
    , (View) bindings[4]
    , (View) bindings[5]
    , (View) bindings[6]
    );
    // Slot 0 is the root, cast to ConstraintLayout. Clearing its tag drops the layout marker used
    // during mapping, and setRootTag then tags the root with this binding so it can be found from
    // the view.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
