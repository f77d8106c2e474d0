package app.res;

/**
 * Fixed theme resource ids that must match the generated resource table.
 */
public final class ThemeResIds {
    public final static int firstThemeId = 2131886488;
    public final static int secondThemeId = 2131886489;
    public final static int thirdThemeId = 2131887631;
}
