/*
 * Keeps the user's favorites in AppPreferences as Gson JSON lists and builds the card models shown
 * for them. A logged-in user's list is stored under a key made of a prefix and the user id, and
 * the logged-out list under one fixed key. Every read decodes the list again from preferences, and
 * every add, remove or edit writes the whole list back. Logged-in changes are also copied into the
 * logged-out list. The last stored list is cached with its server-response cards, so callers get
 * those cards again while the stored list is unchanged, and loading placeholder cards once it
 * differs.
 */
package com.android.losanna.utils

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.android.losanna.firebase.FirebaseAnalytics
import com.android.losanna.firebase.analytics
import com.android.losanna.model.LocationResult
import com.android.losanna.model.lines.Line
import com.android.losanna.model.locations.Location
import com.android.losanna.model.stopevents.StopEvent
import com.android.losanna.model.trips.TimedLeg
import com.android.losanna.model.trips.TripX
import com.android.losanna.storing.AppPreferences
import com.android.losanna.storing.FavoriteType
import com.android.losanna.storing.data.FavoriteEntity
import com.android.losanna.ui.favorites.model.FavoriteModel
import com.android.losanna.utils.UserManagerTL.isUserLogged
import com.android.losanna.utils.UserManagerTL.userTL
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object FavoritesManager {
    /**
     * Number of favorites shown on the home screen. The same number caps what handlingLogout keeps
     * and what addFavoriteLogged copies into a logged-out list that is already full.
     */
    const val MAX_NUMBER_OF_FAVORITES_AT_HOME = 3
    /**
     * Only a prefix: getLocalUserKey appends the user id to it while a user is logged in.
     */
    private const val KEY_FAVORITE_LIST = "LosannaAPPTL_FAVORITE_LIST_"
    const val KEY_FAVORITE_LIST_NOT_LOGGED = "LosannaAPPTL_FAVORITE_LIST_NOT_LOGGED"
    var editFlag = MutableLiveData<Boolean>(false)
    var editFlagFav = false
    enum class FavoriteWarningState{
        LOGGED_NOWARNING, LOGGED_WARNING, NOTLOGGED_NOWARNING, NOTLOGGED_WARNING
    }

    /**
     * The favorite list as it was at the last getPreviousFavorite or getPreviousFavoriteResponses
     * call. It is compared element by element with the stored list to decide whether
     * favoriteCurrentResponsesList still fits.
     */
    private val favoriteCurrentSavedList = ArrayList<FavoriteEntity>()
    /**
     * Server-response cards set by setFavoriteCurrentResponsesList. They are reused only while the
     * stored list equals favoriteCurrentSavedList.
     */
    private val favoriteCurrentResponsesList = ArrayList<FavoriteModel>()

    val favoriteList: ArrayList<FavoriteEntity>
        /**
         * The JVM name is changed because the default getter name would clash with the
         * getFavoriteList() function below.
         */
        @JvmName("favoriteListValue") get() = getFavoriteList()

    /**
     * Returns a fresh copy decoded from preferences, so changes to it reach storage only through
     * one of the save functions.
     */
    fun getFavoriteList(): ArrayList<FavoriteEntity> {
        val favoriteList = ArrayList<FavoriteEntity>()
        if (isUserLogged()) {
            favoriteList.addAll(getLoggedFavoriteList())
        } else {
            favoriteList.addAll(getNotLoggedFavoriteList())
        }
        return favoriteList
    }

    fun addFavorite(favoriteEntity: FavoriteEntity) {
        // The timestamp is what handlingFirstLogin and handlingLogout sort by, so the newest
        // favorites stay last.
        favoriteEntity.timestamp = System.currentTimeMillis()
        if (isUserLogged()) {
            addFavoriteLogged(favoriteEntity)
        } else {
            addFavoriteNotLogged(favoriteEntity)
        }
        analytics?.logEvent(
            FirebaseAnalytics.Event.ADD_REMOVE_FAVOURITES,
            "created"
        )
    }

    /**
     * Limits are 8 favorites when logged in and 3 when logged out. evaluateWarningState uses the
     * same thresholds.
     */
    fun canUserAddFavorite(): Boolean {
        val list = getFavoriteList()
        val isLogged = isUserLogged()
        return if (isLogged)
            (list.size < 8)
        else
            (list.size < 3)
    }

    /**
     * Finds the stored entry with the same identifying fields as the given one, checking the
     * branch that matches its type. It returns null when nothing matches or when the type's
     * payload is null.
     */
    fun isFavouriteAdded(favoriteEntity: FavoriteEntity): FavoriteEntity? {
        if (favoriteEntity.type == FavoriteType.LINE_STOP && favoriteEntity.lineStopFavorite != null) {
            // lineRef and stopPlaceRef must be non-null here because of the !! operators. A
            // missing directionFilter is compared as 0.
            val lineStopFavorite = favoriteEntity.lineStopFavorite!!
            // Check if the line and stop are already added to favorites
            return getLineFavorite(
                lineStopFavorite.lineRef!!,
                lineStopFavorite.directionFilter ?: 0,
                lineStopFavorite.stopPlaceRef!!
            )
        }
        if (favoriteEntity.type == FavoriteType.STOP && favoriteEntity.stopFavorite != null) {
            val stopFavorite = favoriteEntity.stopFavorite!!
            // Check if the stop is already added to favorites
            return getStopFavorite(
                stopFavorite.stopName,
                stopFavorite.stopPlaceRef
            )
        }
        if (favoriteEntity.type == FavoriteType.ADDRESS && favoriteEntity.addressFavorite != null) {
            val addressFavorite = favoriteEntity.addressFavorite!!
            // Check if the address is already added to favorites
            return getAddressFavorite(
                addressFavorite.location
            )
        }

        if (favoriteEntity.type == FavoriteType.TRIP && favoriteEntity.tripFavorite != null) {
            val tripFavorite = favoriteEntity.tripFavorite!!
            // Check if the trip is already added to favorites
            return getTripFavorite(
                tripFavorite.originLocation,
                tripFavorite.destinationLocation
            )
        }
        return null
    }


    /**
     * Writes the JSON under getLocalUserKey(), so the target is the current user's key only while
     * a user is logged in.
     */
    private fun saveFavoriteList(list: ArrayList<FavoriteEntity>) {
        val pref = AppPreferences.pref
        val editor = pref?.edit()
        val gson = Gson()
        val json =
            if (list.size > 8)
                gson.toJson(list)
            else
                gson.toJson(list.take(8))
        editor?.putString(
            getLocalUserKey(),
            json
        )
        // apply() writes asynchronously, but the in-memory preferences are updated at once, so an
        // immediate read-back sees the new list.
        editor?.apply()
    }

    /**
     * Same as saveFavoriteList, but always writes under the fixed logged-out key.
     */
    private fun saveFavoriteNotLoggedList(list: ArrayList<FavoriteEntity>) {
        val pref = AppPreferences.pref
        val editor = pref?.edit()
        val gson = Gson()

        val json =
            if (list.size > 8)
                gson.toJson(list)
            else
                gson.toJson(list.take(8))
        editor?.putString(
            KEY_FAVORITE_LIST_NOT_LOGGED,
            json
        )
        editor?.apply()
    }

    private fun setFavoriteCurrentList(list: ArrayList<FavoriteEntity>){
        favoriteCurrentSavedList.clear()
        favoriteCurrentSavedList.addAll(list)
    }

    fun setFavoriteCurrentResponsesList(list: List<FavoriteModel>){
        Log.d(TAG, "setFavoriteCurrentResponsesList ${list.size}")
        favoriteCurrentResponsesList.clear()
        favoriteCurrentResponsesList.addAll(list)
    }

    /**
     * Gives the card at index from the cached response cards when the stored list is unchanged,
     * and otherwise from fresh placeholder cards. An index out of range gives null.
     */
    fun getPreviousFavorite(index: Int) : FavoriteModel?{
        val favoriteList = ArrayList<FavoriteModel>()
        val list = getFavoriteList()

        if (list == favoriteCurrentSavedList){
            Log.d(TAG, "Favorite list has not changed")
            favoriteList.addAll(favoriteCurrentResponsesList)
        } else {
            Log.d(TAG, "Favorite list has changed")
        }
        // The cache is updated before the lookup, so a second call with no change in between takes
        // the "not changed" branch.
        setFavoriteCurrentList(list)
        if (favoriteList.isEmpty()){
            favoriteList.addAll(shimmerFavoriteCards(list))
        }
        return try {
            favoriteList[index]
        } catch (e: IndexOutOfBoundsException){
            null
        }
    }

    /**
     * Builds the card list for the home screen (isHome) or the full favorites screen. It uses
     * cached responses when the stored list is unchanged and placeholder cards otherwise.
     */
    fun getPreviousFavoriteResponses(isHome: Boolean): List<FavoriteModel>{
        var favoriteList: MutableList<FavoriteModel> = ArrayList()
        val list = getFavoriteList()

        if (list == favoriteCurrentSavedList){
            Log.d(TAG, "Favorite list has not changed")
            favoriteList.addAll(favoriteCurrentResponsesList)
        } else {
            Log.d(TAG, "Favorite list has changed")
        }
        setFavoriteCurrentList(list)
        if (favoriteList.isEmpty()){
            favoriteList.addAll(shimmerFavoriteCards(list))
        }

        if (isHome)
            // Home shows at most MAX_NUMBER_OF_FAVORITES_AT_HOME cards, for example the first 3 of
            // 5.
            favoriteList = favoriteList.take(MAX_NUMBER_OF_FAVORITES_AT_HOME).toMutableList()
        else
            if (list.size > favoriteList.size){
                // When there are fewer responses than stored favorites, placeholders are added for
                // the trailing entities. Example: 5 stored and 3 cached responses adds
                // placeholders built from the last 2. shimmerFavoriteCards skips entries without a
                // payload, so the total can still fall short.
                favoriteList.addAll(shimmerFavoriteCards(list.takeLast(list.size - favoriteList.size)))
            }

        return favoriteList
    }

    private fun addFavoriteLogged(favoriteEntity: FavoriteEntity) {
        val list = getFavoriteList()
        val listNotLogged = getNotLoggedFavoriteList()
        // With 8 or more stored favorites, nothing is added.
        if (list.size < 8) {
            if (favoriteEntity.type == FavoriteType.ADDRESS) {
                val address = list.filter {
                    it.addressFavorite?.location == favoriteEntity.addressFavorite?.location
                }
                // An address with the same location as a stored one replaces that entry in place
                // and returns early. In that case the logged-out list is not touched.
                if(address.isNotEmpty()){
                    updateFavorite(address.first(), favoriteEntity)
                    return
                }
            }
            list.remove(favoriteEntity)
            list.add(favoriteEntity)
            saveFavoriteList(list)

            // isFavouriteAdded reads back the just-saved list and returns the first entry with the
            // same keys. Because the new entity was appended last, that is the earlier one if one
            // exists. The match is dropped and the new entity kept, then the list is saved again.
            isFavouriteAdded(favoriteEntity)?.let { list.remove(it) }
            if (!list.contains(favoriteEntity)) list.add(favoriteEntity)
            saveFavoriteList(list)



            // The logged-out list mirrors recent additions: the entity moves to the end, and when
            // 3 entries are already held, the oldest at index 0 is dropped first.
            listNotLogged.remove(favoriteEntity)
            if (listNotLogged.size == MAX_NUMBER_OF_FAVORITES_AT_HOME)
                listNotLogged.removeAt(0)
            listNotLogged.add(favoriteEntity)
            saveFavoriteNotLoggedList(listNotLogged)
        }
    }

    val isNavigationToFragmentFavAfterAddedNewFav: Boolean
        @JvmName("navigationToFragmentFavAfterAddedNewFavValue") get() = isNavigationToFragmentFavAfterAddedNewFav()

    /**
     * True only for a logged-in user with more than 3 favorites, that is, more than the home
     * screen can show.
     */
    fun isNavigationToFragmentFavAfterAddedNewFav(): Boolean{
        val list = getLoggedFavoriteList()
        val isLogged = isUserLogged()
        return isLogged && list.size > 3
    }

    /**
     * Additions stop at 8 stored entries. An address whose location is already stored updates that
     * entry instead of adding a new one.
     */
    private fun addFavoriteNotLogged(favoriteEntity: FavoriteEntity) {
        val list = getNotLoggedFavoriteList()
        if (list.size < 8) {
            if (favoriteEntity.type == FavoriteType.ADDRESS) {
                val address = list.filter {
                    it.addressFavorite?.location == favoriteEntity.addressFavorite?.location
                }
                if(address.isNotEmpty()){
                    updateFavorite(address.first(), favoriteEntity)
                    return
                }
            }

            removeFavoriteNotLogged(favoriteEntity)
            list.add(favoriteEntity)
            saveFavoriteNotLoggedList(list)
        }
    }

    /**
     * Tells whether adding this entity would update an existing address favorite, using the same
     * location match as the add functions. Non-address types always give false.
     */
    fun isFavAddressUpdate(favoriteEntity: FavoriteEntity): Boolean{
        val list = getFavoriteList()
        if (favoriteEntity.type == FavoriteType.ADDRESS) {
            val address = list.filter {
                it.addressFavorite?.location == favoriteEntity.addressFavorite?.location
            }
            if(address.isNotEmpty()){
                return true
            }
        }
        return false
    }

    fun removeFavorite(favoriteEntity: FavoriteEntity) {
        if (isUserLogged()) {
            removeFavoriteLogged(favoriteEntity)
        } else {
            removeFavoriteNotLogged(favoriteEntity)
        }
        analytics?.logEvent(
            FirebaseAnalytics.Event.ADD_REMOVE_FAVOURITES,
            "removed"
        )
    }

    /**
     * The stored match is looked up by identifying fields, not by equality, so a freshly built
     * entity with the same stop, line, address or trip still removes the stored one.
     */
    private fun removeFavoriteLogged(favoriteEntity: FavoriteEntity) {
        val list = getFavoriteList()
        val favoriteEntityExisting = isFavouriteAdded(favoriteEntity)
        list.remove(favoriteEntityExisting)
        // Saving through saveFavoriteListEditedLogged also prunes logged-out entries that are no
        // longer in the logged list.
        saveFavoriteListEditedLogged(list)

        removeFavoriteNotLogged(favoriteEntity)
    }

    private fun removeFavoriteNotLogged(favoriteEntity: FavoriteEntity) {
        val list = getNotLoggedFavoriteList()
        Log.d(TAG, "removeFavoriteNotLogged intial $list")
        // The match comes from the list of the current mode (getFavoriteList) and is removed from
        // the logged-out list by equality. Removing a null match leaves the list unchanged.
        val favoriteEntityExisting = isFavouriteAdded(favoriteEntity)
        list.remove(favoriteEntityExisting)
        saveFavoriteNotLoggedList(list)
        Log.d(TAG, "removeFavoriteNotLogged after $list")
    }

    //checks if the stop is already added to favourites and returns that stop
    fun getStopFavorite(
        stopName: String,
        stopPlaceRef: String,
    ): FavoriteEntity? {
        // Matches on both name and stop reference and returns the first match in stored order.
        val list = getFavoriteList()
        val listStopFavorites = list.filter {
            it.type == FavoriteType.STOP &&
            it.stopFavorite?.stopName == stopName &&
            it.stopFavorite?.stopPlaceRef == stopPlaceRef
        }
        var matchingFavorite: FavoriteEntity? = null
        if (listStopFavorites.isNotEmpty()) {
            matchingFavorite = listStopFavorites.first()
        }
        return matchingFavorite
    }

    //checks if the line and stop are already added to favourites and returns that line
    fun getLineFavorite(
        lineRef: String,
        directionFilter: Int,
        stopPlaceRef: String,
    ): FavoriteEntity? {
        // Matches on line, direction and stop together, so the same line at another stop or in the
        // other direction is a separate favorite.
        val list = getFavoriteList()
        val listLineFavorites = list.filter {
            it.type == FavoriteType.LINE_STOP &&
            it.lineStopFavorite?.lineRef == lineRef &&
            it.lineStopFavorite?.directionFilter == directionFilter &&
            it.lineStopFavorite?.stopPlaceRef == stopPlaceRef
        }
        var matchingFavorite: FavoriteEntity? = null
        if (listLineFavorites.isNotEmpty()) {
            matchingFavorite = listLineFavorites.first()
        }
        return matchingFavorite
    }

    //checks if the trip is already added to favourites and returns that trip
    fun getTripFavorite(
        origin: LocationResult,
        destination: LocationResult,
    ): FavoriteEntity? {
        val list = getFavoriteList()
        // First looks for an exact match on both LocationResult values.
        var tripFav = list.firstOrNull {
            it.type == FavoriteType.TRIP &&
            it.tripFavorite?.originLocation == origin &&
            it.tripFavorite?.destinationLocation == destination
        }
        if (tripFav == null) {
            // If there is no exact match, falls back to matching origin and destination by
            // locationName only.
            tripFav = list.firstOrNull {
                it.type == FavoriteType.TRIP &&
                it.tripFavorite?.originLocation?.locationName == origin.locationName &&
                it.tripFavorite?.destinationLocation?.locationName == destination.locationName
            }
        }
        return tripFav
    }

    fun getAddressFavorite(
        location: Location,
    ): FavoriteEntity? {
        // Matches on equality of the whole Location, the same test the add functions use for
        // addresses.
        val list = getFavoriteList()
        val listAddressFavorites = list.filter {
            it.type == FavoriteType.ADDRESS &&
            it.addressFavorite?.location == location
        }
        var matchingFavorite: FavoriteEntity? = null
        if (listAddressFavorites.isNotEmpty()) {
            matchingFavorite = listAddressFavorites.first()
        }
        return matchingFavorite
    }

    /**
     * originalFav must be present in the current mode's list, because indexOf gives -1 otherwise
     * and the assignment then fails. The edited list is saved through saveFavoriteListEdited,
     * which also syncs the logged-out list when logged in.
     */
    fun updateFavorite(originalFav: FavoriteEntity, updatedFav: FavoriteEntity) {
        val list = getFavoriteList()
        val listCoordinated =
            if (isUserLogged()) getLoggedFavoriteList() else getNotLoggedFavoriteList()
        listCoordinated[listCoordinated.indexOf(originalFav)] = updatedFav
        saveFavoriteListEdited(listCoordinated)
    }

    /**
     * Counts the stored list for the current login state without filtering out any type.
     */
    fun getNumberOfSavedFavorites(): Int {
        return if (isUserLogged()) {
            getLoggedFavoriteList().size
        } else {
            getNotLoggedFavoriteList().size
        }
    }

    private fun getLoggedFavoriteList(): ArrayList<FavoriteEntity> {
        val gson = Gson()
        // A missing or empty string gives an empty list instead of being decoded.
        val json = AppPreferences.pref?.getString(getLocalUserKey(), null)
        val type = object : TypeToken<ArrayList<FavoriteEntity>>() {}.type
        return if (!json.isNullOrEmpty()) {
            gson.fromJson(json, type)
        } else {
            ArrayList<FavoriteEntity>()
        }
    }

    private fun getNotLoggedFavoriteList(): ArrayList<FavoriteEntity> {
        val gson = Gson()
        val json =
            AppPreferences.pref?.getString(KEY_FAVORITE_LIST_NOT_LOGGED, null)
        val type =
            object : TypeToken<ArrayList<FavoriteEntity>>() {}.type
        return if (!json.isNullOrEmpty()) {
            gson.fromJson(json, type)
        } else {
            ArrayList<FavoriteEntity>()
        }
    }

    /**
     * Entry point for saving a reordered or edited list, for example from the favorites edit
     * screen, in whichever mode is active.
     */
    fun saveFavoriteListEdited(editedList: List<FavoriteEntity>) {
        if (isUserLogged()) saveFavoriteListEditedLogged(editedList)
        else saveFavoriteListEditedNotLogged(editedList)
    }

    private fun saveFavoriteListEditedLogged(editedList: List<FavoriteEntity>) {
        val list = ArrayList<FavoriteEntity>()
        // DIVIDER entries can be present in an edited list. They are dropped so that only real
        // favorites are stored.
        for (favorite in editedList)
            if (favorite.type != FavoriteType.DIVIDER) list.add(favorite)
        val listNotLogged = getNotLoggedFavoriteList()
        Log.d(TAG, "Logged list $list \nNotLogged list $listNotLogged")
        // Logged-out entries no longer in the logged list are dropped, so a removal in the logged
        // list also clears the mirror.
        listNotLogged.removeIf { !list.contains(it) }
        Log.d(TAG, "Logged list $list \nNotLogged list $listNotLogged")
        saveFavoriteList(list)
        saveFavoriteNotLoggedList(listNotLogged)
        Log.d(TAG, "Favorite list SAVED = $list")
    }

    private fun saveFavoriteListEditedNotLogged(editedList: List<FavoriteEntity>) {
        // Callers must pass an ArrayList, because the cast fails for other List types. DIVIDER
        // entries are not filtered on this path.
        saveFavoriteNotLoggedList(editedList as ArrayList<FavoriteEntity>)
    }

    /**
     * Keeps the 3 newest logged favorites as the logged-out list. Example: 5 favorites with
     * timestamps t1 to t5 sorted ascending leave t3, t4 and t5. Clearing the cached responses
     * makes the next card request fall back to placeholders.
     */
    fun handlingLogout() {
        val list = getLoggedFavoriteList()
        Log.d(TAG, list.toString())
        if (list.size > 1) list.sortBy { it.timestamp }
        Log.d(TAG, list.toString())
        val listNotLogged = ArrayList<FavoriteEntity>()
        listNotLogged.addAll(list.takeLast(MAX_NUMBER_OF_FAVORITES_AT_HOME))
        saveFavoriteNotLoggedList(listNotLogged)
        setFavoriteCurrentResponsesList(ArrayList())
    }

    /**
     * Compares the two stored lists element by element, in order.
     */
    fun favoriteListsAreEqual(): Boolean{
        val list = getNotLoggedFavoriteList()
        val listLogged = getLoggedFavoriteList()
        return list == listLogged
    }

    fun parseFavRespLineStop(response: StopEvent): FavoriteModel.LineStopFavorite{
        Log.d(TAG, "parseFavRespLineStops $response")
        val stopName = response.thisCall?.stopPlaceName
        // Estimated and timetabled departure times become Long, and 0 when the response lacks
        // them.
        val leftDurationEpoch = response.thisCall?.serviceDeparture?.estimatedTime?.toLong()?:0
        val leftDurationEpochTimetabled = response.thisCall?.serviceDeparture?.timetabledTime?.toLong()?:0
        val line = response.service?.service?.convertToLine()
        val destination = response.service?.destinationText
        val tripId = response.service?.service?.tripId

        // Only stop name, destination, the two times, line and tripId are filled. The other fields
        // stay null.
        return FavoriteModel.LineStopFavorite(stopName,
            null, null, null, destination, null, leftDurationEpoch, leftDurationEpochTimetabled,
            line, tripId = tripId)
    }

    fun parseFavRespStop(response: StopEvent): FavoriteModel.StopFavorite {
        Log.d(TAG, "parseFavRespStop $response")
        val stopName = response.thisCall?.stopPlaceName
        val leftDurationEpoch = response.thisCall?.serviceDeparture?.estimatedTime?.toLong()?:0
        val leftDurationEpochTimetabled = response.thisCall?.serviceDeparture?.timetabledTime?.toLong()?:0
        val line = response.service?.service?.convertToLine()
        val destination = response.service?.destinationText

        return FavoriteModel.StopFavorite(stopName, destination,  line, leftDurationEpoch, leftDurationEpochTimetabled)
    }

    /**
     * A trip made of a single walking transfer leg gives a walking card. If the first leg is a
     * transferLeg followed by another leg, boarding data comes from that second leg's timedLeg.
     * Any other shape, including a first leg that is not a transferLeg, gives a card with only the
     * description.
     */
    fun parseFavRespAddress(response: TripX, description: String): FavoriteModel.AddressFavorite {
        Log.d(TAG, "parseFavRespAddress $response")
        var line: Line? = null
        var timesTimetabled: Long
        var times: Long
        var stop: String?
        var destination: String?
        val walking = FavoriteModel.AddressFavorite(description, null, null, null, null, null, isLoading = false, isWalking = true)
       if (response.tripLegs?.size == 1 && response.tripLegs[0].transferLeg?.transferMode == "walk") {
           return walking
       } else {
           return if (response.tripLegs?.get(0)?.legType == "transferLeg") {
               if (response.tripLegs.size > 1) {
                   stop = response.tripLegs[1].timedLeg?.legBoard?.stopPlaceName
                   // A missing estimated time becomes 0 before the Long conversion, and the
                   // timetabled time is handled the same way.
                   times = (response.tripLegs[1].timedLeg?.legBoard?.serviceDeparture?.estimatedTime
                       ?: 0).toLong()
                   timesTimetabled = (response.tripLegs[1].timedLeg?.legBoard?.serviceDeparture?.timetabledTime
                       ?: 0).toLong()
                   line = response.tripLegs[1].timedLeg?.service?.service?.convertToLine()
                   destination = response.tripLegs[1].timedLeg?.service?.destinationText
                   FavoriteModel.AddressFavorite(
                       description,
                       stop,
                       destination,
                       times,
                       timesTimetabled,
                       line,
                       isLoading = false,
                       isWalking = false
                   )
               } else {
                   FavoriteModel.AddressFavorite(
                       description,
                       null,
                       null,
                       null,
                       null,
                       null,
                       isLoading = false,
                       isWalking = false
                   )
               }
           } else {
               FavoriteModel.AddressFavorite(
                   description,
                   null,
                   null,
                   null,
                   null,
                   null,
                   isLoading = false,
                   isWalking = false
               )
           }
       }
    }

    /**
     * A single walking leg gives a walking card with the trip's start and end times. Otherwise the
     * first leg whose legType is "timedLeg" supplies stop, destination, line and departure times.
     */
    fun parseFavRespTrip(response: TripX, originName: String, destinationName: String): FavoriteModel.TripFavorite {
        Log.d(TAG, "parseFavRespTrip $response")
        return if (response.tripLegs?.size == 1 && response.tripLegs[0].transferLeg?.transferMode == "walk"){
            FavoriteModel.TripFavorite(
                null,
                originName,
                destinationName,
                null,
                null,
                null,
                null,
                isLoading = false,
                isWalking = true,
                timeStartTrip = response.startTime,
                timeEndTrip = response.endTime
            )
        }
        else{
            val leg = response.tripLegs?.firstOrNull { it.legType == "timedLeg" }
            val timedLeg: TimedLeg? = leg?.timedLeg
            timedLeg?.let {
                FavoriteModel.TripFavorite(
                it.legBoard.stopPlaceName,
                originName,
                destinationName,
                it.service.destinationText,
                it.service.service?.convertToLine(),
                it.legBoard.serviceDeparture?.estimatedTime?.toLong()?:0,
                it.legBoard.serviceDeparture?.timetabledTime?.toLong()?:0,
                isLoading = false,
                isWalking = false,
                timeStartTrip = response.startTime,
                timeEndTrip = response.endTime
            )} ?: run {
                // No timed leg was found, so the card keeps only the origin and destination names
                // and has no trip times.
                FavoriteModel.TripFavorite(
                    null,
                    originName,
                    destinationName,
                    null,
                    null,
                    null,
                    null,
                    isLoading = false,
                    isWalking = false,
                    timeStartTrip = null,
                    timeEndTrip = null
                )
            }
        }
    }

    /**
     * Builds loading placeholder cards (isLoading true) in the same order as the given favorites.
     * Entries whose payload is null, or whose type has no branch such as DIVIDER, add no card, so
     * the result can be shorter than the input.
     */
    fun shimmerFavoriteCards(favorites: List<FavoriteEntity>) : List<FavoriteModel>{
        val favoriteCardServerResponseShimmer = ArrayList<FavoriteModel>()
        for (favorite in favorites){
            when(favorite.type){
                FavoriteType.ADDRESS -> {
                    favorite.addressFavorite?.let {
                        val addressCard = FavoriteModel.AddressFavorite(
                            it.description,
                            null,
                            null,
                            null,
                            null,
                            null,
                            true,
                            false
                        )
                        favoriteCardServerResponseShimmer.add(addressCard)
                    }
                }
                FavoriteType.STOP -> {
                    favorite.stopFavorite?.let{
                        val stopCard = FavoriteModel.StopFavorite(
                            it.stopName,
                            null,
                            null,
                            null,
                            null,
                            true
                        )
                        favoriteCardServerResponseShimmer.add(stopCard)
                    }
                }
                FavoriteType.LINE_STOP -> {
                    favorite.lineStopFavorite?.let{
                        // The stop name is empty and all other fields are null, so only the
                        // loading state shows.
                        val lineStopCard = FavoriteModel.LineStopFavorite(
                            "",
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            true,
                            null
                        )
                        favoriteCardServerResponseShimmer.add(lineStopCard)
                    }
                }

                FavoriteType.TRIP -> {
                    favorite.tripFavorite?.let{
                        val tripCard = FavoriteModel.TripFavorite(
                            null,
                            it.originLocation.locationName,
                            it.destinationLocation.locationName,
                            null,
                            null,
                            null,
                            null,
                            isLoading = true,
                            isWalking = false,
                            timeStartTrip = null,
                            timeEndTrip = null
                        )
                        favoriteCardServerResponseShimmer.add(tripCard)
                    }
                }
                else -> {}
            }

        }
        return favoriteCardServerResponseShimmer
    }

    /**
     * Copies the logged-out favorites, oldest first by timestamp, under getLocalUserKey(). A user
     * must already be logged in, or the list is written under the bare prefix key.
     */
    fun handlingFirstLogin() {
        Log.d(TAG, "handlingFirstLogin")
        val list = getNotLoggedFavoriteList()
        if (list.size > 1) list.sortBy { it.timestamp }
        saveFavoriteList(list)
    }

    /**
     * Example: for a logged-in user with id 42 the key is the prefix followed by 42. When logged
     * out, or when userTL is null, the bare prefix is returned.
     */
    private fun getLocalUserKey(): String {
        var key = KEY_FAVORITE_LIST
        val user = userTL
        if (user != null && isUserLogged())
            key += user.id
        return key
    }

    /**
     * Uses the same limits as canUserAddFavorite, 8 logged in and 3 logged out. WARNING means the
     * limit has been reached.
     */
    fun evaluateWarningState() : FavoriteWarningState {
        val isLogged = isUserLogged()
        val size = getFavoriteList().size

        return if (isLogged && size < 8)
            FavoriteWarningState.LOGGED_NOWARNING
        else if (isLogged && size >= 8)
            FavoriteWarningState.LOGGED_WARNING
        else if (!isLogged && size >= 3)
            FavoriteWarningState.NOTLOGGED_WARNING
        else
            FavoriteWarningState.NOTLOGGED_NOWARNING
    }

    private const val TAG = "FavoritesManager"
}
