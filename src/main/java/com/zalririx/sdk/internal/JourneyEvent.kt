package com.zalririx.sdk.internal

/**
 * Journey events the journey tracking itself emits (check-in, check-out, mocked position,
 * position provider status); they go through the same reducer as the other state change events.
 */
internal sealed interface JourneyEvent : StateChangeEvent
