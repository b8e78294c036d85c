/*
 * Maps five message priority levels to the string value each carries.
 */
package com.android.losanna.model

enum class MessagesPriorityType(val value: String) {
    NORMAL("normal"),
    URGENT("urgent"),
    TOP_PRIORITY("topPriority"),
    EXTREME("extreme"),
    EXTREM("extrem"),
}
