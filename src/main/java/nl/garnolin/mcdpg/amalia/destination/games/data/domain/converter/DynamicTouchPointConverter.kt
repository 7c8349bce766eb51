/*
 * Turns one dynamic touch point DTO into its domain form, using the preferred component and
 * falling back to the fallback component when the preferred one is unknown.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.DynamicTouchPointComponentDto
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.DynamicTouchPointDto

class DynamicTouchPointConverter(
    private val dynamicBundleConverter: DynamicBundleConverter
) {

    /**
     * Example: the preferred component is UnknownComponent and the fallback is a
     * DynamicBundleComponent, so the bundle is converted; if the fallback is also unknown, the
     * result is Empty, and no component type throws here.
     */
    fun from(dto: DynamicTouchPointDto): DynamicTouchPoint =
        when (val component = dto.preferred) {
            is DynamicTouchPointComponentDto.UnknownComponent -> dto.fallback.toDomain()
            else -> component.toDomain()
        }

    /**
     * Bundles go to DynamicBundleConverter, and the empty and unknown components both become
     * DynamicTouchPoint.Empty.
     */
    private fun DynamicTouchPointComponentDto.toDomain(): DynamicTouchPoint =
        when (this) {
            is DynamicTouchPointComponentDto.DynamicBundleComponent -> dynamicBundleConverter.from(payload)
            DynamicTouchPointComponentDto.EmptyComponent -> DynamicTouchPoint.Empty
            is DynamicTouchPointComponentDto.UnknownComponent -> DynamicTouchPoint.Empty
        }
}
