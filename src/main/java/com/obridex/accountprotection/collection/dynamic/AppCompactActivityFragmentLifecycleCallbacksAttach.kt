/*
 * Turns fragment attachments into interaction events: once registered on a support fragment
 * manager, it logs each attached fragment's simple class name and hands the callback a
 * "fragment_load" ViewEvent stamped with the current time.
 */
package com.obridex.accountprotection.collection.dynamic

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.obridex.accountprotection.collection.api.Collector2.ResultCallback
import com.obridex.accountprotection.logger.TSModuleInfoRiskIDImp
import com.ts.coresdk.TSLog

class AppCompactActivityFragmentLifecycleCallbacksAttach(
    var collectorCallback: ResultCallback
) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentAttached(fm: FragmentManager, fragment: Fragment, context: Context) {
        super.onFragmentAttached(fm, fragment, context)
        val fragmentName = fragment.javaClass.simpleName
        val packageName = context.applicationContext.packageName
        TSLog.d(
            context,
            TSModuleInfoRiskIDImp.instance,
            "Fragment is Attached, Fragment Name: $fragmentName"
        )
        // The target joins the application package to the fragment's simple class name, e.g.
        // com.example.app plus LoginFragment gives com.example.app.LoginFragment.
        val event = InteractionCollector.ViewEvent(
            "interaction",
            "fragment_load",
            System.currentTimeMillis(),
            "$packageName.$fragmentName"
        )
        collectorCallback?.onResult(event)
    }
}
