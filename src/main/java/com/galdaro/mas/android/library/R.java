package com.galdaro.mas.android.library;

public final class R {

    public static final class id {
        public static final int title =
            2131230771;
        public final static int summary =
            2131230830;
        public final static int checkbox =
            2131230773;
        public final static int fragment_pushnotifications_list =
            2131230818;
        public final static int fragment_pushnotifications_loadingbar =
            2131230819;
        public final static int fragment_pushnotifications_textView =
            2131230820;
    }

    public static final class layout {
        public final static int fragment_notification =
            2130903075;
        public final static int preference_category =
            2130903083;
        public final static int pushnotification_row =
            2130903084;
    }

    public static final class string {

        public final static int notification_not_found =
            2131427426;
    }
}
