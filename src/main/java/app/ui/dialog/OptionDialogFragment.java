/*
 * Shows a dialog built from texts, a text colour and a background passed to the constructor.
 * onCreateDialog inflates the layout with the stored context and bindViews fills it. Taps on the
 * message, subtitle and title views go to the OptionClickListener. When the fragment is recreated
 * through the empty constructor, onCreate finds no context and closes it at once.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.fragment.BaseDialogFragment;
import app.res.dimens.LayoutIds;
import app.res.dimens.ViewIds;
import util.ViewBackgroundUtils;

public class OptionDialogFragment extends BaseDialogFragment {
    private String leftButtonText;
    private String rightButtonText;
    private String message;
    private int textColor;
    private int iconResId;
    private int backgroundResId;
    private Context context;
    private OptionClickListener listener;
    private boolean showPrimaryAction;
    private String title;
    private String subtitle;

    public OptionDialogFragment(Context context, String title, String subtitle, String message, String leftText, 
            String rightText, int iconResId, int textColor, int backgroundResId, boolean useColorBackground, boolean showPrimaryAction) {
        this.context = context;
        this.leftButtonText = leftText;
        this.rightButtonText = rightText;
        this.iconResId = iconResId;
        this.textColor = textColor;
        this.backgroundResId = backgroundResId;
        this.showPrimaryAction = showPrimaryAction;
        this.title = title;
        this.subtitle = subtitle;
        this.message = message;
    }

    /**
     * The fragment manager rebuilds a restored dialog through this constructor. Without the texts,
     * context and listener that the other constructor takes, the rebuilt dialog closes.
     */
    public OptionDialogFragment() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setShowsDialog(false) comes before the dismiss so the framework skips onCreateDialog,
        // which would inflate with the null context.
        if (context == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    public interface OptionClickListener {
        void onSubtitleClick();
        void onMessageClick();
        void onTitleClick();
    }

    public void setListener(OptionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the listener without a null check, so setListener() must be called before the user can
     * tap the dialog.
     */
    private class ButtonClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == ViewIds.messageText) {
                listener.onMessageClick();
            } else if (viewId == ViewIds.subtitleText) {
                listener.onSubtitleClick();
            } else if (viewId == ViewIds.titleText) {
                listener.onTitleClick();
            }
        }
    }

    public void bindViews(View view) {
        // 0 means no background is applied and the layout keeps its own.
        if (backgroundResId != 0) {
            ViewBackgroundUtils.applyBackground(context, (LinearLayout)view.findViewById(ViewIds.backgroundLayout), backgroundResId);
        }

        TextView messageText = (TextView)view.findViewById(ViewIds.messageText);
        TextView subtitleText = (TextView)view.findViewById(ViewIds.subtitleText);
        TextView titleText = (TextView)view.findViewById(ViewIds.titleText);

        // Null or empty texts leave the layout's own text in place.
        if (title != null && !title.isEmpty()) {
            titleText.setText(title);
        }

        if (subtitle != null && !subtitle.isEmpty()) {
            subtitleText.setText(subtitle);
        }

        if (message != null && !message.isEmpty()) {
            messageText.setText(message);
        }

        // showPrimaryAction only toggles the title view; the title text and its click handler are
        // set either way.
        if (!showPrimaryAction) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
        }

        TextView leftButton = (TextView)view.findViewById(ViewIds.leftButton);
        leftButton.setText(leftButtonText);
        TextView rightButton = (TextView)view.findViewById(ViewIds.rightButton);
        rightButton.setText(rightButtonText);
        leftButton.setTextColor(textColor);
        rightButton.setTextColor(textColor);
        messageText.setOnClickListener(new ButtonClickHandler());
        subtitleText.setOnClickListener(new ButtonClickHandler());
        titleText.setOnClickListener(new ButtonClickHandler());
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // Inflates with the stored context and no parent, then binds the views once they are the
        // dialog's content.
        View view = LayoutInflater.from(context).inflate(LayoutIds.optionDialog, null);
        dialog.setContentView(view);
        bindViews(view);
        return dialog;
    }
}
