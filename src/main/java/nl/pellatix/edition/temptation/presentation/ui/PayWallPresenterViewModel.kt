/*
 * Hilt-injected view model that only holds a TemptationAnalyticsDelegate, exposed publicly for
 * callers of this view model.
 */
package nl.pellatix.edition.temptation.presentation.ui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nl.pellatix.edition.temptation.domain.TemptationAnalyticsDelegate

@HiltViewModel
class PayWallPresenterViewModel @Inject constructor(val temptationAnalyticsDelegate: TemptationAnalyticsDelegate) : ViewModel()
