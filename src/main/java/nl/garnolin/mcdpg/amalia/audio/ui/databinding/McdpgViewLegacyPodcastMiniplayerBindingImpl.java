/*
 * Builds the miniplayer binding by mapping six ids to array slots, casting each slot to its field
 * type and passing them to the parent. No variables are bound, so its only state is a dirty flag
 * that construction sets and the first executeBindings clears.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nl.garnolin.mcdpg.amalia.audio.ui.R;
import nl.garnolin.mcdpg.amalia.audio.ui.view.AudioIndicator;

public class McdpgViewLegacyPodcastMiniplayerBindingImpl extends McdpgViewLegacyPodcastMiniplayerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots do not follow the constructor's parameter order: miniplayer is slot 1 but is passed
    // fifth. The constructor therefore picks each slot by index rather than in sequence.
    sViewsWithIds.put(R.id.miniplayer, 1);
    sViewsWithIds.put(R.id.background, 2);
    sViewsWithIds.put(R.id.thumb, 3);
    sViewsWithIds.put(R.id.audio_indicator, 4);
    sViewsWithIds.put(R.id.loading_container, 5);
    sViewsWithIds.put(R.id.loading, 6);
  }

  private long mDirtyFlags = -1L;

  // views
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
    // Locked so that a flag set by invalidateAll on another thread is seen here.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  
  public McdpgViewLegacyPodcastMiniplayerBindingImpl(@Nullable DataBindingComponent bindingComponent,
       @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private McdpgViewLegacyPodcastMiniplayerBindingImpl(DataBindingComponent bindingComponent,
       View root, Object[] bindings) {
    super(bindingComponent, root, 0
    , (AudioIndicator) bindings[4]
    , (ImageView) bindings[2]
    , (ProgressBar) bindings[6]
    , (FrameLayout) bindings[5]
    , (CardView) bindings[1]
    , (ImageView) bindings[3]
    );
    // The root here is a FrameLayout, and the miniplayer card is a separate view in slot 1. A root
    // of another type makes this cast throw.
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
