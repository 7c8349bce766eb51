package net.pellatix.pipoidcsdk.service

/**
 * State of a signed JWT: VALID until its expiry, EXPIRED after, INVALID when it can't be parsed.
 */
enum class TokenState {
    VALID,
    EXPIRED,
    INVALID,
}
