/*
 * Declares a member-less marker interface, marked deprecated.
 */
package nl.pellatix.edition.ui.sections

@Deprecated("")
interface SectionDefinitionsRepository
