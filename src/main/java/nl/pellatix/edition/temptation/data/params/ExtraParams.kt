/*
 * Marker interface with no members, implemented by the extra-parameter sealed classes.
 */
package nl.pellatix.edition.temptation.data.params

interface ExtraParams
