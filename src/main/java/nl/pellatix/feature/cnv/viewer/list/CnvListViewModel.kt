/*
 * Holds the list screen state. getAvailablePdfs runs the use case in a coroutine and publishes
 * either the newspaper list or the error to a state flow.
 */
package nl.pellatix.feature.cnv.viewer.list

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import nl.pellatix.common.extensions.launch
import nl.pellatix.domain.base.Result
import nl.pellatix.domain.cnv.pdf.domain.usecase.GetListAvailableClassicNewspapers
import nl.pellatix.feature.cnv.viewer.list.model.CnvListUiModel

@HiltViewModel
class CnvListViewModel @Inject constructor(
    private val getListAvailableClassicNewspapers: GetListAvailableClassicNewspapers,
) : ViewModel() {

    /**
     * Starts as Empty until the first call completes. It is public and mutable, so any holder can
     * also write to it.
     */
    val cnvListModel: MutableStateFlow<CnvListUiModel> = MutableStateFlow(CnvListUiModel.Empty)

    /**
     * Returns the Job so callers can cancel it or join it. Each call starts a new run, and the run
     * that finishes last sets the state.
     */
    fun getAvailablePdfs(): Job = launch {
        when (val result = getListAvailableClassicNewspapers.execute()) {
            is Result.Success -> cnvListModel.value = CnvListUiModel.Success(result.value)
            is Result.Error -> cnvListModel.value = CnvListUiModel.Error(result.error)
        }
    }
}
