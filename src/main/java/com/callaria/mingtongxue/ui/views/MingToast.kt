/*
 * Builds and shows a toast from a custom inflated layout, putting the message into its toast_text
 * TextView and centring it on screen.
 */
package com.callaria.mingtongxue.ui.views

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.callaria.mingtongxue.R

class MingToast {
    companion object {
        fun makeText(context: Context, message: String, duration: Int) {
            val inflater = LayoutInflater.from(context)
            // The layout is inflated with a null parent because the toast, not a view tree, holds
            // it.
            val layout = inflater.inflate(R.layout.custom_toast_layout, null)
            val textView = layout.findViewById<TextView>(R.id.toast_text)
            textView.text = message
            val toast = Toast(context)
            toast.duration = duration
            toast.view = layout
            toast.setGravity(Gravity.CENTER,  0, 0)
            toast.show()
        }
    }
}
