/*
 * Keeps an in-memory list of service messages fetched from the network, along with a persisted
 * list of the message ids the user has read. getMessages asks NetworkManager for messages and
 * hands them to setImpactedLinesMessages, which rebuilds messagesList with one entry per impacted
 * line. The line lookups then match on the first impacted line's shortName. Read ids are stored as
 * a Gson JSON array in AppPreferences under KEY_MESSAGES_IDS, most recently marked first. The
 * lookups read messagesList as it stands, so they find nothing until a fetch has filled it.
 */
package com.android.losanna.utils

import android.util.Log
import com.android.losanna.model.lines.Line
import com.android.losanna.model.message.InfoMessage
import com.android.losanna.networking.NetworkManager
import com.android.losanna.storing.AppPreferences
import com.android.losanna.storing.FavoriteType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object MessagesManager {
    private const val TAG: String = "MessagesManager"

    var messagesList: MutableList<InfoMessage> = mutableListOf()

    const val KEY_MESSAGES_IDS: String = "LosannaAPPTL_MESSAGES_IDS"

    /**
     * Removing and then inserting at index 0 moves an already-read id to the front instead of
     * duplicating it; each call reads, edits and rewrites the whole stored JSON list.
     */
    fun setMessageRead(id: String) {
        val list = getMessageIdList()
        list.remove(id)
        list.add(0, id)
        saveMessageIdList(list)
    }

    fun getMessages() {
        NetworkManager.getGeneralMessages(
            null, { response ->
                response?.infoMessages?.let {
                    Log.d(TAG, response.infoMessages.toString())
                    // The returned list is ignored here; the call is made for its side effect of
                    // replacing messagesList.
                    setImpactedLinesMessages(it)
                }
            },
            {
                Log.d(TAG, "Error loading messages")
            }
        )
    }

    fun checkMessageRead(id: String): Boolean {
        val list = getMessageIdList()
        Log.d(TAG, "List id of read messages $list")
        return list.contains(id)
    }

    fun checkIfLineHasMessage(lineName: String): Boolean {
        for (infoMessage in messagesList) {
            // Only the first impacted line is compared, which is the single line each entry
            // carries after setImpactedLinesMessages.
            infoMessage.impactedLines?.get(0)?.shortName?.let { linename ->
                if (linename == lineName) {
                    return true
                }
            }
        }
        return false
    }

    fun getMessageFromLine(lineName: String): InfoMessage? {
        return messagesList.find { message ->
            message.impactedLines?.get(0)?.shortName?.let { it == lineName } ?: false
        }

    }

    /**
     * Results follow the order of lineNames, and lines with a null lineName are skipped.
     */
    fun getMessageFromLines(lineNames: List<Line>): ArrayList<InfoMessage> {
        val list: ArrayList<InfoMessage> = arrayListOf()
        lineNames.forEach { line ->
            line.lineName?.run {
                val messages = getMessagesListFromLine(this)
                list.addAll(addLineInfoToMessageList(messages, line))
            }
        }
        return list
    }

    /**
     * Display fields are written onto the message objects themselves, because filter returns the
     * same references, so the entries inside messagesList change as well.
     */
    fun addLineInfoToMessageList(list: List<InfoMessage>, line: Line): List<InfoMessage> {
        val infoList: ArrayList<InfoMessage> = arrayListOf()
        list.forEach {message ->
            message.impactedLines?.get(0)?.apply {
                lineName = line.lineName
                lineColor = line.lineColor
                mode = line.mode
                textColor = line.textColor
            }
            infoList.add(message)
        }
        return infoList
    }

    fun getMessagesListFromLine(lineName: String): List<InfoMessage> {
        return messagesList.filter { it.impactedLines?.get(0)?.shortName == lineName }
    }

    fun getMessageIdList(): ArrayList<String> {
        val prefs = AppPreferences.pref
        val gson = Gson()
        val json = prefs?.getString(KEY_MESSAGES_IDS, null)
        val type = object : TypeToken<ArrayList<String>?>() {}.type
        var list: ArrayList<String> = arrayListOf()
        // A missing or empty stored value gives an empty list without calling Gson.
        if (json?.isNotEmpty() ?: false) {
            list = gson.fromJson(json, type)
        }
        return list
    }

    private fun saveMessageIdList(idsList: ArrayList<String>) {
        val prefs = AppPreferences.pref
        val editor = prefs?.edit()
        val gson = Gson()
        val json = gson.toJson(idsList)
        editor?.putString(KEY_MESSAGES_IDS, json)
        editor?.apply()
    }

    // Splits each message into one entry per impacted line, newest start date first.
    fun setImpactedLinesMessages(originalList: List<InfoMessage>): List<InfoMessage> {
        val list: ArrayList<InfoMessage> = arrayListOf()

        originalList.forEach { infoMessage ->
            infoMessage.apply {
                impactedLines?.forEach { impactedLine ->
                    Log.d(TAG, "impacted line = $impactedLine")
                    // Each copy gets its own id, for example message "42" with an impacted line
                    // whose lineId is "7" becomes "42_line_7", so read state is kept per line.
                    list.add(
                        InfoMessage(
                            attachments,
                            broadcastLines,
                            content,
                            endDate,
                            homePage,
                            impactEndDate,
                            impactStartDate,
                            impactedEquipments,
                            listOf(impactedLine),
                            messageId + "_line_" + impactedLine.lineId,
                            priority,
                            startDate,
                            title
                        )
                    )
                }
            }
        }
        // The list is cleared and refilled in place rather than reassigned, so anything holding
        // messagesList sees the new contents; entries with a null startDate sort after all dated
        // ones, since Kotlin orders null keys below any value.
        messagesList.clear()
        messagesList.addAll(list.sortedByDescending { item ->
            item.startDate?.let {
                stringDateToLong(it)
            }
        })
        return messagesList
    }

    /**
     * Only LINE_STOP favorites in FavoritesManager's in-memory list are checked, matched by
     * lineNumber.
     */
    fun checkIfLineIsFavorite(lineName: String): Boolean {
        for (favorite in FavoritesManager.favoriteList) {
            if (favorite.type == FavoriteType.LINE_STOP) {
                if (favorite.lineStopFavorite?.lineNumber == lineName) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Applies the same move-to-front as setMessageRead to every current entry, with a single save
     * at the end; the ids come from the per-line entries, so they carry the "_line_" suffix.
     */
    fun setAllMessagesRead() {
        val idsList = MessagesManager.getMessageIdList()
        for (message in MessagesManager.messagesList) {
            idsList.remove(message.messageId)
            message.messageId?.let {
                idsList.add(0, it)
            }
        }
        MessagesManager.saveMessageIdList(idsList)
    }

}
