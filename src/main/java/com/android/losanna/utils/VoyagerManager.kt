/*
 * Stores the Voyager list as one JSON string in AppPreferences' shared preferences, and every call
 * re-reads and re-parses it. Public reads hide user entries whose mail differs from the logged-in
 * account's email. Mutators load the unfiltered list, change it and write it back whole, so
 * entries of other accounts are kept. Without a preferences object, reads give an empty list and
 * saves do nothing.
 */
package com.android.losanna.utils

import android.content.SharedPreferences
import com.android.losanna.model.Voyager
import com.android.losanna.model.common.ReductionType
import com.android.losanna.storing.AppPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object VoyagerManager {
    private const val KEY_VOYAGER = "LosannaAPPTL_VOYAGER_LIST"
    private const val TAG = "VoyagerManager"

    /**
     * Computed on each access, so every read parses the stored JSON again; the JvmName avoids a
     * JVM signature clash with getVoyagerList.
     */
    val voyagerList: ArrayList<Voyager>
        @JvmName("voyagerListValue") get() = getVoyagerList()

    fun getVoyagerList(): ArrayList<Voyager>{
        val jsonVoyagers = AppPreferences.pref?.getString(userVoyagersListKey, null)
        val type: Type = object : TypeToken<ArrayList<Voyager?>?>() {}.type
        // A missing or empty string gives an empty list without calling Gson.
        val voyagers = if (jsonVoyagers != null && jsonVoyagers.isNotEmpty()) {
            Gson().fromJson<ArrayList<Voyager>>(jsonVoyagers, type)
        } else {
            arrayListOf()
        }
        // Drop stored user entries that belong to a different logged-in account
        return ArrayList(voyagers.filter { voyager -> if (voyager.isUser) UserManagerTL.getUserTL()?.email == voyager.mail else true })
    }

    /**
     * Unfiltered read used by the mutators, so saving does not drop other accounts' entries.
     */
    private fun _getVoyagerList(): ArrayList<Voyager>{
        val jsonVoyagers = AppPreferences.pref?.getString(userVoyagersListKey, null)
        val type: Type = object : TypeToken<ArrayList<Voyager?>?>() {}.type
         return if (jsonVoyagers != null && jsonVoyagers.isNotEmpty()) {
            Gson().fromJson<ArrayList<Voyager>>(jsonVoyagers, type)
        } else {
            arrayListOf()
        }
    }

    private fun saveVoyagerList(voyagers: ArrayList<Voyager>){
        val editor = AppPreferences.pref?.edit()
        val json = Gson().toJson(voyagers)
        editor?.putString(userVoyagersListKey, json)
        editor?.apply()
    }

    fun addVoyager(voyager : Voyager) {
        val voyagers = _getVoyagerList()
        // Replaces any entry with the same non-null mail or the same id, so a re-added voyager
        // appears once, at the end.
        voyagers.removeIf { (it.mail != null && it.mail == voyager.mail) || it.id == voyager.id }
        voyagers.add(voyager)
        saveVoyagerList(voyagers)
    }

    fun changeUserSubscription(reduction: ReductionType) {
        val voyagers = _getVoyagerList()
        // Only the first user entry of the current account is changed. The list is saved even when none exists.
        voyagers.find { it.isUser && UserManagerTL.getUserTL()?.email == it.mail }?.let {
            it.subscription = reduction
        }
        saveVoyagerList(voyagers)
    }

    fun removeVoyager(voyager : Voyager) {
        val voyagers = _getVoyagerList()
        // Removes only the first element equal under Voyager's equals.
        voyagers.remove(voyager)
        saveVoyagerList(voyagers)
    }


    private val userVoyagersListKey: String
        get() = "LosannaAPPTL_VOYAGER_LIST"
}
