/*
 * Checks FavoritesManager's limits and list handover across UserManagerTL logins. A guest keeps at
 * most three favourites and a logged-in user eight. A user's first login takes over the guest
 * list, and a logout leaves the guest the three newest. The assertions expect each test to start
 * with an empty guest list. tearDown logs out so that no login carries into the next test.
 */
package com.android.losanna.ui.favorites

import com.android.losanna.model.UserTL
import com.android.losanna.model.locations.Location
import com.android.losanna.model.login.Customer
import com.android.losanna.model.login.Details
import com.android.losanna.model.common.TopographicPlace
import com.android.losanna.model.stopplaces.StopPlace
import com.android.losanna.storing.FavoriteType
import com.android.losanna.storing.data.AddressFavorite
import com.android.losanna.storing.data.FavoriteEntity
import com.android.losanna.storing.data.StopFavorite
import com.android.losanna.utils.FavoritesManager
import com.android.losanna.utils.UserManagerTL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The favourite limits and which list a guest and a logged-in user see. */
@RunWith(RobolectricTestRunner::class)
class FavoritesRulesTest {

    /**
     * Each n gives its own name and reference, so no two of these stops are merged as the same
     * favourite; stop(3), for example, is "Stop 3" with reference "L:93".
     */
    private fun stop(n: Int) = FavoriteEntity(
        FavoriteType.STOP,
        stopFavorite = StopFavorite("Stop $n", "L:9$n",
            Location(locationName = "Stop $n", locationType = "stopPlace", stopPlace = StopPlace(stopPlaceRef = "L:9$n", stopPlaceName = "Stop $n", topographicPlace = TopographicPlace(name = "Losanna"))))
    )

    private fun names() = FavoritesManager.getFavoriteList().map { it.stopFavorite?.stopName }

    /**
     * Only the customer id varies between calls, and it is what tells user 7 from user 8 in the
     * tests below.
     */
    private fun login(id: Int) = UserManagerTL.doLogin(
        UserTL(customerInfo = Customer(id = id, first_name = "Ada", last_name = "Test", details = Details(birthdate = "1990-04-01")))
    )

    @After
    fun tearDown() {
        if (UserManagerTL.isUserLogged()) UserManagerTL.doLogout()
    }

    @Test
    fun aGuestMayKeepThreeFavouritesAndALoggedInUserEight() {
        repeat(2) { FavoritesManager.addFavorite(stop(it)) }
        assertTrue(FavoritesManager.canUserAddFavorite())
        // The third stop reaches the guest limit.
        FavoritesManager.addFavorite(stop(2))
        assertFalse(FavoritesManager.canUserAddFavorite())

        // The login raises the limit to eight and keeps the three guest stops, so there is room
        // again.
        login(42)
        assertTrue(FavoritesManager.canUserAddFavorite())
        (3 until 8).forEach { FavoritesManager.addFavorite(stop(it)) }
        assertEquals(8, FavoritesManager.getFavoriteList().size)
        assertFalse(FavoritesManager.canUserAddFavorite())
        // The ninth stop goes through addFavorite itself, so the manager must refuse it, not only
        // report through canUserAddFavorite that it would.
        FavoritesManager.addFavorite(stop(8))
        assertEquals("a ninth is refused", 8, FavoritesManager.getFavoriteList().size)
    }

    @Test
    fun theFirstLoginTakesOverTheGuestListAndLogoutLeavesTheGuestTheThreeNewest() {
        FavoritesManager.addFavorite(stop(0))
        FavoritesManager.addFavorite(stop(1))

        login(7)
        assertEquals(listOf("Stop 0", "Stop 1"), names())
        (2..5).forEach { Thread.sleep(2); FavoritesManager.addFavorite(stop(it)) }
        // The two stops taken over plus stops 2 to 5 make six; the sleep before each add gives
        // those stops distinct, rising timestamps for the logout below.
        assertEquals(6, FavoritesManager.getFavoriteList().size)

        // Of the six stops, the three newest by timestamp go to the guest, and stops 0, 1 and 2 do
        // not.
        UserManagerTL.doLogout()
        assertEquals(listOf("Stop 3", "Stop 4", "Stop 5"), names())

        // the user's own list is back at the next login, the guest's is not merged again
        login(7)
        assertEquals(6, FavoritesManager.getFavoriteList().size)
    }

    @Test
    fun anotherUserStartsFromTheGuestListNotFromTheFirstUsers() {
        login(7)
        (0..3).forEach { FavoritesManager.addFavorite(stop(it)) }
        UserManagerTL.doLogout()

        login(8)
        // User 8 starts from the three stops the logout left, not from user 7's four.
        assertEquals(listOf("Stop 1", "Stop 2", "Stop 3"), names())
    }

    @Test
    fun aStopSavedAgainByALoggedInUserIsKeptOnce() {
        login(42)
        // A copy of stop 0 stamped 1 is set as the whole list before the same stop is added again.
        FavoritesManager.saveFavoriteListEdited(listOf(stop(0).apply { timestamp = 1L }))
        FavoritesManager.addFavorite(stop(0))
        assertEquals(listOf("Stop 0"), names())
    }

    @Test
    fun anAddressSavedAgainAtTheSamePlaceReplacesTheFirstWhereItStood() {
        val place = Location(locationName = "Avenue de la Gare 1", locationType = "address")
        fun address(label: String) = FavoriteEntity(FavoriteType.ADDRESS,
            addressFavorite = AddressFavorite(label, "Avenue de la Gare 1", 6.6291, 46.5168, place))
        FavoritesManager.addFavorite(address("Home"))
        FavoritesManager.addFavorite(stop(0))
        assertTrue(FavoritesManager.isFavAddressUpdate(address("Work")))

        FavoritesManager.addFavorite(address("Work"))
        // The new address takes the first one's place at index 0, ahead of the stop, instead of
        // being appended after it.
        assertEquals(listOf(FavoriteType.ADDRESS, FavoriteType.STOP), FavoritesManager.getFavoriteList().map { it.type })
        assertEquals("Work", FavoritesManager.getFavoriteList()[0].addressFavorite?.description)
    }
}
