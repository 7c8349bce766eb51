package nl.garnolin.mcdpg.amalia.core.core.helper;

import android.app.Activity;

/**
 * SystemUiHelper implementation for Honeycomb; written from its subclasses (SystemUiHelperImplICS,
 * SystemUiHelperImplJB, SystemUiHelperImplKK), which read its level and flags and give its flags.
 */
abstract class SystemUiHelperImplHC {

  final Activity mActivity;
  final int mLevel;
  final int mFlags;
  final SystemUiHelper.OnVisibilityChangeListener mOnVisibilityChangeListener;

  SystemUiHelperImplHC(Activity activity, int level, int flags, SystemUiHelper.OnVisibilityChangeListener onVisibilityChangeListener) {
    mActivity = activity;
    mLevel = level;
    mFlags = flags;
    mOnVisibilityChangeListener = onVisibilityChangeListener;
  }

  protected abstract int createTestFlags();

  protected abstract int createHideFlags();
}
