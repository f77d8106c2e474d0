package ui.common

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar
import musicplayer.audio.R
import ui.util.SystemBarUtils

/**
 * 基础 Activity。
 *
 * - 统一 Toolbar 初始化
 * - 提供通用初始化流程
 */
abstract class BaseActivity : AppCompatActivity() {

    private var toolbar: MaterialToolbar? = null

    protected open fun getToolbar(): MaterialToolbar? = toolbar
    protected open fun setToolbar(toolbar: MaterialToolbar?) {
        this.toolbar = toolbar
    }

    abstract fun getLayoutId(): Int

    protected open fun initViews() {

    }

    protected open fun initData() {

    }

    /**
     * Runs a fixed setup order: theme, layout, system bars, toolbar, then the subclass hooks
     * initViews and initData. The dark or light choice comes from a "theme_dark" intent extra when
     * present, and otherwise from the system night mode. A layout without a toolbar view still
     * works; the action bar and navigation listener are just left unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before setContentView so the inflated views pick up its attributes.
        setTheme(if (isDarkTheme()) R.style.AppTheme_Dark else R.style.AppTheme_Light)
        setContentView(getLayoutId())
        setupSystemBars(isDarkTheme())
        initToolbar()
        // Sets the same theme again after the layout exists; subclasses can override this step.
        applyTheme()
        initViews()
        initData()
    }

    /**
     * 初始化 Toolbar。
     */
    private fun initToolbar() {
        // findViewById gives null when the layout has no view with this id, so both following
        // calls are skipped.
        setToolbar(findViewById(R.id.toolbar))
        getToolbar()?.let { setSupportActionBar(it) }
        getToolbar()?.setNavigationOnClickListener { onNavigationClick(it) }
    }

    private fun onNavigationClick(view: View?) {
        // Goes through the back dispatcher, so any registered back callbacks run before the
        // default finish.
        onBackPressedDispatcher.onBackPressed()
    }

    protected open fun showToast(msg: String) {
        // Posting to the UI thread lets subclasses call showToast from background threads.
        runOnUiThread {
            showToastNow(msg)
        }
    }

    protected open fun isDarkTheme(): Boolean {
        if (intent.hasExtra("theme_dark")) {
            return intent.extras?.getBoolean("theme_dark")
                ?: isSystemDarkMode()
        }
        return isSystemDarkMode()
    }

    protected open fun applyTheme() {
        setTheme(if (isDarkTheme()) R.style.AppTheme_Dark else R.style.AppTheme_Light)
    }

    protected open fun isSystemDarkMode(): Boolean {
        return (resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    protected open fun setupSystemBars(dark: Boolean) {
        SystemBarUtils.setupSystemBars(
            this,
            dark,
            SystemBarUtils.getColor(this, R.color.status_bar),
            dark,
            SystemBarUtils.getColor(this, R.color.navigation_bar)
        )
    }

    private fun showToastNow(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    companion object
}
