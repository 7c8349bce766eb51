/*
 * Fatal dependency error that adds its message under the key msg to the emitted map.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

class AmaliaDependencyException(val msg: String) : AmaliaException("AmaliaDependencyException", AMALIADEPENDENCYEXCEPTION_ERRORCODE, true) {
    override fun toMap() = super.toMap().apply {
        put("msg", msg)
    }
}
