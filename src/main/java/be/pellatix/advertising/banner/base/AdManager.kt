package be.pellatix.advertising.banner.base

/**
 * Declares no members; it can only be subclassed, never instantiated directly.
 */
abstract class AdManager
