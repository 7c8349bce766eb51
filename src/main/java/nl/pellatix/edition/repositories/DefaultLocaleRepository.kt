/*
 * Declares an interface that has no members at all.
 */
package nl.pellatix.edition.repositories

interface DefaultLocaleRepository
