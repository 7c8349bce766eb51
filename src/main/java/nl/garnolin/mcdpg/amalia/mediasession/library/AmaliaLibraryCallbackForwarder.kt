package nl.garnolin.mcdpg.amalia.mediasession.library

import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaCommandButtonMapper
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaCustomActionRegistry
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaSessionControllerAdapter

/**
 * The session callback of [AmaliaMediaLibraryUsecase]'s library session (written from its callers: the
 * session builder and the Koin module); Media3's default answers.
 */
internal class AmaliaLibraryCallbackForwarder(
    private val sessionControllerAdapter: AmaliaSessionControllerAdapter,
    private val amaliaCustomActionRegistry: AmaliaCustomActionRegistry,
    private val buttonMapper: AmaliaCommandButtonMapper,
) : MediaLibrarySession.Callback
