package com.obridex.accountprotection.testing

import android.os.Looper
import android.provider.Settings
import com.obridex.accountprotection.ITransmitSecurityTriggerActionEventCallback
import com.obridex.accountprotection.TransmitSecurityTriggerActionResponse
import com.obridex.accountprotection.errors.TransmitSecurityAccountProtectionError
import com.obridex.accountprotection.standin.RiskServiceStandIn
import com.ts.coresdk.network.retrofit.LoopbackRedirect
import com.ts.coresdk.testing.FakeAndroidKeyStore
import org.robolectric.Shadows.shadowOf

object RiskTestSupport {
    const val DEVICE_ID = "robolectric-device-1"

    /** What a device has before the app starts: a keystore, an Android id; and the SDK pointed at the stand-in. */
    fun prepareDevice(service: RiskServiceStandIn) {
        FakeAndroidKeyStore.install()
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, DEVICE_ID)
        System.setProperty(LoopbackRedirect.PROPERTY, service.origin)
    }

    /** Runs the main looper (broadcasts, callbacks) until the condition holds or 20 s pass. */
    fun waitFor(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return condition()
    }
}

/** Keeps what triggerAction reports. */
class RecordingCallback : ITransmitSecurityTriggerActionEventCallback {
    @Volatile var token: String? = null
    @Volatile var error: TransmitSecurityAccountProtectionError? = null

    override fun onResponse(token: TransmitSecurityTriggerActionResponse) {
        this.token = token.token()
    }

    override fun onFailed(error: TransmitSecurityAccountProtectionError) {
        this.error = error
    }
}
