/*
 * Fatal wrapper whose map adds the triggering exception's localized message under the key trigger;
 * that value may be null.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaInternalException(private val trigger: Exception) : AmaliaException("AmaliaInternalException", AMALIAINTERNALEXCEPTION_ERRORCODE, true) {
    override fun toMap() = super.toMap().apply {
        put("trigger", trigger.localizedMessage)
    }
}
