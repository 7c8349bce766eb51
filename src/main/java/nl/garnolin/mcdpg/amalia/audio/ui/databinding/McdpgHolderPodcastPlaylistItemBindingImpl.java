/*
 * Builds the playlist-row binding from an inflated view tree. mapBindings places each view in a
 * slot of an array, and the slots are then handed to the parent constructor. No variables are
 * bound, so a rebind only clears the dirty flag, and that flag alone tells the framework whether a
 * rebind is pending. Construction ends by invalidating, which schedules the first rebind.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.garnolin.mcdpg.amalia.audio.ui.R;
import nl.garnolin.mcdpg.amalia.audio.ui.view.AudioIndicator;

public class McdpgHolderPodcastPlaylistItemBindingImpl extends McdpgHolderPodcastPlaylistItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id maps to its slot in the bindings array. Slot 0 is left for the root layout, so the
    // array needs seven entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon_container, 1);
    sViewsWithIds.put(R.id.progress_circular, 2);
    sViewsWithIds.put(R.id.play_icon, 3);
    sViewsWithIds.put(R.id.audio_indicator_icon, 4);
    sViewsWithIds.put(R.id.title_text, 5);
    sViewsWithIds.put(R.id.subtitle_text, 6);
  }

  /**
   * All bits set means a rebind is pending until the first executeBindings runs; invalidateAll
   * then sets it to bit 0 only.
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
    // There are no variables to apply, so clearing the flag under the lock is the whole rebind.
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

  
  public McdpgHolderPodcastPlaylistItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
       @NonNull View root) {
    // Passes 7 as the view count so the array covers slot 0 plus the six ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private McdpgHolderPodcastPlaylistItemBindingImpl(DataBindingComponent bindingComponent,
       View root, Object[] bindings) {
    // The zero means no observable fields. Each cast must match the view type in that slot; for
    // example, slot 4 holds audio_indicator_icon, which becomes audioIndicatorIcon.
    super(bindingComponent, root, 0
    , (AudioIndicator) bindings[4]
    , (FrameLayout) bindings[1]
    , (AppCompatImageView) bindings[3]
    , (CircularProgressIndicator) bindings[2]
    , (AppCompatTextView) bindings[6]
    , (AppCompatTextView) bindings[5]
    );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
