/*
 * Asks the user to let the app modify system settings. showIfNeeded checks
 * Settings.System.canWrite and calls show only when writing is not yet allowed. show builds the
 * fragment, stores the caller's callback and displays it. Either button passes its DialogInterface
 * button code to that callback, and the grant button first opens the system write-settings screen.
 */
package com.valvidex.wakeuplight

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog

/** Tells that the app needs the permission to modify system settings and opens the system screen that grants it. */
class WriteSettingsDialog : DialogFragment() {
    /**
     * Defaults to a no-op, so a dialog created without show() ignores button presses.
     */
    private var action: (Int) -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = activity!!
        return AlertDialog.Builder(context)
            .setMessage(R.string.writeSettingsMessage)
            .setPositiveButton(R.string.writeSettingsGrant) { _, which ->
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                // The package: URI points the settings screen at this app's own package.
                intent.data = Uri.parse("package:" + context.packageName)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                // Called after startActivity, with the positive button code as its argument.
                action(which)
            }
            .setNegativeButton(android.R.string.cancel) { _, which -> action(which) }
            .create()
    }

    companion object {
        fun show(fragmentManager: FragmentManager, action: (Int) -> Unit) {
            val dialog = WriteSettingsDialog()
            // Stored before show() so that onCreateDialog's buttons already hold the callback.
            dialog.action = action
            dialog.show(fragmentManager, WriteSettingsDialog::class.java.simpleName)
        }

        fun showIfNeeded(context: Context, fragmentManager: FragmentManager, action: (Int) -> Unit) {
            if (!Settings.System.canWrite(context)) {
                show(fragmentManager, action)
            }
        }
    }
}
