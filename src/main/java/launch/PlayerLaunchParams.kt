/*
 * An immutable pair, built only through Builder; the setters chain, and a setter left uncalled
 * leaves its value at 0.
 */
package launch

/** How the video player opens: its style and theme. */
class PlayerLaunchParams private constructor(val style: Int, val theme: Int) {
    class Builder {
        private var style = 0
        private var theme = 0

        fun setStyle(style: Int) = apply { this.style = style }

        fun setTheme(theme: Int) = apply { this.theme = theme }

        fun build() = PlayerLaunchParams(style, theme)
    }
}
