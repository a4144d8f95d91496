package com.belmedor.chargenew;

/**
 * ButterKnife's R2 for this part: compile-time constants equal to the ids of com.belmedor.chargenew.R, for use in
 * annotations.
 */
public final class R2 {
    public static final class id {
        public static final int advisory_listview = com.belmedor.chargenew.R.id.advisory_listview;
        public static final int btn_save = com.belmedor.chargenew.R.id.btn_save;
        public static final int charge_find_rg = com.belmedor.chargenew.R.id.charge_find_rg;
        public static final int iv_charge_type = com.belmedor.chargenew.R.id.iv_charge_type;
        public static final int iv_favorite = com.belmedor.chargenew.R.id.iv_favorite;
        public static final int iv_statues = com.belmedor.chargenew.R.id.iv_statues;
        public static final int login_btn = com.belmedor.chargenew.R.id.login_btn;
        public static final int no_result_data_view = com.belmedor.chargenew.R.id.no_result_data_view;
        public static final int pull_scrollview = com.belmedor.chargenew.R.id.pull_scrollview;
        public static final int refresh_btn = com.belmedor.chargenew.R.id.refresh_btn;
        public static final int tips_image_view = com.belmedor.chargenew.R.id.tips_image_view;
        public static final int tips_view = com.belmedor.chargenew.R.id.tips_view;
        public static final int title_main_layout = com.belmedor.chargenew.R.id.title_main_layout;
        public static final int title_view = com.belmedor.chargenew.R.id.title_view;
        public static final int tv_account_money = com.belmedor.chargenew.R.id.tv_account_money;
        public static final int tv_assist_lower = com.belmedor.chargenew.R.id.tv_assist_lower;
        public static final int tv_branch_name = com.belmedor.chargenew.R.id.tv_branch_name;
        public static final int tv_branch_no = com.belmedor.chargenew.R.id.tv_branch_no;
        public static final int tv_charge_start_type = com.belmedor.chargenew.R.id.tv_charge_start_type;
        public static final int tv_charge_type = com.belmedor.chargenew.R.id.tv_charge_type;
        public static final int tv_charging_station_info = com.belmedor.chargenew.R.id.tv_charging_station_info;
        public static final int tv_charging_station_name = com.belmedor.chargenew.R.id.tv_charging_station_name;
        public static final int tv_charging_station_number = com.belmedor.chargenew.R.id.tv_charging_station_number;
        public static final int tv_charging_station_type = com.belmedor.chargenew.R.id.tv_charging_station_type;
        public static final int tv_info = com.belmedor.chargenew.R.id.tv_info;
        public static final int tv_lower = com.belmedor.chargenew.R.id.tv_lower;
        public static final int tv_power = com.belmedor.chargenew.R.id.tv_power;
        public static final int tv_reservation_time = com.belmedor.chargenew.R.id.tv_reservation_time;
        public static final int tv_user_car = com.belmedor.chargenew.R.id.tv_user_car;
        public static final int tv_user_name = com.belmedor.chargenew.R.id.tv_user_name;
        public static final int tv_user_phone = com.belmedor.chargenew.R.id.tv_user_phone;
        public static final int tv_yuyue = com.belmedor.chargenew.R.id.tv_yuyue;
    }
}
