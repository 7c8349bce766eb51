package be.pellatix.tracking.config

/**
 * The experiments active when asked: test id to variant.
 */
interface AbTestsProvider {
    val abTests: Map<String, String>?
}
