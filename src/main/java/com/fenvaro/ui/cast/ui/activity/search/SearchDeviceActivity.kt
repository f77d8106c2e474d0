/*
 * Searches for cast devices through a SearchDeviceViewModel and lists their names. Connected and
 * available devices both feed the same list, and a tapped row starts a connection. connectStatus
 * then decides whether the screen closes with RESULT_OK or shows a failure toast. startSearch runs
 * last, with the activity's lifecycle.
 */
package com.fenvaro.ui.cast.ui.activity.search

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import app.welrelor.SearchDeviceViewModel
import musicplayer.audio.R
import upnp.UpnpDevice

/** Lists the cast devices found; choosing one connects it and returns RESULT_OK. */
class SearchDeviceActivity : AppCompatActivity() {
    /**
     * Kept in the same order as the adapter's rows, so a tapped position picks its device.
     */
    private val devices = ArrayList<UpnpDevice>()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent.hasExtra("theme_dark")) {
            delegate.localNightMode = if (intent.getBooleanExtra("theme_dark", false)) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_device)
        val vm = ViewModelProvider(this)[SearchDeviceViewModel::class.java]
        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1)
        val list = findViewById<ListView>(R.id.lv_cast_devices)
        list.adapter = adapter
        val add = { device: UpnpDevice ->
            if (!devices.contains(device)) {
                devices.add(device)
                adapter.add(device.name)
            }
        }
        vm.connectedDevices.observe(this, add)
        vm.availableDevices.observe(this, add)
        list.setOnItemClickListener { _, _, position, _ ->
            vm.connect(devices[position], intent.getBooleanExtra("clear_media_data", true))
        }
        vm.connectStatus.observe(this) {
            // 1 means connected and -1 failed; any other status changes nothing.
            if (it == 1) {
                setResult(RESULT_OK)
                finish()
            } else if (it == -1) {
                Toast.makeText(this, R.string.cast_connect_failed, Toast.LENGTH_SHORT).show()
            }
        }
        vm.startSearch(lifecycle)
    }
}
