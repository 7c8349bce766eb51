package nl.pellatix.edition.settings.mapper

/** The user's session as the settings menu shows it: logged in (with the account's e-mail) or a guest. */
sealed interface UserSession {
    data class LoggedIn(val email: String?) : UserSession

    data object Guest : UserSession
}
