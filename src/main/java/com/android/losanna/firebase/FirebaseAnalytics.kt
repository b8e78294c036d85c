/*
 * Wraps a Firebase Analytics SDK instance given at construction, and almost every method passes
 * its arguments straight to that instance. The one exception is the logEvent(event, contentType)
 * convenience overload, which builds a Bundle and then calls the Bundle overload, so every event
 * from this class reaches the SDK through a single call. The nested Event and Param objects hold
 * the literal event names and parameter keys that callers pass in. The class keeps no state beyond
 * the wrapped SDK instance, so its methods need no particular call order.
 */
package com.android.losanna.firebase

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType

/**
 * Every call acts on the injected SDK object, so two wrappers built over the same SDK instance
 * share its collection, consent and user settings.
 */
class FirebaseAnalytics(private val analytics: com.google.firebase.analytics.FirebaseAnalytics) {

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        analytics.setAnalyticsCollectionEnabled(enabled)
    }

    /**
     * The consent map is forwarded as given; types left out of the map are not touched here, and
     * an empty map goes through unchanged.
     */
    fun setConsent(consentSettings: Map<ConsentType, ConsentStatus>) {
        analytics.setConsent(consentSettings)
    }

    /**
     * A null id is forwarded unchanged, which the SDK treats as clearing the current user ID.
     */
    fun setUserId(id: String?) {
        analytics.setUserId(id)
    }

    /**
     * The value is taken as milliseconds, so a 30-minute timeout is 1_800_000.
     */
    fun setSessionTimeoutDuration(milliseconds: Long) {
        analytics.setSessionTimeoutDuration(milliseconds)
    }

    fun resetAnalyticsData() {
        analytics.resetAnalyticsData()
    }

    /**
     * The SDK adds these parameters to events logged after this call, and passing null clears
     * them.
     */
    fun setDefaultEventParameters(parameters: Bundle?) {
        analytics.setDefaultEventParameters(parameters)
    }

    /**
     * Reads the SDK property on each call and caches nothing.
     */
    fun getFirebaseInstanceId(): String {
        return analytics.firebaseInstanceId
    }

    /**
     * Both arguments are non-null here, so this wrapper cannot clear a user property by passing
     * null.
     */
    fun setUserProperty(name: String, value: String) {
        analytics.setUserProperty(name, value)
    }

    /**
     * With the default, logEvent(Event.CLICK_MENU_FAQ) logs "faq_item_menu" with content_type
     * "click" and item_id "". An explicit null contentType is allowed, and putString then stores a
     * null value for that key.
     */
    fun logEvent(event: String, contentType: String?="click") {
        val params = Bundle().apply {
            putString("content_type", contentType)
            // item_id is always set to an empty string, whatever the event.
            putString("item_id", "")
        }
        // The Bundle argument selects the overload below, so this is not a recursive call.
        logEvent(event, params)
    }

    /**
     * Both event paths in this class end here, which makes this the one place where events reach
     * the SDK.
     */
    fun logEvent(name: String, parameters: Bundle?) {
        analytics.logEvent(name, parameters)
    }

    /**
     * イベント名の一覧
     */
    object Event {
        /**
         * These are plain vals, not const, so their values come from the object at runtime; only
         * the string value reaches the SDK, never the constant's name.
         */
        val ZALRIRIX_SECTION: String = "section_zalririx"              // section_zalririx
        /**
         * The constant name and its string differ, so an event seen in the dashboard has to be
         * matched by this value, not by the name.
         */
        val CLICK_FAIRTQ_CUSTOMIZING: String = "button_zalririx_customizingHP"             // button_zalririx_customizingHP
        val CLICK_FAIRTQ_CUSTOMIZING_HIDDEN: String = "button_zalririx_customizingHP_hidden"
        val CLICK_MESSINFO_CUSTOMIZING: String = "button_messinfo_customizingHP"
        val CLICK_MESSINFO_CUSTOMIZING_HIDDEN: String = "button_messinfo_customizingHP_hidden"
        val CLICK_TIMETABLE_CUSTOMIZING: String = "button_timetable_customizingHP"
        val CLICK_TIMETABLE_CUSTOMIZING_HIDDEN: String = "button_timetable_customizingHP_hidden"

        /**
         * Event names are case-sensitive, so the mixed case of this value has to stay exactly as
         * written to keep counting into the same event.
         */
        val CHECK_IN_TICKET_START: String = "Check_in_ticket_Start"

        val CLICK_MESSAGES_FILTERS: String = "filter_messages_informations"
        val CLICK_MESSAGES_FILTERS_APPLY: String = "appliquer_filter_messages_informations"
        val CLICK_MESSAGES_FILTERS_REINITIALIZE: String = "reinitialis_filter_messages_informations"
        val CLICK_MESSAGE_FOR_DETAIL: String = "section_details_message_informations"

        val CLICK_MY_NOTIFICATIONS: String = "button_parametres_message_informations"
        val CLICK_RECHERCHE_MESSAGES_INFORMATIONS: String = "button_recherche_messages_informations"
        val CLICK_FILTER_MESSAGE_ALL_READ: String = "filter_message_all_read"

        val CLICK_RECHERCHE_TIMETABLES = "button_recherche_timetables"
        val CLICK_TOWARDDETAIL_TIMETABLES = "section_towardsdetail_timetables"
        val CLICK_LINEDETAILT_TIMETABLES: String = "section_linedetailt_timetables"

        val CLICK_ITINERARIESPROPOSALS: String = "section_itineraries_itinerariesproposals"
        val CLICK_FILTRES_ITINERARYSEARCH: String = "button_filtres_itinerarysearch"
        val ITINERARY_FILTER_TYPE_TRAIN: String = "filter_train_itinerarysearch"
        val ITINERARY_FILTER_TYPE_BUS: String = "filter_bus_itinerarysearch"
        val ITINERARY_FILTER_TYPE_METRO: String = "filter_metro_itinerarysearch"
        val ITINERARY_FILTER_TYPE_TRAM: String = "filter_tram_itinerarysearch"
        val ITINERARY_FILTER_TYPE_BOAT: String = "filter_boat_itinerarysearch"
        val ITINERARY_FILTER_TYPE_OTHERS: String = "filter_others_itinerarysearch"
        val CLICK_REINITIALIZESFILTERS_ITINERARYSEARCH: String = "button_reinitializesfil_itinerarysearch"
        val CLICK_APPLIQUERFILTRES_ITINERARYSEARCH: String = "button_appliquerfiltres_itinerarysearch"

        val CLICK_ICON_TILE_ITINERARIESPROPOSALS: String = "icon_tile_itinerariesproposals"
        val CLICK_TRAVERLSENSE_ITINERARIESPROPOSALS: String = "button_traverlsense_itinerariesproposals"
        val CLICK_ICON_HEART_ITINERARYDETAILS: String = "icon_heart_itinerarydetails"
        val CLICK_ICON_MESSAGE_ITINERARYDETAILS: String = "icon_message_itinerarydetails"
        val CLICK_DELAYEDDEPARTURE_ITINERARIESPROPOSALS: String = "button_delayeddep_itinerariesproposals"
        val CLICK_ICON_HEART_LINE_AT_STOP_DETAILS: String = "icon_heart_lineatstopdetails"

        val CLICK_CONNECTER: String = "login_seconnecter"
        val CLICK_CREATEACCOUNT: String = "login_creatacct"
        val CLICK_FORGOTPWD: String = "login_forgotpwd"
        val CLICK_DELETEACCOUNT: String = "login_deleteacct"
        val CLICK_MAP_HOMEPAGE: String = "map_homepage"

        val CLICK_MENU_TLCLUB: String = "tlclub_item_menu"
        val CLICK_MENU_ABO_PURCHASE: String = "abopurchase_item_menu"
        val CLICK_MENU_NETWORK_MAP: String = "network_map_item_menu"
        val CLICK_MENU_FOUND_OBJECTS: String = "found_objects_item_menu"
        val CLICK_MENU_SETTINGS: String = "settings_item_menu"
        val CLICK_MENU_CONDITIONS_USE: String = "conditions_use_item_menu"
        val CLICK_MENU_CONTACT_US: String = "contact_us_item_menu"
        val CLICK_MENU_FAQ: String = "faq_item_menu"
        val CLICK_MENU_DISCONNECTION: String = "disconnection_item_menu"
        val CLICK_MENU_BELL: String = "bell_menu_section"

        val CLICK_ITERNERARY_SEARCH_HOMEPAGE: String = "section_iternerarysearch_homepage"
        val CLICK_BUTTON_ADD_FAVORITE: String = "button_addfavorite"
        val CLICK_ON_FAVORITES: String = "section_favourites_homepage"
        val CLICK_ON_FAVORITE: String = "section_favourites_displaypage"
        val CLICK_FINALIZE_BUT_TICK_CONDITIONS: String = "tick_general_conditions"
        val CLICK_FINALIZE_BUY_CHOOSE_CARD: String = "choose_card"
        val CLICK_FINALIZE_BUY_INSERT_CARD: String = "insert_card"
        val CLICK_FINALIZE_BUY_PAY: String = "pay_button_purchase"
        val CLICK_FINALIZE_BUY_STOP: String = "stop_purchase"
        val CLICK_CHOOSE_TRAVELLER_ADD_TRAVELLER: String = "add_traveller"
        val CLICK_CHOOSE_TRAVELLER_ADD_SUBSCRIPTION: String = "add_subscription"
        val CLICK_CHOOSE_TRAVELLER_STOP: String = "stop_choose_traveller"
        val CLICK_CHOOSE_TICKET_TRAVELLER_MODIFICATION: String = "traveller_modification"
        val CLICK_CHOOSE_TICKET_CLASS: String = "class_choose_ticket"
        val CLICK_CHOOSE_TICKET_MODIFICATION: String = "tarif_modification"
        val CLICK_CHOOSE_TICKET_PAY: String = "pay_button_choose_ticket"
        val CLICK_CHOOSE_TICKET_STOP: String = "stop_choose_ticket"
        val CLICK_BUTTON_SHORTCUTS_HOMEPAGE: String = "button_shortcuts_homepage"
        val CLICK_BUTTON_CUSTOMHP_HOMEPAGE: String = "button_customHP_homepage"
        val CLICK_BUTTON_MAINTENANT: String = "button_delayeddep_passagesatstop"
        val CLICK_BUTTON_DEPARTS_AROUNDYOU: String = "button_departs_aroundyou"
        val CLICK_BUTTON_ARRETS_AROUNDYOU: String = "button_arrets_aroundyou"
        val CLICK_ITINERARY_PROPOSAL_FILTERS: String = "button_filter_itinerariesproposals"
        val CLICK_SECTION_WIDGETS_HORARIES: String = "section_widgets_horaires"
        val CLICK_SECTION_WIDGETS_HOMEPAGE: String = "section_widgets_homepage"
        val CLICK_SECTION_WIDGETS_CHECKIN_TICKETS: String = "section_widgets_checkintickets"
        val CLICK_SECTION_WIDGETS_MENU: String = "section_widgets_menu"

        /**
         * The type is inferred as String, the same as the explicitly typed entries.
         */
        val CLICK_NOTIFICATIONS_ADD = "add_notifications"
        val CLICK_NOTIFICATIONS_BELL = "bell_notifications"

        val CLICK_FAVORITE_DRAG_DROP = "favorite_drag_drop"
        val CLICK_FAVORITE_SUPPRESSION = "favorite_suppression"

        val NOTIFICATIONS_LINES = "lines_notificatoins"
        val ARRETS_AROUNDYOU = "arrets_aroundyou"
        val MAP_AROUNDYOU = "map_aroundyou"
        val DEPARTS_AROUNDYOU = "departs_aroundyou"
        val CLICK_LINEDETAILS_SINGLELINE = "section_linedetails_singleline"
        val CLICK_TIMETABLE_TYPE_LINE = "line_lignes_timetables"
        val CLICK_TIMETABLE_TYPE_STOPS = "line_arrets_timetables"
        val TRAVELLER_VOYAGER_FIELDS = "field_traveller"
        val CLICK_ITINERARIES_ITINERARYDETAILS = "section_itineraries_itinerarydetails"
        val ADD_REMOVE_FAVOURITES = "favourites_homepage"


        /**
         * This string is the SDK's predefined screen view event name, and SCREEN_NAME and
         * SCREEN_CLASS below are its standard parameter keys.
         */
        val SCREEN_VIEW: String = "screen_view"
    }

    object Param {
        /**
         * This value matches the key that logEvent(event, contentType) writes literally, so
         * changing only one of them would split the data across two keys.
         */
        val CONTENT_TYPE: String = "content_type"
        val SCREEN_NAME: String = "screen_name"
        val SCREEN_CLASS: String = "screen_class"
    }
}
