/*
 * Checks that the listener DefaultMelsadexListener.create builds turns an onAdClicked call into
 * exactly one AdResponse.Event.AdClicked on the slot's AdResponseListener, with no other response
 * sent.
 */
package be.pellatix.advertising.banner.melsadex

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The in-read ad's callbacks, called as the Melsadex SDK calls them, reach the slot's listener as their events. */
@RunWith(AndroidJUnit4::class)
class DefaultMelsadexListenerTest {

    @Test
    fun clickIsReportedAsAClick() {
        val responses = mutableListOf<AdResponse>()
        val listener = object : AdResponseListener {
            override fun onAdResponse(adResponse: AdResponse) { responses += adResponse }
        }
        // The in-read view needs only the application context, so no activity is built.
        val view = InReadAdViewFactory.create(ApplicationProvider.getApplicationContext())

        DefaultMelsadexListener.create(listener, view).onAdClicked()

        // Comparing the whole list fails if create or the click sends any extra response.
        assertEquals(listOf<AdResponse>(AdResponse.Event.AdClicked), responses)
    }
}
