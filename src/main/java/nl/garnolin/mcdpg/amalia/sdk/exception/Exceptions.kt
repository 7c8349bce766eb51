/*
 * Defines the negative error codes for the SDK's exceptions, grouped by area: video near -1000,
 * audio near -11000, config near -21000, and a shared -30000 for the rest. Each of the three build
 * functions subtracts a backend response code from its area's API base, so the response code can
 * still be read from the result.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

const val AMALIAVIDEOAPIEXCEPTION_ERRORCODE = -1000
/**
 * A response code of 404 gives -1000 - 404 = -1404; a negative response code would push the result
 * above -1000.
 */
internal fun buildVideoBackendErrorCode(responseCode: Int): Int {
    return AMALIAVIDEOAPIEXCEPTION_ERRORCODE - (responseCode)
}
const val AMALIAVIDEOGEOEXCEPTION_ERRORCODE = -2000
/**
 * Equal to the video API fallback, so a network failure and an API error without a response code
 * report the same code.
 */
const val AMALIAVIDEONETWORKEXCEPTION_ERRORCODE = -1000

const val AMALIAVIDEOINVALIDURLSOURCE_ERRORCODE = -5002
const val AMALIAVIDEONOSTREAMSEXCEPTION_ERRORCODE = -5001

const val AMALIAAUDIOAPIEXCEPTION_ERRORCODE = -11000
internal fun buildAudioBackendErrorCode(responseCode: Int): Int {
    return AMALIAAUDIOAPIEXCEPTION_ERRORCODE - (responseCode)
}
const val AMALIAAUDIOGEOEXCEPTION_ERRORCODE = -12000
const val AMALIAAUDIONETWORKEXCEPTION_ERRORCODE = -11000

const val AMALIAAUDIOINVALIDURLSOURCE_ERRORCODE = -15002
const val AMALIAAUDIONOSTREAMSEXCEPTION_ERRORCODE = -15001

const val AMALIACONFIGAPIEXCEPTION_ERRORCODE = -21000
internal fun buildConfigBackendErrorCode(responseCode: Int): Int {
    return AMALIACONFIGAPIEXCEPTION_ERRORCODE - (responseCode)
}
const val AMALIACONFIGNETWORKEXCEPTION_ERRORCODE = -21000

/**
 * The dependency, generic and internal exceptions all report -30000, so only the exception type,
 * its message or its extra map entries tell them apart.
 */
const val AMALIADEPENDENCYEXCEPTION_ERRORCODE = -30000
const val AMALIAGENERICEXCEPTION_ERRORCODE = -30000
const val AMALIAINTERNALEXCEPTION_ERRORCODE = -30000
