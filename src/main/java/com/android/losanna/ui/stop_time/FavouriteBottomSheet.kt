/*
 * Shows a full-width dialog at the bottom of the screen that asks whether to turn on push
 * notifications for one line. Confirming registers the line with NotificationsManager, then runs
 * the optional callback, then closes the dialog. The close and skip buttons only close it.
 */
package com.android.losanna.ui.stop_time

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import com.android.losanna.databinding.LayoutActivationPushBinding
import com.android.losanna.model.lines.Line
import com.android.losanna.storing.data.FavoriteEntity
import com.android.losanna.utils.NotificationsManager
import com.android.losanna.utils.setFullWidth
import com.android.losanna.utils.setTransparentEdges

class FavouriteBottomSheet(
    context: Context,
    private val line: Line,
    private val favoriteEntity: FavoriteEntity
) : Dialog(context) {

    private lateinit var dialogBinding: LayoutActivationPushBinding

    /**
     * The caller sets this before the user confirms. If it is null, confirming still registers the
     * line but notifies no one.
     */
    var listenerStopAddedToNotificationList: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dialogBinding = LayoutActivationPushBinding.inflate(LayoutInflater.from(context))

        window?.setGravity(Gravity.BOTTOM)
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(dialogBinding.root)

        //We remove the default transparent edges on the side of the bottom sheet
        window?.setTransparentEdges()

        //We occupy the entire width for the bottom sheet
        window?.setFullWidth()

        dialogBinding.btnCloseFavorite.setOnClickListener {
            dismiss()
        }

        dialogBinding.buttonActivePush.setOnClickListener {
            NotificationsManager.addNotificationLine(line,context)
            listenerStopAddedToNotificationList?.invoke()
            dismiss()
        }

        dialogBinding.buttonSkipPush.setOnClickListener {
            dismiss()
        }
    }
}
