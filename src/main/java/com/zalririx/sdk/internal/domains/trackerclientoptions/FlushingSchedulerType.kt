package com.zalririx.sdk.internal.domains.trackerclientoptions

/** enum of the scheduler types that can be used for flushing the tracker **/
enum class FlushingSchedulerType(private val schedulerName: String) {
    WorkManager("WorkManager"),
    AlarmManager("AlarmManager");

    override fun toString(): String = schedulerName

    companion object {
        fun getDefault(): FlushingSchedulerType = AlarmManager
    }
}
