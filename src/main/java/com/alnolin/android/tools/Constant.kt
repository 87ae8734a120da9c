/*
 * Collects string keys as compile-time constants: flat config keys directly on the object, plus
 * nested interfaces whose companion objects group more config keys, intent extra keys, a broadcast
 * action, notification keys, preference keys, base URLs and two digit-only codes. No state or
 * logic lives here; callers read each value by its qualified name, such as
 * Constant.INTENT.MAP_LATITUDE or Constant.CONFIG.TIMER_OTP. Every member is a const val, so the
 * compiler copies the string into each use site and a changed value reaches a caller only when
 * that caller is recompiled. Many config key strings are declared twice, once flat and once under
 * CONFIG, with identical text.
 */
package com.alnolin.android.tools

/**
 * A Kotlin object, so there is a single instance and nothing to construct. The flat keys below are
 * read straight off it, for example Constant.CONFIG_TIMER_OTP.
 */
object Constant {
    /**
     * The flat keys are in alphabetical order by constant name, and most repeat a string under
     * CONFIG. For example, CHECK_APP here and CONFIG.CHECK_APP both hold "check_app", and
     * CONFIG_TIMER_OTP and CONFIG.TIMER_OTP both hold "timer_otp". Editing one copy without the
     * other makes the two lookups read different keys.
     */
    const val CHECK_APP = "check_app"
    const val CONFIG_ADDRESS_NOTE = "address_note_android"
    const val CONFIG_ALKES = "alkes_android"
    const val CONFIG_BANTUAN_DETAILPAGE_LIVE_CHAT = "bantuan_v2_detailpage_live_chat"
    const val CONFIG_BANTUAN_DETAILPAGE_LIVE_CHAT_CONTENT = "bantuan_v2_detailpage_live_chat_content"
    const val CONFIG_BANTUAN_DETAILPAGE_LIVE_CHAT_SUBTITLE = "bantuan_v2_detailpage_live_chat_subtitle"
    const val CONFIG_BANTUAN_DETAILPAGE_LIVE_CHAT_TITLE = "bantuan_v2_detailpage_live_chat_title"
    const val CONFIG_BANTUAN_MAINPAGE_LIVE_CHAT = "bantuan_v2_mainpage_live_chat"
    const val CONFIG_BANTUAN_MAINPAGE_LIVE_CHAT_CONTENT = "bantuan_v2_mainpage_live_chat_content"
    const val CONFIG_BANTUAN_MAINPAGE_LIVE_CHAT_SUBTITLE = "bantuan_v2_mainpage_live_chat_subtitle"
    const val CONFIG_BANTUAN_MAINPAGE_LIVE_CHAT_TITLE = "bantuan_v2_mainpage_live_chat_title"
    const val CONFIG_BANTUAN_TITLE = "bantuan_v2_title"
    const val CONFIG_CACHE = "cache_config"
    const val CONFIG_CHAPY = "chapy_config"
    const val CONFIG_DEBOUNCING_TIME = "debouncing_time"
    /**
     * A few flat keys have no twin under CONFIG: this one, CONFIG_INAPP_MEDICALL_ACTIVE,
     * CONFIG_LIVE_CHAT, CONFIG_NEW_CHECKOUT, CONFIG_PILIH_APOTEK,
     * CONFIG_PRODUCT_PREKURSOR_KONSULTASI and CONFIG_RESEP_ACTIVE. These can be reached only from
     * here.
     */
    const val CONFIG_DEBUG_OTP = "debug_otp"
    const val CONFIG_DISABLE_REQUEST = "disable_request"
    const val CONFIG_DOKTERSIAGA_DISPLAY_SKIP_TIME = "doktersiaga_display_skip_time"
    const val CONFIG_DOKTERSIAGA_PRICE_DISPLAY = "doktersiaga_price_display"
    const val CONFIG_DOKTERSIAGA_TAKE_ORDER_TIME = "doktersiaga_take_order_time"
    /**
     * The constant name does not match its string. The value is "last_feed_id", the same text as
     * CONFIG.LAST_FEED_ID, so searching by the string finds both.
     */
    const val CONFIG_FIRST_LAST_FEED_ID = "last_feed_id"
    const val CONFIG_FORCE_PROMO = "force_promo_config"
    const val CONFIG_GOOGLE_SIGN_IN = "google_sign_in"
    const val CONFIG_INAPP_MEDICALL_ACTIVE = "inapp_medicall_active"
    const val CONFIG_INFO_COD = "info_cod"
    const val CONFIG_INTERVAL_SUGGESTION = "interval_suggestion"
    const val CONFIG_KETENTUAN_REFUND = "ketentuan_refund"
    const val CONFIG_KLIK_KADO = "klikkado_active"
    const val CONFIG_KONSUL_SUCCESS_LOGIC = "konsul_success_logic_android"
    const val CONFIG_LIMIT_MAPS_ANDROID = "limit_maps_android"
    const val CONFIG_LIVE_CHAT = "live_chat_config"
    const val CONFIG_LOGIN_NO_HP = "login_no_hp"
    const val CONFIG_MAPADDRESS_DEBOUNCE = "mapaddress_debounce_config"
    const val CONFIG_MESSAGE_PROMO = "message_promo"
    const val CONFIG_NEW_CHECKOUT = "new_checkout"
    const val CONFIG_NEW_LAYOUT_VOUCHER = "new_layout_voucher"
    const val CONFIG_NEW_TRACKING_OJOL = "new_tracking_ojol"
    const val CONFIG_OBAT_GENERIK = "obat_generik"
    const val CONFIG_PENGAJUAN_KOMPLAIN = "pengajuan_komplain"
    const val CONFIG_PILIH_APOTEK = "pilih_apotek_android"
    const val CONFIG_PLACEHOLDER_SUGGESTION = "placeholder_suggestion"
    const val CONFIG_PRODUCT_PREKURSOR_KONSULTASI = "product_prekursor_konsultasi"
    const val CONFIG_REFERRAL_SHARED_MESSAGE = "referral_shared_message"
    /**
     * The string starts with "switch_" even though the name does not. It equals
     * CONFIG.SWITCH_REFUND_USER_APP.
     */
    const val CONFIG_REFUND_USER_APP = "switch_refund_user_app"
    const val CONFIG_RESEP_ACTIVE = "resep_active"
    const val CONFIG_S3_REDIRECT_IMAGE_PRODUCT = "s3_redirect_image_product"
    const val CONFIG_SUGGEST_DEBOUNCE = "suggest_debounce_config"
    const val CONFIG_SWITCH_BANTUAN = "switch_bantuan_v2"
    const val CONFIG_SWITCH_FILE_DSO = "switch_file_dso"
    const val CONFIG_SWITCH_ULASAN_ON = "switch_ulasan_on"
    const val CONFIG_TIMER_OTP = "timer_otp"
    const val CONFIG_URL_CHAT_DOKTER = "url_chat_dokter"
    const val CONFIG_URL_FORCE_BROWSER = "url_force_browser"
    const val CONFIG_USING_ELASTIC_SEARCH = "is_using_elastic_search"
    const val CONFIG_VOUCHER_NEW_MEMBER = "config_voucher_newmember"
    const val CONFIG_WORDING_BUTTON_BELI = "wording_button_beli"
    /**
     * The string is "upload_recipe_confirm_text", not derived from this name. It is the same key
     * as CONFIG.UPLOAD_RECIPE_CONFIRM_TEXT.
     */
    const val CONFIG_WORDING_UPLOAD_PRESCRIPTION = "upload_recipe_confirm_text"
    const val DAILYPOINT_SHOW = "dailypoint_show"
    const val DELAY_MAPS_ANDROID = "delay_maps_android"
    const val PHONE_NUMBER_MIN_LENGTH = "phone_number_min_length"
    const val S3_ALNOLIN_ICON_DAILY_LOGIN_URL = "s3_alnolin_icon_daily_login_url"
    const val S3_ALNOLIN_ICON_URL = "s3_alnolin_icon_url"
    const val WORDING_SEARCH_INSTRUCTION = "wording_search_instruction"

    /**
     * The action string is spelled exactly like its constant name. A sender and a receiver match
     * only if both use this exact text, so both should reference this constant instead of a
     * literal.
     */
    interface BROADCAST {
        companion object {
            const val ACTION_UPDATE_FIREBASE_TOKEN = "ACTION_UPDATE_FIREBASE_TOKEN"
        }
    }

    /**
     * These constants are reached as Constant.CONFIG.NAME, and most drop the CONFIG_ prefix used
     * by the flat keys. CONFIG_VOUCHER_NEWMEMBER and CONFIG_ON_OFF_FREE_VOUCHER_OHD keep it
     * because "config_" is part of their key strings. Note that CONFIG_VOUCHER_NEWMEMBER matches
     * the flat CONFIG_VOUCHER_NEW_MEMBER only by value, not by name.
     */
    interface CONFIG {
        companion object {
            const val S3_REDIRECT_IMAGE_PRODUCT = "s3_redirect_image_product"
            const val DEBOUNCING_TIME = "debouncing_time"
            const val SUGGEST_DEBOUNCE_CONFIG = "suggest_debounce_config"
            const val MAPADDRESS_DEBOUNCE_CONFIG = "mapaddress_debounce_config"
            const val MESSAGE_PROMO = "message_promo"
            const val CACHE_CONFIG = "cache_config"
            const val LIMIT_MAPS_ANDROID = "limit_maps_android"
            const val TIMER_OTP = "timer_otp"
            const val DELAY_MAPS_ANDROID = "delay_maps_android"
            const val CHECK_APP = "check_app"
            const val APP_ICON_CONFIG = "app_icon_config_ios"
            const val INFO_COD = "info_cod"
            const val PENGAJUAN_KOMPLAIN= "pengajuan_komplain"
            const val OBAT_GENERIK = "obat_generik"
            const val WORDING_BUTTON_BELI = "wording_button_beli"
            const val S3_ALNOLIN_ICON_URL = "s3_alnolin_icon_url"
            const val S3_ALNOLIN_ICON_DAILY_LOGIN_URL = "s3_alnolin_icon_daily_login_url"
            const val NEW_TRACKING_OJOL = "new_tracking_ojol"
            const val KETENTUAN_REFUND = "ketentuan_refund"
            const val ALKES_ANDROID = "alkes_android"
            /**
             * Several keys exist only in this group, with no flat copy: this one,
             * CONFIG_ON_OFF_FREE_VOUCHER_OHD, TEXT_HOMEPAGE_KONSULTASI,
             * IS_USE_NEW_CHECK_COLLECTION_STOCK, the CONSULTATION_ and GET_CONSULTATION_ keys,
             * SHOW_WA_IN_MESSAGE_MENU, GIF_FINDING_PHARMACY, ON_OFF_SUBTITUTION_FEATURE,
             * DOUBLE_UPLOAD_RECIPE_EXPIRY_TIME, VOUCHER_OHD_CLAIM_BUTTON,
             * SWITCH_API_GATEWAY_CREDIT_CARD and APP_ICON_CONFIG.
             */
            const val VOUCHER_OHD_CATEGORY_UPDATE = "voucher_ohd_category_update"
            const val CONFIG_VOUCHER_NEWMEMBER = "config_voucher_newmember"
            const val CONFIG_ON_OFF_FREE_VOUCHER_OHD = "config_on_off_free_voucher_ohd"
            const val SWITCH_BANTUAN_V2 = "switch_bantuan_v2"
            const val REFERRAL_SHARED_MESSAGE = "referral_shared_message"
            const val BANTUAN_V2_MAINPAGE_LIVE_CHAT = "bantuan_v2_mainpage_live_chat"
            const val BANTUAN_V2_MAINPAGE_LIVE_CHAT_TITLE = "bantuan_v2_mainpage_live_chat_title"
            const val BANTUAN_V2_MAINPAGE_LIVE_CHAT_SUBTITLE = "bantuan_v2_mainpage_live_chat_subtitle"
            const val BANTUAN_V2_MAINPAGE_LIVE_CHAT_CONTENT = "bantuan_v2_mainpage_live_chat_content"
            const val BANTUAN_V2_DETAILPAGE_LIVE_CHAT = "bantuan_v2_detailpage_live_chat"
            const val BANTUAN_V2_DETAILPAGE_LIVE_CHAT_TITLE = "bantuan_v2_detailpage_live_chat_title"
            const val BANTUAN_V2_DETAILPAGE_LIVE_CHAT_SUBTITLE = "bantuan_v2_detailpage_live_chat_subtitle"
            const val BANTUAN_V2_DETAILPAGE_LIVE_CHAT_CONTENT = "bantuan_v2_detailpage_live_chat_content"
            const val BANTUAN_V2_TITLE = "bantuan_v2_title"
            const val GOOGLE_SIGN_IN = "google_sign_in"
            const val FORCE_PROMO_CONFIG = "force_promo_config"
            const val LAST_FEED_ID = "last_feed_id"
            const val ADDRESS_NOTE_ANDROID = "address_note_android"
            const val PLACEHOLDER_SUGGESTION = "placeholder_suggestion"
            const val KONSUL_SUCCESS_LOGIC_ANDROID = "konsul_success_logic_android"
            const val LOGIN_NO_HP = "login_no_hp"
            const val KLIK_KADO_ACTIVE = "klikkado_active"
            const val TEXT_HOMEPAGE_KONSULTASI = "text_homepage_konsultasi"
            const val IS_USE_NEW_CHECK_COLLECTION_STOCK = "is_use_new_check_collection_stock"
            const val NEW_LAYOUT_VOUCHER = "new_layout_voucher"
            const val CONSULTATION_ACTIVE_ANDROID = "consultation_active_android"
            const val CONSULTATION_IN_DEVELOPMENT_TEXT = "consultation_in_development_text"
            const val GET_CONSULTATION_BY_ID_TIME = "get_consultation_by_id_time"
            const val GET_CONSULTATION_BY_ID = "get_consultation_by_id"
            const val DISABLE_REQUEST = "disable_request"
            const val INTERVAL_SUGGESTION = "interval_suggestion"
            const val DOKTERSIAGA_PRICE_DISPLAY = "doktersiaga_price_display"
            const val DOKTERSIAGA_TAKE_ORDER_TIME = "doktersiaga_take_order_time"
            const val DOKTERSIAGA_DISPLAY_SKIP_TIME = "doktersiaga_display_skip_time"
            /**
             * The constant name is shortened, but the stored key spells out
             * "show_whatsapp_in_message_menu". Any lookup must use this exact string.
             */
            const val SHOW_WA_IN_MESSAGE_MENU = "show_whatsapp_in_message_menu"
            const val DAILYPOINT_SHOW = "dailypoint_show"
            const val GIF_FINDING_PHARMACY = "gif_finding_pharmacy"
            const val SWITCH_REFUND_USER_APP = "switch_refund_user_app"
            const val ON_OFF_SUBTITUTION_FEATURE = "on_off_subtitution_feature"
            const val IS_USING_ELASTIC_SEARCH = "is_using_elastic_search"
            const val SWITCH_FILE_DSO = "switch_file_dso"
            const val DOUBLE_UPLOAD_RECIPE_EXPIRY_TIME = "double_upload_recipe_expiry_time"
            const val VOUCHER_OHD_CLAIM_BUTTON = "voucher_ohd_claim_button"
            const val URL_CHAT_DOKTER = "url_chat_dokter"
            const val SWITCH_ULASAN_ON = "switch_ulasan_on"
            const val SWITCH_API_GATEWAY_CREDIT_CARD = "switch_api_gateway_credit_card"
            const val URL_FORCE_BROWSER = "url_force_browser"
            const val PHONE_NUMBER_MIN_LENGTH = "phone_number_min_length"
            const val WORDING_SEARCH_INSTRUCTION = "wording_search_instruction"
            const val UPLOAD_RECIPE_CONFIRM_TEXT = "upload_recipe_confirm_text"
            const val CHAPY_CONFIG = "chapy_config"
        }
    }

    /**
     * Both values are strings of decimal digits, not numbers. To match one against a numeric
     * value, convert that value to text first; for example, the Int 2625 must become "2625" before
     * it equals POSTINOR.
     */
    interface CONTRACEPTION {
        companion object {
            const val POSTINOR = "2625"
            const val POSTPIL = "10270"
        }
    }

    /**
     * Android looks up extras by exact string, and a missing key gives null or the caller's
     * default. Sender and receiver must therefore use the same constant. Most values carry the
     * INDICATOR_EXTRA_ prefix, but MAP_LATITUDE, MAP_LONGITUDE, INDICATOR_UPDATE_OPTIONAL,
     * ACTION_OPEN_POJOK_VAKSIN and EXTRA_POST_LOGIN_ACTION do not.
     */
    interface INTENT {
        companion object {
            const val SEARCH_KEYWORD = "INDICATOR_EXTRA_SEARCH_KEYWORD"
            const val INACTIVE_CHECKOUT = "INDICATOR_EXTRA_INACTIVE_CHECKOUT"
            const val HAS_ONGOING_TRANSACTION = "INDICATOR_EXTRA_HAS_ONGOING_TRANSACTION"
            const val CHECKOUT_CART = "INDICATOR_EXTRA_CHECKOUT_CART"
            const val MAP_LATITUDE = "EXTRA_MAP_LATITUDE"
            const val MAP_LONGITUDE = "EXTRA_MAP_LONGITUDE"
            const val IS_FROM_UPLOAD_PRESCRIPTION = "INDICATOR_EXTRA_IS_FROM_UPLOAD_PRESCRIPTION"
            const val PRESCRIPTION_NAME = "INDICATOR_EXTRA_PRESCRIPTION_NAME"
            const val PRESCRIPTION_TIME = "INDICATOR_EXTRA_PRESCRIPTION_TIME"
            const val PRESCRIPTION_URI = "INDICATOR_EXTRA_PRESCRIPTION_URI"
            const val IMAGE_LIST = "INDICATOR_EXTRA_IMAGE_LIST"
            const val IMAGE_SELECTED = "INDICATOR_EXTRA_IMAGE_SELECTED"
            const val FIREBASE_TOKEN = "INDICATOR_EXTRA_FIREBASE_TOKEN"
            const val ACTIVITY_PASS_ID = "INDICATOR_EXTRA_ACTIVITY_PASS_ID"
            const val ACTIVITY_NAME = "INDICATOR_EXTRA_ACTIVITY_NAME"
            const val PRESCRIPTION_ID = "INDICATOR_EXTRA_PRESCRIPTION_ID"
            const val ADDRESS_SELECTED = "INDICATOR_EXTRA_ADDRESS_SELECTED"
            /**
             * IS_FROM_CHECKOUT and FROM_CHECKOUT are two separate keys. A value put under one
             * cannot be read back through the other.
             */
            const val IS_FROM_CHECKOUT = "INDICATOR_EXTRA_IS_FROM_CHECKOUT"
            const val FROM_CHECKOUT = "INDICATOR_EXTRA_FROM_CHECKOUT"
            /**
             * The MESSAGE_ constants here share their names with those in NOTIFICATION, but the
             * strings differ. For example, this one is "INDICATOR_EXTRA_MESSAGE_ORDER_CODE" while
             * NOTIFICATION.MESSAGE_ORDER_CODE is "order_code". The qualifier written at the call
             * site decides which key is read.
             */
            const val MESSAGE_ORDER_CODE = "INDICATOR_EXTRA_MESSAGE_ORDER_CODE"
            const val MESSAGE_EVENT = "INDICATOR_EXTRA_MESSAGE_EVENT"
            const val MESSAGE_TITLE = "INDICATOR_EXTRA_MESSAGE_TITLE"
            const val MESSAGE_BODY = "INDICATOR_EXTRA_MESSAGE_BODY"
            const val MESSAGE_LINK = "INDICATOR_EXTRA_MESSAGE_LINK"
            const val INDICATOR_UPDATE_OPTIONAL = "INDICATOR_UPDATE_OPTIONAL"
            const val NPS_LIST = "INDICATOR_EXTRA_NPS_LIST"
            const val IS_REGISTER_ADDRESS = "INDICATOR_EXTRA_IS_REGISTER_ADDRESS"
            const val IS_EDIT_ADDRESS = "INDICATOR_EXTRA_IS_EDIT_ADDRESS"
            const val ADDRESS_ID = "INDICATOR_EXTRA_ADDRESS_ID"
            const val IS_CONTRACEPTION = "INDICATOR_EXTRA_IS_CONTRACEPTION"
            const val IS_NEW_ADDRESS = "INDICATOR_EXTRA_IS_NEW_ADDRESS"
            const val IS_NEED_APOTEK = "INDICATOR_EXTRA_IS_NEED_APOTEK"
            const val IS_REQUEST_OOS = "INDICATOR_EXTRA_IS_REQUEST_OOS"
            /**
             * The value is not built from the constant name. It holds
             * "INDICATOR_EXTRA_RETURN_FROM_LOGIN", and IS_PRESCRIPTION_FROM_HOME below likewise
             * holds "INDICATOR_EXTRA_PRESCRIPTION_FROM". Searching by a name-derived string will
             * miss both.
             */
            const val MUST_RETURN_TO_PREVIOUS = "INDICATOR_EXTRA_RETURN_FROM_LOGIN"
            const val IS_UPDATE_DEFAULT_ADDRESS = "INDICATOR_EXTRA_IS_UPDATE_DEFAULT_ADDRESS"
            const val IS_NEED_OCR = "INDICATOR_EXTRA_IS_NEED_OCR"
            const val IS_PRESCRIPTION_FROM_HOME = "INDICATOR_EXTRA_PRESCRIPTION_FROM"
            const val FROM_SPLASH = "INDICATOR_EXTRA_FROM_SPLASH"
            const val ACCOUNT = "INDICATOR_EXTRA_ACCOUNT"
            const val DEEP_LINK_URI = "INDICATOR_EXTRA_DEEP_LINK_URI"
            const val GET_ADDRESS = "INDICATOR_EXTRA_GET_ADDRESS"
            const val ACTION_OPEN_POJOK_VAKSIN = "ACTION_OPEN_POJOK_VAKSIN"
            const val IS_USE_TOOLBAR = "INDICATOR_EXTRA_IS_USE_TOOLBAR"
            const val INVOICE_CODE = "INDICATOR_EXTRA_INVOICE_CODE"
            const val IS_SELECTED_APOTEK = "INDICATOR_EXTRA_IS_SELECTED_APOTEK"
            const val EXTRA_POST_LOGIN_ACTION="EXTRA_POST_LOGIN_ACTION"
        }
    }

    /**
     * The three base URLs end with a slash. Appending a bare file name, such as base + "a.png",
     * gives a path with exactly one separator; a name that already starts with "/" would produce a
     * doubled slash.
     */
    interface VALUE {
        companion object {
            const val BASE_URL_BEST_SERVICE = "https://cdn.example/images/menuLayananTerbaik/"
            const val BASE_URL_DIGITAL_PRESCRIPTION = "https://images.example/images/resep-tebus/"
            const val BASE_URL_RECOMMENDATION_LATTER = "https://images.example/images/resep/"
            const val BASE_SOURCE = "ANDROID"
        }
    }

    /**
     * These keys are plain lowercase strings, unlike the INTENT keys. ACTIVITY_PASS_ID holds
     * "product_id", and the DOKSIAGA_ constants hold strings starting with "doktersiaga_". Use the
     * values as written, not the constant names.
     */
    interface NOTIFICATION {
        companion object {
            const val MESSAGE_ORDER_CODE = "order_code"
            const val MESSAGE_EVENT = "event"
            const val MESSAGE_TITLE = "message_title"
            const val MESSAGE_BODY = "message"
            const val MESSAGE_IMAGE = "image"
            const val MESSAGE_LINK = "message_link"
            /**
             * The name and the value differ: ACTIVITY_PASS_ID reads the "product_id" entry, while
             * INTENT.ACTIVITY_PASS_ID is the unrelated string "INDICATOR_EXTRA_ACTIVITY_PASS_ID".
             */
            const val ACTIVITY_PASS_ID= "product_id"
            const val ACTIVITY_NAME= "activity_name"
            const val CONSULT_RESULT = "konsul_result"
            const val DOKSIAGA_INVOICE_NO = "doktersiaga_invoice_no"
            const val DOKSIAGA_REMARK = "doktersiaga_remark"
        }
    }

    /**
     * These keys share names with other groups but not their strings. PREFERENCE.ADDRESS_SELECTED
     * is "address_selected" while INTENT.ADDRESS_SELECTED is "INDICATOR_EXTRA_ADDRESS_SELECTED".
     * PREFERENCE.CONFIG is the single string "config", unrelated to the CONFIG interface above.
     */
    interface PREFERENCE {
        companion object {
            const val APP_ICON= "app_icon"
            const val ID_SUB_LEVEL = "id_sub_level"
            const val SUBTITUTION_REPORT = "subtitution_report"
            const val IS_SHOW_SEARCH_TOOLTIP = "is_show_search_tooltip"
            const val CONFIG = "config"
            const val ADDRESS_SELECTED = "address_selected"
            const val ADDRESS_CURRENT = "address_current"
        }
    }
}
