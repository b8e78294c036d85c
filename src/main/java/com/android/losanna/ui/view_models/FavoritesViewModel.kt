/*
 * Builds the display list for the favorites screen by asking the repository for fresh data on each
 * stored favorite and turning each reply into a FavoriteModel through FavoritesManager. A call to
 * updateFavorites snapshots the favorites, starts one concurrent request per favorite, then reads
 * the replies in snapshot order. A favorite with no usable reply falls back to the entry
 * FavoritesManager still holds for that index. The collected list is published through
 * favoriteResponseList once the coroutine ends, and a generation counter drops results from calls
 * that a newer call has overtaken.
 */
package com.android.losanna.ui.view_models

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.losanna.R
import com.android.losanna.model.LocationResult
import com.android.losanna.model.stopevents.StopEvents
import com.android.losanna.model.trips.Trips
import com.android.losanna.networking.TripsStopsRepository
import com.android.losanna.storing.FavoriteType
import com.android.losanna.storing.data.FavoriteEntity
import com.android.losanna.ui.favorites.model.FavoriteModel
import com.android.losanna.utils.FavoritesManager
import com.android.losanna.utils.convertStopPlaceReftoParentCode
import com.google.android.gms.maps.model.LatLng
import java.time.LocalDateTime
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FavoritesViewModel(
    application: Application, private val repository: TripsStopsRepository
) : AndroidViewModel(application) {

    /**
     * Reads FavoritesManager's list on each call, so two calls can see different contents if
     * favorites change while requests are in flight.
     */
    private fun getFavorites(): MutableList<FavoriteEntity> {
        return FavoritesManager.getFavoriteList()
    }

    /**
     * Written only on the main-thread paths of updateFavorites: directly for an empty favorites
     * list, otherwise from the job's completion handler.
     */
    private val _favoriteResponseList = MutableLiveData<List<FavoriteModel>>()
    val favoriteResponseList: LiveData<List<FavoriteModel>> = _favoriteResponseList

    /**
     * Only the newest call may publish. For example, call A takes generation 1 and call B takes 2;
     * if A's requests finish after B's, A's handler sees 1 != 2 and drops its list.
     */
    private var updateGeneration = 0

    fun updateFavorites(currentScopeLocation: LatLng?, isFromHome: Boolean = false) {
        // The counter is bumped before the empty check, so an empty-list call also stops any older
        // run that is still loading from publishing later.
        val generation = ++updateGeneration
        if (getFavorites().isEmpty()) {
            _favoriteResponseList.value = mutableListOf()
            return
        }

        // Filled only inside the coroutine and read by the completion handler, so a failed or
        // cancelled run publishes the entries added before it stopped.
        val favResponseList = mutableListOf<FavoriteModel>()
        // The copy keeps the index-to-favorite mapping fixed while requests run. The entities are
        // still the ones the manager holds.
        val favorites = getFavorites().toList()
        viewModelScope.launch {
            // From the home screen only the first three favorites are refreshed
            val responses: List<Deferred<Any?>> =
                (if (isFromHome) favorites.take(3) else favorites).map { it ->
                    async {
                        // Each request yields Trips, StopEvents or null. Null means data was
                        // missing or the type is unhandled, and it leads to the fallback below.
                        when (it.type) {
                            // An address route starts from the current position, so with no
                            // location this yields null and the address keeps its previous entry.
                            FavoriteType.ADDRESS -> currentScopeLocation?.let { cSL ->
                                it.addressFavorite?.let { afav ->
                                    repository.getTrips(
                                        from = getApplication<Application>().getString(R.string.CURRENT_POSITION),
                                        latitudeFrom = cSL.latitude,
                                        longitudeFrom = cSL.longitude,
                                        time = LocalDateTime.now().toString(),
                                        locationNameTo = afav.locationName,
                                        latitudeTo = afav.latitude,
                                        longitudeTo = afav.longitude
                                    )
                                }
                            }

                            // With a location, any end of the trip labelled as the current
                            // position gets today's coordinates before the request is made.
                            FavoriteType.TRIP -> {
                                if (currentScopeLocation != null) {
                                    it.tripFavorite?.let { tFav ->
                                        if (tFav.originLocation.locationName == getApplication<Application>().getString(
                                                R.string.CURRENT_POSITION
                                            )
                                        ) {
                                            // The new LocationResult is assigned onto the favorite
                                            // entity itself, so the fresh coordinates stay on the
                                            // object FavoritesManager holds.
                                            tFav.originLocation = LocationResult(
                                                getApplication<Application>().getString(R.string.CURRENT_POSITION),
                                                currentScopeLocation.latitude,
                                                currentScopeLocation.longitude
                                            )
                                        }
                                        // The check runs separately for each end, so a trip whose
                                        // both ends carry the current-position label gets both
                                        // replaced.
                                        if (tFav.destinationLocation.locationName == getApplication<Application>().getString(
                                                R.string.CURRENT_POSITION
                                            )
                                        ) {
                                            tFav.destinationLocation = LocationResult(
                                                getApplication<Application>().getString(R.string.CURRENT_POSITION),
                                                currentScopeLocation.latitude,
                                                currentScopeLocation.longitude
                                            )
                                        }

                                        repository.getTrips(
                                            from = tFav.originLocation.locationName,
                                            longitudeFrom = tFav.originLocation.longitude,
                                            latitudeFrom = tFav.originLocation.latitude,
                                            time = LocalDateTime.now().toString(),
                                            locationNameTo = tFav.destinationLocation.locationName,
                                            longitudeTo = tFav.destinationLocation.longitude,
                                            latitudeTo = tFav.destinationLocation.latitude,
                                            originStopPlaceRef = tFav.originLocation.stopPlaceRef,
                                            destinationStopPlaceRef = tFav.destinationLocation.stopPlaceRef
                                        )

                                    }
                                } else {
                                    // Without a location the stored coordinates are sent as they
                                    // are, including coordinates saved on an earlier refresh.
                                    it.tripFavorite?.let {
                                        repository.getTrips(
                                            from = it.originLocation.locationName,
                                            longitudeFrom = it.originLocation.longitude,
                                            latitudeFrom = it.originLocation.latitude,
                                            time = LocalDateTime.now().toString(),
                                            locationNameTo = it.destinationLocation.locationName,
                                            longitudeTo = it.destinationLocation.longitude,
                                            latitudeTo = it.destinationLocation.latitude,
                                            originStopPlaceRef = it.originLocation.stopPlaceRef,
                                            destinationStopPlaceRef = it.destinationLocation.stopPlaceRef
                                        )
                                    }
                                }
                            }

                            FavoriteType.LINE_STOP -> {
                                // The stored stop reference is converted to a parent code first.
                                // If either the line-stop data or its reference is null, no
                                // request is made.
                                val lastParentCode = it.lineStopFavorite?.stopPlaceRef?.let {
                                    convertStopPlaceReftoParentCode(
                                        it
                                    )
                                }
                                // Asks for five departures narrowed by the stored line and
                                // direction. Because only events whose service is marked cancelled
                                // are dropped, events with no service data are kept.
                                lastParentCode?.let { parentCode ->
                                    repository.getNextStops(
                                        parentCode,
                                        5,
                                        it.lineStopFavorite?.lineRef,
                                        it.lineStopFavorite?.directionFilter?.toByte()
                                    )?.let { lSF ->
                                        // Cancelled departures are left out
                                        lSF.copy(stopEvents = lSF.stopEvents?.filter { sE -> sE.service?.cancelled != true })
                                    }
                                }
                            }

                            // A plain stop uses its reference unconverted and with no line or
                            // direction filter, again asking for five departures and dropping
                            // cancelled ones.
                            FavoriteType.STOP -> it.stopFavorite?.let { sf ->
                                repository.getNextStops(
                                    sf.stopPlaceRef,
                                    5
                                )?.let { sFF ->
                                    sFF.copy(stopEvents = sFF.stopEvents?.filter { sE -> sE.service?.cancelled != true })
                                }
                            }

                            else -> null
                        }
                    }
                }
            // Index i must line up with favorites[i], which holds because the requests were
            // built from the same list, in order. From the home screen there are at most three
            // responses, so only the first three favorites are read.
            for (i in responses.indices) {
                // The requests run concurrently, but awaiting in order means a slow early reply
                // holds back the handling of later ones. If any await throws, the loop ends and
                // only the entries added so far are published.
                when (val res = responses[i].await()) {
                    else -> {
                        // Rechecks the live list, so if all favorites were removed during loading,
                        // nothing more is added and the published list is empty or partial.
                        if (getFavorites().isNotEmpty()) {
                            when (favorites[i].type) {
                                // Only the first trip is used. The plain let also runs on null, so
                                // a missing reply reaches the else branch. An address without a
                                // description gets the home-address label.
                                FavoriteType.ADDRESS -> (res as? Trips)?.trips?.firstOrNull()?.trip.let {
                                    if (it != null) {
                                        favResponseList.add(
                                            FavoritesManager.parseFavRespAddress(
                                                it,
                                                favorites[i].addressFavorite?.description
                                                    ?: getApplication<Application>().getString(R.string.HOME_ADDRESS_LABEL)
                                            )
                                        )
                                    } else {
                                        // Falls back to the entry the manager holds at the same
                                        // index. If there is none, nothing is added, so later
                                        // entries shift and the published list can be shorter than
                                        // the favorites.
                                        FavoritesManager.getPreviousFavorite(i)?.let { prev ->
                                            favResponseList.add(
                                                prev
                                            )
                                        }
                                    }
                                }

                                // Shows only the first departure left after the cancelled ones
                                // were filtered out.
                                FavoriteType.LINE_STOP -> (res as? StopEvents)?.stopEvents?.firstOrNull()
                                    ?.let { FavoritesManager.parseFavRespLineStop(it) }.let {
                                        if (it != null) {
                                            favResponseList.add(it)
                                        } else {
                                            FavoritesManager.getPreviousFavorite(i)?.let { prev ->
                                                favResponseList.add(
                                                    prev
                                                )
                                            }
                                        }
                                    }

                                // Origin and destination names come from the snapshot, after any
                                // current-position substitution above, so the displayed label
                                // stays the current-position string.
                                FavoriteType.TRIP -> (res as? Trips)?.trips?.firstOrNull()?.trip.let {
                                    if (it != null) {
                                        favResponseList.add(
                                            FavoritesManager.parseFavRespTrip(
                                                it,
                                                favorites[i].tripFavorite?.originLocation?.locationName
                                                    ?: "",
                                                favorites[i].tripFavorite?.destinationLocation?.locationName
                                                    ?: ""
                                            )
                                        )
                                    } else {
                                        // Same index-based fallback as for addresses. A missing
                                        // previous entry again leaves the slot out.
                                        FavoritesManager.getPreviousFavorite(i)?.let { prev ->
                                            favResponseList.add(
                                                prev
                                            )
                                        }
                                    }
                                }

                                // Same as the line-stop case but parsed as a stop. An empty
                                // filtered list counts as no reply and triggers the fallback.
                                FavoriteType.STOP -> (res as? StopEvents)?.stopEvents?.firstOrNull()
                                    ?.let { FavoritesManager.parseFavRespStop(it) }.let {
                                        if (it != null) {
                                            favResponseList.add(it)
                                        } else {
                                            FavoritesManager.getPreviousFavorite(i)?.let { prev ->
                                                favResponseList.add(
                                                    prev
                                                )
                                            }
                                        }
                                    }

                                else -> {}
                            }
                        }
                    }
                }
            }
        }.invokeOnCompletion {
            // Publish whatever was collected, also when the job failed or was cancelled, unless a
            // newer call has started since
            if (generation == updateGeneration) {
                // Publishes the same mutable list the coroutine filled. No later code adds to it
                // after the job has completed.
                _favoriteResponseList.value = favResponseList
            }
        }
    }
}
