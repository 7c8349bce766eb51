/*
 * Declares an empty interface for edition archive tracking, with no members.
 */
package nl.pellatix.edition.feature.edition.archive.tracking

interface EditionArchiveTrackingDelegate
