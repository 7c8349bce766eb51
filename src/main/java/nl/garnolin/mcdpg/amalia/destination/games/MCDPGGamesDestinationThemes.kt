/*
 * Nests plain data classes down to colours, fonts, drawables and sizes, so the host app builds one
 * tree per mode and the games destination reads its values from it. Every class is a data class,
 * so two themes with equal values are equal, and copy() can change one branch. Lower types such as
 * Button are reused by Buttons, Spotlight and DynamicBundle. The last three branches of a theme
 * have defaults, so the app may leave them out.
 */
package nl.garnolin.mcdpg.amalia.destination.games

import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor

/**
 * The host app's look for the games destination: one theme for light mode and one for dark mode.
 * Push, coach-mark and dynamic touch-point styling have SDK defaults.
 */
public data class MCDPGGamesDestinationThemes(
    val light: GamesDestinationTheme,
    val dark: GamesDestinationTheme,
) {
    /**
     * Each theme carries its own type, so a theme can tell which mode it is; nothing here checks
     * that light holds Light and dark holds Dark.
     */
    public enum class ThemeType { Light, Dark }

    public data class GamesDestinationTheme(
        val type: ThemeType,
        val branding: Branding,
        val feedback: Feedback,
        val typography: Typography,
        val toolbar: Toolbar,
        val tabs: Tabs,
        val buttons: Buttons,
        val spotlight: Spotlight,
        val premiumLabels: PremiumLabels,
        val push: Push = Push(),
        val coachMark: CoachMark = CoachMark(),
        val dynamicTouchPoint: DynamicTouchPoint = DynamicTouchPoint(),
    ) {
        public data class Branding(val icons: Icons, val colors: Colors) {
            /**
             * The logo may be null, unlike the drawables of Feedback, Toolbar and PremiumLabels,
             * which are required.
             */
            public data class Icons(@DrawableRes val logo: Int?)
            public data class Colors(val primary: AmaliaModuleSettingsColor)
        }

        public data class Feedback(val icons: Icons) {
            public data class Icons(@DrawableRes val feedback: Int)
        }

        /**
         * brandTitle takes title when it is left out. That default is read once, at construction,
         * so copy(title = x) on a built Typography keeps the old brandTitle unless brandTitle is
         * passed as well.
         */
        public data class Typography(
            val title: Entry,
            val sectionHeader: Entry,
            val body: Entry,
            val brandTitle: Entry = title,
        ) {
            public data class Entry(@FontRes val font: Int?, val color: AmaliaModuleSettingsColor)
        }

        public data class Toolbar(val colors: Colors, val icons: Icons) {
            public data class Colors(
                val title: AmaliaModuleSettingsColor,
                val background: AmaliaModuleSettingsColor,
                val icon: AmaliaModuleSettingsColor,
            )

            public data class Icons(@DrawableRes val navigation: Int)
        }

        public data class Tabs(val inactive: TabColors, val active: TabColors) {
            public data class TabColors(val label: AmaliaModuleSettingsColor, val underline: AmaliaModuleSettingsColor)
        }

        /**
         * One button style shared by the CTA, dialog, spotlight and dynamic bundle buttons;
         * cornerRadius is a plain Float with no unit or range checked here.
         */
        public data class Button(val colors: Colors, val capitalisation: Capitalisation, val cornerRadius: Float) {
            public data class Colors(
                val background: AmaliaModuleSettingsColor,
                val label: AmaliaModuleSettingsColor,
                val border: AmaliaModuleSettingsColor,
            )

            public enum class Capitalisation { AllCaps, NoTransform }
        }

        public data class Buttons(val cta: Cta, val dialog: Dialog, val link: Link) {
            public data class Cta(val primary: Button, val secondary: Button)
            public data class Dialog(val primary: Button)
            public data class Link(val color: AmaliaModuleSettingsColor)
        }

        public data class Spotlight(val buttons: Buttons, val image: Image) {
            public data class Buttons(val primary: Button, val secondary: Button)
            /**
             * Two image sizes in dp, a normal and a large one, given as whole numbers.
             */
            public data class Image(val sizeDp: Int, val largeSizeDp: Int)
        }

        public data class PremiumLabels(@DrawableRes val gameListItem: Int)

        /**
         * The default gives both bell drawables the same literal colour, so an app that leaves out
         * push styling gets icons that differ only by drawable.
         */
        public data class Push(
            val icons: Icons = Icons(
                subscribed = Icon(R.drawable.mcdpg_ic_bell_checked, AmaliaModuleSettingsColor.Literal(0xFF000000)),
                unsubscribed = Icon(R.drawable.mcdpg_ic_bell_outline, AmaliaModuleSettingsColor.Literal(0xFF000000)),
            ),
        ) {
            public data class Icons(val subscribed: Icon, val unsubscribed: Icon)
            public data class Icon(@DrawableRes val drawable: Int, val color: AmaliaModuleSettingsColor)
        }

        /**
         * The defaults use one literal for the background and one literal shared by the icon and
         * the text.
         */
        public data class CoachMark(
            val colors: Colors = Colors(
                background = AmaliaModuleSettingsColor.Literal(0xFF232426),
                icon = AmaliaModuleSettingsColor.Literal(0xFFFFFFFF),
                text = AmaliaModuleSettingsColor.Literal(0xFFFFFFFF),
            ),
        ) {
            public data class Colors(
                val background: AmaliaModuleSettingsColor,
                val icon: AmaliaModuleSettingsColor,
                val text: AmaliaModuleSettingsColor,
            )
        }

        /**
         * The defaults nest two levels deep. DynamicTouchPoint() builds DynamicBundle(), which
         * builds its own Colors and a Button with NoTransform and a 4f corner radius. Overriding
         * only the button therefore still keeps the default colours.
         */
        public data class DynamicTouchPoint(val dynamicBundle: DynamicBundle = DynamicBundle()) {
            public data class DynamicBundle(
                val colors: Colors = Colors(
                    text = AmaliaModuleSettingsColor.Literal(0xFF000000),
                    labelText = AmaliaModuleSettingsColor.Literal(0xFFFFFFFF),
                    labelBackground = AmaliaModuleSettingsColor.Literal(0xFF000000),
                    divider = AmaliaModuleSettingsColor.Literal(0xFFE5E5E5),
                    background = AmaliaModuleSettingsColor.Literal(0xFFF5F5F5),
                ),
                val button: Button = Button(
                    colors = Button.Colors(
                        background = AmaliaModuleSettingsColor.Literal(0xFF000000),
                        label = AmaliaModuleSettingsColor.Literal(0xFFFFFFFF),
                        border = AmaliaModuleSettingsColor.Literal(0xFF000000),
                    ),
                    capitalisation = Button.Capitalisation.NoTransform,
                    cornerRadius = 4f,
                ),
            ) {
                public data class Colors(
                    val text: AmaliaModuleSettingsColor,
                    val labelText: AmaliaModuleSettingsColor,
                    val labelBackground: AmaliaModuleSettingsColor,
                    val divider: AmaliaModuleSettingsColor,
                    val background: AmaliaModuleSettingsColor,
                )
            }
        }
    }
}
