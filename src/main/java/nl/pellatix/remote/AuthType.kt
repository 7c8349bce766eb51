/*
 * Names three authentication modes: bearer with basic fallback, bearer only, or none.
 */
package nl.pellatix.remote

enum class AuthType {
    BearerWithBasicFallback,
    BearerOnly,
    None,
}
