/*
 * Holds the state of the Zalririx settings flow. Tariffs fetched from the SDK are published
 * through cardTypes, while the screens write their selections (zones, cards, date parts, class)
 * into plain mutable fields. Derived getters turn those selections into display text, an epoch
 * time, zone ids and a class level. reset clears part of the selection between uses.
 */
package com.android.losanna.ui.zalririx.settings

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.pass.HalfFarePass
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.pass.SwissPass
import com.zalririx.sdk.api.domains.pass.swisspass.SwissPassTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.domains.passmeta.ZonesPassMetaRest
import java.io.IOException
import java.util.Calendar

/**
 * Settings state for the Zalririx screens; the SwissPass fragment gets it with activityViewModels,
 * so one instance is shared across that activity.
 */
class ZalririxSettingsViewModel : ViewModel() {
    private val _cardTypes = MutableLiveData<List<Tariff>>()
    val cardTypes: LiveData<List<Tariff>> get() = _cardTypes

    var zonesList: List<String> = emptyList()
    var swissPassSelected: SwissPass? = null
    var swissPassCardsList: ArrayList<SwissPassTravelcard> = ArrayList()
    var oldCKM: String = ""
    var cardSelected: Pass? = null
    var currentCardType: Tariff? = null
    var demiCardSelected: HalfFarePass? = null
    /**
     * Holds the day, the zero-based month and the year, in that order. dateString and dateEpoch
     * index it directly, so it needs three entries before either is read.
     */
    var dateSelected: List<Int> = emptyList()
    var classFlag: Boolean = false
    var checkOpenWebView = false

    var showErrorAddCard = false

    /**
     * The request is asynchronous. Only onResult updates cardTypes, replacing it with the items of
     * the returned page. Every error path only logs, so observers keep whatever value they had. If
     * the SDK instance or its provider is null, the safe calls skip the request entirely.
     */
    fun fetchCardTypes() {
        ZalririxSdk.getInstance()?.transitDataProvider()?.getCommunityTariffs(
            CommunityId.create("CH-tl"),
            Page.create(100, null),
            object :
                TransitDataProvider.GetTariffsDispatcher {
                override fun onUnknownError(cause: Exception) {
                    Log.v("ZalririxSettingsFragment", "Unknown error Zalririx getTariffs() : $cause")
                }

                override fun onAuthError() {
                    Log.v("ZalririxSettingsFragment", "Auth error Zalririx getTariffs()")
                }

                override fun onResult(t: PagedContainer<Tariff>) {
                    _cardTypes.value = t.items
                    Log.v("ZalririxSettingsFragment", "Result Zalririx getTariffs() : $t")
                }

                override fun onNetworkError(e: IOException) {
                    Log.v("ZalririxSettingsFragment", "Network error Zalririx getTariffs() : $e")
                }

                override fun onServerError() {
                    Log.v("ZalririxSettingsFragment", "Server error Zalririx getTariffs()")
                }
            }
        )
    }

    val dateString: String
        get() {
            val moisList = listOf(
                "Janvier",
                "Février",
                "Mars",
                "Avril",
                "Mai",
                "Juin",
                "Juillet",
                "Août",
                "Septembre",
                "Octobre",
                "Novembre",
                "Décembre"
            )
            // The day is zero-padded and the month index picks the French name, so day 5 with
            // month index 2 gives "05 Mars" followed by the year.
            return String.format("%02d", dateSelected[0]) + " " + moisList[dateSelected[1]] + " " + dateSelected[2]
        }

    val dateEpoch: Long
        get() {
            // This starts from the current moment, so its time of day carries into the result and
            // only the date fields are replaced.
            val currentDate = Calendar.getInstance()
            currentDate[Calendar.DAY_OF_MONTH] = dateSelected[0]
            // Calendar months are zero-based, the same convention the month-name index uses in
            // dateString.
            currentDate[Calendar.MONTH] = dateSelected[1]
            currentDate[Calendar.YEAR] = dateSelected[2]
            return currentDate.timeInMillis
        }

    val zones: List<String>
        get() {
            val zones = mutableListOf<Zone>()
            // currentCardType has to be set, because !! throws otherwise. Only zone-based pass
            // metas contribute, and their zones are concatenated in order before being mapped to
            // ids.
            for (pass in currentCardType!!.passMetas()) {
                if (pass is ZonesPassMetaRest) {
                    pass.zones.let { zones.addAll(it) }
                }

            }
            return zones.map { it.id() }
        }

    fun getClassLevel(): ClassLevel {
        return when (classFlag) {
            true -> ClassLevel.FIRST
            false -> ClassLevel.SECOND
        }

    }

    /**
     * This clears only these selection fields. Tariffs, the SwissPass data, the card type, the
     * half-fare pass and the web view flag keep their values.
     */
    fun reset() {
        this.zonesList = emptyList()
        this.dateSelected = emptyList()
        this.cardSelected = null
        this.classFlag = false
        this.showErrorAddCard = false
    }

}
