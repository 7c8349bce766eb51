/*
 * Checks that AppUrlParser turns push app URLs into NotificationTarget values by host and query,
 * and that targetId reads the id back out of the URL.
 */
package nl.pellatix.notifications

import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AppUrlParserTest {

    @Test
    fun pushUrlsNameTheirTarget() {
        assertEquals(NotificationTarget.Article("a1"), AppUrlParser.parseUrl("app://open-article?articleId=a1"))
        assertEquals(NotificationTarget.Edition("e7"), AppUrlParser.parseUrl("app://open-edition?id=e7&type=published"))
        // The same edition with type draft instead of published maps to Unknown.
        assertEquals(NotificationTarget.Unknown, AppUrlParser.parseUrl("app://open-edition?id=e7&type=draft"))
        assertEquals("a1", NotificationTarget.targetId("app://open-article?articleId=a1"))
    }
}
