/*
 * Checks that GameAdMediaSource.toMap puts each constructor argument under its own key, with the
 * game turned into a nested map of its id and title.
 */
package nl.garnolin.mcdpg.amalia.mediasource.types

import nl.garnolin.mcdpg.amalia.model.Game
import org.junit.Assert.assertEquals
import org.junit.Test

class GameAdMediaSourceTest {

    @Test
    fun toMapCarriesTheAdAndItsGame() {
        val map = GameAdMediaSource("https://ads.test/tag", "https://ads.test/game", "overlay", "preroll", Game("g-1", "Sudoku")).toMap()

        assertEquals("https://ads.test/tag", map["url"])
        assertEquals("https://ads.test/game", map["descriptionUrl"])
        assertEquals("overlay", map["origin"])
        assertEquals("preroll", map["adType"])
        // Map equality compares entries only, so any map holding exactly these two entries passes.
        assertEquals(hashMapOf<String, Any>("id" to "g-1", "title" to "Sudoku"), map["game"])
    }
}
