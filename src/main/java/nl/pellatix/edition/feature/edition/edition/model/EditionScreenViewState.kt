/*
 * Models the edition screen's states as a sealed hierarchy: loading, error, online or offline
 * content, and a blocking paywall, so a when over them can be exhaustive.
 */
package nl.pellatix.edition.feature.edition.edition.model

import nl.pellatix.edition.domaindata.edition.domain.model.EditionToggleSelection
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.ui.components.error.ErrorViewData

sealed class EditionScreenViewState {
    data class Loading(
        val toggleSelection: EditionToggleSelection
    ) : EditionScreenViewState()

    data class Error(
        val error: ErrorViewData
    ) : EditionScreenViewState()

    /**
     * Content groups the two shapes that EditionViewDataMapper produces, picked by connectivity.
     */
    sealed class Content : EditionScreenViewState() {
        data class OnlineScreenViewData(
            val headerViewData: EditionHeaderViewData.OnlineHeader,
            val doesClassicPaperExist: Boolean
        ) : Content()

        data class OfflineScreenViewData(
            val headerViewData: EditionHeaderViewData.OfflineHeader,
            val noConnexionErrorViewData: ErrorViewData
        ) : Content()
    }

    /**
     * Holds only the Available paywall state, not any other PayWallState.
     */
    data class BlockingPayWall(
        val payWallState: PayWallState.Available
    ) : EditionScreenViewState()
}
