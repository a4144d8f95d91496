package com.belmedor.bus;

/**
 * ButterKnife's R2 for this part: compile-time constants equal to the ids of com.belmedor.bus.R, for use in
 * annotations.
 */
public final class R2 {
    public static final class id {
        public static final int cb_subway = com.belmedor.bus.R.id.cb_subway;
        public static final int clear_history_btn = com.belmedor.bus.R.id.clear_history_btn;
        public static final int company_address_left_view = com.belmedor.bus.R.id.company_address_left_view;
        public static final int company_address_view = com.belmedor.bus.R.id.company_address_view;
        public static final int end_poi_view = com.belmedor.bus.R.id.end_poi_view;
        public static final int history_main_view = com.belmedor.bus.R.id.history_main_view;
        public static final int home_address_left_view = com.belmedor.bus.R.id.home_address_left_view;
        public static final int home_address_view = com.belmedor.bus.R.id.home_address_view;
        public static final int ll_search_list = com.belmedor.bus.R.id.ll_search_list;
        public static final int ll_used_location_and_search_history = com.belmedor.bus.R.id.ll_used_location_and_search_history;
        public static final int rv_search_list = com.belmedor.bus.R.id.rv_search_list;
        public static final int search_history_list_view = com.belmedor.bus.R.id.search_history_list_view;
        public static final int select_or_update_company_address_btn = com.belmedor.bus.R.id.select_or_update_company_address_btn;
        public static final int select_or_update_home_address_btn = com.belmedor.bus.R.id.select_or_update_home_address_btn;
        public static final int start_poi_view = com.belmedor.bus.R.id.start_poi_view;
        public static final int switch_btn = com.belmedor.bus.R.id.switch_btn;
        public static final int title_view = com.belmedor.bus.R.id.title_view;
        public static final int tv_departure_time = com.belmedor.bus.R.id.tv_departure_time;
    }
}
