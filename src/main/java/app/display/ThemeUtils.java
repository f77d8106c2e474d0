/*
 * Reads the theme colour from the running application singleton and the bottom-dialog animation
 * style from ResStyle. getThemeColor needs the application instance to exist already.
 */
package app.display;

import app.res.dimens.BaseMusicApplication;
import app.res.dimens.ResStyle;
/** Theme values the dialogs read. */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    public static int getThemeColor() {
        return BaseMusicApplication.getInstance().getThemeColor();
    }

    /** The window animation of the bottom dialogs: slide in and out. */
    public static int getDialogAnimation() {
        return ResStyle.dialogAnimation;
    }
}
