package nl.pellatix.edition.entertainment

import androidx.compose.ui.graphics.toArgb
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.MCDPGGamesDestinationThemes
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.MCDPGGamesDestinationPlayerFeedbackLauncher
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.MCDPGGameDestinationPlayerThemesData
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsDrawable
import nl.pellatix.edition.entertainment.ui.style.GamesBrandStyle
import nl.pellatix.edition.feature.component.entertainment.R

@Suppress("LongMethod")
fun selectivesAmaliaDestinationGamesModule(
    gamesBrandStyle: GamesBrandStyle,
    feedbackLauncher: MCDPGGamesDestinationPlayerFeedbackLauncher
): AmaliaDestinationGamesModule =
    AmaliaDestinationGamesModule(
        themes =
            MCDPGGamesDestinationThemes(
                light =
                    MCDPGGamesDestinationThemes.GamesDestinationTheme(
                        type = MCDPGGamesDestinationThemes.ThemeType.Light,
                        branding =
                            MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding(
                                icons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding.Icons(logo = null),
                                colors =
                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding.Colors(
                                        primary =
                                            AmaliaModuleSettingsColor.Literal(
                                                gamesBrandStyle.lightColors.primaryColor.toArgb()
                                            )
                                    ),
                            ),
                        feedback =
                            MCDPGGamesDestinationThemes.GamesDestinationTheme.Feedback(
                                MCDPGGamesDestinationThemes.GamesDestinationTheme.Feedback.Icons(
                                    feedback = R.drawable.ic_feedback
                                )
                            ),
                        typography =
                            MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography(
                                title =
                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography.Entry(
                                        font = gamesBrandStyle.titleFont,
                                        color =
                                            AmaliaModuleSettingsColor.Literal(
                                                gamesBrandStyle.lightColors.titleColor.toArgb()
                                            )
                                    ),
                                sectionHeader =
                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography.Entry(
                                        font = gamesBrandStyle.titleFont,
                                        color =
                                            AmaliaModuleSettingsColor.Literal(
                                                gamesBrandStyle.lightColors.titleColor.toArgb()
                                            )
                                    ),
                                body =
                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography.Entry(
                                        font = gamesBrandStyle.bodyFont,
                                        color =
                                            AmaliaModuleSettingsColor.Literal(
                                                gamesBrandStyle.lightColors.bodyColor.toArgb()
                                            )
                                    ),
                            ),
                        toolbar =
                            MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar(
                                colors =
                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar.Colors(
                                        title =
                                            AmaliaModuleSettingsColor.Literal(
                                                gamesBrandStyle.lightColors.toolbarTitleColor.toArgb()
                                            ),
                                        background =
                                            AmaliaModuleSettingsColor.Literal(
                                                gamesBrandStyle.lightColors.toolbarBackgroundColor.toArgb()
                                            ),
                                        icon =
                                            AmaliaModuleSettingsColor.Literal(
                                                gamesBrandStyle.lightColors.toolbarIconTintColor.toArgb()
                                            )
                                    ),
                                icons =
                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar.Icons(
                                        navigation = GamesBrandStyle.TOOLBAR_NAVIGATION_ICON
                                    )
                            ),
                        tabs =
                            MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs(
                                inactive =
                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs.TabColors(
                                        label =
                                            AmaliaModuleSettingsColor.Literal(
                                                gamesBrandStyle.lightColors.tabsInactiveLabelColor.toArgb()
                                            ),
                                        underline =
                                            AmaliaModuleSettingsColor.Literal(
                                                gamesBrandStyle.lightColors.tabsInactiveUnderlineColor.toArgb()
                                            )
                                    ),
                                active =
                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs.TabColors(
                                        label =
                                            AmaliaModuleSettingsColor.Literal(
                                                gamesBrandStyle.lightColors.tabsActiveLabelColor.toArgb()
                                            ),
                                        underline =
                                            AmaliaModuleSettingsColor.Literal(
                                                gamesBrandStyle.lightColors.tabsActiveUnderlineColor.toArgb()
                                            )
                                    )
                            ),
                        buttons =
                            MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons(
                                cta =
                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Cta(
                                        primary =
                                            MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                                                colors =
                                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                                                        background =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.lightColors.buttonsCtaPrimaryBackgroundColor.toArgb()
                                                            ),
                                                        label =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.lightColors.buttonsCtaPrimaryLabelColor.toArgb()
                                                            ),
                                                        border =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.lightColors.buttonsCtaPrimaryBorderColor.toArgb()
                                                            )
                                                    ),
                                                capitalisation = GamesBrandStyle.BUTTONS_CTA_CAPITALISATION,
                                                cornerRadius = gamesBrandStyle.buttonsCtaPrimaryCornerRadius,
                                            ),
                                        secondary =
                                            MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                                                colors =
                                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                                                        background =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.lightColors.buttonsCtaSecondaryBackgroundColor.toArgb()
                                                            ),
                                                        label =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.lightColors.buttonsCtaSecondaryLabelColor.toArgb()
                                                            ),
                                                        border =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.lightColors.buttonsCtaSecondaryBorderColor.toArgb()
                                                            )
                                                    ),
                                                capitalisation = GamesBrandStyle.BUTTONS_CTA_CAPITALISATION,
                                                cornerRadius = gamesBrandStyle.buttonsCtaSecondaryCornerRadius,
                                            )
                                    ),
                                dialog =
                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Dialog(
                                        primary =
                                            MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                                                colors =
                                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                                                        background =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.lightColors.buttonsSpotlightPrimaryBackgroundColor.toArgb()
                                                            ),
                                                        label =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.lightColors.buttonsSpotlightPrimaryLabelColor.toArgb()
                                                            ),
                                                        border =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.lightColors.buttonsSpotlightPrimaryBorderColor.toArgb()
                                                            )
                                                    ),
                                                capitalisation = GamesBrandStyle.BUTTONS_DIALOG_CAPITALISATION,
                                                cornerRadius = gamesBrandStyle.buttonsSpotlightPrimaryCornerRadius
                                            )
                                    ),
                                link =
                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Link(
                                        color =
                                            AmaliaModuleSettingsColor.Literal(
                                                gamesBrandStyle.lightColors.titleColor.toArgb()
                                            )
                                    )
                            ),
                        spotlight =
                            MCDPGGamesDestinationThemes.GamesDestinationTheme.Spotlight(
                                buttons =
                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Spotlight.Buttons(
                                        primary =
                                            MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                                                colors =
                                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                                                        background =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.lightColors.buttonsSpotlightPrimaryBackgroundColor.toArgb()
                                                            ),
                                                        label =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.lightColors.buttonsSpotlightPrimaryLabelColor.toArgb()
                                                            ),
                                                        border =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.lightColors.buttonsSpotlightPrimaryBorderColor.toArgb()
                                                            )
                                                    ),
                                                capitalisation = GamesBrandStyle.BUTTONS_SPOTLIGHT_CAPITALISATION,
                                                cornerRadius = gamesBrandStyle.buttonsSpotlightPrimaryCornerRadius
                                            ),
                                        secondary =
                                            MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                                                colors =
                                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                                                        background =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.lightColors.buttonsSpotlightSecondaryBackgroundColor.toArgb()
                                                            ),
                                                        label =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.lightColors.buttonsSpotlightSecondaryLabelColor.toArgb()
                                                            ),
                                                        border =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.lightColors.buttonsSpotlightSecondaryBorderColor.toArgb()
                                                            )
                                                    ),
                                                capitalisation = GamesBrandStyle.BUTTONS_SPOTLIGHT_CAPITALISATION,
                                                cornerRadius = gamesBrandStyle.buttonsSpotlightSecondaryCornerRadius,
                                            )
                                    ),
                                image =
                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Spotlight.Image(
                                        sizeDp = gamesBrandStyle.spotlightImageSizeDp,
                                        largeSizeDp = gamesBrandStyle.spotlightImageLargeSizeDp
                                    )
                            ),
                        premiumLabels =
                            MCDPGGamesDestinationThemes.GamesDestinationTheme.PremiumLabels(
                                gamesBrandStyle.premiumLabelIcon.light,
                            ),
                    ),
                dark =
                    MCDPGGamesDestinationThemes.GamesDestinationTheme(
                        type = MCDPGGamesDestinationThemes.ThemeType.Dark,
                        branding =
                            MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding(
                                icons = MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding.Icons(logo = null),
                                colors =
                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Branding.Colors(
                                        primary =
                                            AmaliaModuleSettingsColor.Literal(
                                                gamesBrandStyle.darkColors.primaryColor.toArgb()
                                            )
                                    ),
                            ),
                        feedback =
                            MCDPGGamesDestinationThemes.GamesDestinationTheme.Feedback(
                                MCDPGGamesDestinationThemes.GamesDestinationTheme.Feedback.Icons(
                                    feedback = R.drawable.ic_feedback
                                )
                            ),
                        typography =
                            MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography(
                                title =
                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography.Entry(
                                        font = gamesBrandStyle.titleFont,
                                        color =
                                            AmaliaModuleSettingsColor.Literal(
                                                gamesBrandStyle.darkColors.titleColor.toArgb()
                                            )
                                    ),
                                sectionHeader =
                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography.Entry(
                                        font = gamesBrandStyle.titleFont,
                                        color =
                                            AmaliaModuleSettingsColor.Literal(
                                                gamesBrandStyle.darkColors.titleColor.toArgb()
                                            )
                                    ),
                                body =
                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Typography.Entry(
                                        font = gamesBrandStyle.bodyFont,
                                        color =
                                            AmaliaModuleSettingsColor.Literal(
                                                gamesBrandStyle.darkColors.bodyColor.toArgb()
                                            )
                                    ),
                            ),
                        toolbar =
                            MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar(
                                colors =
                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar.Colors(
                                        title =
                                            AmaliaModuleSettingsColor.Literal(
                                                gamesBrandStyle.darkColors.toolbarTitleColor.toArgb()
                                            ),
                                        background =
                                            AmaliaModuleSettingsColor.Literal(
                                                gamesBrandStyle.darkColors.toolbarBackgroundColor.toArgb()
                                            ),
                                        icon =
                                            AmaliaModuleSettingsColor.Literal(
                                                gamesBrandStyle.darkColors.toolbarIconTintColor.toArgb()
                                            )
                                    ),
                                icons =
                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Toolbar.Icons(
                                        navigation = GamesBrandStyle.TOOLBAR_NAVIGATION_ICON
                                    )
                            ),
                        tabs =
                            MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs(
                                inactive =
                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs.TabColors(
                                        label =
                                            AmaliaModuleSettingsColor.Literal(
                                                gamesBrandStyle.darkColors.tabsInactiveLabelColor.toArgb()
                                            ),
                                        underline =
                                            AmaliaModuleSettingsColor.Literal(
                                                gamesBrandStyle.darkColors.tabsInactiveUnderlineColor.toArgb()
                                            )
                                    ),
                                active =
                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Tabs.TabColors(
                                        label =
                                            AmaliaModuleSettingsColor.Literal(
                                                gamesBrandStyle.darkColors.tabsActiveLabelColor.toArgb()
                                            ),
                                        underline =
                                            AmaliaModuleSettingsColor.Literal(
                                                gamesBrandStyle.darkColors.tabsActiveUnderlineColor.toArgb()
                                            )
                                    )
                            ),
                        buttons =
                            MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons(
                                cta =
                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Cta(
                                        primary =
                                            MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                                                colors =
                                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                                                        background =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.darkColors.buttonsCtaPrimaryBackgroundColor.toArgb()
                                                            ),
                                                        label =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.darkColors.buttonsCtaPrimaryLabelColor.toArgb()
                                                            ),
                                                        border =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.darkColors.buttonsCtaPrimaryBorderColor.toArgb()
                                                            )
                                                    ),
                                                capitalisation = GamesBrandStyle.BUTTONS_CTA_CAPITALISATION,
                                                cornerRadius = gamesBrandStyle.buttonsCtaPrimaryCornerRadius,
                                            ),
                                        secondary =
                                            MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                                                colors =
                                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                                                        background =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.darkColors.buttonsCtaSecondaryBackgroundColor.toArgb()
                                                            ),
                                                        label =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.darkColors.buttonsCtaSecondaryLabelColor.toArgb()
                                                            ),
                                                        border =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.darkColors.buttonsCtaSecondaryBorderColor.toArgb()
                                                            )
                                                    ),
                                                capitalisation = GamesBrandStyle.BUTTONS_CTA_CAPITALISATION,
                                                cornerRadius = gamesBrandStyle.buttonsCtaSecondaryCornerRadius,
                                            )
                                    ),
                                dialog =
                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Dialog(
                                        primary =
                                            MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                                                colors =
                                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                                                        background =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.darkColors.buttonsSpotlightPrimaryBackgroundColor.toArgb()
                                                            ),
                                                        label =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.darkColors.buttonsSpotlightPrimaryLabelColor.toArgb()
                                                            ),
                                                        border =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.darkColors.buttonsSpotlightPrimaryBorderColor.toArgb()
                                                            )
                                                    ),
                                                capitalisation = GamesBrandStyle.BUTTONS_DIALOG_CAPITALISATION,
                                                cornerRadius = gamesBrandStyle.buttonsSpotlightPrimaryCornerRadius
                                            )
                                    ),
                                link =
                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Buttons.Link(
                                        color =
                                            AmaliaModuleSettingsColor.Literal(
                                                gamesBrandStyle.darkColors.titleColor.toArgb()
                                            )
                                    )
                            ),
                        spotlight =
                            MCDPGGamesDestinationThemes.GamesDestinationTheme.Spotlight(
                                buttons =
                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Spotlight.Buttons(
                                        primary =
                                            MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                                                colors =
                                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                                                        background =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.darkColors.buttonsSpotlightPrimaryBackgroundColor.toArgb()
                                                            ),
                                                        label =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.darkColors.buttonsSpotlightPrimaryLabelColor.toArgb()
                                                            ),
                                                        border =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.darkColors.buttonsSpotlightPrimaryBorderColor.toArgb()
                                                            )
                                                    ),
                                                capitalisation = GamesBrandStyle.BUTTONS_SPOTLIGHT_CAPITALISATION,
                                                cornerRadius = gamesBrandStyle.buttonsSpotlightPrimaryCornerRadius
                                            ),
                                        secondary =
                                            MCDPGGamesDestinationThemes.GamesDestinationTheme.Button(
                                                colors =
                                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Button.Colors(
                                                        background =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.darkColors.buttonsSpotlightSecondaryBackgroundColor.toArgb()
                                                            ),
                                                        label =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.darkColors.buttonsSpotlightSecondaryLabelColor.toArgb()
                                                            ),
                                                        border =
                                                            AmaliaModuleSettingsColor.Literal(
                                                                gamesBrandStyle.darkColors.buttonsSpotlightSecondaryBorderColor.toArgb()
                                                            )
                                                    ),
                                                capitalisation = GamesBrandStyle.BUTTONS_SPOTLIGHT_CAPITALISATION,
                                                cornerRadius = gamesBrandStyle.buttonsSpotlightSecondaryCornerRadius,
                                            )
                                    ),
                                image =
                                    MCDPGGamesDestinationThemes.GamesDestinationTheme.Spotlight.Image(
                                        sizeDp = gamesBrandStyle.spotlightImageSizeDp,
                                        largeSizeDp = gamesBrandStyle.spotlightImageLargeSizeDp
                                    )
                            ),
                        premiumLabels =
                            MCDPGGamesDestinationThemes.GamesDestinationTheme.PremiumLabels(
                                gamesBrandStyle.premiumLabelIcon.dark,
                            ),
                    ),
            ),
        feedbackLauncher = feedbackLauncher
    )

@Suppress("LongMethod")
fun selectivesAmaliaDestinationGamesPlayerModule(
    getUserIdCallback: () -> String?,
    premiumLabelIcon: GamesBrandStyle.PremiumLabelIcon,
    feedbackLauncher: MCDPGGamesDestinationPlayerFeedbackLauncher
): AmaliaDestinationGamesPlayerModule =
    AmaliaDestinationGamesPlayerModule(
        MCDPGGameDestinationPlayerThemesData(
            darkTheme =
                MCDPGGameDestinationPlayerThemesData.PlayerTheme(
                    colors =
                        MCDPGGameDestinationPlayerThemesData.PlayerTheme.Colors(
                            scaffoldBackground = AmaliaModuleSettingsColor.Resource(R.color.black),
                            textPrimary = AmaliaModuleSettingsColor.Resource(R.color.white),
                            toolbarBackground = AmaliaModuleSettingsColor.Resource(R.color.black),
                            toolbarContent = AmaliaModuleSettingsColor.Resource(R.color.white)
                        ),
                    icons =
                        MCDPGGameDestinationPlayerThemesData.PlayerTheme.Icons(
                            navIcon =
                                AmaliaModuleSettingsDrawable.Resource(
                                    GamesBrandStyle.TOOLBAR_NAVIGATION_ICON
                                ),
                            toolbarShare = AmaliaModuleSettingsDrawable.Resource(R.drawable.ic_social_share),
                            toolbarFeedback = AmaliaModuleSettingsDrawable.Resource(R.drawable.ic_feedback),
                            premiumBadge = AmaliaModuleSettingsDrawable.Resource(premiumLabelIcon.dark)
                        )
                ),
            lightTheme =
                MCDPGGameDestinationPlayerThemesData.PlayerTheme(
                    colors =
                        MCDPGGameDestinationPlayerThemesData.PlayerTheme.Colors(
                            scaffoldBackground = AmaliaModuleSettingsColor.Resource(R.color.black),
                            cardBackground = AmaliaModuleSettingsColor.Resource(R.color.white),
                            adBackground = AmaliaModuleSettingsColor.Resource(R.color.black),
                            mediaItemFallbackTint = AmaliaModuleSettingsColor.Resource(R.color.white)
                        ),
                    icons =
                        MCDPGGameDestinationPlayerThemesData.PlayerTheme.Icons(
                            navIcon =
                                AmaliaModuleSettingsDrawable.Resource(
                                    GamesBrandStyle.TOOLBAR_NAVIGATION_ICON
                                ),
                            toolbarShare = AmaliaModuleSettingsDrawable.Resource(R.drawable.ic_social_share),
                            toolbarFeedback = AmaliaModuleSettingsDrawable.Resource(R.drawable.ic_feedback),
                            premiumLabel = AmaliaModuleSettingsDrawable.Resource(premiumLabelIcon.dark)
                        )
                )
        ),
        getUserIdCallback = getUserIdCallback,
        feedbackLauncher = feedbackLauncher
    )
