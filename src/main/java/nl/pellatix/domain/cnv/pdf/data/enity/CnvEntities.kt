package nl.pellatix.domain.cnv.pdf.data.enity

/*
 * The classic newspaper (CNV) entities live with the edition's domain model and the PDF library;
 * these names let the shared modules use them under the package they import.
 */

typealias PdfReference = nl.pellatix.edition.domain.cnv.PdfReference

typealias PublicationDate = nl.pellatix.edition.domain.cnv.PublicationDate

typealias ServerApiVersion = nl.pellatix.edition.domain.cnv.ServerApiVersion

typealias ArticleDataArticle = nl.pellatix.edition.domain.cnv.ArticleDataArticle

typealias ArticleDataBundle = nl.pellatix.edition.domain.cnv.ArticleDataBundle

typealias PdfCredentials = nl.pellatix.pdfviewer.lib.domain.auth.PdfCredentials
