package nl.pellatix.edition.ui.shared.reactcomponent.route

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

/**
 * The article screens' routing module, registered beside the RoutingModule it wraps (written from its caller,
 * SwitchBoardPackage): both share one switch board and analytics dispatcher through [routing].
 */
class ArticleRoutingModule(
    reactContext: ReactApplicationContext,
    internal val routing: ArticleRoutingInterface
) : ReactContextBaseJavaModule(reactContext) {

    override fun getName() = "ArticleRoutingModule"
}
