package nl.garnolin.mcdpg.amalia.theme.font

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import nl.garnolin.mcdpg.amalia.theme.R

object FontRoboto {

    /**
     * Only six weights have files. Compose resolves other weights, such as W200 or W600, to a
     * nearby listed one.
     */
    val fontFamily: FontFamily = FontFamily(
        Font(R.font.roboto_thin, FontWeight.W100),
        Font(R.font.roboto_light, FontWeight.W300),
        Font(R.font.roboto_regular, FontWeight.W400),
        Font(R.font.roboto_medium, FontWeight.W500),
        Font(R.font.roboto_bold, FontWeight.W700),
        Font(R.font.roboto_black, FontWeight.W900)
    )

}
