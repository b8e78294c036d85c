/*
 * Keeps the lines the user wants alerts for as a Gson JSON list in AppPreferences, plus a global
 * on/off flag, and mirrors each line's state to Firebase Cloud Messaging topic subscriptions.
 * Every read goes back to preferences through getNotificationLineList, so each add, remove or
 * status change loads the whole list, edits it and writes it back. updateNotificationLine touches
 * only Firebase, and does nothing when no FirebaseApp exists for the context. Subscription results
 * are only logged, so the stored state can show a line as active even when the topic call failed.
 */
package com.android.losanna.utils

import android.content.Context
import android.util.Log
import com.android.losanna.model.lines.Line
import com.android.losanna.storing.AppPreferences
import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object NotificationsManager {
    private const val TAG = "NotificationsManager"
    private const val KEY_NOTIFICATION_LINES: String = "LosannaAPPTL_NOTIFICATION_LINES"
    private const val KEY_ALL_NOTIFICATION_ON: String = "LosannaAPPTL_ALL_NOTIFICATION_ON"
    const val NOTIFICATION_EXTRA_KEY: String = "notification"

    /**
     * Stores the flag and sets every saved line's isNotificationActive to match, but makes no
     * Firebase call; turnOffAllNotificationsOnFirebase covers that part.
     */
    fun setAllNotificationsOn(on: Boolean) {
        val prefs = AppPreferences.pref
        prefs?.edit()?.putBoolean(KEY_ALL_NOTIFICATION_ON, on)?.apply()
        val list : ArrayList<Line>  = getNotificationLineList()
        for (line in list) {
            line.isNotificationActive = on
        }
        saveNotificationLineList(list)
    }

    fun getAllNotificationsOn(): Boolean {
        val prefs = AppPreferences.pref
        // Returns true when the key was never written, and false when preferences are unavailable.
        return prefs?.getBoolean(KEY_ALL_NOTIFICATION_ON, true) ?: false
    }

    fun checkIfLineIsOnNotificationList(lineName: String): Boolean {
        for (line in NotificationsManager.getNotificationLineList()) {
            line.lineName?.run {
                if (this == lineName) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns null for a line that is not on the list, so callers can tell "not saved" from "saved
     * but off".
     */
    fun checkLineNotificationStatus(lineName: String): Boolean? {
        for (line in NotificationsManager.getNotificationLineList()) {
            if (line.lineName == lineName) {
                return line.isNotificationActive
            }
        }
        return null
    }

    /**
     * The JVM getter is renamed so it does not clash with the getNotificationLineList() method;
     * every access re-reads preferences.
     */
    val notificationLineList: ArrayList<Line>
        @JvmName("notificationLineListValue") get() = getNotificationLineList()

    fun getNotificationLineList(): ArrayList<Line> {
        val prefs = AppPreferences.pref
        val gson = Gson()
        val json = prefs?.getString(KEY_NOTIFICATION_LINES, null)
        val type = object : TypeToken<ArrayList<Line>?>() {}.type
        var list: ArrayList<Line> = arrayListOf()
        if (json?.isNotEmpty() ?: false) {
            list = gson.fromJson(json, type)
        }
        return list
    }

    /**
     * When no FirebaseApp is found, the line object is left unchanged as well; otherwise the topic
     * is "ch.tl.tl-" followed by lineName.
     */
    fun updateNotificationLine(line: Line, subscriptionStatus: Boolean, context: Context) {
        val firebaseApps = FirebaseApp.getApps(context)
        if (firebaseApps.isNotEmpty()) {
            line.apply {
                isNotificationActive = subscriptionStatus
                if (subscriptionStatus) {
                    Firebase.messaging.subscribeToTopic("ch.tl.tl-" + lineName)
                        .addOnCompleteListener { task ->
                            val msg =
                                if (!task.isSuccessful) "Subscription failed" else "Subscription successful"
                            Log.d(NotificationsManager.TAG, msg)
                        }
                } else {
                    Firebase.messaging.unsubscribeFromTopic("ch.tl.tl-" + lineName)
                        .addOnCompleteListener { task ->
                            val msg =
                                if (!task.isSuccessful) "Unsubscribe failed" else "Unsubscribe successful"
                            Log.d(NotificationsManager.TAG, msg)
                        }
                }
            }
        }
    }

    fun addNotificationLine(line: Line, context: Context) {
        val list: ArrayList<Line> = getNotificationLineList()
        // Duplicates are detected by lineRef, so a line already present is neither subscribed
        // again nor saved twice.
        val notificationLines = list.firstOrNull { it.lineRef == line.lineRef }
        if (notificationLines == null) {
            list.add(line)
            updateNotificationLine(line, true, context)
            NotificationsManager.saveNotificationLineList(list)
        }
    }

    fun removeNotificationLine(line: Line, context: Context) {
        val list: ArrayList<Line> = getNotificationLineList()
        // Removal matches by lineName, and the unsubscribe runs even when no stored line matched.
        val index: Int = list.indexOfFirst { it.lineName == line.lineName}
        if (index >= 0) list.removeAt(index)
        saveNotificationLineList(list)
        updateNotificationLine(line, false, context)
        Log.d(TAG, "removeNotificationLine ${list}")
    }

    fun updateNotificationLineStatus(
        line: Line,
        isNotificationActive: Boolean,
        context: Context
    ) {
        val list: ArrayList<Line> = getNotificationLineList()
        // indexOf relies on Line's equals; if no stored entry is equal, the list is saved
        // unchanged but Firebase is still updated.
        val index = list.indexOf(line)
        line.isNotificationActive = isNotificationActive
        if (index >= 0) list[index] = line
        saveNotificationLineList(list)
        updateNotificationLine(line, isNotificationActive, context)
    }

    private fun saveNotificationLineList(list: ArrayList<Line>) {
        val prefs = AppPreferences.pref
        val editor = prefs?.edit()
        val gson = Gson()
        val json = gson.toJson(list)
        editor?.putString(KEY_NOTIFICATION_LINES, json)
        editor?.apply()
    }

    /**
     * Applies notificationOn to the topic of each saved line without changing the stored per-line
     * flags.
     */
    fun turnOffAllNotificationsOnFirebase(notificationOn: Boolean, context: Context) {
        val list: ArrayList<Line> = getNotificationLineList()
        list.forEach {
            NotificationsManager.updateNotificationLine(it, notificationOn, context)
        }
    }
}
