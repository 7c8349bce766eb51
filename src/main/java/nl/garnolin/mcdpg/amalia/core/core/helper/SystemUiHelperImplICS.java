package nl.garnolin.mcdpg.amalia.core.core.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * SystemUiHelper implementation for Ice Cream Sandwich.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class SystemUiHelperImplICS extends SystemUiHelperImplHC {

  SystemUiHelperImplICS(Activity activity, int level, int flags, SystemUiHelper.OnVisibilityChangeListener onVisibilityChangeListener) {
    super(activity, level, flags, onVisibilityChangeListener);
  }

  /**
   * Only one flag is returned, never both. For example, level 1 yields LOW_PROFILE and levels 2
   * and 3 yield HIDE_NAVIGATION.
   */
  @Override
  protected int createTestFlags() {
    // levels below 2 only dim the system bars; from level 2 on the navigation is hidden
    if (mLevel < 2) {
      return View.SYSTEM_UI_FLAG_LOW_PROFILE;
    }
    return View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
  }

  @Override
  protected int createHideFlags() {
    // Level 2 and above dim the bars and also hide navigation, so level 3 hides navigation as
    // well.
    if (mLevel >= 2) {
      return View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    }
    return View.SYSTEM_UI_FLAG_LOW_PROFILE;
  }
}
