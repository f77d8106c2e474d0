/*
 * Drives casting-device discovery and connection. startSearch builds an MRSearch tied to the given
 * lifecycle. Each found device is looked up in the database and routed to connectedDevices if
 * already recorded, or to availableDevices if not. connect asks MRSearch to connect; its callback
 * posts a status, switches CastRepository's device and records the device. The stopped flag is set
 * by stopSearch and cleared by connect, and a set flag makes a late connect callback do nothing.
 */
package app.welrelor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cast2.CastRepository
import app.data.entity.DeviceEntity
import app.db.AppDatabase
import app.media2.MediaRepository
import mediacache.MediaCacheManager
import upnp.UpnpDevice
import com.fenvaro.cast_component.MRSearch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchDeviceViewModel(application: Application) : AndroidViewModel(application) {


    /**
     * Holds the coroutine launched by the latest connect callback, so stopSearch can cancel its
     * pending status post.
     */
    private var searchJob: Job? = null
    private var stopped = false
    //扫描
    val connectedDevices = MutableLiveData<UpnpDevice>()
    val availableDevices = MutableLiveData<UpnpDevice>()

    val selectedDevice = MutableLiveData<UpnpDevice>()

    //连接的设备
    val connectingDevice = MutableLiveData<UpnpDevice>()
    //连接结果 1 成功 -1 失败
    val connectStatus = MutableLiveData<Int>()

    /**
     * Stays null until the coroutine in startSearch builds it; until then connect and
     * cancelDiscovery reach no search.
     */
    private var mrSearch: MRSearch? = null

    init {
        CastRepository.initialize(application)
    }

    override fun onCleared() {
        super.onCleared()
        mrSearch?.release()
        mrSearch = null
    }


    /**
     * 停止扫描与连接设备
     */
    fun stopSearch() {
        stopped = true
        mrSearch?.startSearch()
        searchJob?.cancel()
        CastRepository.changeDevice(null)
    }

    /**
     *连接设备,并做状态记录保存
     */
    fun connect(device: UpnpDevice, force: Boolean) {
        // Connecting to the device already cast returns before any status is posted.
        CastRepository.castDevice?.let {
            if (it == device)
                return
        }
        stopped = false
        //状态开始
        connectStatus.postValue(0)
        //连接DMP
        mrSearch?.connectDevice(device) {
            searchJob = viewModelScope.launch(Dispatchers.Main) {
                // Checked inside the coroutine, so a stopSearch made before the callback runs
                // drops the result.
                if (stopped) return@launch
                if (!it) {
                    // Both outcomes post their status 1500 ms after the callback, leaving the 0
                    // from the start visible until then.
                    delay(1500)
                    connectStatus.postValue(-1)
                } else {

                    MediaCacheManager.update(force)
                    CastRepository.changeDevice(device)

                    if (force) {
                        // Only a forced connect clears the current media, after the cache update
                        // and device change.
                        MediaRepository.setCurrent(null)
                    }
                    //记录搜索到的设备到数据库
                    viewModelScope.launch(IO) {
                        val deviceDao = AppDatabase.getInstance().deviceDao()
                        deviceDao.insert(
                            DeviceEntity(
                                0, deviceName = device.name, serialNumber = device.ip,
                                identifierString = device.udn, connectDate = System.currentTimeMillis()
                            )
                        )
                    }
                    delay(1500)
                    connectStatus.postValue(1)
                }
            }
        }
    }

    /**
     *开始搜索,并绑定生命周期
     */
    fun startSearch(lifecycle: Lifecycle) {
        // Releases any earlier search before a new one is built.
        mrSearch?.release()
        mrSearch = null
        viewModelScope.launch(Dispatchers.Main) {
            val builder = MRSearch.SearchBuilder(lifecycle)
            builder.configure {
                onFound {
                    // Each found device gets its own IO coroutine.
                    viewModelScope.launch(IO) { onDeviceAdd(it) }
                }
                onLost {
                    viewModelScope.launch(Dispatchers.Main) {
                        selectedDevice.postValue(it)
                    }
                }
                onDone {
                    viewModelScope.launch(Dispatchers.Main) {
                        connectingDevice.postValue(null)
                    }

                }
            }
            mrSearch = builder.build()
        }
    }


    /**
     * 扫描到设备,判断并分发
     */
    private suspend fun onDeviceAdd(it: UpnpDevice) = withContext(IO) {
        //判断应该添加到哪里
        val deviceDao = AppDatabase.getInstance().deviceDao()
        // A device counts as known only when both name and udn match a stored record.
        val oldDevice = deviceDao.findDevice(it.name, it.udn)
        delay(200)
        // Set on the main thread, so each found device reaches the observers; postValue keeps
        // only the last of the devices found together.
        withContext(Dispatchers.Main) {
            if (oldDevice != null) {
                connectedDevices.value = it
            } else {
                availableDevices.value = it
            }
        }
    }

    /**
     *执行发现指令
     */
    fun cancelDiscovery() {
        // Only asks the current search to refresh; does nothing before startSearch has built it.
        mrSearch?.refresh()
    }
}
