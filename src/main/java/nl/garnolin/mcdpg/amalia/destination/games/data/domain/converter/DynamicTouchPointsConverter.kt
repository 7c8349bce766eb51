/*
 * Converts the response's map of touch points into DynamicTouchPoints, wrapping each key as a
 * DynamicTouchPointPosition and converting each value through DynamicTouchPointConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPointPosition
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoints
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.DynamicTouchPointsDto

class DynamicTouchPointsConverter(
    private val dynamicTouchPointConverter: DynamicTouchPointConverter
) {

    fun from(dto: DynamicTouchPointsDto): DynamicTouchPoints =
        with(dto) {
            DynamicTouchPoints(
                touchPoints = touchPoints.mapKeys {
                    DynamicTouchPointPosition(it.key)
                }.mapValues {
                    dynamicTouchPointConverter.from(it.value)
                }
            )
        }
}
