/*
 * Kinds of intent for opening an edition; preflight and draft carry an id and an API key.
 */
package nl.pellatix.edition.viewmodel.tabletedition.viewmodel.uimodel

sealed class IntentType {
    object Regular : IntentType()

    class Preflight(val id: String, val apiKey: String) : IntentType()
    class Draft(val id: String, val apiKey: String) : IntentType()
    /**
     * Keeps the raw type string privately.
     */
    @Suppress("unused")
    class Invalid(private val type: String) : IntentType()
}
