/*
 * Drives home-screen widgets that each show the next departure of one saved favorite line at a
 * stop. A favorite arrives with the UPDATE_SINGLE broadcast, is stored as JSON in a private
 * SharedPreferences file under the widget id, and is then fetched through NetworkManager;
 * onResponse turns the first returned stop event into a RemoteViews layout. An AlarmManager tick
 * sends UPDATE_ALL_ACTION back to this provider, which schedules the next tick 15 seconds ahead
 * and refreshes each stored widget id. onUpdate and onEnabled start the tick, and onDisabled
 * cancels it through the equal PendingIntent that createClockTickIntent rebuilds.
 */
package com.android.losanna

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.android.losanna.model.TimeTextStatus
import com.android.losanna.model.stopevents.StopEvent
import com.android.losanna.model.stopevents.StopEvents
import com.android.losanna.networking.NetworkManager
import com.android.losanna.storing.data.LineFavorite
import com.android.losanna.ui.favorites.model.FavoriteModel.LineStopFavorite
import com.android.losanna.utils.calculateServiceTime
import com.android.losanna.utils.getTimeColor
import com.android.losanna.utils.getTimeTextStatus
import com.android.losanna.utils.getTransportationIcon
import com.android.losanna.utils.getTransportationIconNoBg
import com.android.losanna.utils.safeParseColor
import com.google.gson.Gson

/**
 * Implementation of App Widget functionality.
 */
class WidgetProvider : AppWidgetProvider() {


    /**
     * Gives each widget id the add_favorite_button_widget layout, even widgets that already have a
     * stored favorite; their departure content comes back when the immediate tick scheduled at the
     * end of this method runs onUpdateAll.
     */
    override fun onUpdate(
        context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?
    ) {
        //Update an existing widget or a newly added widget (when we pin it for example)
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        Log.d(TAG, "onUpdate")
        //imposta ogni widget id ricevuto
        appWidgetIds?.forEach { widgetId ->
            val uri = Uri.withAppendedPath(Uri.parse("ABCD://widget/id/"), widgetId.toString()) //Unique for each widget


            // All widgets share request code 0, so the per-widget data URI keeps their
            // PendingIntents distinct. Without it, FLAG_UPDATE_CURRENT would let the last widget's
            // extra overwrite the others and every card would open WidgetActivity with the same
            // id.
            val widgetPendingIntent = PendingIntent.getActivity(
                context,
                0,
                Intent(context, WidgetActivity::class.java).setData(uri)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )


            val remoteViews = RemoteViews(context?.packageName, R.layout.add_favorite_button_widget)
            remoteViews.setOnClickPendingIntent(
                R.id.widget_card, widgetPendingIntent)

            appWidgetManager?.updateAppWidget(widgetId, remoteViews)
        }
        // Alarms do not survive a reboot or app update, so the tick is restarted here; its first
        // run loads the stored favorites.
        val alarm = context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        try {
            // The trigger time is now, so the tick fires at once. Because createClockTickIntent
            // always returns an equal PendingIntent, this set replaces any tick already pending
            // rather than adding a second chain.
            alarm?.set(
                AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime(),
                createClockTickIntent(context)
            )
        } catch (e: SecurityException) {
            Log.v(TAG, "Security exception: $e")
        }
    }

    /**
     * super.onReceive routes the standard widget broadcasts to onUpdate, onEnabled, onDisabled and
     * onDeleted. The two custom actions are handled below, and at most one branch runs because
     * their action strings differ.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        Log.d(TAG, "onReceive")
        Log.d(TAG, intent?.toString() ?: "no intent")
        val preferences = context?.getSharedPreferences(WIDGET_KEY, Context.MODE_PRIVATE)
        Log.d(TAG, preferences?.all.toString())
        val gson = Gson()
        if (intent != null && intent.action == UPDATE_SINGLE) {
            // 0 is the fallback when the extra is absent, and the check further down treats it as
            // "no widget", so nothing is stored or fetched.
            val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            val lineFavoriteJson = intent.getParcelableExtra<LineFavorite>("favLine")
            val alarm = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            try {
                // Re-arming here keeps the periodic chain alive. It also pushes the next full
                // refresh 15000 ms past this single update.
                alarm.set(
                    AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + UPDATE_RATE,
                    createClockTickIntent(context)
                )
            } catch (e: SecurityException) {
                Log.v(TAG, "Security exception: $e")
            }
            if (widgetId != 0) {
                // If the favLine extra is missing, Gson writes the literal "null".
                // onUpdateSingleWidget reads that back as null and returns without a request.
                val networkJson = gson.toJson(lineFavoriteJson)
                preferences?.edit()?.putString("$widgetId", networkJson)?.apply()
                val appWidgetManager = AppWidgetManager.getInstance(context)
                onUpdateSingleWidget(context!!, appWidgetManager, widgetId)
            }
        }
        // Each tick re-arms itself before refreshing, so the refresh repeats every UPDATE_RATE ms
        // until onDisabled cancels it.
        if (intent?.action == UPDATE_ALL_ACTION) {
            val alarm = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            try {
                alarm.set(
                    AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + UPDATE_RATE,
                    createClockTickIntent(context)
                )
            } catch (e: SecurityException) {
                Log.v(TAG, "Security exception: $e")
            }
            val appIds = mutableListOf<Int>()
            // Every key in this file is a widget id written as a decimal string by the
            // UPDATE_SINGLE branch or by onDeleted. Ids whose value is "null" are still listed
            // here, and onUpdateAll skips them.
            preferences?.all?.keys?.forEach { appIds.add(it.toInt()) }
            Log.d(TAG, preferences?.all?.keys?.toString() ?: "no keys")
            Log.d(TAG, "appIds $appIds")
            val appWidgetManager = AppWidgetManager.getInstance(context)
            onUpdateAll(context!!, appWidgetManager, appIds.toIntArray())
        }
    }

    /**
     * Runs when the first widget instance is placed and starts the tick right away, as onUpdate
     * does.
     */
    override fun onEnabled(context: Context?) {
        // Enter relevant functionality for when the first widget is created
        super.onEnabled(context)
        val alarm = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        try {
            alarm.set(
                AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime(),
                createClockTickIntent(context)
            )
        } catch (e: SecurityException) {
            Log.v(TAG, "Security exception: $e")
        }
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        // Enter relevant functionality for when the last widget is disabled
        val alarm =
            context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The cancel works only because createClockTickIntent rebuilds an intent with the same
        // component, action and request code 0 as the one the alarm was set with.
        alarm.cancel(createClockTickIntent(context))
    }

    /**
     * Overwrites the stored favorite of each deleted id with JSON null. Example: deleting id 7
     * maps 7 to its stored value, then to null, and writes "null" under key "7". The key stays in
     * the file, so later ticks still list it but find nothing to fetch.
     */
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        val preferences = context?.getSharedPreferences(WIDGET_KEY, Context.MODE_PRIVATE)
        val widgetsSet = HashMap<Int, LineFavorite?>()
        val gson = Gson()
        appWidgetIds?.forEach {
            val storedValue =
                gson.fromJson(preferences?.getString(it.toString(), ""), LineFavorite::class.java)
            widgetsSet[it] = storedValue
        }
        appWidgetIds?.also {

            for ((widgetId, _) in widgetsSet) {
                if (widgetId in appWidgetIds) {
                    widgetsSet[widgetId] = null
                }
            }
        }

        for ((widgetId, favorite) in widgetsSet) {
            preferences?.edit()?.putString(widgetId.toString(), gson.toJson(favorite))?.apply()
        }


    }

    /**
     * Reads the favorite stored for one widget and requests its stop events. On failure the error
     * layout replaces the widget's content, and on success onResponse redraws it.
     */
    fun onUpdateSingleWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val preferences = context.getSharedPreferences(WIDGET_KEY, Context.MODE_PRIVATE)
        val json = preferences.getString("$appWidgetId", "")

        val gson = Gson()
        // Gson returns null for the empty-string default and for "null", so widgets that never got
        // a favorite, or were deleted, stop at the check below. So does one whose stored value
        // equals a default-constructed LineFavorite.
        val storedValue = gson.fromJson(json, LineFavorite::class.java)
        if (storedValue == null || storedValue == LineFavorite()) {
            // Nothing stored for this widget
            return
        }


        // No request is made without a stopPlaceRef. The directionFilter is converted with toByte
        // before it is passed on.
        storedValue.stopPlaceRef?.let { stopPlaceRef ->
            NetworkManager.stopEvents(stopPlaceRef,
                storedValue.lineRef,
                null,
                1,
                storedValue.directionFilter?.toByte(),
                null,
                { onResponse(it, appWidgetId, context, appWidgetManager) },
                {
                    onError(appWidgetId, context, appWidgetManager)
                })
        }
    }

    /**
     * Does the same fetch as onUpdateSingleWidget for every id passed in. return@forEach skips
     * only the current id, so one empty entry does not stop the others from refreshing.
     */
    fun onUpdateAll(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val preferences = context.getSharedPreferences(WIDGET_KEY, Context.MODE_PRIVATE)

        val gson = Gson()
        appWidgetIds.forEach { widgetId ->
            val json = preferences.getString("$widgetId", "")
            val storedValue = gson.fromJson(json, LineFavorite::class.java)
            if (storedValue == null || storedValue == LineFavorite()) {
                // Nothing stored for this widget
                return@forEach
            }


            storedValue.stopPlaceRef?.let { stopPlaceRef ->
                NetworkManager.stopEvents(stopPlaceRef,
                    storedValue.lineRef,
                    null,
                    1,
                    storedValue.directionFilter?.toByte(),
                    null,
                    { onResponse(it, widgetId, context, appWidgetManager) },
                    {
                        // Here a failed request is only logged, and the widget keeps whatever it
                        // showed before. The single-widget path instead shows widget_error_item.
                        Log.e(
                            "WIDGET",
                            "ERROR IN REQUEST HTTP"
                        )
                    })
            }
        }
    }


    /**
     * Replaces the whole widget with the error layout, which has no click intent set here.
     */
    private fun onError(
        widgetId: Int,
        context: Context?,
        appWidgetManager: AppWidgetManager
    ) {
        val errorView = RemoteViews(context?.packageName ?: "", R.layout.widget_error_item)
        appWidgetManager.updateAppWidget(widgetId, errorView)
    }

    /**
     * Builds the favorite layout from the first stop event. The click intent uses the widget id as
     * request code and FLAG_CANCEL_CURRENT, so each widget gets its own fresh intent carrying its
     * id. When resp is null, nothing is updated and the previous view stays.
     */
    private fun onResponse(
        resp: StopEvents?, widgetId: Int, context: Context?, appWidgetManager: AppWidgetManager
    ) {
        //set on click for the entire layout (for fav only)
        val onClickPendingIntent = PendingIntent.getActivity(
            context,
            widgetId,
            Intent(context, WidgetActivity::class.java).putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId
            ),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )


        // The else branch below still sets the card's click intent, so a widget with no upcoming
        // departure can be tapped.
        resp?.also {
            //update stop times
            val stops = resp.stopEvents
            if (!stops.isNullOrEmpty()) {

                //there's a favorite
                val favoriteStop = updateFavoriteLineStop(stops[0])

                val widgetLayout =
                    RemoteViews(context?.packageName ?: "", R.layout.widget_favorite_line_stop_item)
                widgetLayout.setOnClickPendingIntent(
                    R.id.widget_card, onClickPendingIntent
                )
//starts adding elements from here
                widgetLayout.setTextViewText(
                    R.id.widget_tv_line_destination, favoriteStop.destination
                )
                widgetLayout.setTextViewText(
                    R.id.widget_tv_line_name_fav, favoriteStop.name
                )
                widgetLayout.setViewVisibility(R.id.widget_tv_line_name_fav, View.VISIBLE)
                widgetLayout.setViewVisibility(R.id.ll_favorite_info, View.VISIBLE)

                // Two icon variants are set: one with background for the line badge, and one
                // without, shown in place of the minutes in service mode.
                var transportationImgResource =
                    getTransportationIcon(favoriteStop.mode ?: "")
                widgetLayout.setImageViewResource(
                    R.id.widget_iv_transportation, transportationImgResource
                )
                transportationImgResource =
                    getTransportationIconNoBg(favoriteStop.mode ?: "")
                widgetLayout.setImageViewResource(
                    R.id.widget_iv_transportation_time, transportationImgResource
                )

                // Missing times fall back to 0. The same pair of values feeds both the minutes
                // text and its color resource.
                val remainingTime =
                    calculateServiceTime(favoriteStop.estimatedTime ?: 0L, favoriteStop.timetabledTime ?: 0L)

                val timeColor = getTimeColor(favoriteStop.estimatedTime ?: 0L, favoriteStop.timetabledTime ?: 0L)
                widgetLayout.setTextViewText(
                    R.id.widget_tv_minutes, remainingTime
                )
                //background color and text are optional
                if (favoriteStop.lineNumber != null && favoriteStop.lineTextColor != null && favoriteStop.lineColor != null) {
                    // Line number and colours are applied only when all three are present;
                    // otherwise the layout's defaults stay, as they do for a malformed colour string.
                    widgetLayout.setTextViewText(
                        R.id.widget_tv_bus_number, favoriteStop.lineNumber
                    )
                    safeParseColor(favoriteStop.lineColor)?.let {
                        widgetLayout.setInt(R.id.widget_tv_bus_number, "setBackgroundColor", it)
                    }
                    safeParseColor(favoriteStop.lineTextColor)?.let {
                        widgetLayout.setTextColor(R.id.widget_tv_bus_number, it)
                    }
                }
                // The color is a resource id, and resolving it needs a Context. With a null
                // context the minutes keep the layout's default color.
                if (context != null) {
                    widgetLayout.setTextColor(
                        R.id.widget_tv_minutes, ContextCompat.getColor(
                            context, timeColor
                        )
                    )
                }

                // Only the two SERVICE_MODE statuses swap the minutes text for the mode icon.
                // INVISIBLE rather than GONE keeps the hidden view's space in the layout.
                val timeTextStatus = getTimeTextStatus(favoriteStop.estimatedTime ?: 0L)
                when (timeTextStatus) {
                    TimeTextStatus.SERVICE_MODE_BLINKING, TimeTextStatus.SERVICE_MODE_ICON ->{
                        widgetLayout.setViewVisibility(R.id.widget_tv_minutes, View.INVISIBLE)
                        widgetLayout.setViewVisibility(
                            R.id.widget_iv_transportation_time, View.VISIBLE
                        )
                    }
                    else -> {
                        widgetLayout.setViewVisibility(R.id.widget_tv_minutes, View.VISIBLE)
                        widgetLayout.setViewVisibility(
                            R.id.widget_iv_transportation_time, View.INVISIBLE
                        )
                    }
                }
                appWidgetManager.updateAppWidget(widgetId, widgetLayout)
            } else {
                // No upcoming events: hide the favorite info
                val widgetLayout = RemoteViews(context?.packageName ?: "",R.layout.widget_favorite_line_stop_item)
                // GONE collapses the info block and the stop name, so only the bare card remains.
                widgetLayout.setViewVisibility(R.id.ll_favorite_info, View.GONE)
                widgetLayout.setViewVisibility(R.id.widget_tv_line_name_fav, View.GONE)
                widgetLayout.setOnClickPendingIntent(
                    R.id.widget_card, onClickPendingIntent
                )
                appWidgetManager.updateAppWidget(widgetId, widgetLayout)
            }
        }
    }

    /**
     * Maps one stop event to the favorite model. Absent estimated or timetabled times become 0L,
     * and the other absent fields stay null.
     */
    private fun updateFavoriteLineStop(
        response: StopEvent
    ): LineStopFavorite {
        // retrieve necessary data
        val name = response.thisCall?.stopPlaceName
        val estimatedTime = response.thisCall?.serviceDeparture?.estimatedTime?.toLong() ?: 0L
        val timedTime = response.thisCall?.serviceDeparture?.timetabledTime?.toLong() ?: 0L
        val lineNumber = response.service?.service?.publishedLineName
        val backColor = response.service?.service?.lineColor
        val textColor = response.service?.service?.textColor
        val destination = response.service?.destinationText

        val mode = response.service?.service?.mode
        val journeyId = response.service?.service?.tripId


        // return model to be used
        return LineStopFavorite(
            name,
            lineNumber,
            textColor,
            backColor,
            destination,
            mode,
            estimatedTime,
            timedTime,
            tripId = journeyId
        )
    }

    /**
     * Each call builds an equal PendingIntent aimed at this provider with UPDATE_ALL_ACTION, so
     * set replaces and cancel finds the one pending tick. The flags differ only by whether the SDK
     * level is at least 31.
     */
    private fun createClockTickIntent(context: Context?): PendingIntent {
        Log.d(TAG, "createClockTickIntent")
        val intent = Intent(context, WidgetProvider::class.java)
        intent.action = UPDATE_ALL_ACTION

        return (if (Build.VERSION.SDK_INT >= 31) PendingIntent.getBroadcast(
            context, 0, intent, PendingIntent.FLAG_MUTABLE
        )
        else PendingIntent.getBroadcast(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )).also { Log.d(TAG, it.toString() + it.intentSender) }
    }

    companion object {
        private const val TAG = "WidgetProvider"
        /**
         * Name of the private preferences file. Its keys are widget ids, and its values are
         * LineFavorite JSON or "null".
         */
        private const val WIDGET_KEY = "LosannaAPPTL_WidgetFavoriteLines"
        const val UPDATE_ALL_ACTION = "AUTO_UPDATE"
        const val UPDATE_SINGLE = "AUTO_UPDATE_SINGLE"

        /**
         * Milliseconds added to elapsedRealtime, so each tick follows the previous one by 15
         * seconds.
         */
        private const val UPDATE_RATE = 15000
    }
}
