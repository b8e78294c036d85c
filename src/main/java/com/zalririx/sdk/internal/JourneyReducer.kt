/*
 * Implements the journey-tracking state machine as functions that hold no state of their own
 * beyond debug logging. reduce takes the current JourneyStateWithTracker and a StateChangeEvent
 * and returns the next state, or null when the event brings no transition. dispatchEvent picks one
 * reducer per state, and each reducer is a when expression over every event type with no else
 * branch. The readiness states Sync, Ready, NotReady, CheckingIn and Closed mostly build NotReady
 * reason sets through applyReasonPredicates and notReadyWithReasons, and they use
 * stateFromStations to turn a station lookup into Ready or NotReady. The tracker is carried from
 * Tracking through TrackingIdle, CheckingOut and Closing to Closed, where closingSourceOf picks
 * the closing source.
 */
package com.zalririx.sdk.internal

import android.util.Log
import arrow.core.toNonEmptySetOrNull
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.StateChangeEvent.Close
import com.zalririx.sdk.internal.StateChangeEvent.ClosingRequirementsMet
import com.zalririx.sdk.internal.StateChangeEvent.FlushingEvent
import com.zalririx.sdk.internal.StateChangeEvent.Lifecycle as Lifecycle2
import com.zalririx.sdk.internal.StateChangeEvent.NetworkConnectivityChanged
import com.zalririx.sdk.internal.StateChangeEvent.OtherCheckinError
import com.zalririx.sdk.internal.StateChangeEvent.ServerFailure
import com.zalririx.sdk.internal.StateChangeEvent.StationsUpdated
import com.zalririx.sdk.internal.StateChangeEvent.TrackerNotActive as TrackerClosed
import com.zalririx.sdk.internal.StateChangeEvent.TrackerCreated
import com.zalririx.sdk.internal.StateChangeEvent.TrackerResumed
import com.zalririx.sdk.internal.StateChangeEvent.TrackingElsewhere as TrackingTokenMismatch
import com.zalririx.sdk.internal.StateChangeEvent.UnsupportedClientVersion
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.services.tracking.journey.state.JourneyStateWithTracker

/**
 * Entry point of the reducer; it only delegates to dispatchEvent, so a null result here means the
 * current state stays as it is.
 */
internal fun reduce(journeyState: JourneyStateWithTracker, stateChangeEvent: StateChangeEvent): JourneyStateWithTracker? =
  dispatchEvent(journeyState, stateChangeEvent)

/**
 * Routes on the state's subtype only; each per-state reducer then decides on the event, so the
 * result depends on the pair (state, event).
 */
internal fun dispatchEvent(currentState: JourneyStateWithTracker, stateChangeEvent: StateChangeEvent): JourneyStateWithTracker? =
  when (currentState) {
    is JourneyStateWithTracker.Closed -> reduceClosed(currentState, stateChangeEvent)
    is JourneyStateWithTracker.Closing -> reduceClosing(currentState, stateChangeEvent)
    is JourneyStateWithTracker.CheckingIn -> reduceCheckingIn(currentState, stateChangeEvent)
    is JourneyStateWithTracker.CheckingOut -> reduceCheckingOut(currentState, stateChangeEvent)
    is JourneyStateWithTracker.NotReady -> reduceNotReady(currentState, stateChangeEvent)
    is JourneyStateWithTracker.Ready -> reduceReady(currentState, stateChangeEvent)
    is JourneyStateWithTracker.Sync -> reduceSync(currentState, stateChangeEvent)
    is JourneyStateWithTracker.Tracking -> reduceTracking(currentState, stateChangeEvent)
    is JourneyStateWithTracker.TrackingIdle -> reduceTrackingIdle(currentState, stateChangeEvent)
  }

internal fun reduceSync(sync: JourneyStateWithTracker.Sync, stateChangeEvent: StateChangeEvent): JourneyStateWithTracker? =
  when (stateChangeEvent) {
    // Sync moves to Tracking when an existing tracker is resumed; hard failures replace it with
    // NotReady holding exactly one reason, because Sync carries no reasons to merge.
    UnsupportedClientVersion -> JourneyStateWithTracker.NotReady(
      setOf(JourneyTracking.NotReadyReason.EXPIRED_CLIENT)
    )

    is TrackerResumed -> JourneyStateWithTracker.Tracking(stateChangeEvent.tracker)

    is ServerFailure -> JourneyStateWithTracker.NotReady(
      setOf(JourneyTracking.NotReadyReason.SERVER_FAILURE)
    )

    // A tracking token held elsewhere blocks readiness regardless of other conditions, so no
    // reason set is merged in.
    TrackingTokenMismatch -> JourneyStateWithTracker.NotReady(
      setOf(JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE)
    )

    is NetworkConnectivityChanged -> notReadyWithReasons(
      emptySet(),
      listOf(
        JourneyTracking.NotReadyReason.AIRPLANE_MODE_ENABLED to { stateChangeEvent.inAirplaneMode },
        JourneyTracking.NotReadyReason.CONNECTIVITY to { stateChangeEvent.hasConnectivity.not() }
      )
    )

    // A mocked position is reported through the same reason as a missing location service.
    MockedPositionReceived -> JourneyStateWithTracker.NotReady(
      setOf(JourneyTracking.NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE)
    )
    // Tracker and check-in related events have no meaning before sync completes; they are logged
    // as unexpected and yield null.
    ClosingRequirementsMet -> logUnexpectedEvent(sync, stateChangeEvent)
    is TrackerClosed -> logUnexpectedEvent(sync, stateChangeEvent)
    is TrackerCreated -> logUnexpectedEvent(sync, stateChangeEvent)
    is PositionProviderStatusChanged -> logUnexpectedEvent(sync, stateChangeEvent)
    is OtherCheckinError -> logUnexpectedEvent(sync, stateChangeEvent)

    is StationsUpdated -> stateFromStations(stateChangeEvent.stationsResult)

    // Ignore these events
    is CheckInEvent -> ignoreEvent(sync, stateChangeEvent)
    is CheckOutEvent -> ignoreEvent(sync, stateChangeEvent)
    is Close -> ignoreEvent(sync, stateChangeEvent)
    is FlushingEvent -> ignoreEvent(sync, stateChangeEvent)
    is Lifecycle2 -> ignoreEvent(sync, stateChangeEvent)
  }

/**
 * Ready holds no reasons, so every notReadyWithReasons call here starts from an empty set; with an
 * empty start it returns either null or NotReady with exactly the reasons whose predicates hold.
 * ServerFailure passes an always-true predicate, so it always yields NotReady({SERVER_FAILURE}).
 */
internal fun reduceReady(
  ready: JourneyStateWithTracker.Ready,
  stateChangeEvent: StateChangeEvent
): JourneyStateWithTracker? = when (stateChangeEvent) {
  // Version expiry replaces Ready outright with a single-reason NotReady.
  UnsupportedClientVersion -> JourneyStateWithTracker.NotReady(setOf(JourneyTracking.NotReadyReason.EXPIRED_CLIENT))

  is NetworkConnectivityChanged -> notReadyWithReasons(
    emptySet(),
    listOf(
      JourneyTracking.NotReadyReason.AIRPLANE_MODE_ENABLED to { stateChangeEvent.inAirplaneMode },
      JourneyTracking.NotReadyReason.CONNECTIVITY to { stateChangeEvent.hasConnectivity.not() }
    )
  )

  is ServerFailure -> notReadyWithReason(emptySet(),JourneyTracking.NotReadyReason.SERVER_FAILURE) { true }

  is PositionProviderStatusChanged ->
    applyReasonPredicates<JourneyTracking.NotReadyReason>(
      emptySet(),
      listOf(
        JourneyTracking.NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE to { !stateChangeEvent.isEnabled },

        JourneyTracking.NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY to {
          // Reasons are built directly here instead of through notReadyWithReasons; the let below
          // turns an empty set into null, so an enabled, accurate provider without COARSE
          // permission keeps Ready unchanged.
          !stateChangeEvent.isAccuracyAppropriate
        },

        JourneyTracking.NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION to {
          stateChangeEvent.locationPermission == LocationPermissionChecker.LocationPermission.COARSE
        }
      )
    ).let { reasons ->
      if (reasons.isEmpty()) null
      else JourneyStateWithTracker.NotReady(reasons)
    }

  is StationsUpdated -> {
    // Stations are re-evaluated on every update, but an equal Ready is suppressed to avoid a
    // redundant transition.
    val newState = stateFromStations(stateChangeEvent.stationsResult)
    // For example, Ready(s1) receiving Found(s1) yields null, while Found(s2) yields Ready(s2) and
    // NotFound yields NotReady({NO_NEARBY_STATION}).
    if (newState is JourneyStateWithTracker.Ready && newState.stations == ready.stations) null
    else newState
  }

  // A mocked position while ready drops to NotReady with LOCATION_SERVICE_NOT_AVAILABLE as the
  // only reason.
  MockedPositionReceived -> JourneyStateWithTracker.NotReady(
    setOf(JourneyTracking.NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE)
  )

  // Like Sync and CheckingIn, Ready reacts to a tracking token mismatch by replacing itself with a
  // single TRACKING_ELSEWHERE reason.
  TrackingTokenMismatch -> JourneyStateWithTracker.NotReady(
    setOf(JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE)
  )

  is TrackerResumed -> logUnexpectedEvent(ready, stateChangeEvent)
  is TrackerClosed -> ignoreEvent(ready, stateChangeEvent)
  is TrackerCreated -> logUnexpectedEvent(ready, stateChangeEvent)
  // Tracker lifecycle events are unexpected while ready, except TrackerClosed just above, which is
  // ignored quietly; CheckInEvent is the one event that starts a journey from here.
  ClosingRequirementsMet -> logUnexpectedEvent(ready, stateChangeEvent)
  is OtherCheckinError -> logUnexpectedEvent(ready, stateChangeEvent)

  // transition
  is CheckInEvent -> JourneyStateWithTracker.CheckingIn

  is Close -> ignoreEvent(ready, stateChangeEvent)
  is FlushingEvent -> ignoreEvent(ready, stateChangeEvent)
  is Lifecycle2 -> ignoreEvent(ready, stateChangeEvent)
  is CheckOutEvent -> ignoreEvent(ready, stateChangeEvent)
}

/**
 * NotReady accumulates reasons: failures are added to the existing set instead of replacing it,
 * and connectivity or provider changes add or remove only their own reasons through
 * notReadyWithReasons, which may also route through LOADING_STATIONS.
 */
internal fun reduceNotReady(notReady: JourneyStateWithTracker.NotReady, stateChangeEvent: StateChangeEvent): JourneyStateWithTracker? = when (stateChangeEvent) {
  // Set addition makes a repeated EXPIRED_CLIENT a no-op on the set, but a new NotReady is still
  // returned rather than null.
  UnsupportedClientVersion -> JourneyStateWithTracker.NotReady(notReady.reasons + JourneyTracking.NotReadyReason.EXPIRED_CLIENT)

  is NetworkConnectivityChanged -> notReadyWithReasons(
    notReady.reasons,
    listOf(
      JourneyTracking.NotReadyReason.AIRPLANE_MODE_ENABLED to { stateChangeEvent.inAirplaneMode },
      JourneyTracking.NotReadyReason.CONNECTIVITY to { stateChangeEvent.hasConnectivity.not() }
    )
  )

  is ServerFailure -> notReadyWithReason(notReady.reasons, JourneyTracking.NotReadyReason.SERVER_FAILURE) { true }

  is PositionProviderStatusChanged -> notReadyWithReasons(
    notReady.reasons,
    listOf(
      JourneyTracking.NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE to { !stateChangeEvent.isEnabled },
      JourneyTracking.NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY to { !stateChangeEvent.isAccuracyAppropriate }
    )
  )

  is StationsUpdated -> {
    // re-evaluate the stations only if all reasons are transient or station related
    val resolvable = notReady.reasons.all { it.isTransient }
    // Stations are re-checked when every reason is transient or every reason is one the station
    // lookup itself can clear; an empty reason set passes both tests.
    val clientResolvable = setOf(
      JourneyTracking.NotReadyReason.LOADING_STATIONS,
      JourneyTracking.NotReadyReason.NO_NEARBY_STATION,
      JourneyTracking.NotReadyReason.STATION_LOOKUP_DISABLED
    ).containsAll(notReady.reasons)

    // For example, {LOADING_STATIONS} with Found(s) becomes Ready(s), and {NO_NEARBY_STATION,
    // EXPIRED_CLIENT} stays put unless every one of its reasons is transient.
    if (resolvable.not() && clientResolvable.not()) null
    else stateFromStations(stateChangeEvent.stationsResult)
  }

  // Adds the reason to the existing ones; if it is already present the resulting set is equal but
  // a new state is still produced.
  MockedPositionReceived -> JourneyStateWithTracker.NotReady(
    reasons = notReady.reasons + JourneyTracking.NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE
  )

  // The tracking-elsewhere reason joins the existing reasons rather than replacing them, as the
  // other failures do in this state.
  TrackingTokenMismatch -> JourneyStateWithTracker.NotReady(
    reasons = notReady.reasons + JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE
  )

  is TrackerResumed -> logUnexpectedEvent(notReady, stateChangeEvent)
  // Tracker and check-in completion events cannot occur before a check-in starts, so they are
  // logged as unexpected.
  ClosingRequirementsMet -> logUnexpectedEvent(notReady, stateChangeEvent)
  is OtherCheckinError -> logUnexpectedEvent(notReady, stateChangeEvent)
  is TrackerCreated -> logUnexpectedEvent(notReady, stateChangeEvent)

  is TrackerClosed -> ignoreEvent(notReady, stateChangeEvent)

  is CheckInEvent -> ignoreEvent(notReady, stateChangeEvent)

  is CheckOutEvent -> ignoreEvent(notReady, stateChangeEvent)

  is Close -> ignoreEvent(notReady, stateChangeEvent)

  is FlushingEvent -> ignoreEvent(notReady, stateChangeEvent)
  is Lifecycle2 -> ignoreEvent(notReady, stateChangeEvent)
}

/**
 * While tracking, only position provider problems, mocked positions, check-out and close leave
 * this state; connectivity, server and version events are dropped without logging.
 */
internal fun reduceTracking(
  tracking: JourneyStateWithTracker.Tracking,
  stateChangeEvent: StateChangeEvent
): JourneyStateWithTracker? {
  // Named null so the branches read as deliberate no-transition results.
  val ignore: JourneyStateWithTracker? = null
  // Local helper bound to this state and event, so each unexpected branch needs no arguments.
  fun logUnexpectedAndIgnore(): JourneyStateWithTracker? = logUnexpectedEvent(tracking, stateChangeEvent)

  return when (stateChangeEvent) {
    // Closing requirements only apply after a check-out has started, so here they are logged and
    // dropped.
    ClosingRequirementsMet -> logUnexpectedAndIgnore()

    is NetworkConnectivityChanged -> ignore
    is ServerFailure -> ignore
    // An expired client does not interrupt a running journey; it is dropped without a log line.
    UnsupportedClientVersion -> ignore

    is PositionProviderStatusChanged -> {
      // Starts from an empty set, so the idle reasons reflect only this event; for example, a
      // disabled provider with COARSE permission gives {LOCATION_SERVICE_NOT_AVAILABLE,
      // LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION}.
      val reasons = applyReasonPredicates(
        emptySet<JourneyTracking.TrackingIdleReason>(),
        listOf(
          JourneyTracking.TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE to { !stateChangeEvent.isEnabled },
          JourneyTracking.TrackingIdleReason.LOCATION_SERVICES_WRONG_ACCURACY to { !stateChangeEvent.isAccuracyAppropriate },
          JourneyTracking.TrackingIdleReason.LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION to {
            stateChangeEvent.locationPermission == LocationPermissionChecker.LocationPermission.COARSE
          }
        )
      )
      // The tracker moves into TrackingIdle so the journey can resume later without a new
      // check-in.
      if (reasons.isNotEmpty()) JourneyStateWithTracker.TrackingIdle(tracking.tracker, reasons)
      else ignore
    }

    is FlushingEvent -> logUnexpectedAndIgnore()
    is StationsUpdated -> logUnexpectedAndIgnore()
    is OtherCheckinError -> logUnexpectedAndIgnore()
    is TrackerCreated -> logUnexpectedAndIgnore()
    is TrackerResumed -> logUnexpectedAndIgnore()
    // A token mismatch during tracking is logged, not turned into a state change.
    TrackingTokenMismatch -> logUnexpectedAndIgnore()
    is TrackerClosed -> logUnexpectedAndIgnore()

    is CheckInEvent -> logUnexpectedAndIgnore()
    is Lifecycle2 -> ignoreEvent(tracking, stateChangeEvent)

    // Replaces any idle reasons with just the location-service reason; Tracking holds no reasons
    // to merge.
    MockedPositionReceived -> JourneyStateWithTracker.TrackingIdle(
      tracking.tracker,
      reasons = setOf(JourneyTracking.TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE)
    )

    is CheckOutEvent -> JourneyStateWithTracker.CheckingOut(
      tracking.tracker,
      setOf(JourneyTracking.CheckingOutReason.NO_CHECKOUT_LOCATION)
    )

    is Close -> JourneyStateWithTracker.Closing(tracking.tracker)
  }

}

/**
 * TrackingIdle keeps the tracker and a set of idle reasons; it returns to Tracking once the
 * reasons clear, moves to Closing on Close, and logs or drops most other events.
 */
internal fun reduceTrackingIdle(
  trackingIdle: JourneyStateWithTracker.TrackingIdle,
  stateChangeEvent: StateChangeEvent
): JourneyStateWithTracker? {
  val ignore: JourneyStateWithTracker? = null
  fun logUnexpectedAndIgnore(): JourneyStateWithTracker? = logUnexpectedEvent(trackingIdle, stateChangeEvent)

  return when (stateChangeEvent) {
    ClosingRequirementsMet -> logUnexpectedAndIgnore()

    is CheckInEvent -> logUnexpectedAndIgnore()
    is FlushingEvent -> ignoreEvent(trackingIdle, stateChangeEvent)
    is ServerFailure -> ignoreEvent(trackingIdle, stateChangeEvent)
    // Version expiry is dropped silently here, as in Tracking.
    UnsupportedClientVersion -> ignore

    is NetworkConnectivityChanged -> {
      // An event reporting connectivity returns to Tracking only when no idle reasons are held.
      // Losing connectivity keeps the idle state as it is.
      if (stateChangeEvent.hasConnectivity && trackingIdle.reasons.isEmpty()) JourneyStateWithTracker.Tracking(trackingIdle.tracker)
      else ignore
    }

    is PositionProviderStatusChanged -> {
      // Starts from the current idle reasons, so each predicate only adds or removes its own
      // reason and any other reason is kept.
      val reasons = applyReasonPredicates(
        trackingIdle.reasons,
        listOf(
          JourneyTracking.TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE to { !stateChangeEvent.isEnabled },
          JourneyTracking.TrackingIdleReason.LOCATION_SERVICES_WRONG_ACCURACY to { !stateChangeEvent.isAccuracyAppropriate },
          JourneyTracking.TrackingIdleReason.LOCATION_SERVICES_INSUFFICIENT_ACCURACY_PERMISSION to {
            stateChangeEvent.locationPermission == LocationPermissionChecker.LocationPermission.COARSE
          }
        )
      )
      // For example, {LOCATION_SERVICE_NOT_AVAILABLE} with an enabled, accurate, non-COARSE
      // provider gives {} and returns to Tracking; {LOCATION_SERVICES_WRONG_ACCURACY} with a
      // disabled but accurate provider gives {LOCATION_SERVICE_NOT_AVAILABLE} and a new
      // TrackingIdle.
      when {
        reasons.isEmpty() -> JourneyStateWithTracker.Tracking(trackingIdle.tracker)
        // An unchanged reason set falls through to null, so repeated identical provider updates
        // cause no transition.
        reasons != trackingIdle.reasons ->
          JourneyStateWithTracker.TrackingIdle(
            trackingIdle.tracker,
            reasons
          )

        else -> ignore
      }
    }

    is OtherCheckinError -> logUnexpectedAndIgnore()
    // A tracking token mismatch while idle is logged and dropped, as in Tracking.
    TrackingTokenMismatch -> logUnexpectedAndIgnore()
    is TrackerCreated -> logUnexpectedAndIgnore()
    is TrackerResumed -> logUnexpectedAndIgnore()
    is TrackerClosed -> logUnexpectedAndIgnore()
    is StationsUpdated -> logUnexpectedAndIgnore()

    // The reason is added only when missing, so a repeated mocked position yields null instead of
    // an equal state.
    MockedPositionReceived -> if (JourneyTracking.TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE in trackingIdle.reasons) ignore
    else JourneyStateWithTracker.TrackingIdle(
      trackingIdle.tracker,
      trackingIdle.reasons + JourneyTracking.TrackingIdleReason.LOCATION_SERVICE_NOT_AVAILABLE
    )

    is CheckOutEvent -> logUnexpectedAndIgnore()

    is Close -> JourneyStateWithTracker.Closing(trackingIdle.tracker)
    is Lifecycle2 -> ignoreEvent(trackingIdle, stateChangeEvent)
  }
}

/**
 * Closing ends in Closed on FlushingEvent, with source APP, or on Close, with the source taken
 * from its checkout reason; both require the tracker to have a trackerId, and !! throws if it is
 * null.
 */
internal fun reduceClosing(
  closing: JourneyStateWithTracker.Closing,
  stateChangeEvent: StateChangeEvent
): JourneyStateWithTracker? = when (stateChangeEvent) {
  is TrackerClosed -> logUnexpectedEvent(closing, stateChangeEvent)

  is FlushingEvent -> JourneyStateWithTracker.Closed(
    closing.tracker.trackerId!!,
    JourneyTracking.ClosingSource.APP
  )

  is Close -> JourneyStateWithTracker.Closed(
    closing.tracker.trackerId!!,
    closingSourceOf(stateChangeEvent.checkoutReason)
  )

  is TrackerCreated -> logUnexpectedEvent(closing, stateChangeEvent)
  is OtherCheckinError -> logUnexpectedEvent(closing, stateChangeEvent)
  // Readiness failures no longer matter once closing has started; they are logged and produce no
  // state.
  UnsupportedClientVersion -> logUnexpectedEvent(closing, stateChangeEvent)

  // Treated like the other readiness failures during closing.
  TrackingTokenMismatch -> logUnexpectedEvent(closing, stateChangeEvent)

  // Closing is entered from CheckingOut on this event, so receiving it again here is logged as
  // unexpected.
  ClosingRequirementsMet -> logUnexpectedEvent(closing, stateChangeEvent)

  is NetworkConnectivityChanged -> null
  is PositionProviderStatusChanged -> null
  is ServerFailure -> null
  is TrackerResumed -> logUnexpectedEvent(closing, stateChangeEvent)
  is StationsUpdated -> logUnexpectedEvent(closing, stateChangeEvent)

  // Sensor, network and server changes during closing return null without logging.
  MockedPositionReceived -> null

  is CheckInEvent -> logUnexpectedEvent(closing, stateChangeEvent)
  is CheckOutEvent -> logUnexpectedEvent(closing, stateChangeEvent)

  is Lifecycle2 -> ignoreEvent(closing, stateChangeEvent)
}

/**
 * CheckingOut waits either for Close, which closes directly, or for ClosingRequirementsMet, which
 * moves to Closing; Close needs a non-null trackerId for the same reason as in reduceClosing.
 */
internal fun reduceCheckingOut(
  checkingOut: JourneyStateWithTracker.CheckingOut,
  stateChangeEvent: StateChangeEvent
): JourneyStateWithTracker? = when (stateChangeEvent) {
  is Close ->
    JourneyStateWithTracker.Closed(
      checkingOut.tracker.trackerId!!, closingSourceOf(stateChangeEvent.checkoutReason)
    )

  // A further CheckOutEvent below keeps CheckingOut with an empty reason set, clearing reasons
  // such as NO_CHECKOUT_LOCATION that were set on entry.
  ClosingRequirementsMet -> JourneyStateWithTracker.Closing(checkingOut.tracker)

  // Sensor, network and server updates do not affect a check-out in progress.
  MockedPositionReceived -> null
  is NetworkConnectivityChanged -> null
  is ServerFailure -> null
  is PositionProviderStatusChanged -> null
  is CheckInEvent -> logUnexpectedEvent(checkingOut, stateChangeEvent)

  is FlushingEvent -> logUnexpectedEvent(checkingOut, stateChangeEvent)
  is StationsUpdated -> logUnexpectedEvent(checkingOut, stateChangeEvent)

  is CheckOutEvent -> JourneyStateWithTracker.CheckingOut(
    checkingOut.tracker,
    reasons = emptySet()
  )

  is TrackerCreated -> logUnexpectedEvent(checkingOut, stateChangeEvent)
  is TrackerClosed -> logUnexpectedEvent(checkingOut, stateChangeEvent)
  is TrackerResumed -> logUnexpectedEvent(checkingOut, stateChangeEvent)
  // Tracker and token events are logged as unexpected while checking out.
  TrackingTokenMismatch -> logUnexpectedEvent(checkingOut, stateChangeEvent)

  // Version expiry is logged as unexpected here rather than forcing NotReady.
  UnsupportedClientVersion -> logUnexpectedEvent(checkingOut, stateChangeEvent)

  is Lifecycle2 -> ignoreEvent(checkingOut, stateChangeEvent)
  is OtherCheckinError -> logUnexpectedEvent(checkingOut, stateChangeEvent)
}

/**
 * CheckingIn becomes Tracking once TrackerCreated delivers the tracker; failures drop it to
 * NotReady built from an empty set. For provider changes, toNonEmptySetOrNull turns an empty
 * reason set into null, so a healthy provider keeps CheckingIn.
 */
internal fun reduceCheckingIn(
  checkingIn: JourneyStateWithTracker.CheckingIn,
  stateChangeEvent: StateChangeEvent
): JourneyStateWithTracker? = when (stateChangeEvent) {
  is TrackerCreated -> JourneyStateWithTracker.Tracking(stateChangeEvent.tracker)

  // The check-in is abandoned and the state is replaced by a single EXPIRED_CLIENT reason.
  UnsupportedClientVersion -> JourneyStateWithTracker.NotReady(setOf(JourneyTracking.NotReadyReason.EXPIRED_CLIENT))

  is NetworkConnectivityChanged -> notReadyWithReasons(
    emptySet(),
    listOf(
      JourneyTracking.NotReadyReason.AIRPLANE_MODE_ENABLED to { stateChangeEvent.inAirplaneMode },
      JourneyTracking.NotReadyReason.CONNECTIVITY to { stateChangeEvent.hasConnectivity.not() }
    )
  )

  is ServerFailure -> notReadyWithReason(
    emptySet(),
    JourneyTracking.NotReadyReason.SERVER_FAILURE
  ) { true }

  is PositionProviderStatusChanged -> applyReasonPredicates<JourneyTracking.NotReadyReason>(
    emptySet(),
    listOf(
      JourneyTracking.NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE to { !stateChangeEvent.isEnabled },
      JourneyTracking.NotReadyReason.LOCATION_SERVICES_WRONG_ACCURACY to { !stateChangeEvent.isAccuracyAppropriate },
      JourneyTracking.NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION to {
        // COARSE permission alone is enough to block the check-in with an accuracy-permission
        // reason.
        stateChangeEvent.locationPermission == LocationPermissionChecker.LocationPermission.COARSE
      }
    )
  ).toNonEmptySetOrNull()
    ?.let { JourneyStateWithTracker.NotReady(it) }

  // A mocked position during check-in blocks it with LOCATION_SERVICE_NOT_AVAILABLE.
  MockedPositionReceived -> JourneyStateWithTracker.NotReady(
    setOf(JourneyTracking.NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE)
  )

  // The check-in is abandoned with TRACKING_ELSEWHERE as the only reason.
  TrackingTokenMismatch -> JourneyStateWithTracker.NotReady(
    setOf(JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE)
  )

  // Not expected in this state
  is CheckInEvent -> logUnexpectedEvent(checkingIn, stateChangeEvent)

  is FlushingEvent -> logUnexpectedEvent(checkingIn, stateChangeEvent)
  is StationsUpdated -> logUnexpectedEvent(checkingIn, stateChangeEvent)
  is TrackerClosed -> logUnexpectedEvent(checkingIn, stateChangeEvent)
  is TrackerResumed -> logUnexpectedEvent(checkingIn, stateChangeEvent)
  is CheckOutEvent -> logUnexpectedEvent(checkingIn, stateChangeEvent)

  // Any other check-in error carries a stations result, which decides whether the state falls back
  // to Ready or NotReady.
  ClosingRequirementsMet -> logUnexpectedEvent(checkingIn, stateChangeEvent)
  is OtherCheckinError -> stateFromStations(stateChangeEvent.stationsResult)
  is Lifecycle2 -> ignoreEvent(checkingIn, stateChangeEvent)

  is Close -> logUnexpectedEvent(checkingIn, stateChangeEvent)
}

/**
 * Closed restarts the readiness cycle: connectivity, server, version, station and mocked-position
 * events produce Ready or NotReady, while tracker and journey events are logged as unexpected.
 */
internal fun reduceClosed(
  closed: JourneyStateWithTracker.Closed,
  stateChangeEvent: StateChangeEvent
): JourneyStateWithTracker? = when (stateChangeEvent) {
  is NetworkConnectivityChanged -> notReadyWithReasons(
    emptySet(),
    listOf(
      JourneyTracking.NotReadyReason.AIRPLANE_MODE_ENABLED to { stateChangeEvent.inAirplaneMode },
      JourneyTracking.NotReadyReason.CONNECTIVITY to { stateChangeEvent.hasConnectivity.not() }
    )
  )

  is ServerFailure -> JourneyStateWithTracker.NotReady(
    setOf(JourneyTracking.NotReadyReason.SERVER_FAILURE)
  )

  // Version expiry after closing replaces Closed with a single EXPIRED_CLIENT reason.
  UnsupportedClientVersion -> JourneyStateWithTracker.NotReady(
    setOf(JourneyTracking.NotReadyReason.EXPIRED_CLIENT)
  )

  is StationsUpdated -> stateFromStations(stateChangeEvent.stationsResult)

  // A mocked position after closing gives NotReady with LOCATION_SERVICE_NOT_AVAILABLE.
  MockedPositionReceived -> JourneyStateWithTracker.NotReady(
    setOf(JourneyTracking.NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE)
  )

  is Lifecycle2 -> ignoreEvent(closed, stateChangeEvent)

  // Unlike the readiness states, Closed does not react to a token mismatch; it logs it instead.
  TrackingTokenMismatch -> logUnexpectedEvent(closed, stateChangeEvent)

  // Closing requirements and provider changes have no handling after a journey has closed.
  ClosingRequirementsMet -> logUnexpectedEvent(closed, stateChangeEvent)
  is PositionProviderStatusChanged -> logUnexpectedEvent(closed, stateChangeEvent)

  // Not expected in this state
  is Close -> logUnexpectedEvent(closed, stateChangeEvent)
  is CheckInEvent -> logUnexpectedEvent(closed, stateChangeEvent)
  is CheckOutEvent -> logUnexpectedEvent(closed, stateChangeEvent)
  is FlushingEvent -> logUnexpectedEvent(closed, stateChangeEvent)

  is OtherCheckinError -> logUnexpectedEvent(closed, stateChangeEvent)
  is TrackerCreated -> logUnexpectedEvent(closed, stateChangeEvent)
  is TrackerClosed -> logUnexpectedEvent(closed, stateChangeEvent)
  is TrackerResumed -> logUnexpectedEvent(closed, stateChangeEvent)
}

/**
 * Maps a lookup result to a new state, always dropping earlier reasons: Found gives Ready with its
 * stations, and every other result gives NotReady with exactly one station reason.
 */
internal fun stateFromStations(stations: StationsResult): JourneyStateWithTracker = when (stations) {
  StationsResult.Disabled -> JourneyStateWithTracker.NotReady(
    setOf(JourneyTracking.NotReadyReason.STATION_LOOKUP_DISABLED)
  )

  is StationsResult.Found -> JourneyStateWithTracker.Ready(stations.stations)
  // No station nearby blocks readiness with NO_NEARBY_STATION as the only reason.
  StationsResult.NotFound -> JourneyStateWithTracker.NotReady(setOf(JourneyTracking.NotReadyReason.NO_NEARBY_STATION))
  // A lookup still in progress maps to LOADING_STATIONS, the same reason notReadyWithReasons uses
  // when reasons clear.
  StationsResult.Loading -> JourneyStateWithTracker.NotReady(setOf(JourneyTracking.NotReadyReason.LOADING_STATIONS))
}

/**
 * Maps a checkout reason to who closed the journey; null and every other reason map to APP.
 */
internal fun closingSourceOf(reason: CheckoutReason?) =
  if (CheckoutReason.BACKEND_AUTO_CLOSE == reason || CheckoutReason.BACKEND_ZOMBIE_CLOSE == reason)
    /**
     * Only the two backend close reasons count as a backend closure.
     */
    JourneyTracking.ClosingSource.BACKEND
  else
    JourneyTracking.ClosingSource.APP

/**
 * Single-reason form of notReadyWithReasons, passing one pair in a one-element list.
 */
internal fun notReadyWithReason(
  existingReasons: Set<JourneyTracking.NotReadyReason>,
  notReadyReason: JourneyTracking.NotReadyReason,
  predicate: () -> Boolean
) =
  notReadyWithReasons(existingReasons, listOf(notReadyReason to predicate))

/**
 * Returns null when the predicates leave the reason set unchanged, LOADING_STATIONS when the
 * reasons clear as described below, and otherwise NotReady with the updated set.
 */
internal fun notReadyWithReasons(
  existingReasons: Set<JourneyTracking.NotReadyReason>,
  newReasons: List<Pair<JourneyTracking.NotReadyReason, () -> Boolean>>
): JourneyStateWithTracker.NotReady? {
  // Reasons not named in newReasons pass through from existingReasons untouched.
  val updatedReasons = applyReasonPredicates(existingReasons, newReasons)
  return when {
    // For example, Ready passes {} and a connected, non-airplane event also gives {}, so the
    // result is null and Ready stays.
    updatedReasons == existingReasons -> null
    // Here && binds tighter than ||. When every existing reason is transient and no new reason is
    // added, the result is {LOADING_STATIONS} even if updated reasons remain. For example, a
    // transient {A} updated to {} gives {LOADING_STATIONS}, while {A} updated to {A, B} keeps
    // {A, B}. Clearing the last reason therefore passes through loading, and a later
    // StationsUpdated decides Ready in reduceNotReady.
    updatedReasons.isEmpty() || existingReasons.isNotEmpty() && existingReasons.all { it.isTransient } && existingReasons.containsAll(updatedReasons) ->
      JourneyStateWithTracker.NotReady(
        setOf(JourneyTracking.NotReadyReason.LOADING_STATIONS)
      )

    else -> JourneyStateWithTracker.NotReady(updatedReasons)
  }
}

/**
 * Adds each reason whose predicate returns true and removes it otherwise, leaving reasons not
 * named in the list untouched.
 */
internal fun <T : Any> applyReasonPredicates(
  reasons: Set<T>,
  elementPredicatePairList: List<Pair<T, () -> Boolean>>
): Set<T> {
  // Predicates run once each in list order, so a later pair for the same reason overrides an
  // earlier one; for example, {A} with [(A, false), (B, true)] gives {B}.
  return elementPredicatePairList.fold(reasons) { acc, (reason, predicate) ->
    if (predicate()) acc + reason else acc.minus(reason)
  }
}

/**
 * Marks an event as expected but irrelevant in this state; it logs at debug level with tag
 * "reducer" and returns null, the same no-transition value other branches return directly.
 */
internal fun ignoreEvent(currentState: JourneyStateWithTracker, stateChangeEvent: StateChangeEvent): JourneyStateWithTracker? {
  Log.d("reducer", "Ignoring $currentState + $stateChangeEvent".ansiYellow())
  return null
}

/**
 * Same no-transition result as ignoreEvent; only the log message differs, so an unexpected
 * state-event pair can be told apart from a deliberately ignored one.
 */
internal fun logUnexpectedEvent(currentState: JourneyStateWithTracker, stateChangeEvent: StateChangeEvent): JourneyStateWithTracker? {
  Log.d("reducer", "unexpected $currentState + $stateChangeEvent".ansiRed())
  return null
}
