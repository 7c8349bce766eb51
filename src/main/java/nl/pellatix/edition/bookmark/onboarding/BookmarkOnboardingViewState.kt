/*
 * Two screen states: the login wall, which carries the current login flag, or loading.
 */
package nl.pellatix.edition.bookmark.onboarding

sealed class BookmarkOnboardingViewState {
    data class BookmarkWall(val isLoggedIn: Boolean) : BookmarkOnboardingViewState()
    data object Loading : BookmarkOnboardingViewState()
}
