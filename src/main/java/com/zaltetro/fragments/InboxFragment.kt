package com.zaltetro.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blueshift.inbox.BlueshiftInboxManager
import com.zaltetro.R

/**
 * The mobile inbox shown by SpringInboxActivity: one row (custom_blueshift_inbox_item_layout) per
 * Blueshift inbox message, newest first; the dot marks the unread ones.
 */
class InboxFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        BlueshiftInboxManager.getMessages(inflater.context) { messages ->
            list.removeAllViews()
            messages.forEach { message ->
                val row = inflater.inflate(R.layout.custom_blueshift_inbox_item_layout, list, false)
                row.requireViewById<TextView>(R.id.bsft_inbox_title).text = message.title
                row.requireViewById<TextView>(R.id.bsft_inbox_details).text = message.details
                row.requireViewById<View>(R.id.bsft_inbox_unread_indicator).visibility =
                    if (message.unread) View.VISIBLE else View.INVISIBLE
                list.addView(row)
            }
        }
        return ScrollView(inflater.context).apply { addView(list) }
    }

    companion object {
        @JvmStatic
        fun newInstance() = InboxFragment()
    }
}
