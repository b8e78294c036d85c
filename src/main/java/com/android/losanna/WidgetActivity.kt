/*
 * Pushes the next departure of a favorite line stop onto a home-screen widget, then closes itself.
 * onCreate reads the widget id from the launching intent and registers two observers. When the
 * stop-events observer gets data, updateFavoriteLineStop fills fav from the first event,
 * RemoteViews are built from fav and handed to AppWidgetManager, and WidgetProvider gets a
 * broadcast. When a favorite is saved, the favorite and widget id go to WidgetService instead.
 * Either observer sends the task to the back and finishes the activity.
 */
package com.android.losanna

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.android.losanna.model.TimeTextStatus
import com.android.losanna.model.stopevents.StopEvent
import com.android.losanna.ui.favorites.model.FavoriteModel
import com.android.losanna.ui.favorites.view_models.ParentViewModel
import com.android.losanna.utils.calculateServiceTime
import com.android.losanna.utils.getTimeColor
import com.android.losanna.utils.getTimeTextStatus
import com.android.losanna.utils.getTransportationIcon
import com.android.losanna.utils.getTransportationIconNoBg
import com.android.losanna.utils.safeParseColor
import com.android.losanna.widget.WidgetViewModel

class WidgetActivity : AppCompatActivity() {

    /**
     * Created lazily by viewModels() and scoped to this activity, so it is first built when
     * setUpObserver observes it.
     */
    private val widgetViewmodel: WidgetViewModel by viewModels()

    private val callsViewModel: ParentViewModel by viewModels()

    /**
     * lateinit and assigned only in updateFavoriteLineStop; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fav: FavoriteModel.LineStopFavorite
    private var appWidgetId: Int = 0
    /**
     * Replaced in onCreate by an explicit intent to WidgetProvider with ACTION_APPWIDGET_UPDATE,
     * and broadcast after each widget refresh.
     */
    private var providerIntent = Intent()

    companion object {
        const val TAG = "WidgetActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_widget)
        val mContext = this@WidgetActivity
        providerIntent = Intent(mContext, WidgetProvider::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        }
        Log.d(TAG, "onCreate")
        // Parse widget id (extra from intent)
         appWidgetId = intent.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID
        // A missing extras bundle and a missing key both end up as INVALID_APPWIDGET_ID, and
        // returning here means no observer is ever registered.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // Did not get widget id, get out...
            finish()
            return
        }
        val appWidgetManager = AppWidgetManager.getInstance(mContext)

        setUpObserver(appWidgetId,appWidgetManager )
    }
    private fun setUpObserver(appWidgetId:Int,appWidgetManager : AppWidgetManager){
        // LiveData calls this when a value is set while the activity is active, and also with the
        // latest value if one exists when observation starts.
        callsViewModel.stopEvents.observe(this) { stopEvent ->
            if (!stopEvent?.stopEvents.isNullOrEmpty()) {
                // Only the first event is used; fav must be set here because every line below
                // reads it.
                updateFavoriteLineStop(stopEvent.stopEvents[0]!!)

                // The widget id is appended to the data URI so each widget gets its own
                // PendingIntent, since PendingIntent matching ignores extras; FLAG_CANCEL_CURRENT
                // drops any earlier intent for the same widget.
                val pendingIntent = PendingIntent.getActivity(
                    this,
                    0,
                    Intent(this, WidgetActivity::class.java)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                        .setData(
                            Uri.withAppendedPath(
                                Uri.parse("ABCD://widget/id/"),
                                appWidgetId.toString()
                            )
                        ),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                )
                val url = ""
                val remote_views = RemoteViews(
                    getPackageName() ?: "",
                    R.layout.widget_favorite_line_stop_item
                )
                remote_views.setOnClickPendingIntent(R.id.widget_card, pendingIntent)

                remote_views.setTextViewText(
                    R.id.widget_tv_line_destination,
                    fav.destination
                )
                remote_views.setTextViewText(
                    R.id.widget_tv_line_name_fav,
                    fav.name
                )
                remote_views.setImageViewResource(
                    R.id.widget_iv_transportation,
                    getTransportationIcon(fav.mode ?: "")
                )


                remote_views.setImageViewResource(
                    R.id.widget_iv_transportation_time, getTransportationIconNoBg(
                        fav.mode ?: url
                    )
                )

                val lineNumber = fav.lineNumber
                val textColorString = fav.lineTextColor
                val backgroundColorString = fav.lineColor
                // All three strings must be non-null before the bus number text and color are set;
                // if any is null, the view keeps what the layout gives it.
                if (lineNumber != null && textColorString != null && backgroundColorString != null) {

                    remote_views.setTextViewText(
                        R.id.widget_tv_bus_number,
                        lineNumber
                    )
                    // A null result from safeParseColor leaves the text color unchanged instead of
                    // applying a bad value.
                    val textColer = safeParseColor(textColorString)
                    if (textColer != null) {
                        remote_views.setTextColor(R.id.widget_tv_bus_number, textColer)
                    }
                }
                // 0L stands in for a missing time, the same default that updateFavoriteLineStop
                // uses.
                val serviceTime =
                    calculateServiceTime(
                        fav.estimatedTime ?: 0L,
                        fav.timetabledTime ?: 0L
                    )

                // The result is used as a color resource id and resolved through
                // ContextCompat.getColor below.
                val color = getTimeColor(
                    fav.estimatedTime ?: 0L,
                    fav.timetabledTime ?: 0L
                )

                remote_views.setTextViewText(R.id.widget_tv_minutes, serviceTime)
                remote_views.setTextColor(
                    R.id.widget_tv_minutes,
                      ContextCompat.getColor(applicationContext, color)
                )
                // Only the estimated time chooses the mode; both service-mode statuses hide the
                // minutes and show the icon, and every other status does the reverse. INVISIBLE
                // keeps each view's space, so the layout does not shift.
                when (getTimeTextStatus(
                    fav.estimatedTime ?: 0L,
                )) {
                    TimeTextStatus.SERVICE_MODE_ICON,
                    TimeTextStatus.SERVICE_MODE_BLINKING -> {
                        remote_views.setViewVisibility(R.id.widget_tv_minutes, View.INVISIBLE)
                        remote_views.setViewVisibility(
                            R.id.widget_iv_transportation_time,
                            View.VISIBLE
                        )
                    }

                    else -> {
                        remote_views.setViewVisibility(R.id.widget_tv_minutes, View.VISIBLE)
                        remote_views.setViewVisibility(
                            R.id.widget_iv_transportation_time,
                            View.INVISIBLE
                        )
                    }
                }
                remote_views.setOnClickPendingIntent(R.id.widget_card, pendingIntent)
                // Tell the AppWidgetManager to perform an update on the current app widget
                appWidgetManager.updateAppWidget(appWidgetId, remote_views)

                // calling provider
                sendBroadcast(providerIntent)
                // Finishing right after the update means at most one stop-event emission is
                // rendered for each launch.
                moveTaskToBack(true)
                finish()
            }

        }
        // The second exit path hands the saved favorite to WidgetService instead of drawing the
        // widget here.
        widgetViewmodel.favoriteEntitySaved.observe(this) { favoriteEntity ->
            Log.d(TAG, "favoriteEntitySaved in")

            // PROVIDER
            val mService = Intent(this, WidgetProvider::class.java)
            mService.action = "AUTO_UPDATE"
            mService.putExtra("favLine", favoriteEntity.lineStopFavorite)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

            // SERVICE
            val widgetIntentService = Intent(this, WidgetService::class.java)
            // WidgetService gets the favorite under the key "favLine" and the target widget id
            // under the standard AppWidgetManager key.
            widgetIntentService.putExtra("favLine", favoriteEntity.lineStopFavorite)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            this@WidgetActivity.startService(widgetIntentService)
            moveTaskToBack(true)
            finish()
        }
    }
    /**
     * Flattens the StopEvent into fav. A missing departure time becomes 0L, and any other missing
     * field stays null.
     */
    private fun updateFavoriteLineStop(response: StopEvent) {

        val name = response.thisCall?.stopPlaceName
        val estimatedTime =
            response.thisCall?.serviceDeparture?.estimatedTime?.toLong() ?: 0L
        val timetabledTime =
            response.thisCall?.serviceDeparture?.timetabledTime?.toLong() ?: 0L
        val lineName = response.service?.service?.publishedLineName
        val lineColor = response.service?.service?.lineColor
        val textColor = response.service?.service?.textColor
        val destination = response.service?.destinationText
        val mode = response.service?.service?.mode
        val tripId = response.service?.service?.tripId

        // The arguments are positional, so their order must match the LineStopFavorite
        // constructor; only tripId is passed by name.
        fav = FavoriteModel.LineStopFavorite(
            name,
            lineName,
            textColor,
            lineColor,
            destination,
            mode,
            estimatedTime,
            timetabledTime,
            tripId = tripId
        )
    }


}
