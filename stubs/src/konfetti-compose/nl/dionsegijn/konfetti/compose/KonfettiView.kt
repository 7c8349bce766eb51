// Stand-in for nl.dionsegijn:konfetti-compose (not served here): the confetti composable draws nothing.
package nl.dionsegijn.konfetti.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.dionsegijn.konfetti.core.Party

@Composable
fun KonfettiView(modifier: Modifier = Modifier, parties: List<Party>) {
    Box(modifier)
}
