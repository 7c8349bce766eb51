/*
 * Loads a classic newspaper for a publication date and exposes its progress, result or failure as
 * UI models through a single LiveData. loadCnv runs the use case's flow on the IO dispatcher and
 * turns each Result into a Loading, Success or Error model. Each of those models is posted to
 * loadCnvModel in order. An exception thrown upstream ends the flow and is posted as one final
 * Error carrying the exception message.
 */
package nl.pellatix.feature.cnv.viewer.loading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import nl.pellatix.common.extensions.launch
import nl.pellatix.common.extensions.mutable
import nl.pellatix.domain.base.Result
import nl.pellatix.domain.cnv.pdf.data.enity.PublicationDate
import nl.pellatix.domain.cnv.pdf.data.enity.toDate
import nl.pellatix.domain.cnv.pdf.data.response.CnvError
import nl.pellatix.domain.cnv.pdf.data.response.CnvStatus
import nl.pellatix.domain.cnv.pdf.domain.usecase.GetClassicNewspaper
import nl.pellatix.feature.cnv.viewer.R
import nl.pellatix.feature.cnv.viewer.loading.model.CnvLoadingUiModel
import nl.pellatix.feature.cnv.viewer.loading.model.CnvLoadingUiModel.Error
import nl.pellatix.feature.cnv.viewer.loading.model.CnvLoadingUiModel.Loading
import nl.pellatix.feature.cnv.viewer.loading.model.CnvLoadingUiModel.Success

@HiltViewModel
class CnvLoadingViewModel @Inject internal constructor(
  private val getClassicNewspaper: GetClassicNewspaper
) : ViewModel() {

  /**
   * Exposed read-only; this class writes to it only through mutable().
   */
  val loadCnvModel: LiveData<CnvLoadingUiModel> = MutableLiveData()

  /**
   * Returns the Job started by launch, so a caller can cancel an ongoing load.
   */
  fun loadCnv(date: PublicationDate): Job = launch {
    // Collection happens off the main thread, which is why every update uses postValue rather than
    // setValue.
    withContext(Dispatchers.IO) {
      getClassicNewspaper
        .execute(date.toDate())
        .map { result ->
          when (result) {
            is Result.Success -> when (val status = result.value) {
              is CnvStatus.DownloadCancelled -> Error(false)
              is CnvStatus.Success -> Success(status.cnv)
              is CnvStatus.Update -> Loading(status.pdfReference, status.percentage)
            }
            is Result.Error -> {
              // Only the three trackable errors set the flag to true, for example
              // FailedToUnzipError gives Error(true, "FailedToUnzipError"). A missing date instead
              // gives Error(false) with a string resource.
              when (val error = result.error) {
                is CnvError.CnvNotFoundForRequestedDate -> Error(false, stringRes = R.string.cnv_not_found_for_date)
                // Trackable errors are reported under their class name
                is CnvError.FailedToDownloadError,
                is CnvError.FailedToUnzipError,
                is CnvError.InvalidStatusError -> Error(true, error::class.java.simpleName)
              }
            }
          }
        }
        .catch { error -> loadCnvModel.mutable().postValue(Error(false, error.message)) }
        .collect { state -> loadCnvModel.mutable().postValue(state) }
    }
  }

}
