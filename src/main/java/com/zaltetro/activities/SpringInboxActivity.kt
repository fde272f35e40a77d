/*
 * Shows the inbox screen: it sets the layout, sends back-button clicks to the back-press
 * dispatcher, and places a new InboxFragment in the inboxFragment container.
 */
package com.zaltetro.activities

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.zaltetro.R
import com.zaltetro.fragments.InboxFragment

class SpringInboxActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_spring_inbox)

        findViewById<LinearLayout>(R.id.backButton)?.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // This runs on every onCreate, including recreation, so a fresh fragment replaces any
        // restored one.
        val springInboxFragment = InboxFragment.newInstance()
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.inboxFragment, springInboxFragment)
            .commit()
    }
}
