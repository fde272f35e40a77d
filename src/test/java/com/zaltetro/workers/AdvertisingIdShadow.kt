package com.zaltetro.workers

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.UUID
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the device's Play services advertising-id service, which Robolectric has none of
 * (AdvertisingIdClient binds to it): this device's id is a random one made once, ad tracking not limited.
 */
@Implements(AdvertisingIdClient::class)
class AdvertisingIdShadow {
    companion object {
        val id: String = UUID.randomUUID().toString()

        @JvmStatic
        @Implementation
        fun getAdvertisingIdInfo(context: Context): AdvertisingIdClient.Info = AdvertisingIdClient.Info(id, false)
    }
}
