package nl.pellatix.edition.identity

import java.util.Locale
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.identity.domain.model.LoginMedium

/**
 * The extra query parameters of the sign-in page: where the login started and for which brand.
 */
fun LoginMedium.toParamsMap(dpgBrand: DpgBrand): HashMap<String, String> = hashMapOf(
    "medium" to name.lowercase(Locale.ROOT),
    "brand" to dpgBrand.name.lowercase(Locale.ROOT),
)
