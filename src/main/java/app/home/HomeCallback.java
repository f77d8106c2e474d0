package app.home;

/** What a home page asks of the activity that hosts it. */
public interface HomeCallback {
    /** The page's back button: leave the page for the library. */
    void onDetailBack();
}
