package nl.pellatix.edition.ui.components.bottomnav

/*
    Default look of the bottom bar, using the styling defaults of BottomBarStyle.
    Usage: You can pass this object in the ui layer.
 */
object DefaultBottomBarStyle : BottomBarStyle
