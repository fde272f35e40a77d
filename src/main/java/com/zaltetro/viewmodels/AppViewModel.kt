package com.zaltetro.viewmodels

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel

class AppViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Opens the deep link in this app, where the launcher activity routes it like any other link.
     */
    fun deeplinkNavigate(deepLinkUrl: String) {
        val context = getApplication<Application>().applicationContext
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUrl))
            .setPackage(context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
