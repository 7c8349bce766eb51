/*
 * Hosts React Native content by forwarding lifecycle, key, back, intent, activity-result and
 * permission callbacks to a PellatixReactActivityDelegate built during construction. Subclasses
 * supply the root view, which is unmounted before the delegate is destroyed. Back presses go to
 * the delegate first; invokeDefaultOnBackPressed gives React Native a path to the platform
 * default.
 */
package nl.pellatix.edition.ui.shared.react

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.annotation.CallSuper
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.facebook.react.modules.core.PermissionAwareActivity
import com.facebook.react.modules.core.PermissionListener
import nl.pellatix.common.TypefaceUtil
import nl.pellatix.edition.ui.articledetail.ReactActivityTracker

@Deprecated("Use ComposeActivity instead")
abstract class BaseReactFragmentActivity : BasePellatixActivity(),
    DefaultHardwareBackBtnHandler, PermissionAwareActivity {

    /**
     * Always null and not overridable, so the delegate receives a null component name.
     */
    protected val mainComponentName: String? = null
    abstract fun getReactRootView(): ReactRootView?

    private val mDelegate: PellatixReactActivityDelegate = createReactActivityDelegate()

    /**
     * Called while mDelegate is initialized during construction, so it may use only fields
     * declared above that property.
     */
    protected fun createReactActivityDelegate(): PellatixReactActivityDelegate {
        return PellatixReactActivityDelegate(this, mainComponentName)
    }

    val reactInstanceManager: ReactInstanceManager
        get() = mDelegate.reactInstanceManager

    /**
     * Font scale is fixed at 1.0 before super.onCreate and the delegate's onCreateWrapper run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // fix the font scale at 100%
        TypefaceUtil(this).setFontScale(this, 1.0f)
        super.onCreate(savedInstanceState)
        mDelegate.onCreateWrapper(savedInstanceState)
        reactInstanceManager
    }

    @CallSuper
    public override fun onResume() {
        super.onResume()
        mDelegate.onResumeWrapper()
    }

    @CallSuper
    public override fun onPause() {
        // Pauses the delegate only if the tracker reports this activity as the current resumed
        // one; super.onPause runs either way.
        ReactActivityTracker.from(application).ifCurrentActivityResumed(this) {
            mDelegate.onPauseWrapper()
        }
        super.onPause()
    }

    @CallSuper
    public override fun onDestroy() {
        getReactRootView()?.unmountReactApplication()
        mDelegate.onDestroyWrapper()
        super.onDestroy()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mDelegate.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The platform handler runs only when the delegate returns false; onBackPressed and
     * onNewIntent follow the same rule.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return (mDelegate.onKeyUp(keyCode, event)
                || super.onKeyUp(keyCode, event))
    }

    override fun onBackPressed() {
        if (!mDelegate.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun invokeDefaultOnBackPressed() {
        super.onBackPressed()
    }

    public override fun onNewIntent(intent: Intent) {
        if (!mDelegate.onNewIntent(intent)) {
            super.onNewIntent(intent)
        }
    }

    override fun requestPermissions(
        permissions: Array<String>,
        requestCode: Int, listener: PermissionListener
    ) {
        mDelegate.requestPermissions(permissions, requestCode, listener)
    }

    /**
     * Results go only to the delegate; the superclass handler is not called.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        mDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
