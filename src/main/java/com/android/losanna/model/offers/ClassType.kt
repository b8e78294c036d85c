/*
 * Pairs each of the two class choices with the string code it carries in value.
 */
package com.android.losanna.model.offers

enum class ClassType(val value: String) {
    FirstClass("CLASS_1"),
    SecondClass("CLASS_2")
}
