/*
 * Holds one edition section; the three @JsonRgbaColor Int colors use the adapter
 * MobileEditionMoshiFactory maps to that annotation.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobileEditionSection(
    val title: String,
    @JsonRgbaColor val titleColor: Int,
    val titleTextStyle: SlimTextStyle? = null,
    @JsonRgbaColor val indicatorColor: Int,
    @JsonRgbaColor val indicatorActiveColor: Int,
    val teasers: List<SlimTeaser>
)
