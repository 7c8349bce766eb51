/*
 * Contract for work that FirstTimeForegroundObserver runs on its first resume.
 */
package nl.pellatix.edition.startup.foreground

interface FirstTimeForegroundTask {

    fun onFirstTimeForeground()

}
