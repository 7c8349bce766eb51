package nl.garnolin.mcdpg.video.ui.rn.manager

import android.view.ViewGroup
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewGroupManager

/**
 * The base of the video UI bridge's view managers (written from its callers): a React Native view group manager
 * that keeps the application context it was made with.
 */
abstract class MCDPGViewGroupManager<T : ViewGroup>(
    protected val reactContext: ReactApplicationContext,
) : ViewGroupManager<T>()
