/*
 * Declares an internal interface with no members, so implementing it requires nothing.
 */
package nl.pellatix.feature.cnv.viewer.viewer.document

internal interface CnvPageListener {
}
