/*
 * Checks which string resource ids ResponseCodeToErrorMessageMapper.mapErrorCode returns for a few
 * HTTP codes. It runs under Robolectric so the ids can be resolved into text.
 */
package nl.pellatix.edition.viewmodel

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.android.news.mobilevk.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The older screens' error dialogs turn an HTTP response code into one of the loader messages. */
@RunWith(AndroidJUnit4::class)
class ResponseCodeToErrorMessageMapperTest {

    @Test
    fun forbiddenSharesTheNotLoggedInMessageAndServerErrorsAreUnknown() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // 403 is compared by its resolved text, not by its id, so it also passes if the mapper
        // returns another resource holding the same words as the not-authenticated message.
        assertEquals(
            context.getString(R.string.Loader_error_notAuthenticated),
            context.getString(ResponseCodeToErrorMessageMapper.mapErrorCode(403))
        )
        // 500 and 402 are compared as raw ids, so these must be exactly those two resources.
        assertEquals(R.string.Loader_error_unknownError, ResponseCodeToErrorMessageMapper.mapErrorCode(500))
        assertEquals(R.string.Loader_error_paymentRequired, ResponseCodeToErrorMessageMapper.mapErrorCode(402))
    }
}
