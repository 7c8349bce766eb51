/*
 * Content blocker activity that takes its navigation handler, analytics and exit animation from a
 * ContentBlockerDelegate through interface delegation.
 */
package nl.pellatix.edition.ui.contentblocker

import android.os.Bundle

import nl.pellatix.seduction.ui.contentblocker.ContentBlockerActivity

abstract class BaseContentBlockerActivity(
    private val delegate: ContentBlockerDelegate = ContentBlockerDelegate()
) : ContentBlockerActivity(), ContentBlockerActivityDelegate by delegate {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The delegate gets this activity before super.onCreate runs.
        delegate.init(this)
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(navigationHandler)
    }

    override fun finish() {
        super.finish()
        // Passing 0 gives no enter animation, and the delegate's exitAnim plays as the exit
        // animation.
        overridePendingTransition(0, exitAnim)
    }
}
