package com.zalririx.sdk;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int zalririx_sdk_ic_notification = 2131165367;

        private drawable() {
        }
    }

    public static final class string {
        public static int zalririx_sdk_auto_checkout_warning_msg = 2131886553;
        public static int zalririx_sdk_auto_checkout_msg = 2131886552;
        public static int zalririx_sdk_notification_message = 2131886554;
        public static int zalririx_sdk_notification_title = 2131886555;

        private string() {
        }
    }
}
