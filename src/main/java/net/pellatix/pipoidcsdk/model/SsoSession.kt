/*
 * Ties a PIP session to the application names that use it; the names are kept in a set, so
 * duplicates collapse.
 */
package net.pellatix.pipoidcsdk.model

import java.io.Serializable

class SsoSession (
    val pipSession: PipSession,
    appNames: List<String>) : Serializable {

    private val applicationNames: MutableSet<String> = appNames.toMutableSet()

    /**
     * Returns a copy, so callers can change the names only through add.
     */
    val applications : Set<String> get() = applicationNames.toSet()

    fun add(appName: String) {
        applicationNames.add(appName)
    }

    override fun toString(): String {
        val joinedNames = applicationNames.toSet().joinToString("|")
        return "${pipSession.email} PIPSESSION (${pipSession.sessionId}) [${joinedNames}]"
    }
}
