/*
 * Keeps unsynced bookmarks in step with login state. At app start it pushes pending bookmarks if
 * the user is already logged in, then collects login changes: each login pushes again and each
 * logout clears the failed-bookmark stores. All work runs on a private IO scope, and its
 * SupervisorJob lets one failed launch leave the others running.
 */
package nl.pellatix.edition.bookmark.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import nl.pellatix.edition.bookmark.data.datasource.FailedBookmarksDataSource
import nl.pellatix.edition.bookmark.data.repository.BookmarkRepositoryImpl
import nl.pellatix.edition.foundation.coroutines.Coroutines
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveLoggedInStateChangeUseCase
import javax.inject.Inject

internal class BookmarkControllerImpl @Inject constructor(
    private val bookmarkRepo: BookmarkRepositoryImpl,
    private val failedBookmarks: FailedBookmarksDataSource,
    private val observeLoggedInStateChangeUseCase: ObserveLoggedInStateChangeUseCase,
    private val isLoggedInUseCase: IsLoggedInUseCase,
) : BookmarkController {
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Coroutines.IO)

    override fun onAppInitialize() {
        if (isLoggedInUseCase()) {
            updatePendingBookmarks()
        }
        // Collecting starts after the initial check, so the login flow is observed for the whole
        // life of the scope.
        observeLogin()
    }

    fun updatePendingBookmarks() {
        scope.launch {
            bookmarkRepo.updateBookmarkRemote()
        }
    }

    fun observeLogin() {
        scope.launch {
            observeLoggedInStateChangeUseCase().collect { onLoginChanged(it) }
        }
    }

    fun onLoginChanged(loggedIn: Boolean) {
        if (loggedIn) {
            updatePendingBookmarks()
        } else {
            // Clearing both stores on logout means the next login's update finds no entries left
            // over from the previous session.
            failedBookmarks.clear()
        }
    }
}
