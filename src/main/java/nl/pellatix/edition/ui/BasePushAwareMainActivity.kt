package nl.pellatix.edition.ui

import android.content.Intent
import javax.inject.Inject
import nl.pellatix.edition.domain.analytics.AnalyticsDispatcher
import nl.pellatix.edition.ui.shared.react.BaseReactFragmentActivity

/**
 * The older phone shell's base activity (written from its caller, PhoneMainActivity): a React host
 * that tracks with the analytics dispatcher and acts on the deeplink action of its launch intent.
 */
abstract class BasePushAwareMainActivity : BaseReactFragmentActivity() {

    @Inject
    lateinit var analyticsDispatcher: AnalyticsDispatcher

    abstract fun performDeeplinkAction(action: String, intent: Intent)
}
