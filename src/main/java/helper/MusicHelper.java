package helper;

/** Held by the favourites page from its creation; the page calls nothing on it. */
public class MusicHelper {
}
