/*
 * Declares the single read of consent flags keyed by name.
 */
package be.pellatix.tracking.consent

interface ConsentReader {
    fun getConsentContext(): Map<String, Boolean>
}
