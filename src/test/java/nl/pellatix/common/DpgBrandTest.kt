/*
 * Checks DpgBrand.fromFlavour. A known flavour maps to its enum entry with its full and short
 * names, a capitalised flavour is accepted as well, and an unknown flavour throws
 * IllegalArgumentException.
 */
package nl.pellatix.common

import org.junit.Assert.assertEquals
import org.junit.Test

class DpgBrandTest {

    @Test
    fun flavourGivesTheBrandAndItsNames() {
        val brand = DpgBrand.fromFlavour("volkskrant")

        assertEquals(DpgBrand.Volkskrant, brand)
        assertEquals("Volkskrant", brand.fullName())
        assertEquals("vk", brand.shortName())
        assertEquals("Het Parool", DpgBrand.fromFlavour("Parool").fullName())
    }

    @Test(expected = IllegalArgumentException::class)
    fun unknownFlavourIsRejected() {
        DpgBrand.fromFlavour("unknown")
    }
}
