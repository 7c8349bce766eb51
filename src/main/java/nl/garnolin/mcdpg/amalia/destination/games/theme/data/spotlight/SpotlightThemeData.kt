package nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme.Button
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme.Spotlight
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyDefaults
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.material.ColorPalette

/**
 * Theme data for the Spotlight component in the games destination.
 *
 * This data class encapsulates all the theme-related properties needed to style
 * the Spotlight view, including text styles, button styles, colors, and image dimensions.
 */
data class SpotlightThemeData(
  /**
   * The text styles for the title and subtitle of the spotlight.
   */
  val textStyles: TextStyles,

  /**
   * The button styles for the spotlight's actions.
   */
  val buttons: Buttons,

  /**
   * The color scheme for the spotlight's text elements.
   */
  val colors: Colors,

  /**
   * The image dimensions, chosen per screen size.
   */
  val image: Image
) {
  /**
   * Factory class for creating SpotlightThemeData.
   *
   * This factory handles the logic of selecting appropriate image sizes based
   * on screen size.
   */
  class Factory(
    private val colorFactory: ColorFactory,
    private val fontFamilyFactory: FontFamilyFactory,
    private val screenSizeDimensionProvider: ScreenSizeDimensionProvider
  ) {
    /**
     * Creates a SpotlightThemeData instance from the provided design tokens.
     *
     * @param colors The color palette from the design tokens
     * @param typography The typography configuration from the design tokens
     * @param spotlight The spotlight-specific design token configuration
     * @return A configured SpotlightThemeData instance
     */
    fun create(
      colors: ColorPalette,
      typography: Typography,
      spotlight: Spotlight
    ): SpotlightThemeData = SpotlightThemeData(
      // Text styles
      textStyles = TextStyles(
        title = TextStyle(
          color = colors.titleText,
          fontSize = 18.sp,
          fontWeight = FontWeight.W700,
          fontFamily = fontFamilyFactory.create(typography.title.font, FontFamilyDefaults.roboto),
          lineHeight = 21.sp
        ),
        subtitle = TextStyle(
          color = colors.bodyText,
          fontSize = 16.sp,
          fontWeight = FontWeight.W400,
          fontFamily = fontFamilyFactory.create(typography.body.font, FontFamilyDefaults.roboto),
          lineHeight = 20.sp
        )
      ),

      // Button styles
      buttons = Buttons(
        primary = ButtonThemeData(
          colors = ButtonThemeData.Colors(
            background = colorFactory.create(spotlight.buttons.primary.colors.background),
            border = colorFactory.create(spotlight.buttons.primary.colors.border),
            label = colorFactory.create(spotlight.buttons.primary.colors.label)
          ),
          cornerRadius = spotlight.buttons.primary.cornerRadius,
          capitalisation = when (spotlight.buttons.primary.capitalisation) {
            // This when is an expression with no else branch, so a new token capitalisation value
            // will not compile until it is mapped here and in the secondary button mapping.
            Button.Capitalisation.AllCaps -> ButtonThemeData.Capitalisation.AllCaps
            // The token value NoTransform maps to the theme value NoTransformation. The names
            // differ, so a rename on either side must be matched here by hand.
            Button.Capitalisation.NoTransform -> ButtonThemeData.Capitalisation.NoTransformation
          },
          textStyle = TextStyle(
            color = colorFactory.create(spotlight.buttons.primary.colors.label),
            fontSize = 16.sp,
            fontWeight = FontWeight.W700,
            fontFamily = fontFamilyFactory.create(typography.body.font, FontFamilyDefaults.roboto),
            lineHeight = 20.sp
          )
        ),
        secondary = ButtonThemeData(
          colors = ButtonThemeData.Colors(
            background = colorFactory.create(spotlight.buttons.secondary.colors.background),
            border = colorFactory.create(spotlight.buttons.secondary.colors.border),
            label = colorFactory.create(spotlight.buttons.secondary.colors.label)
          ),
          cornerRadius = spotlight.buttons.secondary.cornerRadius,
          capitalisation = when (spotlight.buttons.secondary.capitalisation) {
            // This repeats the primary button's mapping. Keep the two in step, or the same token
            // will style the two buttons differently.
            Button.Capitalisation.AllCaps -> ButtonThemeData.Capitalisation.AllCaps
            // As with the primary button, NoTransform becomes NoTransformation. This is the only
            // other place the token enum is translated.
            Button.Capitalisation.NoTransform -> ButtonThemeData.Capitalisation.NoTransformation
          },
          textStyle = TextStyle(
            color = colorFactory.create(spotlight.buttons.secondary.colors.label),
            fontSize = 16.sp,
            fontWeight = FontWeight.W700,
            fontFamily = fontFamilyFactory.create(typography.body.font, FontFamilyDefaults.roboto),
            lineHeight = 20.sp
          )
        )
      ),

      // Colors
      colors = Colors(
        title = colors.titleText,
        subtitle = colors.subtitleText
      ),

      // Image dimensions
      image = Image(
        size = when (screenSizeDimensionProvider.currentScreenSize) {
          // The screen size is read once, when create runs, so the stored size does not follow
          // later screen size changes unless a new instance is created. Only Small uses sizeDp;
          // every larger category gets largeSizeDp.
          ScreenSizeCategory.Small -> spotlight.image.sizeDp
          // Medium deliberately shares largeSizeDp with Large and ExtraLarge, so the image has
          // just two sizes. Giving Medium its own size would need a new token field.
          ScreenSizeCategory.Medium -> spotlight.image.largeSizeDp
          // Large and ExtraLarge are listed instead of an else branch. A new ScreenSizeCategory
          // then fails to compile here rather than silently getting a size.
          ScreenSizeCategory.Large -> spotlight.image.largeSizeDp
          ScreenSizeCategory.ExtraLarge -> spotlight.image.largeSizeDp
        }
      )
    )
  }

  /**
   * Theme data for the spotlight image in the games destination.
   *
   * @property size The size of the image in dp
   */
  data class Image(val size: Int)

  /**
   * Theme data for the spotlight's text styles.
   *
   * @property title The text style for the main title
   * @property subtitle The text style for the subtitle/description
   */
  data class TextStyles(
    val title: TextStyle,
    val subtitle: TextStyle
  )

  /**
   * Theme data for the spotlight's buttons.
   *
   * @property primary The primary button style
   * @property secondary The secondary button style
   */
  data class Buttons(
    val primary: ButtonThemeData,
    val secondary: ButtonThemeData
  )

  /**
   * Theme data for the spotlight's colors.
   *
   * @property title The color for the title text
   * @property subtitle The color for the Subtitle text
   */
  data class Colors(
    val title: Color,
    val subtitle: Color
  )
}
