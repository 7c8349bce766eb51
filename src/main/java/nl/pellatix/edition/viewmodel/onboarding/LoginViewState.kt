/*
 * Two login states: logged in, carrying usingSso, or not logged in.
 */
package nl.pellatix.edition.viewmodel.onboarding

sealed class LoginViewState {

    data class LoggedIn(val usingSso: Boolean) : LoginViewState()

    data object NotLoggedIn : LoginViewState()
}
