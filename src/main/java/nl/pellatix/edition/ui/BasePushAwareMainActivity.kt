package nl.pellatix.edition.ui

import android.content.Intent
import nl.pellatix.edition.ui.shared.react.BaseReactFragmentActivity

/**
 * The older phone shell's base activity (written from its caller, PhoneMainActivity): a React host
 * (tracking through BasePellatixActivity's analytics dispatcher) that acts on the deeplink action of
 * its launch intent.
 */
abstract class BasePushAwareMainActivity : BaseReactFragmentActivity() {

    abstract fun performDeeplinkAction(action: String, intent: Intent)
}
