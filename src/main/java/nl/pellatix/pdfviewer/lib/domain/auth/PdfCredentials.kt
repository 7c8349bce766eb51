/*
 * Pairs an openIdConnect string and a trackingId string in one value object.
 */
package nl.pellatix.pdfviewer.lib.domain.auth

data class PdfCredentials(val openIdConnect: String, val trackingId: String)
