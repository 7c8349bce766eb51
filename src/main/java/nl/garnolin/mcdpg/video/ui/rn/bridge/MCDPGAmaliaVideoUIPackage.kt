package nl.garnolin.mcdpg.video.ui.rn.bridge

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import nl.garnolin.mcdpg.video.ui.rn.manager.MCDPGAdViewManager
import nl.garnolin.mcdpg.video.ui.rn.manager.MCDPGPreviewViewManager
import nl.garnolin.mcdpg.video.ui.rn.manager.MCDPGVideoViewManager

/**
 * The React Native package of the media SDK's video UI bridge (named by the older React Native host's packages
 * builder; written from it): the video UI module and the video, preview and ad view managers.
 */
class MCDPGAmaliaVideoUIPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(MCDPGAmaliaVideoUIModule(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> = listOf(
        MCDPGVideoViewManager(reactContext),
        MCDPGPreviewViewManager(reactContext),
        MCDPGAdViewManager(reactContext),
    )
}
