/*
 * Drives a BLE video doorbell screen by running each public action on the IO dispatcher and
 * reporting results through LiveData events posted from that thread. Viewing starts either by
 * waking the device or, when accepting a call, by first resolving the video rotation angle. Both
 * paths then fetch the device's P2P info and trade it for a play token, emitting product id,
 * device name and signalling string or a failure message. The angle state is kept between calls,
 * and remote unlock runs independently.
 */
package net.wt.gate.blelock.ui.activity.doorbell.videoDoorbell

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.wt.gate.blelock.repository.DeviceControlsRepository
import net.wt.gate.blelock.repository.DeviceRepository
import net.wt.gate.common.utils.SingleLiveEvent
import org.json.JSONObject

class BleVideoViewModel : ViewModel() {

  /**
   * Set only once a source returns a value, so later acceptVideo calls skip both lookups; it stays
   * false after failures so the next call retries.
   */
  private var mIsGetVideoAngle = false

  /**
   * Rotation in degrees, derived from a quarter-turn step: a step of 3 gives 270.
   */
  var videoAngle: Int = 0

  private val _playTokenSuccess = SingleLiveEvent<Triple<String/*产品id*/, String/*设备名称*/, String/*信令字符串*/>>()
  fun getPlayTokenSuccess(): LiveData<Triple<String, String, String>> {
    return _playTokenSuccess
  }

  private val _playTokenFail = SingleLiveEvent<String>()
  val playTokenFail: LiveData<String>
    get() = _playTokenFail

  fun postMonitor(deviceName: String) {
    viewModelScope.launch(Dispatchers.IO) {
      val controlsRepository = DeviceControlsRepository()
      //唤醒
      val wakeUpResult = controlsRepository.wakeup(deviceName)
      if (!wakeUpResult.first) {
        _playTokenFail.postValue("唤醒失败,${wakeUpResult.second}")
        return@launch
      }
      // Runs in the same coroutine, so the token request starts only after wake-up succeeds.
      postTxPlayToken(deviceName)
    }
  }

  fun acceptVideo(deviceName: String, productId: String) {
    viewModelScope.launch(Dispatchers.IO) {
      // Awaited first, so videoAngle is already set when the success event is posted.
      postVideoAngle(deviceName, productId)
      postTxPlayToken(deviceName)
    }
  }

  private suspend fun postVideoAngle(deviceName: String, productId: String) {
    if (mIsGetVideoAngle) {
      return
    }
    val repository = DeviceRepository()
    //获取旋转角；
    val propertiesBeanResponse = repository.getDeviceVideoRotationAngle(deviceName)
    val properties = propertiesBeanResponse.third
    if (propertiesBeanResponse.first && properties != null) {
      val deviceAngle = properties.properties?.deviceVideoRotationAngle
      if (deviceAngle != null) {
        mIsGetVideoAngle = true
        val angle = deviceAngle.toInt()
        // A step of 0 leaves videoAngle at its current value rather than resetting it.
        if (angle != 0) {
          videoAngle = angle * 90
        }
        return
      }
    }
    //未获取到设备的旋转角，尝试获取产品标签里默认的旋转角
    val productsTagsBeanResponse = repository.getProductsTags(productId)
    val productsTagsBean = productsTagsBeanResponse.third
    if (productsTagsBeanResponse.first && productsTagsBean != null) {
      // A null or empty product list ends without setting the flag.
      val products = productsTagsBean.products ?: return
      if (products.isNotEmpty()) {
        mIsGetVideoAngle = true
        val deviceVideoRotationAngle =
          products[0].tags?.deviceVideoRotationAngle?.toInt() ?: 0
        if (deviceVideoRotationAngle != 0) {
          videoAngle = deviceVideoRotationAngle * 90
        }
      }
    }
  }

  suspend fun postTxPlayToken(deviceName: String) {
    val repository = DeviceRepository()
    val deviceP2pInfoResponse =
      repository.getDeviceP2pInfo(deviceName)
    val isSuccess = deviceP2pInfoResponse.first
    val deviceP2pInfo = deviceP2pInfoResponse.third
    if (!isSuccess) {
      _playTokenFail.postValue("获取音视频P2P失败," + deviceP2pInfoResponse.second)
      return
    }
    if (deviceP2pInfo?.properties?.p2pInfo == null) {
      _playTokenFail.postValue("获取音视频P2P失败")
      return
    }
    val p2pInfo = deviceP2pInfo.properties?.p2pInfo ?: return
    // p2pInfo is itself a JSON string; its two ids address the token service and are echoed in the
    // success event.
    val jsonObject = JSONObject(p2pInfo)
    val txProductId = jsonObject.getString("tx_product_id")
    val txDeviceName = jsonObject.getString("tx_device_name")
    val txPlayToken =
      repository.getTxPlayToken(txProductId, txDeviceName)
    if (!txPlayToken.first) {
      _playTokenFail.postValue("获取音视频P2P失败," + txPlayToken.second)
      return
    }
    val result = txPlayToken.third
    if (result == null) {
      _playTokenFail.postValue("获取音视频P2P失败")
    } else {
      _playTokenSuccess.postValue(Triple(txProductId, txDeviceName, result.xP2pInfo))
    }
  }

  private val _remoteUnlockSuccess = SingleLiveEvent<String>()
  val remoteUnlockSuccess: LiveData<String>
    get() = _remoteUnlockSuccess

  private val _remoteUnlockFail = SingleLiveEvent<String>()
  val remoteUnlockFail: LiveData<String>
    get() = _remoteUnlockFail

  fun remoteUnlock(deviceName: String) {
    viewModelScope.launch(Dispatchers.IO) {
      val controlsRepository = DeviceControlsRepository()
      val result =
        controlsRepository.remoteUnlock(deviceName)

      if (result.first) {
        // Success carries no payload, so observers receive null.
        _remoteUnlockSuccess.postValue(null)
      } else {
        _remoteUnlockFail.postValue(result.second)
      }
    }
  }
}
