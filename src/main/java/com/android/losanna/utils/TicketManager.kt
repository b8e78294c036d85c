/*
 * Keeps the ticket list as one Gson JSON string in the encrypted preferences. The storage key
 * gains the user id while a user is logged in, so each logged user and the logged-out state have
 * separate lists. Every read deserializes the whole list, and every change loads, edits and
 * rewrites it, so no in-memory copy is relied on. LocalDateTime fields are stored as ISO text
 * through a private adapter.
 */
package com.android.losanna.utils

import com.android.losanna.model.Ticket
import com.android.losanna.model.isExpired
import com.android.losanna.storing.AppPreferences
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Type
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object TicketManager {
    /**
     * nullSafe wraps the adapter so that null dates are written and read as JSON null before they
     * reach it.
     */
    private var gson = GsonBuilder().setPrettyPrinting()
        .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter().nullSafe())
        .create()
    var ticketList: List<Ticket> = mutableListOf()

    fun anyValidTicket(): Boolean =
        loadStoredTickets().any { !it.isExpired }

    val storedTickets: ArrayList<Ticket>
        get() = loadStoredTickets()

    /**
     * Returns an empty list when the preference store is missing or holds no text under the key.
     */
    fun loadStoredTickets(): ArrayList<Ticket> {
        val ticketListJson = AppPreferences.encryptedPref?.getString(getUserTicketListKey(), null)
        val token: Type = object : TypeToken<ArrayList<Ticket>>() {}.type
        var tickets : ArrayList<Ticket> = arrayListOf()

        if(!ticketListJson.isNullOrEmpty())
            tickets = gson.fromJson(ticketListJson, token)

        return tickets
    }

    fun saveTicketList(ticketList: ArrayList<Ticket>) {
        AppPreferences.encryptedPref?.edit()
            ?.putString(getUserTicketListKey(), gson.toJson(ticketList))
            ?.apply()
    }

    /**
     * Removing an equal ticket first avoids duplicates, and inserting at index 0 keeps the newest
     * added ticket at the front, which getLastTicket reads.
     */
    fun addTicket(ticket: Ticket) {
        val tmpList = loadStoredTickets()
        tmpList.remove(ticket)
        tmpList.add(0, ticket)
        saveTicketList(tmpList)
    }

    private fun removeTicket(ticket: Ticket) {
        val tmpList = loadStoredTickets()

        tmpList.remove(ticket)
        saveTicketList(tmpList)
    }

    fun getLastTicket(): Ticket? = loadStoredTickets().firstOrNull()

    /**
     * Calling isUserLogged here also reloads userTL and the favourites limit. For a logged user
     * with id 42 the key becomes LosannaAPPTL_VALID_TICKET42.
     */
    private fun getUserTicketListKey(): String {
        var key = KEY_TICKET

        UserManagerTL.userTL?.let {
            if (UserManagerTL.isUserLogged())
                key += UserManagerTL.userTL?.id.toString()
        }

        return key
    }

    private class LocalDateTimeAdapter : TypeAdapter<LocalDateTime>() {
        override fun write(writer: JsonWriter?, time: LocalDateTime?) {
            writer?.value(time.toString())
        }

        override fun read(jsonReader: JsonReader): LocalDateTime {
            return LocalDateTime.parse(jsonReader.nextString())
        }
    }

    val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy - HH:mm")

    private const val DATE_FORMAT = "dd/MM/yyyy - HH:mm"
    private const val TAG = "TicketManager"
    private const val KEY_TICKET = "LosannaAPPTL_VALID_TICKET"
}
