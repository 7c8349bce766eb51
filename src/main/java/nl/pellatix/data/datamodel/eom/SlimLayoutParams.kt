/*
 * Carries five integer flex layout settings, each defaulting to 0 and annotated with a JSON
 * qualifier that selects its Moshi adapter.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SlimLayoutParams(
        override @param:JsonFlexDirection val direction: Int = 0,
        override @param:JsonFlexWrap val wrap: Int = 0,
        override @param:JsonJustifyContent val justifyContent: Int = 0,
        override @param:JsonAlignContent val alignContent: Int = 0,
        override @param:JsonAlignItems val alignItems: Int = 0,
) : FlexLayoutParams
