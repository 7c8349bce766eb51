package nl.pellatix.common

/**
 * Both mappings are exhaustive over DpgBrand, so adding a brand needs an entry in each.
 */
fun DpgBrand.fullName(): String = when (this) {
    DpgBrand.DeMorgen -> "De Morgen"
    DpgBrand.Humo -> "Humo"
    DpgBrand.Parool -> "Het Parool"
    DpgBrand.Trouw -> "Trouw"
    DpgBrand.Volkskrant -> "Volkskrant"
}

fun DpgBrand.shortName(): String = when (this) {
    DpgBrand.DeMorgen -> "dm"
    DpgBrand.Humo -> "hm"
    DpgBrand.Parool -> "hp"
    DpgBrand.Trouw -> "tr"
    DpgBrand.Volkskrant -> "vk"
}
