/*
 * Keeps four most-recent-first lists as Gson JSON strings in AppPreferences.pref, each capped at
 * MAX_RECENT entries: locations, stops and lines, addresses, and notification lines. Every add
 * reads the stored list, removes an equal entry, drops the oldest when full, inserts the new item
 * at index 0 and writes the whole list back. The location and line lists feed each other. A
 * stop-place location is also added as a non-line LineStopsModel, and a non-line LineStopsModel
 * moves its stop to the front of the location list. When AppPreferences.pref is null, reads return
 * empty lists and saves do nothing.
 */
package com.android.losanna.utils

import android.content.SharedPreferences
import com.android.losanna.model.LineStopsModel
import com.android.losanna.model.lines.Line
import com.android.losanna.model.locations.Location
import com.android.losanna.storing.AppPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object RecentManager {
    /**
     * Removing index 4 at size 5 before inserting at index 0 keeps every list at five entries or
     * fewer.
     */
    private const val MAX_RECENT=5

    const val KEY_RECENT_LIST="LosannaAPPTL_RECENT"
    private const val KEY_RECENT_LIST_ADDRESS="LosannaAPPTL_RECENT_ADDRESS"
    const val KEY_RECENT_LIST_LINE="LosannaAPPTL_RECENT_LINE"
    private const val KEY_RECENT_LIST_NOTIFICATION_LINE="LosannaAPPTL_RECENT_NOTIFICATION_LINE"

    /**
     * Always reads the KEY_RECENT_LIST list, whatever key is passed, and writes the result under
     * key. Example: stored [A,B,C,D,E] plus C becomes [A,B,D,E] after removal, needs no trim at
     * size 4, and ends as [C,A,B,D,E].
     */
    fun addRecentToList(location: Location, key: String){
            val recentList:ArrayList<Location> = getRecentList()
            recentList.remove(location)
            if(recentList.size==MAX_RECENT)
                recentList.removeAt(MAX_RECENT-1)
            recentList.add(0,location)

            saveRecentList(recentList, key)

            // A stop place is mirrored into the line list, which in turn moves it to the front of
            // KEY_RECENT_LIST again through addRecentToListFromLine. Any other type goes to the
            // address list.
            if(location.locationType == "stopPlace") {
                val lline = LineStopsModel()
                lline.isLine = false
                lline.stop = location
                addRecentToListLine(lline, KEY_RECENT_LIST_LINE)
            }else{
                addRecentToListAddress(location, KEY_RECENT_LIST_ADDRESS)
            }
    }

    /**
     * Here the oldest entry is dropped before the duplicate is removed. Example: [A,B,C,D,E] plus
     * B becomes [A,B,C,D], then [A,C,D], then [B,A,C,D].
     */
    private fun addRecentToListFromLine(location: Location){
        val recentList:ArrayList<Location> = getRecentList()
        if(recentList.size==MAX_RECENT)
            recentList.removeAt(MAX_RECENT-1)
        recentList.remove(location)
        recentList.add(0,location)

        saveRecentList(recentList, KEY_RECENT_LIST)
    }

    /**
     * Trims, then removes an equal entry, inserts at index 0 and saves under key. The location
     * list is then updated in a second, separate preferences write.
     */
    fun addRecentToListLine(recentLineStops: LineStopsModel, key: String){
        val recentList:ArrayList<LineStopsModel> = getRecentListLine()
        if(recentList.size==MAX_RECENT)
            recentList.removeAt(MAX_RECENT-1)
        recentList.remove(recentLineStops)
        recentList.add(0,recentLineStops)

        saveRecentListLine(recentList, key)
        //se questo è una fermata, aggiungilo in cima anche ai recenti delle locations
        if(recentLineStops.isLine == false){
            recentLineStops.stop?.let { rLoc ->
                addRecentToListFromLine(rLoc)
            }
        }
    }

    fun addRecentToListAddress(location: Location, key: String){
        val recentList:ArrayList<Location> = getRecentListAddress()
        recentList.remove(location)
        if(recentList.size==MAX_RECENT)
            recentList.removeAt(MAX_RECENT-1)
        recentList.add(0,location)

        saveRecentList(recentList, key)
    }

    fun addRecentToListNotificationLine(line: Line){
        val recentList = getRecentListNotificationLine()
        if(recentList.size==MAX_RECENT)
            recentList.removeAt(MAX_RECENT-1)
        recentList.remove(line)
        recentList.add(0,line)
        saveRecentListNotificationLine(recentList)
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after already sees the new list.
     */
    private fun saveRecentList(recentList:ArrayList<Location>, key: String){
        val prefsEditor: SharedPreferences.Editor? = AppPreferences.pref?.edit()
        val json2json = Gson()
        val jsonString = json2json.toJson(recentList)
        prefsEditor?.putString(key, jsonString)
        prefsEditor?.apply()
    }

    private fun saveRecentListLine(recentList:ArrayList<LineStopsModel>, key: String){
        val prefsEditor: SharedPreferences.Editor? = AppPreferences.pref?.edit()
        val json2json = Gson()
        val jsonString = json2json.toJson(recentList)
        prefsEditor?.putString(key, jsonString)
        prefsEditor?.apply()
    }

    private fun saveRecentListNotificationLine(recentList: ArrayList<Line>){
        val prefsEditor: SharedPreferences.Editor? = AppPreferences.pref?.edit()
        val json2json = Gson()
        val jsonString = json2json.toJson(recentList)
        prefsEditor?.putString(KEY_RECENT_LIST_NOTIFICATION_LINE, jsonString)
        prefsEditor?.apply()
    }



    val recentList: ArrayList<Location>
        @JvmName("recentListValue") get() = getRecentList()

    val recentListLine: ArrayList<LineStopsModel>
        @JvmName("recentListLineValue") get() = getRecentListLine()

    val recentListNotificationLine: ArrayList<Line>
        @JvmName("recentListNotificationLineValue") get() = getRecentListNotificationLine()

    /**
     * A missing key or an empty string gives a new empty list. The TypeToken makes Gson build
     * Location elements. Malformed JSON is not caught here, so Gson's exception reaches the
     * caller.
     */
    fun getRecentList(): ArrayList<Location>{
        val dynamicListJson: String? = AppPreferences.pref?.getString(KEY_RECENT_LIST, null)
        val json2json = Gson()
        val x =  object : TypeToken<ArrayList<Location>>() {}.type
        var recentList: ArrayList<Location> = ArrayList<Location>()
        if (dynamicListJson != null) {
            if(dynamicListJson.isNotEmpty()) recentList = json2json.fromJson<Any>(dynamicListJson,x) as java.util.ArrayList<Location>
        }
        return recentList
    }

    fun getRecentListLine(): ArrayList<LineStopsModel>{
        val dynamicListJson: String? = AppPreferences.pref?.getString(KEY_RECENT_LIST_LINE, null)
        val json2json = Gson()
        val x =  object : TypeToken<ArrayList<LineStopsModel>>() {}.type
        var recentList: ArrayList<LineStopsModel> = ArrayList<LineStopsModel>()
        if (dynamicListJson != null) {
            if(dynamicListJson.isNotEmpty()) recentList = json2json.fromJson<Any>(dynamicListJson,x) as java.util.ArrayList<LineStopsModel>
        }
        return recentList
    }

    private fun getRecentListAddress(): ArrayList<Location>{
        val dynamicListJson: String? = AppPreferences.pref?.getString(KEY_RECENT_LIST_ADDRESS, null)
        val json2json = Gson()
        val x =  object : TypeToken<ArrayList<Location>>() {}.type
        var recentListAddress: ArrayList<Location> = ArrayList<Location>()
        if (dynamicListJson != null) {
            if(dynamicListJson.isNotEmpty()) recentListAddress = json2json.fromJson<Any>(dynamicListJson,x) as java.util.ArrayList<Location>
        }
        return recentListAddress
    }

    fun getRecentListNotificationLine(): ArrayList<Line>{
        val dynamicListJson: String? = AppPreferences.pref?.getString(KEY_RECENT_LIST_NOTIFICATION_LINE, null)
        val json2json = Gson()
        val x =  object : TypeToken<ArrayList<Line>>() {}.type
        var recentList: ArrayList<Line> = ArrayList<Line>()
        if (dynamicListJson != null) {
            if(dynamicListJson.isNotEmpty()) recentList = json2json.fromJson<Any>(dynamicListJson,x) as java.util.ArrayList<Line>
        }
        return recentList
    }

    /**
     * Stores an empty list as the JSON text [] under key, which reads back as an empty list.
     */
    fun clearRecentList(key: String){
        val recentList = getRecentList()
        recentList.clear()
        saveRecentList(recentList, key)
    }
}
