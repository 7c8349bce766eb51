/*
 * Sends an accessibility event carrying the given text, a spoken announcement by default. It does
 * nothing when the accessibility service is missing or disabled.
 */
package nl.pellatix.edition.ui.accessibility

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

fun Context.sendAccessibilityEvent(message: CharSequence, eventType: Int = AccessibilityEvent.TYPE_ANNOUNCEMENT) {
    val accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
    if (accessibilityManager?.isEnabled == true) {
        // Each call obtains a fresh event and fills in its type, text and package before sending
        // it.
        val event = AccessibilityEvent.obtain()
        event.eventType = eventType
        event.text.add(message)
        event.className = event.javaClass.name
        event.packageName = packageName
        accessibilityManager.sendAccessibilityEvent(event)
    }
}
