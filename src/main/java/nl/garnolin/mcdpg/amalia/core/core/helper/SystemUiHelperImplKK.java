/*
 * Hides the system UI on KitKat by extending the Jelly Bean helper. The constructor passes all
 * arguments up unchanged. createHideFlags starts from the inherited hide flags and, only at level
 * 3, adds an immersive flag.
 */
package nl.garnolin.mcdpg.amalia.core.core.helper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * SystemUiHelper implementation for Kit Kat.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
class SystemUiHelperImplKK extends SystemUiHelperImplJB {

  SystemUiHelperImplKK(Activity activity, int level, int flags, SystemUiHelper.OnVisibilityChangeListener onVisibilityChangeListener) {
    super(activity, level, flags, onVisibilityChangeListener);
  }

  @Override
  protected int createHideFlags() {
    // at level 3 add immersive mode, sticky when flag 2 is set
    int flag = super.createHideFlags();

    if (mLevel == 3) {
      // mFlags is tested as a bit mask: for example, mFlags 3 includes bit 2 and gives sticky
      // immersive, while mFlags 1 gives plain immersive.
      flag |= (mFlags & 2) != 0
          ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
          : View.SYSTEM_UI_FLAG_IMMERSIVE;
    }

    return flag;
  }
}
