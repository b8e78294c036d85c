/*
 * Keeps the logged user's Zalririx passes in step with copies saved as JSON in encrypted
 * preferences, and can delete each saved pass that still exists on the server and create it again
 * from the saved copy. checkRefreshZalririxCards starts the chain at most once per calendar day.
 * It fetches the passes and stores them in listZalririxCards, and for each match it calls
 * deletePass. That callback removes the local entry and rebuilds the pass with createZalririxCard,
 * which goes through checkAddCard (reading listZalririxCards), and a successful createPass saves
 * the returned pass back. Every failure callback only logs, so a chain stops at its first error.
 */
package com.android.losanna.ui.zalririx.settings

import android.util.Log
import com.android.losanna.storing.AppPreferences
import com.android.losanna.ui.zalririx.ZalririxUserManager
import com.android.losanna.ui.zalririx.cgu.ZalririxCgu
import com.android.losanna.ui.zalririx.library.AppSession
import com.android.losanna.utils.UserManagerTL
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.pass.SwissPass
import com.zalririx.sdk.api.domains.pass.TariffPass
import com.zalririx.sdk.api.domains.pass.ZonePass
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.services.User
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

object RefreshCardsManager {
    private const val TAG = "RefreshCardManager"
    /**
     * The trailing space is part of the stored key, and the user id is appended after it (user 42
     * gives "Zalririx_date_refresh 42"). Changing the text orphans every saved refresh date.
     */
    private const val ZALRIRIX_DATE_REFRESH = "Zalririx_date_refresh "
    /**
     * Prefix of the per-user key that holds the saved PassModel list as JSON; the user id follows
     * with no separator.
     */
    private const val ZALRIRIX_PASSES = "Zalririx_Passes"
    /**
     * Holds the passes from the last successful fetch, and is empty until one succeeds. Each
     * success replaces it whole, and checkAddCard reads it.
     */
    internal var listZalririxCards = ArrayList<Pass>()

    /**
     * Converts a Pass into a PassModel and appends it to the logged user's saved list; with no
     * logged user nothing is saved. A class level other than FIRST is stored as SECOND, and the
     * validity instants become epoch milliseconds, with null staying null.
     */
    fun savePassPref(passZalririx: Pass) {
        UserManagerTL.userTL?.id?.let { userId ->
            val classLevel: String =
                if (passZalririx.classLevel() == com.zalririx.sdk.api.domains.user.ClassLevel.FIRST) "FIRST" else "SECOND"
            // Other pass types are saved with an empty type, and createZalririxCard ignores them,
            // so they are never recreated.
            val typePass: String = if (passZalririx is ZonePass) {
                "ZONEPASS"
            } else if (passZalririx is TariffPass) {
                "TARIFFPASS"
            } else {
                ""
            }
            // zoneIds is kept only for zone passes, so createZalririxCard can hand them back to
            // ZonePass.create.
            val card = PassModel(
                typePass,
                passZalririx.id(),
                passZalririx.tariffId().value(),
                classLevel,
                passZalririx.validFrom()?.toEpochMilli(),
                passZalririx.validTo()?.toEpochMilli(),
                if (passZalririx is ZonePass) passZalririx.zoneIds() else null
            )
            addFairiqPassesPref(card, userId)
        }
    }

    /**
     * Removes every saved entry with this id for the logged user, and does nothing when no user is
     * logged.
     */
    fun deleteCardPref(id: String) {
        UserManagerTL.userTL?.id?.let { userId ->
            removeZalririxPassesPref(id, userId)
        }
    }

    /**
     * With no logged user this returns an empty list, so refreshZalririxCards does nothing.
     */
    private fun getPassesPref(): ArrayList<PassModel> {
        UserManagerTL.userTL?.id?.let { userId ->
            return getZalririxPassesPref(userId)
        }
        return ArrayList()
    }

    /**
     * Nothing is requested if AppSession.user is null. Only onResult continues the chain; the
     * other outcomes are just logged.
     */
    fun getZalririxCards() {
        AppSession.user?.getPasses(
            Page.create(100, null),
            object : User.GetPassesDispatcher {
                override fun onAuthError() {
                    Log.d(TAG, "Auth error Zalririx getPasses()")
                }

                override fun onNetworkError(e: IOException) {
                    Log.d(TAG, "Network error Zalririx getPasses() : $e")
                }

                override fun onNotFound() {
                    Log.d(TAG, "Error not found Zalririx getPasses()")
                }

                override fun onResult(t: PagedContainer<Pass>) {
                    Log.d(TAG, "Result Zalririx getPasses() : $t")
                    // This must be assigned before refreshZalririxCards, because checkAddCard reads
                    // listZalririxCards when the passes are recreated.
                    listZalririxCards = t.items as ArrayList<Pass>
                    refreshZalririxCards(t.items)
                }

                override fun onServerError() {
                    Log.d(TAG, "Server error Zalririx getPasses()")
                }

                override fun onUnknownError(cause: java.lang.Exception) {
                    Log.d(TAG, "Unknown error Zalririx getPasses() : $cause")
                }
            }
        )
    }

    /**
     * All three conditions must hold before the stored refresh date is even read.
     */
    fun checkRefreshZalririxCards() {
        if (
            UserManagerTL.isUserLogged()
            && ZalririxUserManager.isZalririxUserLogin()
            && ZalririxCgu.cguAccpeted
        ) {
            // A user with no saved date gets a fixed early default, so the first check for that
            // user always refreshes.
            getDateRefresh()?.let { lastDayRefresh ->
                val nbDays = lastDayRefresh.until(LocalDateTime.now(), ChronoUnit.DAYS)
                if (nbDays >= 1) {
                    // The date is saved before the fetch starts, so the next attempt waits for
                    // another day whether this fetch fails or succeeds.
                    saveDateRefresh()
                    getZalririxCards()
                }
            }
        }
    }

    // Saved passes that still exist on Zalririx are deleted there and then created again
    internal fun refreshZalririxCards(passesZalririx: List<Pass>) {
        Log.v(TAG, "Zalririx user's passes list : $passesZalririx")
        val passesSaved = getPassesPref()
        Log.v(TAG, "Passes list saved in SharedPreferences : $passesSaved")
        // Saved passes missing from the server list are left untouched, and server passes with no
        // saved copy are ignored. Each match starts its own delete request, and these are not
        // awaited, so they may finish in any order.
        passesSaved.forEach { pass ->
            passesZalririx.find { it.id() == pass.id }?.id()?.let { id ->
                removeZalririxCard(id, pass)
            }
        }
    }

    private fun removeZalririxCard(id: String, pass: PassModel) {
        // Nothing happens if AppSession.user is null, and only onResult goes on to the local
        // removal and the recreation.
        AppSession.user?.deletePass(id, object : User.DeletePassDispatcher {
            override fun onAuthError() {
                Log.d(TAG, "onAuthError() called in deletion card")
            }

            override fun onNetworkError(e: IOException) {
                Log.d(TAG, "onNetworkError() called with: e = $e in deletion card")
            }

            override fun onNotFound() {
                Log.d(TAG, "onNotFound() called in deletion card")
            }

            override fun onResult(t: Unit) {
                Log.d(TAG, "onResult() called with: t = $t in deletion card")
                Log.v(TAG, "Pass with id $id is DELETED")
                // The local entry is removed before recreation is attempted. If the recreation
                // then does not succeed, no saved entry is put back for this id.
                deleteCardPref(id)
                // On success, addPassToZalririx saves the pass the server returns, so the local
                // entry is replaced by that one.
                createZalririxCard(pass)
            }

            override fun onServerError() {
                Log.d(TAG, "onServerError() called in deletion card")
            }

            override fun onUnknownError(cause: java.lang.Exception) {
                Log.d(TAG, "onUnknownError() called with: cause = $cause in deletion card")
            }
        })
    }

    /**
     * Rebuilds a Pass from a saved PassModel, and any type other than TARIFFPASS or ZONEPASS is
     * skipped. A classLevel other than FIRST becomes SECOND. A stored value such as 1000 becomes
     * the Instant one second after the epoch, and null dates stay null.
     */
    internal fun createZalririxCard(pass: PassModel) {
        if (pass.typePass == "TARIFFPASS") {
            val classLevel: ClassLevel =
                if (pass.classLevel == "FIRST") ClassLevel.FIRST else ClassLevel.SECOND
            val tariff: TariffId = TariffId.create(pass.tariffId)
            val startDate: Instant? = pass.validFrom?.let { Instant.ofEpochMilli(it) }
            val endDate: Instant? = pass.validTo?.let { Instant.ofEpochMilli(it) }
            val tariffPass = TariffPass.create(
                tariff,
                classLevel,
                startDate,
                endDate
            )

            // When checkAddCard refuses, no create request is sent, so this pass is not saved
            // again, since only a successful createPass saves.
            if (checkAddCard(tariffPass)) {
                addPassToZalririx(tariffPass)
            }
        } else if (pass.typePass == "ZONEPASS") {
            val classLevel: ClassLevel =
                if (pass.classLevel == "FIRST") ClassLevel.FIRST else ClassLevel.SECOND
            val tariff: TariffId = TariffId.create(pass.tariffId)
            val startDate: Instant? = pass.validFrom?.let { Instant.ofEpochMilli(it) }
            val endDate: Instant? = pass.validTo?.let { Instant.ofEpochMilli(it) }
            val zonePass = ZonePass.create(
                tariff,
                classLevel,
                startDate,
                endDate,
                pass.zones
            )

            if (checkAddCard(zonePass)) {
                addPassToZalririx(zonePass)
            }
        }
    }

    /**
     * Only onResult saves anything, and it saves the Pass the server returns, so the stored id is
     * the server's new one.
     */
    private fun addPassToZalririx(pass: Pass) {
        AppSession.user?.createPass(pass, object : User.CreatePassDispatcher {
            override fun onAlreadyExists() {
                Log.d(TAG, "onAlreadyExists() called in create pass")
            }

            override fun onAuthError() {
                Log.d(TAG, "onAuthError() called in create pass")
            }

            override fun onNetworkError(e: IOException) {
                Log.d(TAG, "onNetworkError() called with: e = $e in create pass")
            }

            override fun onNotFound() {
                Log.d(TAG, "onNotFound() called in create pass")
            }

            override fun onPassActiveOnAnotherDevice() {
                Log.d(TAG, "onPassActiveOnAnotherDevice() called in create pass")
            }

            override fun onPassCannotBeCreated() {
                Log.d(TAG, "onPassCannotBeCreated() called in create pass")
            }

            override fun onPersonalDataNotMatchingCardData() {
                Log.d(TAG, "onPersonalDataNotMatchingCardData() called in create pass")
            }

            override fun onResult(t: Pass) {
                Log.d(TAG, "onResult() called with: t = $t in create pass")
                Log.v(TAG, "Pass $t is ADDED to zalririx")
                savePassPref(t)
            }

            override fun onServerError() {
                Log.d(TAG, "onServerError() called in create pass")
            }

            override fun onUnknownError(cause: java.lang.Exception) {
                Log.d(TAG, "onUnknownError() called with: cause = $cause in create pass")
            }

            override fun onZoneNotFound() {
                Log.d(TAG, "onZoneNotFound() called in create pass")
            }
        })
    }

    /**
     * The key is per user. A null id gives the key "Zalririx_Passesnull". A missing or empty value
     * yields an empty list.
     */
    fun getZalririxPassesPref(userId: Int?): ArrayList<PassModel> {
        // Reading through a TypeToken lets Gson build PassModel elements instead of generic maps,
        // which the erased ArrayList type alone would give.
        val gson = Gson()
        val json: String? =
            AppPreferences.encryptedPref?.getString(ZALRIRIX_PASSES + userId, "")

        return if (!json.isNullOrEmpty()) {
            val listType = object : TypeToken<ArrayList<PassModel>>() {}.type
            gson.fromJson(json, listType)
        } else
            ArrayList()
    }

    // A pass is added only if the first SwissPass has no travelcard with the same tariff
    private fun checkAddCard(tariffPass: Pass): Boolean {
        // Only the first SwissPass is checked. If listZalririxCards holds none, every pass is
        // accepted.
        val result =
            listZalririxCards.filterIsInstance<SwissPass>().firstOrNull()?.travelcards?.find { it.tariffId == tariffPass.tariffId() }
        // For example, if that SwissPass holds a travelcard whose tariffId equals the pass's
        // tariffId, find returns it and this gives false. With no SwissPass, or no travelcards,
        // result is null and the pass is accepted.
        return result == null
    }


    /**
     * Read-modify-write: it loads the whole list, appends one entry and writes it back under the
     * same per-user key. A null userId therefore writes to the key ending in "null".
     */
    private fun addFairiqPassesPref(pass: PassModel, userId: Int?) {
        val zalririxPassesPref = getZalririxPassesPref(userId)
        zalririxPassesPref.add(pass)
        val gson = Gson()
        val json = gson.toJson(zalririxPassesPref)
        AppPreferences.encryptedPref?.edit()?.putString(ZALRIRIX_PASSES + userId, json)?.apply()

    }

    /**
     * Unlike addFairiqPassesPref, a null userId writes nothing here. The whole list is loaded,
     * filtered and saved back under the same key.
     */
    private fun removeZalririxPassesPref(id: String, userId: Int?) {
        userId?.let {
            val zalririxPassesPref = getZalririxPassesPref(userId)
            zalririxPassesPref.removeIf { it.id == id }
            val gson = Gson()
            val json = gson.toJson(zalririxPassesPref)
            AppPreferences.encryptedPref?.edit()?.putString(ZALRIRIX_PASSES + userId, json)
                ?.apply()
        }
    }

    /**
     * Only the calendar day is stored, as ISO text, so the time of day never affects the daily
     * check.
     */
    private fun saveDateRefresh() {
        UserManagerTL.userTL?.id?.let { userId ->
            val dateNow = LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE)
            AppPreferences.encryptedPref?.edit()
                ?.putString(ZALRIRIX_DATE_REFRESH + userId, dateNow)?.apply()
        }
    }

    /**
     * Returns null only when no user is logged, which makes checkRefreshZalririxCards skip. A
     * stored value is parsed back with the same ISO format it was saved in.
     */
    private fun getDateRefresh(): LocalDate? {
        UserManagerTL.userTL?.id?.let { userId ->
            return AppPreferences.encryptedPref
                ?.getString(ZALRIRIX_DATE_REFRESH + userId, null)?.let { getDateString ->
                    LocalDate.parse(getDateString, DateTimeFormatter.ISO_LOCAL_DATE)
                } ?: LocalDate.of(2000, 1, 1)
        }
        return null
    }
}
