/*
 * Each value is a const val built only from literals and string concatenation, so it is a
 * compile-time constant that can also be used as an annotation argument and is inlined wherever it
 * is read.
 */
package nl.garnolin.mcdpg.amalia.common.compose.text

/**
 * Filler texts of three lengths for previews of the SDK's composables.
 */
object AmaliaLoremIpsum {
    const val short: String = "Lorem ipsum dolor sit amet"
    const val medium: String = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore."
    const val long: String = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut " +
        "labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut " +
        "aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore."
}
