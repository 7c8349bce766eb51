/*
 * Builds path strings under a save directory from a publication id: the zip path keeps the id
 * unchanged, while the unarchive directory drops a trailing ".zip", so "a.zip" gives ".../a.zip"
 * and ".../a".
 */
package nl.pellatix.pdfviewer.lib.domain.util

import java.io.File

import nl.pellatix.pdfviewer.lib.domain.model.PdfReference

class FileLocationHelper
{
	companion object {
		fun getZipFileLocation(pdfSaveLocation: File, pdfReference: PdfReference): String
		{
			return pdfSaveLocation.absolutePath + "/" + pdfReference.publicationId;
		}

		fun getUnarchiveDirectoryLocation(pdfSaveLocation: File, pdfReference: PdfReference): String
		{
			return pdfSaveLocation.absolutePath + "/" + pdfReference.publicationId.removeSuffix(".zip");
		}
	}
}
