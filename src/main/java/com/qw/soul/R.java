package com.qw.soul;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int permission_jump_failed = 2131755743;

        public static final int permission_calender = 2131755739;
        public static final int permission_call = 2131755740;
        public static final int permission_camera = 2131755741;
        public static final int permission_contact = 2131755742;
        public static final int permission_location = 2131755744;
        public static final int permission_microphone = 2131755745;
        public static final int permission_phone_status = 2131755755;
        public static final int permission_sensor = 2131755756;
        public static final int permission_sms = 2131755757;
        public static final int permission_storage = 2131755758;
        public static final int permission_undefined = 2131755759;

        private string() {
        }
    }
}
