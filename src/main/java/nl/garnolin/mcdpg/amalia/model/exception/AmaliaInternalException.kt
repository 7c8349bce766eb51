package nl.garnolin.mcdpg.amalia.model.exception

/**
 * An error inside the SDK that fits no other category. Fatal.
 */
class AmaliaInternalException : AmaliaException("AmaliaInternalException", ERROR_CODE_AMALIA_INTERNAL, true)
