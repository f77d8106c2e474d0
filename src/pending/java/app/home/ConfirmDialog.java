/*
 * Builds a yes/no confirmation dialog on top of BaseDialog, titled with the string passed to the
 * constructor. onCreate inflates the layout and hands it to setupContentView. initView then finds
 * the views and themes them from BaseMusicApplication colors, and init sets the title and window
 * width, in that order. Clicks on the two buttons go to the Listener; the dialog never dismisses
 * itself, so the listener decides when it closes.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.fenvaro.musiclib.view.dialog.BaseDialog;

import app.res.dimens.BaseMusicApplication;
import app.res.dimens.LayoutIds;
import core.ViewIds;

/**
 * Fonksiyon: 确认对话框类
 */
public class ConfirmDialog extends BaseDialog implements View.OnClickListener {

    private Context context;
    private LayoutInflater layoutInflater;
    private View view;
    private TextView tv_title, tv_no, tv_yes;
    private int id;
    private String str;
    /**
     * Receives the button clicks; while none is set, the buttons do nothing.
     */
    private Listener listener;

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Tapping outside the dialog does not close it.
     */
    public ConfirmDialog(Context context, int id, String str) {
        super(context);
        this.context = context;
        this.id = id;
        this.str = str;
        setCanceledOnTouchOutside(false);
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Runs after initView, which sets tv_title. The window width is seven eighths of the screen
     * width: 1080 px gives 945 px.
     */
    private void init() {
        tv_title.setText(str + "");
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        attributes.width = (int) (width * 7f / 8);
        window.setAttributes(attributes);
    }

    /**
     * Each button's direct parent must be a CardView, since it is cast to one to set its
     * background color. The other color getters pass through ContextCompat.getColor, so they
     * supply color resource ids. getButtonTextColor is instead applied directly as a color value.
     */
    private void initView() {
        tv_title = view.findViewById(ViewIds.tv_title);
        tv_no = view.findViewById(ViewIds.tv_cancel);
        tv_yes = view.findViewById(ViewIds.tv_ok);
        tv_no.setOnClickListener(this);
        tv_yes.setOnClickListener(this);
        LinearLayout llRootView = view.findViewById(ViewIds.ll_root);
        TextView tv3 = view.findViewById(ViewIds.tv_label);
        llRootView.setBackgroundColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getPrimaryColor()));
        tv_title.setTextColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getDimColor()));
        tv3.setTextColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getAccentColor()));
        tv_no.setTextColor(BaseMusicApplication.getInstance().getButtonTextColor());
        tv_yes.setTextColor(BaseMusicApplication.getInstance().getButtonTextColor());
        CardView cardView1 = (CardView) tv_no.getParent();
        cardView1.setCardBackgroundColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getPrimaryColor()));
        CardView cardView2 = (CardView) tv_yes.getParent();
        cardView2.setCardBackgroundColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getPrimaryColor()));
        tv_no.setBackgroundResource(BaseMusicApplication.getInstance().getButtonBackground());
        tv_yes.setBackgroundResource(BaseMusicApplication.getInstance().getButtonBackground());
    }

    @Override
    public void onClick(View view) {
        // Only the cancel and ok ids are handled; any other click is ignored.
        int id = view.getId();
        if (id == ViewIds.tv_cancel) {
            if (listener != null) {
                listener.onCancel();
            }
        } else if (id == ViewIds.tv_ok) {
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated here with no parent; the view must exist before initView and init read it.
        view = layoutInflater.inflate(LayoutIds.dialog_confirm, null);
        setContentView(view);
        setupContentView(view);
        initView();
        init();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

}
