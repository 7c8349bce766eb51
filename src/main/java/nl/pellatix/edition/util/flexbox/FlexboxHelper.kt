package nl.pellatix.edition.util.flexbox

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import java.io.File
import nl.pellatix.common.extensions.toPx
import nl.pellatix.data.datamodel.eom.FlexView
import nl.pellatix.edition.domain.eom.getCurrentColor
import nl.pellatix.edition.domain.eom.getCurrentColors
import nl.pellatix.edition.ui.eom.FlexboxViewBinder

class FlexboxHelper {
    companion object {
        /**
         * imageScaleFactor defaults to the parser's scale factor, so image and spacer sizes scale
         * like text and boxes unless a caller passes another value. Replacing loadImage changes
         * how every image element and image background is fetched.
         */
        fun registerDefaultTypes(
            viewFactory: ExtendableFlexViewFactory,
            parser: StyleParser,
            imageScaleFactor: Float = parser.getScaleFactor(),
            loadImage: (
                rootUrl: String,
                path: String?,
                storagePath: String?,
                view: ImageView,
                circleCrop: Boolean,
                zipPath: String?
            ) -> Unit = ::loadImageIntoView
        ) {
            // Both values are read once here and captured by the lambdas, so every view built
            // later uses these numbers.
            val density = parser.getDensity()
            val scaleFactor = parser.getScaleFactor()

            // Background images never circle-crop and are given no zipPath; when the FlexView has
            // no background, the ImageView is returned empty.
            viewFactory.registerBackgroundViewType("image") { parent, flexView ->
                ImageView(parent.context).apply {
                    val background = flexView.background
                    if (background != null) {
                        loadImage(
                            viewFactory.rootUrl,
                            background.source,
                            background.storagePath,
                            this,
                            false,
                            null
                        )
                    }
                }
            }

            viewFactory.registerBackgroundViewType("gradient") { parent, flexView ->
                ImageView(parent.context).apply {
                    val gradient = flexView.gradient

                    if (gradient != null) {
                        // resize receives the drawable's current size, so the direction values act
                        // as fractions. For example, x0 = 0 and x1 = 1 on a 200 px wide view run
                        // the gradient from 0 to 200 px. Colours are fetched each time the shader
                        // is rebuilt, and CLAMP repeats the end colours past the outer stops.
                        val shaderFactory: ShapeDrawable.ShaderFactory = object : ShapeDrawable.ShaderFactory() {
                            override fun resize(width: Int, height: Int): Shader {
                                return LinearGradient(
                                    width * gradient.direction.x0,
                                    height * gradient.direction.y0,
                                    width * gradient.direction.x1,
                                    height * gradient.direction.y1,
                                    getCurrentColors(gradient),
                                    gradient.stops,
                                    Shader.TileMode.CLAMP
                                )
                            }
                        }
                        // A PaintDrawable with a RectShape is the ShapeDrawable that asks the
                        // factory for a shader whenever its bounds change.
                        val drawable = PaintDrawable()
                        drawable.shape = RectShape()
                        drawable.shaderFactory = shaderFactory
                        setBackground(drawable)
                    }
                }
            }

            viewFactory.registerViewType("text") { parent, flexView, _, _ ->
                TextView(parent.context).apply {
                    val style = flexView.textStyle
                    if (style != null) {
                        // A missing text is styled as an empty string rather than skipping the
                        // view.
                        text = parser.applyStyling(flexView.text ?: "", style, flexView)
                        applyPadding(density, this, flexView, scaleFactor)
                        // Font padding is turned off so that the configured line height alone sets
                        // the spacing between lines.
                        includeFontPadding = false
                        gravity = style.gravity
                        style.lineHeight?.run {
                            // With a multiplier of 0, each line's height comes only from the add
                            // value, here the line height converted to px and scaled.
                            setLineSpacing(toFloat().toPx() * scaleFactor, 0f)
                        }
                    }
                }
            }

            viewFactory.registerViewType("spacer") { parent, flexView, layoutParams, zipPath ->
                View(parent.context).apply {
                    val spacerStyle = flexView.spacerStyle
                    if (spacerStyle != null) {
                        this.layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                        // Sizes are dp multiplied by density and imageScaleFactor, then truncated.
                        // For example, 10 × 2 × 1.5 gives 30 px. These writes go to the
                        // layoutParams passed in by the factory, not to the params assigned just
                        // above.
                        layoutParams.width = (spacerStyle.width * density * imageScaleFactor).toInt()
                        layoutParams.height = (spacerStyle.height * density * imageScaleFactor).toInt()

                        val backgroundColor = spacerStyle.color
                        // The spacer's padding is handed to the colour drawable together with the
                        // px-per-dp factor, instead of being set with setPadding.
                        if (backgroundColor != null) background = ColorDrawableWithPadding(
                            getCurrentColor(backgroundColor),
                            density * imageScaleFactor,
                            flexView.paddingLeft,
                            flexView.paddingTop,
                            flexView.paddingRight,
                            flexView.paddingBottom
                        )
                    }
                }
            }

            viewFactory.registerViewType("image") { parent, flexView, layoutParams, zipPath ->
                ImageView(parent.context).apply {
                    val style = flexView.imageStyle
                    if (style != null) {
                        // Image padding uses imageScaleFactor, whereas text and box padding use
                        // scaleFactor.
                        applyPadding(density, this, flexView, imageScaleFactor)
                        layoutParams.width = (style.width * density * imageScaleFactor).toInt()
                        layoutParams.height = (style.height * density * imageScaleFactor).toInt()
                        // The params are assigned after their size is set, so the view receives
                        // the scaled width and height.
                        this.layoutParams = layoutParams

                        // zipPath is passed through here, which lets loadImageIntoView prefer an
                        // offline copy of the image.
                        loadImage(
                            viewFactory.rootUrl,
                            flexView.url(),
                            flexView.storagePath(),
                            this,
                            style.circleCrop,
                            zipPath
                        )
                    }
                }
            }

            viewFactory.registerViewType("box") { parent, flexView, _, zipPath ->
                FrameLayout(parent.context).apply {
                    val style = flexView.boxStyle
                    if (style != null) {
                        // Binding the box's content happens before its own padding is applied.
                        FlexboxViewBinder.bindView(this, style, viewFactory, density, zipPath)
                        applyPadding(density, this, flexView, scaleFactor)
                    }
                }
            }
        }

        /**
         * Each side is computed as dp × density × scale, truncated toward zero. For example, 5 ×
         * 2.75 × 1.0 = 13.75, which becomes 13 px.
         */
        private fun applyPadding(density: Float, view: View,flexView: FlexView, scale: Float) {
            view.setPadding(
                (flexView.paddingLeft * density * scale).toInt(),
                (flexView.paddingTop * density * scale).toInt(),
                (flexView.paddingRight * density * scale).toInt(),
                (flexView.paddingBottom * density * scale).toInt()
            )
        }

        /**
         * The branches are tried in order, and the first match wins: an existing file at
         * zipPath/storagePath is used even when url is an http address. Every branch adds
         * circleCrop only when asked.
         */
        private fun loadImageIntoView(
            rootUrl: String,
            url: String?,
            storagePath: String?,
            view: ImageView,
            circleCrop: Boolean,
            zipPath: String?
        ) {
            //  try to find an offline version of the image,
            //  or else load a local file:// uri,
            //  or else load an external http(s) url,
            //  or else load the path prefixed with the rootUrl
            if (storagePath != null && File("$zipPath/$storagePath").exists()) {
                // For example, zipPath "/data/x" with storagePath "img/a.png" loads
                // "/data/x/img/a.png", but only if that file exists.
                if (circleCrop) {
                    Glide.with(view)
                        .load("$zipPath/$storagePath")
                        .circleCrop()
                        .intoViewWithStrategy(view)
                } else {
                    Glide.with(view)
                        .load("$zipPath/$storagePath")
                        .intoViewWithStrategy(view)
                }
            } else if (url?.startsWith("file://") == true) {
                // The url is parsed into a Uri so that Glide loads it as a uri and not as a plain
                // string.
                val fileUri = Uri.parse(url)
                if (circleCrop) {
                    Glide.with(view)
                        .load(fileUri)
                        .circleCrop()
                        .intoViewWithStrategy(view)
                } else {
                    Glide.with(view)
                        .load(fileUri)
                        .intoViewWithStrategy(view)
                }
            } else if (url?.startsWith("https:") == true || url?.startsWith("http:") == true) {
                // The prefix check is case-sensitive and accepts both http and https.
                if (circleCrop) {
                    Glide.with(view)
                        .load(url)
                        .circleCrop()
                        .intoViewWithStrategy(view)
                } else {
                    Glide.with(view)
                        .load(url)
                        .intoViewWithStrategy(view)
                }
            } else {
                //  a null or relative url is appended to the rootUrl
                if (circleCrop) {
                    // Plain string concatenation inserts no separator, so a relative url needs
                    // rootUrl to end with one.
                    Glide.with(view)
                        .load(rootUrl + url)
                        .circleCrop()
                        .intoViewWithStrategy(view)
                } else {
                    Glide.with(view)
                        .load(rootUrl + url)
                        .intoViewWithStrategy(view)
                }
            }
        }
    }
}
