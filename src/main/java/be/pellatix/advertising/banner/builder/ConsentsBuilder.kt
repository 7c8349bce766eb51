/*
 * Declares a Builder implementation that adds no members of its own.
 */
package be.pellatix.advertising.banner.builder

class ConsentsBuilder : Builder {
}
