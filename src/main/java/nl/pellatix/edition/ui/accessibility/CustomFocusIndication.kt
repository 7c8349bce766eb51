/*
 * Shows focus as a translucent rectangle that fills the component behind its content. The
 * singleton factory creates one node per interaction source. Once attached, each node collects
 * that source's interactions and counts focus and unfocus events. It redraws only when the focused
 * result flips, and the draw step reads that flag.
 */
package nl.pellatix.edition.ui.accessibility

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw
import kotlinx.coroutines.launch
import nl.pellatix.edition.ui.components.system.colors.indicationColor

/**
 * Focus indication that fills the focused component with a rectangle in a
 * translucent version of the indication color, instead of the default indication.
 */
@OptIn(ExperimentalFoundationApi::class)
object CustomFocusIndication : IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): DelegatableNode {
        return CustomIndicationInstance(interactionSource)
    }

    /**
     * The factory is equal only to this one object and has a fixed hash, so Compose sees the
     * indication as unchanged between recompositions.
     */
    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        return -1
    }

    class CustomIndicationInstance(val interactionSource: InteractionSource) : Modifier.Node(), DrawModifierNode {
        var isFocused = false

        override fun onAttach() {
            coroutineScope.launch {
                // A count keeps the node focused while any Focus still lacks its matching Unfocus;
                // e.g. Focus, Focus, Unfocus leaves a count of 1, which is still focused.
                var focusCount = 0
                interactionSource.interactions.collect { interaction ->
                    when (interaction) {
                        is FocusInteraction.Focus -> focusCount++
                        is FocusInteraction.Unfocus -> focusCount--
                    }
                    val isCurrentlyFocused = focusCount > 0
                    if (isFocused != isCurrentlyFocused) {
                        isFocused = isCurrentlyFocused
                        invalidateDraw()
                    }
                }
            }
        }

        override fun ContentDrawScope.draw() {
            if (isFocused) {
                drawRect(
                    color = indicationColor
                        .copy(alpha = FocusIndicationBackgroundOpacity),
                    size = size,
                )
            }

            // The content is drawn after the rectangle, so the highlight sits underneath it.
            drawContent()
        }
    }

    private const val FocusIndicationBackgroundOpacity = 0.10f
}
