/*
 * Runs a visualizer screen that shows, inside one container, either an OpenGL engine built from a
 * typed intent or one of four skinned VisualizerView styles. Indexes below the manager's type
 * count pick an engine, and the four after them pick a skin, so prev and next cycle through
 * VISUALIZER_COUNT entries. Many view changes are posted as numbered messages to a main-thread
 * handler, which tears down the current engine, session and view before attaching something new.
 * RECORD_AUDIO gates clicks and the first attach. saveSettings persists the index, and release
 * tears everything down.
 */
package panel;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import br.com.carlosrafaelgn.fplay.visualizer.OpenGLVisualizerJni;

import com.fenvaro.visualizerlib.eq.EqVisualizerActivity;
import com.fenvaro.visualizerlib.eq.VisualizerView;
import com.fenvaro.visualizerlib.ui.EqParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.res.dimens.ResourceIdsA;
import app.res.dimens.StringIds;
import app.visualizer.VisualizerManager;
import app.visualizer.VisualizerSession;
import engine.VisualizerEngine;
import engine.VisualizerHost;
import logging.Logger;
import media2.AppUtils;
import util.PermissionUtils;

/**
 * Implements VisualizerHost and passes itself to each VisualizerSession it creates; onHostPause
 * and onHostDestroy are that interface's callbacks.
 */
public class VisualizerPanel implements View.OnClickListener, VisualizerHost {

    // 可视化类型数量（VisualizerManager 中的 OpenGL 类型 + 4 种 VisualizerView 样式）
    public static final int VISUALIZER_COUNT = VisualizerManager.getInstance().visualizerTypes.length + 4;

    private ImageView hintView;
    private ImageView toggleButton;
    private RelativeLayout container;
    /**
     * Skinned view used for indexes at or past the type count; created lazily and reset and
     * reskinned by attachVisualizerView when it already exists.
     */
    private VisualizerView visualizerView;
    /**
     * Every add and removal casts the engine to View, so each engine assigned here must also be a
     * View.
     */
    private VisualizerEngine engine;
    /**
     * Created only when the engine reports a nonzero required data type; otherwise it stays null
     * and the engine is loaded directly.
     */
    private VisualizerSession session;

    /**
     * controlsView is hidden by message 7 after FRAME_DELAY, and button clicks are acted on only
     * while it is GONE.
     */
    private View controlsView, toggleDivider;
    // 当前可视化索引
    private int visualizerIndex = 0;

    // 权限标记
    private boolean permissionGranted = false;
    /**
     * Guard for startVisualizer: false while a start is running, so a nested call returns without
     * doing anything, and set back to true only when that method reaches its end.
     */
    private boolean switching = true;
    /**
     * Never reassigned in this class, so initVisualizer requests the permission whenever it is
     * missing.
     */
    private boolean askPermission = true; 

    // 隐藏控制视图的延迟（按系统版本区分）
    public static final int FRAME_DELAY = android.os.Build.VERSION.SDK_INT >= 24 ? 160 : 250;
    /**
     * Records whether onActivityPause was already sent to the current engine, so onHostPause sends
     * it at most once; reset to false whenever an engine is resumed.
     */
    private boolean paused;
    /**
     * Invoked by the toggle button click; cleared by release.
     */
    private ToggleListener toggleListener;
    /**
     * Checked before the first attach and before any click is handled.
     */
    public static final String[] PERMISSIONS = { Manifest.permission.RECORD_AUDIO };
    /**
     * The key visualizer_lib_eq_visualizer_index holds the saved index; it is read in the
     * constructor and after code 512, and written by saveSettings.
     */
    private SharedPreferences prefs;
    /**
     * Optional supplier of the intent launched by message 8; when it is null or returns null, an
     * EqVisualizerActivity intent is used.
     */
    private IntentProvider intentProvider = null;
    /**
     * Notified by message 3 after all views are released.
     */
    private PanelListener panelListener;

    /**
     * Weak so the panel does not keep the activity alive; methods call get() directly, so they
     * rely on the activity still being reachable.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Dispatches the panel's numbered messages on the main thread. Senders remove a code before
     * posting it again, so only the latest delayed request of each kind runs. release sets this
     * field to null, and the guarded posting sites check for that.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    reloadVisualizer();
                    break;
                case 2:
                    // Clamps a skin index back to the first engine type before starting.
                    if (visualizerIndex >= VisualizerManager.getInstance().visualizerTypes.length) visualizerIndex = 0;
                    startVisualizer(visualizerIndex);
                    break;
                case 3:
                    // Message 3 clears the panel completely before telling the listener.
                    releaseViews();
                    if (panelListener != null) panelListener.onChanged();
                    break;
                case 4:
                    attachVisualizer();
                    break;
                case 5:
                    if (hintView != null) hintView.setVisibility(View.INVISIBLE);
                    break;
                case 6:
                    // Message 6 drops the engine and its session and shows the skinned view in
                    // their place, keeping visualizerIndex unchanged.
                    if (engine != null) {
                        container.removeView((View) engine);
                        engine.release();
                        engine = null;
                    }
                    if (session != null) {
                        session.dispose();
                        session = null;
                    }
                    attachVisualizerView();
                    break;
                case 7:
                    if (controlsView != null) controlsView.setVisibility(View.GONE);
                    break;
                case 8:
                    // Message 8 tears down everything in the panel before it launches the
                    // visualizer activity. It passes the current index as the eq_visualizer_index
                    // extra and uses request code 512, which onActivityResult answers by
                    // reloading.
                    if (engine != null) {
                        container.removeView((View) engine);
                        engine.release();
                        engine = null;
                    }
                    if (session != null) {
                        session.setActive(false);
                        session.dispose();
                        session = null;
                    }
                    if (visualizerView != null) {
                        visualizerView.reset();
                        container.removeView(visualizerView);
                        visualizerView.release();
                        visualizerView = null;
                    }

                    Intent intent = null;
                    if (intentProvider != null) intent = intentProvider.getIntent();
                    if (intent == null) {
                        intent = new Intent(activityRef.get(), EqVisualizerActivity.class);
                    }
                    intent.putExtra("eq_visualizer_index", visualizerIndex);
                    activityRef.get().startActivityForResult(intent, 512);
                    break;
                case 9:
                    restartVisualizer();
                    break;
                case 10:
                    resetVisualizer();
                    break;
                default:
                    break;
            }
        }
    };

    // ========================= 构造 =========================
    public VisualizerPanel(Activity activity) {
        activityRef = new WeakReference<>(activity);
        bindViews(activityRef.get(), false);
        prefs = PreferenceManager.getDefaultSharedPreferences(activityRef.get());
        // Restores the saved index before initVisualizer, which decides from it whether an engine
        // or a skin is attached.
        visualizerIndex = prefs.getInt("visualizer_lib_eq_visualizer_index", 0);
        initVisualizer();
    }

    // ========================= 可视化创建与应用 =========================
    private void createVisualizerView() {
        // Marks any current session inactive before building the replacement view.
        if (session != null) session.setActive(false);

        visualizerView = new VisualizerView(activityRef.get());
        visualizerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        visualizerView.setMode(0);

        // Indexes from the type count upward select the skins in order; e.g. with 8 types, index 9
        // applies the second skin. An index below the count or past the fourth skin leaves the
        // view unskinned.
        int baseIndex = VisualizerManager.getInstance().visualizerTypes.length;
        if (visualizerIndex == baseIndex) {
            VisualizerSkins.applyFirst(visualizerView);
        } else if (visualizerIndex == baseIndex + 1) {
            VisualizerSkins.applySecond(visualizerView);
        } else if (visualizerIndex == baseIndex + 2) {
            VisualizerSkins.applyThird(visualizerView);
        } else if (visualizerIndex == baseIndex + 3) {
            VisualizerSkins.applyFourth(visualizerView);
        }
    }

    /**
     * Reuses an existing VisualizerView and only creates and adds one when none exists, so
     * repeated calls do not add it to the container twice.
     */
    private void attachVisualizerView() {
        if (session != null) session.setActive(false);

        if (visualizerView == null) {
            createVisualizerView();
            container.addView(visualizerView);
        } else {
            visualizerView.reset();
            int baseIndex = VisualizerManager.getInstance().visualizerTypes.length;
            if (visualizerIndex == baseIndex) {
                VisualizerSkins.applyFirst(visualizerView);
            } else if (visualizerIndex == baseIndex + 1) {
                VisualizerSkins.applySecond(visualizerView);
            } else if (visualizerIndex == baseIndex + 2) {
                VisualizerSkins.applyThird(visualizerView);
            } else if (visualizerIndex == baseIndex + 3) {
                VisualizerSkins.applyFourth(visualizerView);
            }
        }
    }

    private void setupVisualizerUi() {
        // The app name is passed for both text arguments; EqParams is enabled and then applied.
        EqParams.setup(activityRef.get(), AppUtils.getAppName(activityRef.get()), AppUtils.getAppName(activityRef.get()));
        EqParams.setEnabled(true);
        EqParams.apply();
    }

    private void initVisualizer() {
        // Routes the hardware volume keys to the music stream while this activity is in front.
        activityRef.get().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Initializes the manager with the application context before the UI setup and the attach.
        VisualizerManager.getInstance().init(activityRef.get().getApplication());
        setupVisualizerUi();

        // Without RECORD_AUDIO nothing is attached here; the request's answer comes back through
        // onRequestPermissionsResult with code 300.
        if (!hasPermissions(activityRef.get(), PERMISSIONS)) {
            if (askPermission) {
                requestPermissions(activityRef.get(), PERMISSIONS, 300);
            }
        } else {
            attachVisualizer();
        }
    }

    /**
     * Chooses by index: an engine for valid type indexes, otherwise the skinned view. It adds
     * without removing anything first, so the container is expected to hold no visualizer yet.
     */
    private void attachVisualizer() {
        if (isValidIndex(visualizerIndex)) {
            attachOpenGlVisualizer();
            container.addView((View) engine);
        } else {
            createVisualizerView();
            container.addView(visualizerView);
        }
    }

    /**
     * Builds the engine for visualizerIndex and either loads it at once or hands it to a new
     * VisualizerSession, depending on requiredDataType. It does not add the engine to the
     * container; attachVisualizer does that.
     */
    private void attachOpenGlVisualizer() {
        if (visualizerView != null) {
            visualizerView.release();
        }

        Intent i = buildVisualizerIntent(visualizerIndex);
        if (i != null) {
            String name = i.getStringExtra("com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME");
            if (name != null) {
                // Stops when the intent names a class outside the engine class's own package
                // prefix. buildVisualizerIntent names only OpenGLVisualizerJni, so known types
                // pass, and an unknown type has no name and also continues.
                if (!name.startsWith("br.com.carlosrafaelgn.fplay")) return;
            }
        }

        if (engine != null) {
            engine.release();
            engine = null;
        }

        engine = new OpenGLVisualizerJni(activityRef.get(), true, i);

        // A requiredDataType of zero loads the engine directly; any other value creates a
        // VisualizerSession bound to the engine and this host instead of calling load.
        boolean requiresWaveform = engine.requiredDataType() != 0;
        session = null;
        if (engine != null) {
            paused = false;
            engine.onActivityResume();
            if (!requiresWaveform) engine.load();
            else session = new VisualizerSession(engine, this);
        }
    }

    /**
     * Replaces the current engine with a new one for index. Indexes at or past the type count are
     * clamped to 0 and stored back into visualizerIndex; e.g. with 8 types, index 9 starts type 0.
     */
    private void startVisualizer(int index) {
        if (index >= VisualizerManager.getInstance().visualizerTypes.length) {
            index = 0;
            visualizerIndex = index;
        }

        if (!switching) return;
        switching = false;

        // Teardown errors are logged and ignored, so a failing release does not stop the new
        // engine from starting.
        try {
            if (engine != null) {
                container.removeView((View) engine);
                engine.release();
                engine = null;
            }
            if (session != null) {
                session.dispose();
                session = null;
            }
        } catch (Throwable t) {
            Logger.debug("release异常##" + t.getMessage());
        }

        // No package check is made here, and any VisualizerView is left alone; reloadVisualizer
        // releases it before calling.
        Intent selectedIntent = buildVisualizerIntent(index);
        engine = new OpenGLVisualizerJni(activityRef.get(), true, selectedIntent);

        boolean requiresWaveform = engine.requiredDataType() != 0;
        session = null;
        if (engine != null) {
            paused = false;
            engine.onActivityResume();
            if (!requiresWaveform) engine.load();
            else session = new VisualizerSession(engine, this);
        }
        // Only this path adds the new engine to the container; attachOpenGlVisualizer leaves that
        // to its caller.
        if (engine != null) container.addView((View) engine);
        switching = true;
    }

    // ========================= 权限处理 =========================
    private void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Asks only for the permissions not yet granted. When all are already held, it marks
        // permission granted, drops any VisualizerView, calls showControls, whose message 1
        // reloads the visualizer, and then shows the hint.
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (!missing.isEmpty()) {
            String[] missingArr = new String[missing.size()];
            for (int i = 0; i < missing.size(); i++) missingArr[i] = missing.get(i);
            ActivityCompat.requestPermissions(activity, missingArr, requestCode);
        } else {
            permissionGranted = true;
            if (visualizerView != null) {
                visualizerView.reset();
                visualizerView.release();
                visualizerView = null;
            }
            showControls();
            showHint();
        }
    }

    /**
     * True only when every listed permission is granted; an empty array gives true.
     */
    private boolean hasPermissions(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (!missing.isEmpty()) {
            String[] missingArr = new String[missing.size()];
            for (int i = 0; i < missing.size(); i++) missingArr[i] = missing.get(i);
            return false; // 缺失
        }
        return true;
    }

    /**
     * Used after returning from app settings: when everything is now granted it runs the same
     * grant steps as requestPermissions, and otherwise it does nothing.
     */
    private void grantIfPermitted(Activity activity, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            permissionGranted = true;
            if (visualizerView != null) {
                visualizerView.reset();
                visualizerView.release();
                visualizerView = null;
            }
            showControls();
            showHint();
        }
    }

    /**
     * Rechecks the live permission state instead of reading grantResults. On denial,
     * PermissionUtils receives the rationale flag for RECORD_AUDIO and decides how to react.
     */
    private void onRecordAudioPermission(Activity activity, String[] permissions, int[] grantResults) {
        List<String> missing = new ArrayList<>();
        for (String p : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            permissionGranted = true;
            if (visualizerView != null) {
                visualizerView.reset();
                visualizerView.release();
                visualizerView = null;
            }
            showControls();
            showHint();
        } else {
            PermissionUtils.handleDenied(activity, ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO));
        }
    }

    private void handlePermissionResult(Activity activity, String[] permissions, int[] grantResults) {
        // Shows one dialog for the first denied entry only, then breaks out. Confirm opens app
        // settings with code 302 when no rationale should be shown; otherwise it asks again with
        // code 300.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) continue;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(StringIds.permission_title);
            builder.setMessage(StringIds.permission_message);
            final int idx = i;
            builder.setPositiveButton(StringIds.permission_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[idx])) {
                        dialog.dismiss();
                        activity.startActivityForResult(createSettingsIntent(), 302);
                    } else {
                        dialog.dismiss();
                        requestPermissions(activity, PERMISSIONS, 300);
                    }
                }
            });
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // Back and outside touches cannot dismiss it, so the user must pick a button.
            builder.setCancelable(false);
            builder.create().show();
            break;
        }

        // 再次检测
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        // This recheck runs as soon as the dialog is shown, not after the user answers, so it only
        // acts on permissions already granted at that moment.
        if (missing.isEmpty()) {
            permissionGranted = true;
            if (visualizerView != null) {
                visualizerView.reset();
                visualizerView.release();
                visualizerView = null;
            }
            showControls();
            showHint();
        }
    }

    private Intent createSettingsIntent() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Targets this app's own details page in system settings through a package URI.
        intent.setData(Uri.fromParts("package", activityRef.get().getPackageName(), null));
        return intent;
    }

    // ========================= Intent 构造 =========================
    private Intent buildVisualizerIntent(int index) {
        // Maps the type name at index to an extra naming the engine class and, for every type
        // except NORMAL, a numeric variant extra. An unknown name gives an intent with no extras.
        // index must be below the type count, or the array lookup throws.
        Intent intent = new Intent();
        String type = VisualizerManager.getInstance().visualizerTypes[index];
        switch (type) {
            case "NORMAL":
                intent.putExtra("com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME", OpenGLVisualizerJni.class.getName());
                break;
            case "LIQUIE_POWER_SAVER":
                intent.putExtra("com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME", OpenGLVisualizerJni.class.getName());
                intent.putExtra("com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 7);
                break;
            case "PARTICE_IMMERSIVE":
                intent.putExtra("com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME", OpenGLVisualizerJni.class.getName());
                intent.putExtra("com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 4);
                break;
            case "PARTICLE":
                intent.putExtra("com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME", OpenGLVisualizerJni.class.getName());
                intent.putExtra("com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 3);
                break;
            case "SPECTRUM2":
                intent.putExtra("com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME", OpenGLVisualizerJni.class.getName());
                intent.putExtra("com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 6);
                break;
            case "LIQUID":
                intent.putExtra("com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME", OpenGLVisualizerJni.class.getName());
                intent.putExtra("com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 1);
                break;
            case "COLOR_WAVES":
                intent.putExtra("com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME", OpenGLVisualizerJni.class.getName());
                intent.putExtra("com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 8);
                break;
            case "SPIN":
                intent.putExtra("com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME", OpenGLVisualizerJni.class.getName());
                intent.putExtra("com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 2);
                break;
            default:
                break;
        }
        return intent;
    }

    // ========================= UI 绑定与提示 =========================
    private void bindViews(Object target, boolean bindToggle) {
        // Accepts an Activity or a View root and looks up the same ids in either; any other object
        // throws IllegalArgumentException. The layout must contain every id used here, because
        // each found view is used right away.
        if (target instanceof Activity) {
            Activity a = (Activity) target;
            // The toggle button and divider are bound only on request; without them
            // updateToggleVisibility does nothing.
            if (bindToggle) {
                toggleButton = (ImageView) a.findViewById(ResourceIdsA.toggle_button);
                toggleButton.setOnClickListener(this);
                toggleDivider = a.findViewById(ResourceIdsA.toggle_divider);
            }
            hintView = (ImageView) a.findViewById(ResourceIdsA.hint_button);
            hintView.setOnClickListener(this);

            a.findViewById(ResourceIdsA.prev_button).setOnClickListener(this); // prev
            a.findViewById(ResourceIdsA.next_button).setOnClickListener(this); // next
            a.findViewById(ResourceIdsA.center_button).setOnClickListener(this); // center

            controlsView = a.findViewById(ResourceIdsA.controls_layout);
            container = (RelativeLayout) a.findViewById(ResourceIdsA.visualizer_container);
        } else if (target instanceof View) {
            View v = (View) target;
            if (bindToggle) {
                toggleButton = (ImageView) v.findViewById(ResourceIdsA.toggle_button);
                toggleButton.setOnClickListener(this);
                toggleDivider = v.findViewById(ResourceIdsA.toggle_divider);
            }
            hintView = (ImageView) v.findViewById(ResourceIdsA.hint_button);
            hintView.setOnClickListener(this);

            v.findViewById(ResourceIdsA.prev_button).setOnClickListener(this); // prev
            v.findViewById(ResourceIdsA.next_button).setOnClickListener(this); // next
            v.findViewById(ResourceIdsA.center_button).setOnClickListener(this); // center

            controlsView = v.findViewById(ResourceIdsA.controls_layout);
            container = (RelativeLayout) v.findViewById(ResourceIdsA.visualizer_container);
        } else {
            throw new IllegalArgumentException("Object must be Activity or View !");
        }
    }

    // 移除并释放 OpenGL 引擎、数据会话和 VisualizerView
    private void releaseViews() {
        // Order is engine, then session, then VisualizerView; each field is nulled so a later
        // attach starts fresh.
        if (engine != null) {
            container.removeView((View) engine);
            engine.release();
            engine = null;
        }
        if (session != null) {
            session.dispose();
            session = null;
        }
        if (visualizerView != null) {
            visualizerView.reset();
            container.removeView(visualizerView);
            visualizerView.release();
            visualizerView = null;
        }
    }

    private void showHint() {
        // Removing a pending message 5 first restarts the 3500 ms countdown on each call, so
        // repeated taps keep the hint visible.
        if (handler != null) {
            handler.removeMessages(5);
            handler.sendEmptyMessageDelayed(5, 3500);
        }
        hintView.setVisibility(View.VISIBLE);
    }

    public void showPermissionDialog() {
        // Does nothing when the permission is already held. Confirm either asks again with code
        // 300 or, when PermissionUtils.shouldRequest says no, opens app settings with code 302.
        if (hasPermissions(activityRef.get(), PERMISSIONS) == false) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get());
            builder.setTitle(StringIds.permission_title);
            builder.setMessage(StringIds.permission_message);
            builder.setPositiveButton(StringIds.permission_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (PermissionUtils.shouldRequest(activityRef.get())) {
                        requestPermissions(activityRef.get(), PERMISSIONS, 300);
                    } else {
                        activityRef.get().startActivityForResult(createSettingsIntent(), 302);
                    }
                }
            });
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setCancelable(false);
            builder.create().show();
        }
    }

    public void showControls() {
        // Shows the controls and schedules a reload through message 1 after 16 ms; calls made
        // within that window collapse into a single reload.
        controlsView.setVisibility(View.VISIBLE);
        if (handler != null) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 16);
        }
    }

    // ========================= 可视化控制 =========================
    private boolean isValidIndex(int index) {
        // True for engine indexes; skin indexes and negative values give false.
        return (index >= 0 && index < VisualizerManager.getInstance().visualizerTypes.length);
    }

    /**
     * Rebuilds the view for visualizerIndex from scratch. Engine indexes drop any VisualizerView
     * and start a fresh engine; skin indexes reuse or create the VisualizerView. It then schedules
     * message 7 to hide the controls after FRAME_DELAY.
     */
    public void reloadVisualizer() {
        if (engine != null) {
            container.removeView((View) engine);
            engine.release();
            engine = null;
        }
        if (session != null) {
            session.setActive(false);
            session.dispose();
            session = null;
        }
        if (isValidIndex(visualizerIndex)) {
            if (visualizerView != null) {
                visualizerView.reset();
                container.removeView(visualizerView);
                visualizerView.release();
                visualizerView = null;
            }
            startVisualizer(visualizerIndex);
        } else {
            attachVisualizerView();
        }
        if (handler != null) {
            handler.removeMessages(7);
            handler.sendEmptyMessageDelayed(7, FRAME_DELAY);
        }
    }

    public void setVisualizerIndex(int visualizerIndex) {
        // Stored without a bounds check; the reload happens later through message 1.
        this.visualizerIndex = visualizerIndex;
        showControls();
    }

    public void resetVisualizer() {
        // Leaves the container empty with the controls shown; nothing is attached until a later
        // reload.
        controlsView.setVisibility(View.VISIBLE);
        releaseViews();
    }

    /**
     * Also shows the controls and, 16 ms later through message 3, releases all views and notifies
     * the listener, so setting a listener clears the panel.
     */
    public void setPanelListener(PanelListener panelListener) {
        this.panelListener = panelListener;
        controlsView.setVisibility(View.VISIBLE);
        if (handler != null) {
            handler.removeMessages(3);
            handler.sendEmptyMessageDelayed(3, 16);
        }
    }

    @Override
    public void onHostPause() {
        // Sends onActivityPause at most once per engine, then releases its view and drops the
        // reference; the session is not touched here.
        if (engine != null) {
            if (!paused) {
                paused = true;
                engine.onActivityPause();
            }
            engine.releaseView();
            engine = null;
        }
    }

    @Override
    public void onHostDestroy() {
        // currently nothing
    }

    /**
     * Compares its single code with 512, the code message 8 uses to launch the visualizer
     * activity, and with 302, the code used to open app settings.
     */
    public void onActivityResult(int resultCode) {
        if (resultCode == 512) {
            showHint();
            // Only an index stored under this key takes effect; the reload then picks an engine or
            // a skin from it.
            visualizerIndex = prefs.getInt("visualizer_lib_eq_visualizer_index", 0);
            reloadVisualizer();
        }
        if (resultCode == 302) {
            grantIfPermitted(activityRef.get(), PERMISSIONS, 301);
        }
    }

    /**
     * The index is saved before any release, so it survives even when the panel is torn down right
     * after.
     */
    public void saveSettings(boolean release) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("visualizer_lib_eq_visualizer_index", visualizerIndex);
            editor.apply();
        }
        if (release) {
            release();
        }
    }

    /**
     * Routes by request code to the two handlers; any other code is ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (300 == requestCode) {
            onRecordAudioPermission(activityRef.get(), permissions, grantResults);
        }
        if (301 == requestCode) {
            handlePermissionResult(activityRef.get(), permissions, grantResults);
        }
    }

    public void release() {
        toggleListener = null;
        if (handler != null) {
            // 清理所有消息
            for (int i = 1; i < 11; i++) handler.removeMessages(i);
            handler = null;
        }

        // The session is deactivated and paused before disposal; the engine is released after it.
        if (session != null) {
            session.setActive(false);
            session.pause();
            session.dispose();
            session = null;
        }

        if (engine != null) {
            // onHostPause then pauses the engine if it is not already paused and clears the field.
            engine.cancelLoading();
            engine.release();
            onHostPause();
        }

        if (visualizerView != null) {
            visualizerView.reset();
            visualizerView.release();
            visualizerView = null;
        }

        // Shuts the shared manager down as the last step.
        VisualizerManager.shutdown();
    }

    /**
     * Shows the toggle only for engine indexes while music is playing, and the divider follows the
     * button. With 12 entries, index 7 shows it if music is playing and index 8 hides it. Without
     * a bound toggle button this does nothing.
     */
    public void updateToggleVisibility() {
        if (toggleButton != null) {
            AudioManager mAudioManager = (AudioManager) activityRef.get().getSystemService(Context.AUDIO_SERVICE);
            boolean playing = false;
            if (mAudioManager != null) {
                playing = mAudioManager.isMusicActive();
            }
            // 基于当前索引与是否正在播放决定是否显示开关按钮
            toggleButton.setVisibility((visualizerIndex < VISUALIZER_COUNT - 4 && playing) ? View.VISIBLE : View.GONE);
            toggleDivider.setVisibility(toggleButton.getVisibility());
        }
    }

    public void restartVisualizer() {
        // Cancels a pending message 3 so a queued release cannot clear the panel right after this
        // reload.
        if (handler != null) handler.removeMessages(3);
        reloadVisualizer();
    }

    // ========================= 点击事件 =========================
    @Override
    public void onClick(View v) {
        // Without permission, any click opens the permission dialog. With it, clicks act only
        // while controlsView is GONE, that is, after message 7 has hidden it.
        if (hasPermissions(activityRef.get(), PERMISSIONS)) {
            if (controlsView.getVisibility() == View.GONE) {
                int id = v.getId();
                if (id == ResourceIdsA.hint_button) {
                    controlsView.setVisibility(View.VISIBLE);
                    if (handler != null) {
                        // The hint button launches the visualizer activity through message 8 after
                        // a short delay.
                        handler.removeMessages(8);
                        handler.sendEmptyMessageDelayed(8, 16);
                    }
                } else if (id == ResourceIdsA.prev_button) {
                    // 左切: 小于0则回到最后一个
                    visualizerIndex--;
                    // E.g. with 12 entries, prev from 0 gives 11.
                    if (visualizerIndex < 0) visualizerIndex = VISUALIZER_COUNT - 1;
                    // setVisualizerIndex shows the controls, which also blocks further clicks
                    // until message 7 hides them again after the reload.
                    setVisualizerIndex(visualizerIndex);
                    updateToggleVisibility();
                    showHint();
                } else if (id == ResourceIdsA.next_button) {
                    // 右切: 超过最大索引则从0开始
                    visualizerIndex++;
                    // E.g. with 12 entries, next from 11 gives 0.
                    if (visualizerIndex >= VISUALIZER_COUNT) visualizerIndex = 0;
                    setVisualizerIndex(visualizerIndex);
                    updateToggleVisibility();
                    showHint();
                } else if (id == ResourceIdsA.center_button) {
                    showHint();
                } else if (id == ResourceIdsA.toggle_button) {
                    if (toggleListener != null) toggleListener.onClicked();
                    showHint();
                }
            }
        } else {
            showPermissionDialog();
        }
    }

    // ========================= 内部接口 =========================
    public interface IntentProvider {
        /**
         * Supplies the intent for message 8's launch; returning null falls back to
         * EqVisualizerActivity.
         */
        Intent getIntent();
    }

    public interface PanelListener {
        /**
         * Called by message 3 after all views are released.
         */
        void onChanged();
    }

    public interface ToggleListener {
        /**
         * Called when the toggle button is clicked, before the hint is shown.
         */
        void onClicked();
    }
}
