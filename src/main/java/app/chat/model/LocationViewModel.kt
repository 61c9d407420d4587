/*
 * Starts an AMap location request and publishes the resulting city name through LiveData for
 * observers.
 */
package app.chat.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.amap.api.location.AMapLocationClient
import com.obnevex.jetpackmvvm.base.viewmodel.BaseViewModel
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClientOption

class LocationViewModel (application: Application) : BaseViewModel(application) {
    /**
     * 定位信息
     */
    val location = MutableLiveData<String>()

    /**
     * 获取位置信息
     */
    fun requestLocation() {
        // Each call builds a new client from the application context, and that client is not kept
        // in a field.
        AMapLocationClient(
            getApplication<Application>()
        ).run {
            setLocationOption(AMapLocationClientOption().apply {
                locationMode =
                    AMapLocationClientOption.AMapLocationMode.Battery_Saving//可根据实际需求更换
                // Asks for a single, most recent fix rather than continuous updates.
                isOnceLocationLatest = true
            })
            // The value is set directly, so the callback must arrive on the main thread; only the
            // city is kept.
            this.setLocationListener { it: AMapLocation ->
                location.value = it.city
            }
            // Options and listener are set first so the first result reaches the LiveData.
            startLocation()
        }
    }
}
