/*
 * Defines named accounts, each pairing a lookup key with a mail and password, and a top-level
 * function that finds an account by its key.
 */
package com.android.losanna.model

/**
 * Lookups go through value; every constant's value is distinct, so getUserTest has no ambiguity.
 */
enum class UserTestType(val value: String, val mail: String, val password: String) {
    SEBASTIEN1("user1",  "user.one@mail.example", "PASSWORD_PLACEHOLDER_1"),
    SEBASTIEN2("user2", "user.two@mail.example", "PASSWORD_PLACEHOLDER_2"),
    SEBASTIEN3("user3", "user.three@mail.example", "PASSWORD_PLACEHOLDER_3"),
    TESTER("tester", "tester@corp.example", "PASSWORD_PLACEHOLDER_4"),
    TRAVIS("travis", "t@mail.example", "PASSWORD_PLACEHOLDER_5"),
    JOHN("john", "j@mail.example", "PASSWORD_PLACEHOLDER_5"),

    ERROR("error user", "error user", "sdsadasdsad"),
    CLEAR("clear", "", ""),
    TESTUN("testun", "testun@mail.example", "PASSWORD_PLACEHOLDER_6"),
    TESTDEUX("testdeux", "testdeux@mail.example", "PASSWORD_PLACEHOLDER_7"),
    TESTTROIS("testtrois", "testtrois@mail.example", "PASSWORD_PLACEHOLDER_8"),

    TESTSIX("testsix", "testsix@mail.example", "PASSWORD_PLACEHOLDER_9"),
    TESTQUATRE("testquatre", "testquatre@mail.example", "PASSWORD_PLACEHOLDER_10"),

    ANDROIDjane("androidjane", "ANDROIDjane@partner.example", "PASSWORD_PLACEHOLDER_11"),
    IOSbob("iosbob", "IOSbob@partner.example", "PASSWORD_PLACEHOLDER_11"),

}

    /**
     * Scans all constants in declaration order and returns the first whose value equals name
     * exactly, case-sensitive: "tester" gives TESTER, while "Tester" or an unknown key gives null.
     */
    fun getUserTest(name:String):UserTestType? {
        UserTestType.values().forEach {userTestType ->
            if(userTestType.value==name){

                return userTestType
            }

        }
        return null;
    }
