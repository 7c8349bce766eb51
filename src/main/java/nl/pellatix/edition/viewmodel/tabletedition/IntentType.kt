/*
 * Classifies how the viewer was opened: regular, preflight with id and key, draft, or an invalid
 * type.
 */
package nl.pellatix.edition.viewmodel.tabletedition

internal sealed class IntentType {
    object Regular: IntentType()
    class Preflight(val id: String, val apiKey: String): IntentType()
    class Draft(val id: String, private val apiKey: String): IntentType()
    class Invalid(private val type: String): IntentType()
}
