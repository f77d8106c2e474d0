/*
 * Hosts a native OpenGL audio visualizer in a container view and shows it only while the
 * record-audio permission is held. Visibility events come from the user-visible hint, from resume
 * and pause on API 30 and later, and from permission results. They pass through
 * setVisualizerVisible or updateVisualizerVisibility into startVisualizer. startVisualizer tears
 * down the old renderer and session, builds an intent for the preset at the shared
 * VisualizerManager index, then either loads the new renderer directly or wraps it in a
 * VisualizerSession. The session reports release, reload and next/previous requests back through
 * the callback methods. A popup list of style items sends image and color actions to the manager's
 * image changer, and picked images return through onActivityResult.
 */
package app.artists;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.dimens.BaseMusicApplication;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResColor;
import app.res.dimens.StringIds;
import app.res.dimens.ViewIds;
import br.com.carlosrafaelgn.fplay.visualizer.OpenGLVisualizerJni;
import com.fenvaro.visualizerlib.ui.EqParams;
import com.fenvaro.musiclib.view.dialog.ConfirmDialog;
import app.display.AppPreferences;

import java.util.List;

import engine.VisualizerCallback;
import engine.VisualizerEngine;
import engine.VisualizerHost;
import engine.VisualizerListener;
import logging.Logger;
import model.StyleItem;
import popup.MenuPopup;
import media2.AppUtils;
import util.ArgumentKeys;
import util.ImagePicker;
import app.visualizer.VisualizerInit;
import app.visualizer.VisualizerManager;
import app.visualizer.VisualizerSession;
import app.visualizer.VisualizerStyleList;

public class HomeVisualizerFragment extends Fragment implements VisualizerHost, Handler.Callback, VisualizerCallback, VisualizerListener, View.OnClickListener {

    private final String TAG = "HomeNewSoLibraryFragment";
    private int startTypeA = 7;
    private int startTypeB = 8;
    /**
     * Guards startVisualizer against re-entry: starting is set on entry, and both flags are
     * restored when a start finishes.
     */
    private boolean idle = true, starting = false;
    /**
     * Renderer currently added to visualizerContainer; it is null once released.
     */
    private VisualizerEngine visualizerView;
    /**
     * Set by onVisualizerReleased and cleared each time a new renderer is created.
     */
    private boolean released;
    private RelativeLayout panelLayout;
    private RelativeLayout visualizerContainer;
    private ImageView switchButton;
    private View menuButton;
    /**
     * Records whether the page was last made visible through setVisualizerVisible;
     * updateVisualizerVisibility acts only while this is true.
     */
    private boolean visualizerVisible;
    /**
     * Present only when the renderer needs captured audio; a renderer that loads by itself has no
     * session.
     */
    private VisualizerSession visualizerHelper;
    private MenuPopup popupMenu;
    /**
     * Cleared after an image pick on API 30 and later, because onActivityResult has already
     * restarted the visualizer; the next onResume then skips one restart and sets it back.
     */
    private boolean resumeVisualizer = true;
    /**
     * Set just before the system permission request is launched, so the result callback acts only
     * on requests made from the dialog.
     */
    private boolean awaitingPermission = false;

    private ActivityResultLauncher<String> recordPermissionLauncher;
    private ActivityResultLauncher<Intent> settingsLauncher;

    /**
     * On confirm, the dialog either launches the system record-audio request or opens app
     * settings, depending on the stored preference; the result arrives through a launcher
     * registered in onAttach.
     */
    private void showPermissionDialog() {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), getString(StringIds.permission_title), getString(StringIds.permission_message));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                if (AppPreferences.shouldShowRecordRequest(getActivity())) {
                    awaitingPermission = true;
                    recordPermissionLauncher.launch(android.Manifest.permission.RECORD_AUDIO);
                } else {
                    openAppSettings(getActivity());
                }
                dialog.cancel();
            }

            @Override
            public void cancel() {
                dialog.cancel();
            }
        });
        // Rechecked because the activity can start finishing between building the dialog and
        // showing it, and a window should not be shown on a departing activity.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * When a session exists, disposing it is the only teardown done here; otherwise the bare
     * renderer is cancelled and released. Exceptions are swallowed so that onDestroy still reaches
     * the manager shutdown.
     */
    private void releaseVisualizer() {
        try {
            if (visualizerHelper != null) {
                visualizerHelper.dispose();
                visualizerHelper = null;
            } else if (visualizerView != null) {
                visualizerView.cancelLoading();
                visualizerView.release();
                visualizerView = null;
            }
        } catch (Exception e) {
        }
    }


    /**
     * Opens this app's details page in system settings; when the user returns, settingsLauncher's
     * callback checks the permission again.
     */
    private void openAppSettings(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            settingsLauncher.launch(intent);
        }
    }


    /**
     * Fills the popup's list with the styles from VisualizerStyleList, one vertical row per
     * StyleItem.
     */
    private void setupPresetList(View v) {
        RecyclerView recyclerView = v.findViewById(ViewIds.preset_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        VisualizerAdapter adapter = new VisualizerAdapter(getActivity(), VisualizerStyleList.getStyles(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs from onCreate, so the fragment is already attached and getActivity is non-null.
     * Registers this fragment as the manager's host, then configures and applies the equalizer
     * parameters, passing the app name for both text arguments.
     */
    private void initVisualizerLibrary() {
        VisualizerManager.getInstance().init(getActivity().getApplication());
        VisualizerManager.getInstance().setHost(this);
        VisualizerInit.init();
        EqParams.setup(getActivity(), AppUtils.getAppName(getActivity()), AppUtils.getAppName(getActivity()));
        EqParams.setEnabled(true);
        EqParams.apply();
    }

    // Maps the preset name to the renderer class and its visualizer type.
    private Intent buildVisualizerIntent(int preset) {
        Intent intent = new Intent().setPackage(BaseMusicApplication.getInstance().getPackageName());
        // The preset indexes the manager's visualizerTypes array, so an index outside the array
        // throws. A type with no matching case leaves an intent that carries only the package.
        switch (VisualizerManager.getInstance().visualizerTypes[preset]) {
            case "NORMAL":
                intent.putExtra("com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME", OpenGLVisualizerJni.class.getName());
                break;
            case "SPECTRUM2":
                intent.putExtra("com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME", OpenGLVisualizerJni.class.getName());
                // These type numbers are passed unchanged to the renderer through the intent
                // extra.
                intent.putExtra("com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 6);
                break;
            case "PARTICLE":
                intent.putExtra("com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME", OpenGLVisualizerJni.class.getName());
                intent.putExtra("com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 3);
                break;
            case "PARTICE_IMMERSIVE":
                intent.putExtra("com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME", OpenGLVisualizerJni.class.getName());
                intent.putExtra("com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 4);
                break;
            case "PARTICE_VR":
                // The VR type needs the camera. Without that permission, a request with code 1001
                // is made and the intent is returned without a class or type extra.
                if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 1001);
                    return intent;
                }
                intent.putExtra("com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME", OpenGLVisualizerJni.class.getName());
                intent.putExtra("com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 5);
                break;
            case "LIQUID":
                intent.putExtra("com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME", OpenGLVisualizerJni.class.getName());
                intent.putExtra("com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 1);
                break;
            case "SPIN":
                intent.putExtra("com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME", OpenGLVisualizerJni.class.getName());
                intent.putExtra("com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 2);
                break;
            case "LIQUIE_POWER_SAVER":
                intent.putExtra("com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME", OpenGLVisualizerJni.class.getName());
                intent.putExtra("com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 7);
                break;
            case "COLOR_WAVES":
                intent.putExtra("com.fenvaro.visualizerlib.ActivityVisualizer.VISUALIZER_CLASS_NAME", OpenGLVisualizerJni.class.getName());
                intent.putExtra("com.fenvaro.visualizerlib.OpenGLVisualizerJni.EXTRA_VISUALIZER_TYPE", 8);
                break;
        }
        return intent;
    }


    /**
     * Callers may run off the main thread, and view visibility must change on it, so the change is
     * posted there. The null check is repeated inside the runnable because the view may be gone by
     * the time it runs.
     */
    private void setPanelVisible(final boolean visible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (panelLayout != null) {
                panelLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (panelLayout != null) {
                        panelLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Making the page visible shows the panel and restarts at the shared index. Hiding only pauses
     * the session and leaves the renderer in the container.
     */
    private void setVisualizerVisible(boolean visible) {
        if (visible) {
            if (panelLayout != null && getActivity() != null) {
                setPanelVisible(true);
            }
        }

        if (visible) {
            visualizerVisible = true;
            startVisualizer(VisualizerManager.getInstance().currentTypeIndex);
        } else {
            visualizerVisible = false;
            if (visualizerHelper != null) {
                visualizerHelper.pause();
            }
        }
    }

    /**
     * True from API 30 (R) upward.
     */
    private boolean isAndroidROrLater() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;
    }

    /**
     * Unlike setVisualizerVisible, this changes neither visualizerVisible nor the panel, and does
     * nothing unless the page was last made visible.
     */
    private void updateVisualizerVisibility(boolean visible) {
        if (visualizerVisible) {
            Logger.debug("setVisualizerVisible");
            if (visible) {
                startVisualizer(VisualizerManager.getInstance().currentTypeIndex);
            } else {
                if (visualizerHelper != null) {
                    visualizerHelper.pause();
                }
            }
        }
    }

    /**
     * Removes the renderer view from the container and frees its view resources. A second call
     * does nothing because visualizerView is already null.
     */
    @Override
    public void onVisualizerReleased() {
        if (visualizerView != null) {
            if (!released) released = true;
            visualizerContainer.removeView((View) visualizerView);
            visualizerView.releaseView();
            visualizerView = null;
        }
    }

    /**
     * Does nothing; onHostPause also ends up here.
     */
    @Override
    public void onVisualizerStopped() {

    }

    /** The session paused its capture (the page was hidden). */
    @Override
    public void onHostPause() {
        onVisualizerStopped();
    }

    /**
     * Host destruction reuses the same detach-and-release path.
     */
    @Override
    public void onHostDestroy() {
        onVisualizerReleased();
    }

    /**
     * Rebuilds the renderer for the same index.
     */
    @Override
    public void onVisualizerReload() {
        startVisualizer(VisualizerManager.getInstance().currentTypeIndex);
    }

    @Override
    public void onNextRequested() {
        nextVisualizer();
    }

    @Override
    public void onPreviousRequested() {
        previousVisualizer();
    }

    /**
     * Teardown runs before creation so the container never holds two renderers. Example: with an
     * old renderer and session present, the view is removed and released, the session is disposed,
     * and only then is the new renderer built from buildVisualizerIntent(preset).
     */
    public void startVisualizer(int preset) {
        if (starting) return;
        starting = true;
        if (!idle) return;
        if (getActivity() == null) return;
        idle = false;
        try {
            if (visualizerView != null) {
                visualizerContainer.removeView((View) visualizerView);
                visualizerView.release();
                visualizerView = null;
            }
            if (visualizerHelper != null) {
                visualizerHelper.dispose();
                visualizerHelper = null;
            }
        } catch (Throwable throwable) {
            // Teardown failures are only logged, so a new renderer is still created.
            Logger.debug("release异常##" + throwable.getMessage());
        }
        Intent i = buildVisualizerIntent(preset);
        final int requiredDataType;
        visualizerView = new OpenGLVisualizerJni(getActivity(), true, i);
        // A value of 0 means the renderer loads itself; any other value hands it to a
        // VisualizerSession, which receives this fragment as its listener.
        requiredDataType = visualizerView.requiredDataType();
        visualizerHelper = null;
        if (visualizerView != null) {
            released = false;
            // Resumed before loading or session creation, matching the order in which an activity
            // resumes.
            visualizerView.onActivityResume();
            if (requiredDataType == 0)
                visualizerView.load();
            else
                visualizerHelper = new VisualizerSession(visualizerView, this);
        }
        if (visualizerView != null)
            visualizerContainer.addView((View) visualizerView);
        // The switch button appears only when the manager reports it is available and at least one
        // style exists. It is brought to front because the renderer view was just added on top of
        // it.
        if (VisualizerManager.getInstance().isAvailable() && VisualizerStyleList.getStyles(getActivity()).size() > 0) {
            switchButton.bringToFront();
            switchButton.setVisibility(View.VISIBLE);
        } else {
            switchButton.setVisibility(View.GONE);

        }
        idle = true;
        starting = false;
    }

    /**
     * Steps forward with wraparound: with five types, index 4 becomes 0, otherwise the index goes
     * up by one, and the renderer restarts at the new index.
     */
    public void nextVisualizer() {
        if (VisualizerManager.getInstance().currentTypeIndex == VisualizerManager.getInstance().visualizerTypes.length - 1) {
            VisualizerManager.getInstance().currentTypeIndex = 0;
        } else {
            VisualizerManager.getInstance().currentTypeIndex++;
        }
        startVisualizer(VisualizerManager.getInstance().currentTypeIndex);
    }

    /**
     * Steps backward with wraparound: index 0 becomes length minus one, for example 4 with five
     * types.
     */
    public void previousVisualizer() {
        if (VisualizerManager.getInstance().currentTypeIndex == 0) {
            VisualizerManager.getInstance().currentTypeIndex = VisualizerManager.getInstance().visualizerTypes.length - 1;
        } else {
            VisualizerManager.getInstance().currentTypeIndex--;
        }
        startVisualizer(VisualizerManager.getInstance().currentTypeIndex);
    }

    /**
     * Request code 102 matches the image pick launched from the adapter. On API 30 and later the
     * visualizer restarts here and resumeVisualizer is cleared, so the onResume that follows does
     * not restart it a second time. The picked URI is then passed as a string to the image
     * changer.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (isAndroidROrLater()) {
                    updateVisualizerVisibility(true);
                    resumeVisualizer = false;
                }
                Uri uri = data.getData();
                if (VisualizerManager.getInstance().getImageChanger() != null && uri != null) {
                    VisualizerManager.getInstance().getImageChanger().changeImagePath(uri.toString());
                }
            }
        }
    }

    /**
     * Returning false leaves every message unconsumed.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * Both launchers are registered here, before the fragment is created, as the Activity Result
     * API requires; showPermissionDialog and openAppSettings launch them later.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        final FragmentActivity activity = getActivity();
        if (activity == null) return;
        recordPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new ActivityResultCallback<Boolean>() {
                    @Override
                    public void onActivityResult(Boolean result) {
                        // On denial, the stored flag records whether the system would still show
                        // its prompt. showPermissionDialog reads it to choose between asking again
                        // and opening settings.
                        if (awaitingPermission) {
                            awaitingPermission = false;
                            Logger.info("result=" + result);
                            if (result) {
                                setVisualizerVisible(true);
                            } else {
                                setPanelVisible(false);
                                boolean showRequestPermissionRationale =
                                        ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO);
                                AppPreferences.setShouldShowRecordRequest(activity,
                                        showRequestPermissionRationale);
                            }
                        }
                    }
                });
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Runs whatever the result code is and checks the permission afresh, since
                        // the user may have granted it in settings.
                        if (hasRecordPermission(getActivity())) {
                            setVisualizerVisible(true);
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The visualizer library must be set up before any view or renderer is created.
        initVisualizerLibrary();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A preset index passed in the arguments overrides the shared index, defaulting to 0 when
        // the key is absent.
        View v = inflater.inflate(LayoutIds.fragment_home_visualizer, container, false);
        panelLayout = v.findViewById(ViewIds.visualizer_panel);
        visualizerContainer = v.findViewById(ViewIds.visualizer_container);
        switchButton = v.findViewById(ViewIds.switch_button);
        menuButton = v.findViewById(ViewIds.menu_button);
        switchButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        Bundle arguments = getArguments();
        if (arguments != null)
            VisualizerManager.getInstance().currentTypeIndex = arguments.getInt(ArgumentKeys.PRESET_INDEX, 0);
        return v;
    }

    /**
     * The renderer or session is released before the manager is shut down.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseVisualizer();
        VisualizerManager.shutdown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Matches the registration in onAttach.
        recordPermissionLauncher.unregister();
        settingsLauncher.unregister();
    }


    /**
     * On API 30 and later with permission, pauses the session if the page was last made visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (hasRecordPermission(getActivity())) {
            if (isAndroidROrLater()) {
                updateVisualizerVisibility(false);
            }
        }
    }

    /**
     * Without the permission the panel stays hidden. On API 30 and later, the restart is skipped
     * once after an image pick.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.info("onResume");
        if (hasRecordPermission(getActivity())) {
            if (isAndroidROrLater()) {
                if (resumeVisualizer) {
                    updateVisualizerVisibility(true);
                }
                resumeVisualizer = true;
            }
        } else {
            setPanelVisible(false);
        }
    }

    /**
     * Main driver of showing and hiding. Without the permission it acts only when the page becomes
     * visible, hiding the panel and prompting the user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Logger.debug("isVisibleToUser=" + isVisibleToUser);

        if (hasRecordPermission(getActivity())) {
            setVisualizerVisible(isVisibleToUser);
        } else {
            if (isVisibleToUser) {
                setPanelVisible(false);
                requestRecordPermission();
            }
        }
    }

    /**
     * A null activity counts as not having the permission.
     */
    private boolean hasRecordPermission(Activity activity) {
        if (activity == null) return false;
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestRecordPermission() {
        showPermissionDialog();
    }

    /**
     * Starts the chosen preset index directly; the shared index is left unchanged.
     */
    @Override
    public void onPresetSelected(int index) {
        startVisualizer(index);
    }

    /**
     * Clicks are ignored while the panel is hidden. The menu button advances the preset only when
     * the manager has imageEnabled set.
     */
    @Override
    public void onClick(View v) {
        if (panelLayout.getVisibility() == View.VISIBLE) {
            if (v == switchButton) {
                showVisualizerMenu(v);
            } else if (v == menuButton) {
                if (VisualizerManager.getInstance().imageEnabled) {
                    onNextRequested();
                }
            }
        }
    }

    /**
     * Any previous popup is dismissed first so only one is open; the new one drops 20 pixels below
     * the anchor view.
     */
    public void showVisualizerMenu(View view) {
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu = null;
        }
        View contentView = LayoutInflater.from(getActivity()).inflate(LayoutIds.popup_visualizer_presets, null);
        setupPresetList(contentView);
        popupMenu = new MenuPopup.Builder(getActivity())
                .setContentView(contentView)
                .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .create()
                .showAsDropDown(view, 0, 20);
    }

    /**
     * Lists style items in the preset popup and sends row clicks to the image changer.
     */
    public class VisualizerAdapter extends RecyclerView.Adapter {

        private List<StyleItem> items;
        private Context context;


        public VisualizerAdapter(Context context, List<StyleItem> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the row's root layout parameters are not applied.
            PresetViewHolder holder = new PresetViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_visualizer_preset, null));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            PresetViewHolder presetViewHolder = (PresetViewHolder) holder;
            presetViewHolder.titleView.setText(items.get(position).getTitle());
            // Each handled id dismisses the popup before acting, and any other id does nothing.
            // The image pick reports back to onActivityResult with request code 102, while color
            // and image-reset changes go straight to the image changer when one exists.
            presetViewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 12 picks an image, 13 changes the color, 122 resets the image
                    if (items.get(position).getId() == 12) {
                        if (popupMenu != null) {
                            popupMenu.dismiss();
                        }
                        ImagePicker.launch(HomeVisualizerFragment.this, 102);
                    } else if (items.get(position).getId() == 13) {
                        if (popupMenu != null) {
                            popupMenu.dismiss();
                        }
                        if (VisualizerManager.getInstance().getImageChanger() != null) {
                            VisualizerManager.getInstance().getImageChanger().changeColor();
                        }
                    } else if (items.get(position).getId() == 122) {
                        if (popupMenu != null) {
                            popupMenu.dismiss();
                        }
                        if (VisualizerManager.getInstance().getImageChanger() != null) {
                            VisualizerManager.getInstance().getImageChanger().changeImagePath(null);
                        }
                    }
                }
            });
        }

        /**
         * Holds the row's title and the clickable area that carries the listener.
         */
        public class PresetViewHolder extends RecyclerView.ViewHolder {

            TextView titleView;
            RelativeLayout actionButton;

            public PresetViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(ViewIds.preset_title);
                actionButton = itemView.findViewById(ViewIds.preset_item);
            }
        }

        @Override
        public int getItemCount() {
            // A null list shows as zero rows.
            return items == null ? 0 : items.size();
        }
    }


}
