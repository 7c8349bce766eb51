/*
 * Keeps SSO sessions as Android accounts of a type built from the country code. Each account is
 * named by the session email and holds the session id and the application names as auth tokens.
 * list rebuilds the sessions from those tokens, getBySessionId searches that list, and delete
 * removes matching accounts through deleteBy. Failures from the account manager are logged, not
 * thrown.
 */
package net.pellatix.pipoidcsdk.repository

import android.accounts.Account
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.model.SsoSession

/**
 * Stores a [SsoSession] in the device's [AccountManager].
 */
open class SsoSessionRepository(
    context: Context,
    appCountryCode: String,
    private val accountManager: AccountManager = AccountManager.get(context)
) {

    /**
     * A code of "NL" gives "nl.garnolin", so an instance only sees accounts for its own country
     * code.
     */
    private val accountType: String = appCountryCode.lowercase() + ".garnolin"

    /***
     * Saves a [SsoSession] in the [AccountManager]
     */
    @SuppressLint("MissingPermission")
    fun save(ssoSession: SsoSession) {
        // The account is keyed by email, so saving a second session with the same email writes to
        // the same account. In that case addAccountExplicitly does not add a new account, but the
        // setAuthToken calls still overwrite its tokens.
        val account = Account(ssoSession.pipSession.email, accountType)
        try {

            accountManager.addAccountExplicitly(account, null, null)
            // The names are joined with "|" and list splits them back. A name that itself contains
            // "|" comes back as several names.
            accountManager.setAuthToken(account, "appNames", ssoSession.applications.joinToString("|"))
            accountManager.setAuthToken(account, "sessionId", ssoSession.pipSession.sessionId)
        } catch(e: SecurityException) {
            // XXX: Should we ask for another permission here if it has not been granted?
            Log.w ("PIPOIDC_MODULE", "Unable to add the PIP session to the account manager", e)
        }
    }

    /**
     * Returns a list of all stored [SsoSession].
     */
    fun list(): Set<SsoSession> {
        // Being a set, this drops equal sessions and keeps the order in which accounts are read.
        val sessions = mutableSetOf<SsoSession>()

        accountManager.getAccountsByType(accountType).forEach { account ->
            try {
                val session = PipSession(
                    accountManager.peekAuthToken(account, "sessionId"),
                    account.name
                )

                // If the appNames token is missing, peekAuthToken gives null and split throws
                // NullPointerException. The catch below then skips the account with a warning.
                val applications = accountManager
                    .peekAuthToken(account, "appNames")
                    .split("|")

                sessions.add(SsoSession(session, applications))
            } catch (e: NullPointerException) {
                val message = "Unable to use the PIP session from DPG Account ${account.name} because some tokens are missing"
                Log.w("PIPOIDC_MODULE", message)
            }
        }

        return sessions
    }

    /**
     * Returns a [SsoSession] that matches by [sessionId] or null if there is no match.
     */
    fun getBySessionId(sessionId: String): SsoSession? {
        // If more than one stored session has this id, the first one from list is returned.
        return list().firstOrNull { it.pipSession.sessionId == sessionId }
    }

    /**
     * Deletes the [SsoSession] from the [AccountManager].
     */
    @SuppressLint("MissingPermission")
    fun delete(ssoSession: SsoSession) {
        // Removes every account whose name equals the email, whatever session id it holds.
        deleteBy { account -> account.name == ssoSession.pipSession.email }
    }

    fun deleteBy(function: (account: Account) -> Boolean) {
        val accounts = accountManager.getAccountsByType(accountType)

        // An exception from the filter or from any removal stops the remaining removals. Accounts
        // already removed stay removed.
        try {
            accounts
                .filter(function)
                .forEach { item -> accountManager.removeAccountExplicitly(item) }
        } catch (e: Exception) {
            Log.w(
                "PIPOIDC_MODULE",
                "Unable to delete PIP account from account manager",
                e
            )
        }
    }
}
