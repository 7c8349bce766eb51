/*
 * Deletes locally stored PDFs that are not in a given keep list and reports the outcome through a
 * subject or a callback. Candidates come from the local list assembled over the save directory.
 * Any outcome other than a list is logged, emitted on the subject as an error response and treated
 * as an empty candidate list. Deletion removes each candidate's unpacked directory and then
 * reports the deleted references together with a freshly assembled remaining list. The subject
 * keeps no history, so callers must subscribe through bindToPdfDeletion before calling the other
 * methods if they want to see these errors.
 */
package nl.pellatix.pdfviewer.lib.data.pdfdelete

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.io.File
import java.io.FileNotFoundException

import nl.pellatix.domain.cnv.pdf.data.enity.PdfReference
import nl.pellatix.pdfviewer.lib.FileLocationHelper
import nl.pellatix.pdfviewer.lib.data.pdflist.sublists.LocalListRepository
import nl.pellatix.pdfviewer.lib.domain.pdfdelete.PdfDeleteResponse
import nl.pellatix.pdfviewer.lib.domain.pdflist.PdfListAssembleResponse

internal class PdfDeleteDataModel(private val _pdfSaveLocation: File){

    /**
     * Receives the errors from list assembly and, by default, the deletion responses too.
     */
    private val _pdfDeleteSubject: PublishSubject<PdfDeleteResponse> = PublishSubject.create()

    /**
     * Retrieves the list of PDFs that can be deleted based on the local List.
     * So only the valid ones can be deleted.
     */
    fun getAvailablePdfListForDeletion(): List<PdfReference> {
        // Every branch except PdfList falls through to the empty list returned at the end, so
        // callers cannot tell a failure from an empty directory by the return value alone.
        when(val localListResponse = LocalListRepository.assembleLocalList(_pdfSaveLocation)) {
            is PdfListAssembleResponse.PdfList -> {
                return localListResponse.pdfList
            }

            is PdfListAssembleResponse.InvalidStatusOccurred -> {
                tolbaaken {
                    log(
                        "InvalidStatusOccurred occurred: ${localListResponse.throwable.localizedMessage}",
                        throwable = localListResponse.throwable,
                        level = TolbaakenLogLevel.Error
                    )
                }
                _pdfDeleteSubject.onNext(
                    PdfDeleteResponse.InvalidStatusOccurred(localListResponse.throwable)
                )
            }

            is PdfListAssembleResponse.ServerNotAvailableError -> {
                tolbaaken {
                    log(
                        "Something went wrong, this scenario shouldn't occur for local list assembly...",
                        throwable = localListResponse.throwable,
                        level = TolbaakenLogLevel.Error
                    )
                }
                // Reported with the same InvalidStatusOccurred response as the branch above.
                _pdfDeleteSubject.onNext(
                    PdfDeleteResponse.InvalidStatusOccurred(localListResponse.throwable)
                )
            }

            is PdfListAssembleResponse.ServerApiVersionMismatch -> {
                tolbaaken {
                    log(
                        "InvalidServerApiVersion occurred -- SDK version: ${localListResponse.sdkServerApiVersion} != PdfRef version: ${localListResponse.pdfReference.apiVersion}",
                        throwable = localListResponse.throwable,
                        level = TolbaakenLogLevel.Error
                    )
                }
                // Carries both versions and the mismatching reference, so subscribers can show
                // which PDF failed.
                _pdfDeleteSubject.onNext(
                    PdfDeleteResponse.InvalidServerApiVersion(
                        localListResponse.sdkServerApiVersion,
                        localListResponse.pdfReference.apiVersion,
                        localListResponse.pdfReference
                    )
                )
            }
        }
        return mutableListOf()
    }

    /**
     * Deletes all PDFs on the delete list aside from the supplied list.
     */
    fun deleteAllPdfsAsideFromGivenList(pdfReferenceList: List<PdfReference>, callback: (PdfDeleteResponse) -> Unit = { response: PdfDeleteResponse ->
        _pdfDeleteSubject.onNext(response)
    }) {
        // Matching uses the publication id only: keeping [a, b] with candidates [a, c] gives [c]
        // to delete.
        val pdfListPublicationIds = pdfReferenceList.map { it.publicationId }
        // Assembly errors here go to the subject, not to the callback, and leave nothing to
        // delete.
        val pdfListAvailableDelete: List<PdfReference> = getAvailablePdfListForDeletion()
        val pdfListToBeDeleted = pdfListAvailableDelete.filterNot { pdfListPublicationIds.contains(it.publicationId) }

        tolbaaken {
            log("To be Deleted List:")
            pdfListToBeDeleted.forEach{
                log("TBDeleted: $it")
            }
        }

        val pdfListDeleted: MutableList<PdfReference> = mutableListOf()

        pdfListToBeDeleted.forEach{
            try{
                // A reference without a file location is reported through the callback and
                // skipped; the directory removed below is derived from the publication id, not
                // from fileLocation.
                if(it.fileLocation != null) {
                    // deleteRecursively returns false when anything could not be removed; such a
                    // reference is left out of the deleted list and gets no error response.
                    if (File(FileLocationHelper.getUnarchiveDirectoryLocation(_pdfSaveLocation, it)).deleteRecursively()) {
                        pdfListDeleted.add(it)
                    }
                }else{
                    callback(PdfDeleteResponse.UnableToDeleteError(it, Throwable("Can't delete ${it.publicationId}! Filelocation is null!")))
                }
            }catch (ex: FileNotFoundException){
                ex.printStackTrace()
                callback(PdfDeleteResponse.UnableToDeleteError(it, ex))
            }
        }

        // Reassembles the local list after deleting so the response shows what remains; an
        // assembly error at this point goes to the subject and yields an empty remaining list.
        callback(PdfDeleteResponse.DeletedList(pdfListDeleted, getAvailablePdfListForDeletion()))

    }

    fun bindToPdfDeletion(): Observable<PdfDeleteResponse> {
        return _pdfDeleteSubject
    }
}
