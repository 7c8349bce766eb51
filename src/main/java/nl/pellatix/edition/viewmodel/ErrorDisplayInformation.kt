package nl.pellatix.edition.viewmodel

import android.content.Context

/**
 * A failed load as the older article screens show it (written from its callers, ui/articledetail's
 * ArticleDetailSDKActivity and ArticleDetailFragment2, through ViewModelLiveData.onErrorCustom): the
 * view model's error, for the error dialog, and its default message, for the full-screen error.
 */
class ErrorDisplayInformation(val viewModelError: ViewModelError) {

    fun getDefaultMessage(context: Context): CharSequence = viewModelError.getDefaultMessage(context)
}
