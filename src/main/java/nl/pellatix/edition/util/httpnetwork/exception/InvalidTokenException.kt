package nl.pellatix.edition.util.httpnetwork.exception

import java.io.IOException

/**
 * The user's token was refused (written from its caller: repositories/retrofit/Networking maps it
 * to NetworkApiException.UserLoggedOutException). An IOException, as OkHttp lets interceptors throw.
 */
class InvalidTokenException(message: String? = null) : IOException(message)
