/*
 * Shows a dialog that lists six named effects as a checkable list, with the entry at the
 * application's stored index marked. Tapping an entry opens a confirmation dialog. Confirming
 * stores the index in the application object and in preferences, broadcasts an action to this
 * app's own package, closes both dialogs and then tells the listener. onCreate fixes the order:
 * the layout is inflated and bound before the list is filled, because filling needs the list view
 * found during binding.
 */
package com.fenvaro.musiclib.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.CheckableAdapter;
import app.data.ItemState;
import app.data.PrefsUtil;
import app.display.IntentUtils;
import app.display.ActionNames;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;
import app.res.dimens.StringIds;

public class PlaybackEffectDialog extends BaseDialog implements CheckableAdapter.OnItemClickListener {

    private Context context;
    private LayoutInflater inflater;
    private View rootView;
    private CheckableAdapter adapter;
    /**
     * Holds one ItemState per name in effectNames, in the same order, so a list position is also
     * an index into effectNames.
     */
    private List<ItemState> effects = new ArrayList<>();
    private RecyclerView effectList;
    /**
     * The labels are shown and toasted exactly as written here; a name's position in this array is
     * the value stored on confirm.
     */
    private String[] effectNames = new String[] {
            "Default",
            "Zoom OutSlide",
            "3D",
            "Rotate",
            "Page turing",
            "Accordion"
    };
    private BaseMusicApplication settings;
    private OnEffectConfirmedListener listener;

    public PlaybackEffectDialog(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(LayoutIds.dialog_playback_effect, null);
        setContentView(rootView);
        setupRootView(rootView);
        bindViews();
        // Window sizing runs after setContentView, once the dialog's window holds the inflated
        // layout.
        applyWindowLayout();
        populateEffects();
    }

    /**
     * Builds the list state from settings.volumeLevel. For example, a value of 2 marks "3D"
     * selected and the rest unselected, while a value outside 0 to 5 leaves every item unselected.
     */
    private void populateEffects() {
        settings = BaseMusicApplication.getInstance();
        for (int i = 0; i < effectNames.length; i++) {
            ItemState item = new ItemState();

            if (i == settings.volumeLevel) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
            item.setLabel(effectNames[i]);
            effects.add(item);
        }

        // The adapter built in bindViews is replaced here by one backed by the filled list, and
        // this dialog becomes its click listener.
        effectList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CheckableAdapter(context, effects);
        effectList.setAdapter(adapter);
        adapter.setListener(this);

    }

    private void applyWindowLayout() {
        Window window = getWindow();
        this.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = window.getAttributes();
        int width = window.getWindowManager().getDefaultDisplay().getWidth();
        // Takes 90% of the display width, rounded to the nearest pixel by adding 0.5 before
        // truncating: a 1080 px display gives 972.5, stored as 972.
        lp.width = (int) (width * 0.9 + 0.5);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Assigning rather than OR-ing makes FLAG_DIM_BEHIND the only window flag; with dimAmount
        // 0.5 the screen behind is dimmed by half.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
    }

    private void bindViews() {
        effectList = (RecyclerView) rootView.findViewById(ResourceIdsA.effect_list);
        adapter = new CheckableAdapter(context, effects);
        ViewGroup background = (ViewGroup) rootView.findViewById(ResourceIdsA.dialog_background);
        // Paints the dialog background with the application's primary color resource.
        background.setBackgroundColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getPrimaryColor()));
    }

    @Override
    public void onItemClick(final int position) {
        // Without a context nothing happens, since the confirm dialog and its strings need one.
        if (context == null) return;
        // The selection is cleared before asking; a cancel dismisses both dialogs without
        // restoring it.
        adapter.clearSelection();
        final ConfirmDialog confirmDialog = new ConfirmDialog(context,
                context.getString(StringIds.effect_confirm_title),
                context.getString(StringIds.effect_confirm_message));
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Runs only after the user confirms: the tapped item becomes selected and the
                // adapter gets the updated list.
                effects.get(position).setSelected(true);
                adapter.setItems(effects);
                settings.volumeLevel = position;

                // setPackage limits the broadcast to receivers in this app's package.
                Intent intent = IntentUtils.createActionIntent(context, ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTransformChangeAction());
                intent.setPackage(BaseMusicApplication.getInstance().getPackageName());
                context.sendBroadcast(intent);
                // Stores the same index that populateEffects later reads back through
                // settings.volumeLevel.
                PrefsUtil.putPreference(context, "key_view_pager_effect_position", position);
                Toast.makeText(context, effectNames[position], Toast.LENGTH_SHORT).show();
                confirmDialog.dismiss();
                PlaybackEffectDialog.this.dismiss();
                // The listener is told last, after both dialogs have been dismissed.
                if (listener != null) {
                    listener.onEffectConfirmed();
                }
            }

            @Override
            public void cancel() {
                confirmDialog.dismiss();
                PlaybackEffectDialog.this.dismiss();
            }
        });
        confirmDialog.show();
    }

    public void setListener(OnEffectConfirmedListener listener) {
        this.listener = listener;
    }

    public interface OnEffectConfirmedListener {
        void onEffectConfirmed();
    }
}
