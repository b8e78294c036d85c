package com.zalririx.sdk.api.services.beout

/**
* BeOutInOutStatus is the definition of the in/out status relevant for tracking sessions.
*/
enum class BeOutInOutStatus {

  /**
  * The in status is used to define that a tracking session is in progress.
  */
  `in`,

  /**
  * The out status is used to define the end of the tracking session
  */
  out,
}
