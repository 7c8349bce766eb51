/*
 * Base for the SDK's coded exceptions: each carries an error code and a fatal flag, which build
 * both the exception message and the map emitted through Emittable.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

import nl.garnolin.mcdpg.amalia.model.Emittable

/**
 * The message is FatalAmaliaVideoGeoException(-2000) for a fatal error and
 * AmaliaConfigNetworkException(-21000) for a non-fatal one.
 */
open class AmaliaException(exceptionName: String, val errorCode: Int, val isFatal: Boolean) :
    Exception("${if (isFatal) "Fatal" else ""}$exceptionName($errorCode)"), Emittable {

    override fun toMap(): HashMap<String, Any?> {
        return hashMapOf(
            "errorcode" to errorCode,
            "isFatal" to isFatal
        )
    }

    /**
     * toString prints the map, for example {errorcode=-2000, isFatal=true}, not the message.
     */
    override fun toString(): String {
        return toMap().toString()
    }

    companion object
}
