/*
 * Error kinds the networking layer reports, each carrying the message text shown for it. Some
 * texts are French and some English. REFRESH_TOKEN_FAILED and SESSION_EXPIRED share the same text.
 * Calling TplError(statusCode) on the companion always yields REQUEST_ERROR.
 */
package com.android.losanna.networking.error

import com.android.losanna.networking.utils.HttpStatusCode

enum class TplError(val description: String) {
    GENERIC_ERROR("Something went wrong"),
    REQUEST_ERROR("Connexion au serveur impossible"),
    NETWORK_ERROR("Impossible de se connecter au système"),
    LOGIN_FAILED("Le nom d'utilisateur et/ou mot de passe saisi est incorrect."),
    REFRESH_TOKEN_FAILED("Session expirée"),
    LOGOUT_FAILED("Logout failed."),
    LOGIN_ERROR("There was an error during the Login."),
    SERVICE_UNAVAILABLE("Web services are not available at the moment."),

    USER_ALREADY_EXISTS("The user already exists."),

    SESSION_EXPIRED("Session expirée");

    companion object {
        // An HTTP error status reaches the caller as a request error, whatever the code
        operator fun invoke(statusCode: HttpStatusCode): TplError = REQUEST_ERROR
    }
}
