/*
 * Converts between the SDK's public companion types and the REST models used over HTTP. Responses
 * go through toCompanion, which picks the public subtype that matches the REST subtype and maps
 * passes with PassRestMapper. Requests go through toCreateRest or toUpdateRest, which dispatch on
 * the draft subtype to one private builder per kind. The class holds no state, so one instance can
 * serve any number of calls.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import com.zalririx.sdk.internal.PassRestMapper.mapPasses
import com.zalririx.sdk.internal.adapters.https.model.CompanionRest
import com.zalririx.sdk.internal.adapters.https.model.CreateCompanionRest
import com.zalririx.sdk.internal.adapters.https.model.UpdateCompanionRest

/**
 * Responsible for mapping between public APIs and HTTP response entities.
 */
internal class CompanionMapper {

    /**
     * A companion of unknown type does not map to a value but throws IllegalArgumentException, so
     * a caller mapping a list of companions must handle or filter that case.
     */
    fun toCompanion(rest: CompanionRest): Companion {
        @Suppress("KotlinConstantConditions")
        return when (rest) {
            is CompanionRest.Human -> Companion.Human(
                rest.id,
                rest.displayName,
                rest.firstName,
                rest.lastName,
                rest.dateOfBirth,
                passes = mapPasses(rest.passes)
            )

            is CompanionRest.Dog -> Companion.Dog(
                rest.id,
                rest.displayName,
                passes = mapPasses(rest.passes)
            )

            is CompanionRest.Bike -> Companion.Bike(
                rest.id,
                rest.displayName,
                passes = mapPasses(rest.passes)
            )

            is CompanionRest.UnknownType -> throw IllegalArgumentException("Cannot map ${CompanionRest.UnknownType::class.java.simpleName}")
        }
    }

    /**
     * This when is exhaustive over the three draft kinds with no else branch, so adding a draft
     * subtype stops it from compiling until a matching builder is added.
     */
    fun toCreateRest(draft: CompanionDraft): CreateCompanionRest =
        when (draft) {
            is CompanionDraft.Human -> toCreateHumanRest(draft)
            is CompanionDraft.Dog -> toCreateDogRest(draft)
            is CompanionDraft.Bike -> toCreateBikeRest(draft)
        }

    fun toUpdateRest(id: String, draft: CompanionDraft): UpdateCompanionRest =
        when (draft) {
            is CompanionDraft.Human -> toUpdateHumanRest(draft, id)
            is CompanionDraft.Dog -> toUpdateDogRest(draft, id)
            is CompanionDraft.Bike -> toUpdateBikeRest(draft, id)
        }

    /**
     * On create, a null first or last name is sent as an empty string, whereas toUpdateHumanRest
     * passes null through unchanged; dateOfBirth is passed as is in both.
     */
    private fun toCreateHumanRest(human: CompanionDraft.Human): CreateCompanionRest.Human =
        CreateCompanionRest.Human(
            firstName = human.firstName.orEmpty(),
            lastName = human.lastName.orEmpty(),
            dateOfBirth = human.dateOfBirth
        )

    private fun toCreateDogRest(dog: CompanionDraft.Dog): CreateCompanionRest.Dog =
        CreateCompanionRest.Dog(displayName = dog.displayName)

    private fun toCreateBikeRest(bike: CompanionDraft.Bike): CreateCompanionRest.Bike =
        CreateCompanionRest.Bike(displayName = bike.displayName)

    /**
     * The id is carried as a field of the update model itself rather than as a separate argument.
     */
    private fun toUpdateHumanRest(human: CompanionDraft.Human, id: String): UpdateCompanionRest.Human =
        UpdateCompanionRest.Human(
            id = id,
            firstName = human.firstName,
            lastName = human.lastName,
            dateOfBirth = human.dateOfBirth
        )

    private fun toUpdateDogRest(dog: CompanionDraft.Dog, id: String): UpdateCompanionRest.Dog =
        UpdateCompanionRest.Dog(
            id = id,
            displayName = dog.displayName,
        )

    private fun toUpdateBikeRest(bike: CompanionDraft.Bike, id: String): UpdateCompanionRest.Bike =
        UpdateCompanionRest.Bike(
            id = id,
            displayName = bike.displayName
        )
}
