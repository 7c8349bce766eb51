package nl.garnolin.mcdpg.amalia.network.exception

/**
 * How a request of the SDK failed: no connection, an HTTP error status (with the response body as
 * [HttpError.message]), or a response that could not be read.
 */
public sealed class AmaliaNetworkException(message: String?) : Exception(message) {

    public object NetworkError : AmaliaNetworkException("Network error") {
        private fun readResolve(): Any = NetworkError
    }

    public object SerializationError : AmaliaNetworkException("Serialization error") {
        private fun readResolve(): Any = SerializationError
    }

    public data class HttpError(
        public val errorCode: Int,
        override val message: String,
    ) : AmaliaNetworkException(message)
}
