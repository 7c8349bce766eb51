package nl.pellatix.common

/**
 * The news brands the app is built for. Each build flavour is one brand, named by its flavour in
 * lower case ("volkskrant", "parool", "demorgen", "trouw", "humo").
 */
enum class DpgBrand(val flavour: String) {
    DeMorgen("demorgen"),
    Humo("humo"),
    Parool("parool"),
    Trouw("trouw"),
    Volkskrant("volkskrant");

    companion object {
        /**
         * The brand of the given build flavour, ignoring case. An unknown flavour is a build
         * mistake and throws [IllegalArgumentException].
         */
        fun fromFlavour(flavour: String): DpgBrand =
            entries.firstOrNull { it.flavour.equals(flavour, ignoreCase = true) }
                ?: throw IllegalArgumentException("Unknown brand flavour: $flavour")
    }
}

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
