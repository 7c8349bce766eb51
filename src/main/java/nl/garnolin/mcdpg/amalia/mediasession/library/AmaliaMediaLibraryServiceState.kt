/*
 * Holds the one library session shared by the service and usecase.
 */
package nl.garnolin.mcdpg.amalia.mediasession.library

import androidx.media3.session.MediaLibraryService

internal class AmaliaMediaLibraryServiceState {

    var session: MediaLibraryService.MediaLibrarySession? = null
}
