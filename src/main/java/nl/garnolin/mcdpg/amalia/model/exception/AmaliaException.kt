package nl.garnolin.mcdpg.amalia.model.exception

/**
 * A custom [Exception] used to signal errors that may happen in an Amalia context.
 * It has a member variable to signal if the error is fatal and a member variable to signal a unique error code for the
 * error.
 *
 * @property errorCode A Integer unique code per error instance.
 * @property isFatal Flag to signal if this error is to be seen as fatal.
 */
open class AmaliaException(
    exceptionName: String,
    val errorCode: Int,
    val isFatal: Boolean,
) : Exception("${if (isFatal) "Fatal" else ""}$exceptionName($errorCode)") {
    /**
     * Audio codes mirror the video codes shifted by -10000, e.g. no streams is -5001 for video and
     * -15001 for audio; config and internal codes belong to neither medium.
     */
    companion object {
        const val ERROR_CODE_VIDEO_BACKEND = -1000
        const val ERROR_CODE_AUDIO_BACKEND = -11000

        const val ERROR_CODE_VIDEO_NOT_ALLOWED = -2000
        const val ERROR_CODE_AUDIO_NOT_ALLOWED = -12000

        const val ERROR_CODE_VIDEO_PLAYBACK = -3000
        const val ERROR_CODE_VIDEO_PLAYBACK_HTTP_NOT_FOUND = -3007
        const val ERROR_CODE_AUDIO_PLAYBACK = -13000

        const val ERROR_CODE_VIDEO_ADS = -4000

        const val ERROR_CODE_VIDEO_GENERAL_NO_STREAMS = -5001
        const val ERROR_CODE_AUDIO_GENERAL_NO_STREAMS = -15001
        const val ERROR_CODE_VIDEO_GENERAL_INVALID_URL_SOURCE = -5002
        const val ERROR_CODE_AUDIO_GENERAL_INVALID_URL_SOURCE = -15002
        const val ERROR_CODE_VIDEO_GENERAL_INVALID_STREAM = -5003
        const val ERROR_CODE_AUDIO_GENERAL_INVALID_STREAM = -15003

        const val ERROR_CODE_CONFIG_BACKEND = -21000

        const val ERROR_CODE_AMALIA_INTERNAL = -30000
    }

    /**
     * Transform this [AmaliaException] to a [HashMap] representation
     *
     * @return A generic representation of instance
     */
    fun toMap(): HashMap<String, Any> {
        // The key is spelled "errorcode" in lowercase, unlike "isFatal"; code reading this map
        // must match both exactly.
        return hashMapOf(
            "errorcode" to errorCode,
            "isFatal" to isFatal,
        )
    }

    /**
     * Transform this [AmaliaException] instance to a [String]
     *
     * @return A string representation of instance
     */
    override fun toString(): String {
        // This hides the message built in the constructor, e.g. "FatalPlayback(-3000)", so only
        // the code and fatality show.
        return toMap().toString()
    }
}
