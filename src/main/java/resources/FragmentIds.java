/*
 * Aliases R.id values for the app.databinding layouts under field names equal to the id names, so
 * FragmentIds.x and R.id.x always hold the same int. Not the res.FragmentIds object of the same
 * name; the import decides which one a file gets.
 */
package resources;

import musicplayer.audio.R;

/** View ids of the app.databinding layouts under the names the bindings use. */
public final class FragmentIds {
    private FragmentIds() {
    }

    /**
     * The same R.id.avatarImage that res.Ids exposes as A; aliases of one id in different tables
     * compare equal.
     */
    public static final int avatarImage = R.id.avatarImage;
    public static final int badgeImage = R.id.badgeImage;
    public static final int captionText = R.id.captionText;
    public static final int checkBox = R.id.checkBox;
    public static final int detailText = R.id.detailText;
    public static final int groupOne = R.id.groupOne;
    public static final int groupTwo = R.id.groupTwo;
    public static final int icon = R.id.icon;
    public static final int iconImage = R.id.iconImage;
    public static final int image = R.id.image;
    public static final int inputText = R.id.inputText;
    public static final int itemProgress = R.id.itemProgress;
    public static final int itemSubtitle = R.id.itemSubtitle;
    public static final int itemTitle = R.id.itemTitle;
    public static final int label = R.id.label;
    public static final int labelImage = R.id.labelImage;
    public static final int labelText = R.id.labelText;
    public static final int messageText = R.id.messageText;
    /**
     * The numbered ids are separate generated values, not guaranteed consecutive, so never derive
     * option2 from option1 plus one.
     */
    public static final int option1 = R.id.option1;
    public static final int option2 = R.id.option2;
    public static final int option3 = R.id.option3;
    public static final int option4 = R.id.option4;
    public static final int option5 = R.id.option5;
    public static final int option6 = R.id.option6;
    public static final int option7 = R.id.option7;
    public static final int photoAvatar = R.id.photoAvatar;
    public static final int photoImage = R.id.photoImage;
    public static final int progressBar = R.id.progressBar;
    public static final int subtitleText = R.id.subtitleText;
    /**
     * The same caution holds for text1 through text7.
     */
    public static final int text1 = R.id.text1;
    public static final int text2 = R.id.text2;
    public static final int text3 = R.id.text3;
    public static final int text4 = R.id.text4;
    public static final int text5 = R.id.text5;
    public static final int text6 = R.id.text6;
    public static final int text7 = R.id.text7;
    /**
     * titleText is also aliased in res.Ids and resources.Ids; all resolve to R.id.titleText.
     */
    public static final int titleText = R.id.titleText;
}
