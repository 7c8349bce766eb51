package nl.garnolin.mcdpg.amalia.core.core.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

/**
 * SystemUiHelper implementation for Jelly Bean; written from its subclass SystemUiHelperImplKK,
 * which calls its constructor and its hide flags.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
class SystemUiHelperImplJB extends SystemUiHelperImplICS {

  SystemUiHelperImplJB(Activity activity, int level, int flags, SystemUiHelper.OnVisibilityChangeListener onVisibilityChangeListener) {
    super(activity, level, flags, onVisibilityChangeListener);
  }
}
