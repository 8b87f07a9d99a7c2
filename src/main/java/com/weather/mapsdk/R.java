package com.weather.mapsdk;

public final class R {

    private R() {}

    public static final class array {

        private array() {}

        public static int map_directions;

        static {
            map_directions = 0x7f03000b;
        }
    }
    public static final class dimen {
        private dimen() {}


        public static int map_curr_conditions_height;
        public static int map_earthquake;
        public static int map_lightening_height;
        public static int map_lightening_width;
        public static int map_storm_cells;
        public static int map_temperature_text_size;
        public static int map_tropical_tracks_height;
        public static int map_tropical_tracks_width;

        static {
            map_curr_conditions_height = 0x7f070434;
            map_earthquake = 0x7f070435;
            map_lightening_height = 0x7f070436;
            map_lightening_width = 0x7f070437;
            map_storm_cells = 0x7f070438;
            map_temperature_text_size = 0x7f070439;
            map_tropical_tracks_height = 0x7f07043a;
            map_tropical_tracks_width = 0x7f07043b;
        }
    }

    public static final class drawable {


        private drawable() {}
        public static int local_radar_sweep_arm_blue;
        public static int local_radar_sweep_arm_pink;
        public static int local_radar_sweep_arm_white;
        public static int map_earthquake_date1;
        public static int map_earthquake_date2;
        public static int map_earthquake_date3;
        public static int map_earthquake_date4;
        public static int map_lightning;
        public static int map_stormcell_arrow_type0;
        public static int map_stormcell_arrow_type1;
        public static int map_stormcell_arrow_type2;
        public static int map_stormcell_arrow_type3;
        public static int map_stormcell_arrow_type4;
        public static int map_stormcell_arrow_type5;
        public static int map_stormcell_hail_severe;
        public static int map_stormcell_hail_severe_arrow;
        public static int map_stormcell_type0;
        public static int map_stormcell_type1;
        public static int map_stormcell_type2;
        public static int map_stormcell_type3;
        public static int map_stormcell_type4;
        public static int map_stormcell_type5;
        public static int map_trop_depression;
        public static int map_trop_depression_past;
        public static int map_trop_hurricane;
        public static int map_trop_hurricane1;
        public static int map_trop_hurricane2;
        public static int map_trop_hurricane3;
        public static int map_trop_hurricane4;
        public static int map_trop_hurricane5;
        public static int map_trop_hurricane_past;
        public static int map_trop_hurricane_past1;
        public static int map_trop_hurricane_past2;
        public static int map_trop_hurricane_past3;
        public static int map_trop_hurricane_past4;
        public static int map_trop_hurricane_past5;
        public static int map_trop_tropical;
        public static int map_trop_tropical_past;
        public static int current_selected_location;

        public static int temperature_plot_icon;
        public static int wx_sun_icon_code_0_d;
        public static int wx_sun_icon_code_0_n;
        public static int wx_sun_icon_code_10_d;
        public static int wx_sun_icon_code_10_n;
        public static int wx_sun_icon_code_11_d;
        public static int wx_sun_icon_code_11_n;
        public static int wx_sun_icon_code_12_d;
        public static int wx_sun_icon_code_12_n;
        public static int wx_sun_icon_code_13_d;
        public static int wx_sun_icon_code_13_n;
        public static int wx_sun_icon_code_14_d;
        public static int wx_sun_icon_code_14_n;
        public static int wx_sun_icon_code_15_d;
        public static int wx_sun_icon_code_15_n;
        public static int wx_sun_icon_code_16_d;
        public static int wx_sun_icon_code_16_n;

        public static int wx_sun_icon_code_17_d;
        public static int wx_sun_icon_code_17_n;
        public static int wx_sun_icon_code_18_d;
        public static int wx_sun_icon_code_18_n;
        public static int wx_sun_icon_code_19_d;
        public static int wx_sun_icon_code_19_n;
        public static int wx_sun_icon_code_1_d;
        public static int wx_sun_icon_code_1_n;
        public static int wx_sun_icon_code_20_d;
        public static int wx_sun_icon_code_20_n;
        public static int wx_sun_icon_code_21_d;
        public static int wx_sun_icon_code_21_n;
        public static int wx_sun_icon_code_22_d;
        public static int wx_sun_icon_code_22_n;
        public static int wx_sun_icon_code_23_d;
        public static int wx_sun_icon_code_23_n;
        public static int wx_sun_icon_code_24_d;
        public static int wx_sun_icon_code_24_n;
        public static int wx_sun_icon_code_25_d;
        public static int wx_sun_icon_code_25_n;
        public static int wx_sun_icon_code_26_d;
        public static int wx_sun_icon_code_26_n;
        public static int wx_sun_icon_code_27_d;
        public static int wx_sun_icon_code_27_n;
        public static int wx_sun_icon_code_28_d;
        public static int wx_sun_icon_code_28_n;
        public static int wx_sun_icon_code_29_d;
        public static int wx_sun_icon_code_29_n;
        public static int wx_sun_icon_code_2_d;
        public static int wx_sun_icon_code_2_n;
        public static int wx_sun_icon_code_30_d;
        public static int wx_sun_icon_code_30_n;
        public static int wx_sun_icon_code_31_d;
        public static int wx_sun_icon_code_31_n;
        public static int wx_sun_icon_code_32_d;
        public static int wx_sun_icon_code_32_n;
        public static int wx_sun_icon_code_33_d;
        public static int wx_sun_icon_code_33_n;
        public static int wx_sun_icon_code_34_d;
        public static int wx_sun_icon_code_34_n;
        public static int wx_sun_icon_code_35_d;
        public static int wx_sun_icon_code_35_n;
        public static int wx_sun_icon_code_36_d;
        public static int wx_sun_icon_code_36_n;
        public static int wx_sun_icon_code_37_d;
        public static int wx_sun_icon_code_37_n;
        public static int wx_sun_icon_code_38_d;
        public static int wx_sun_icon_code_38_n;
        public static int wx_sun_icon_code_39_d;
        public static int wx_sun_icon_code_39_n;
        public static int wx_sun_icon_code_3_d;
        public static int wx_sun_icon_code_3_n;
        public static int wx_sun_icon_code_40_d;
        public static int wx_sun_icon_code_40_n;
        public static int wx_sun_icon_code_41_d;
        public static int wx_sun_icon_code_41_n;
        public static int wx_sun_icon_code_42_d;
        public static int wx_sun_icon_code_42_n;
        public static int wx_sun_icon_code_43_d;
        public static int wx_sun_icon_code_43_n;
        public static int wx_sun_icon_code_44_d;
        public static int wx_sun_icon_code_44_n;
        public static int wx_sun_icon_code_45_d;
        public static int wx_sun_icon_code_45_n;
        public static int wx_sun_icon_code_46_d;
        public static int wx_sun_icon_code_46_n;
        public static int wx_sun_icon_code_47_d;
        public static int wx_sun_icon_code_47_n;
        public static int wx_sun_icon_code_4_d;
        public static int wx_sun_icon_code_4_n;
        public static int wx_sun_icon_code_5_d;
        public static int wx_sun_icon_code_5_n;
        public static int wx_sun_icon_code_6_d;
        public static int wx_sun_icon_code_6_n;
        public static int wx_sun_icon_code_7_d;
        public static int wx_sun_icon_code_7_n;
        public static int wx_sun_icon_code_8_d;
        public static int wx_sun_icon_code_8_n;
        public static int wx_sun_icon_code_9_d;
        public static int wx_sun_icon_code_9_n;

        static {
            local_radar_sweep_arm_blue = 0x7f08050d;
            local_radar_sweep_arm_pink = 0x7f08050e;
            local_radar_sweep_arm_white = 0x7f08050f;
            map_earthquake_date1 = 0x7f08053c;
            map_earthquake_date2 = 0x7f08053d;
            map_earthquake_date3 = 0x7f08053e;
            map_earthquake_date4 = 0x7f08053f;
            map_lightning = 0x7f080540;
            map_stormcell_arrow_type0 = 0x7f080542;
            map_stormcell_arrow_type1 = 0x7f080543;
            map_stormcell_arrow_type2 = 0x7f080544;
            map_stormcell_arrow_type3 = 0x7f080545;
            map_stormcell_arrow_type4 = 0x7f080546;
            map_stormcell_arrow_type5 = 0x7f080547;
            map_stormcell_hail_severe = 0x7f080548;
            map_stormcell_hail_severe_arrow = 0x7f080549;
            map_stormcell_type0 = 0x7f08054a;
            map_stormcell_type1 = 0x7f08054b;
            map_stormcell_type2 = 0x7f08054c;
            map_stormcell_type3 = 0x7f08054d;
            map_stormcell_type4 = 0x7f08054e;
            map_stormcell_type5 = 0x7f08054f;
            map_trop_depression = 0x7f080550;
            map_trop_depression_past = 0x7f080551;
            map_trop_hurricane = 0x7f080552;
            map_trop_hurricane1 = 0x7f080553;
            map_trop_hurricane2 = 0x7f080554;
            map_trop_hurricane3 = 0x7f080555;
            map_trop_hurricane4 = 0x7f080556;
            map_trop_hurricane5 = 0x7f080557;
            map_trop_hurricane_past = 0x7f080558;
            map_trop_hurricane_past1 = 0x7f080559;
            map_trop_hurricane_past2 = 0x7f08055a;
            map_trop_hurricane_past3 = 0x7f08055b;
            map_trop_hurricane_past4 = 0x7f08055c;
            map_trop_hurricane_past5 = 0x7f08055d;
            map_trop_tropical = 0x7f08055e;
            map_trop_tropical_past = 0x7f08055f;

            current_selected_location = 0x7f0800e4;
            temperature_plot_icon = 0x7f08064a;
            wx_sun_icon_code_0_d = 0x7f080659;
            wx_sun_icon_code_0_n = 0x7f08065a;
            wx_sun_icon_code_10_d = 0x7f08065b;
            wx_sun_icon_code_10_n = 0x7f08065c;
            wx_sun_icon_code_11_d = 0x7f08065d;
            wx_sun_icon_code_11_n = 0x7f08065e;
            wx_sun_icon_code_12_d = 0x7f08065f;
            wx_sun_icon_code_12_n = 0x7f080660;
            wx_sun_icon_code_13_d = 0x7f080661;
            wx_sun_icon_code_13_n = 0x7f080662;
            wx_sun_icon_code_14_d = 0x7f080663;
            wx_sun_icon_code_14_n = 0x7f080664;
            wx_sun_icon_code_15_d = 0x7f080665;
            wx_sun_icon_code_15_n = 0x7f080666;
            wx_sun_icon_code_16_d = 0x7f080667;
            wx_sun_icon_code_16_n = 0x7f080668;
            wx_sun_icon_code_17_d = 0x7f080669;
            wx_sun_icon_code_17_n = 0x7f08066a;
            wx_sun_icon_code_18_d = 0x7f08066b;
            wx_sun_icon_code_18_n = 0x7f08066c;
            wx_sun_icon_code_19_d = 0x7f08066d;
            wx_sun_icon_code_19_n = 0x7f08066e;
            wx_sun_icon_code_1_d = 0x7f08066f;
            wx_sun_icon_code_1_n = 0x7f080670;
            wx_sun_icon_code_20_d = 0x7f080671;
            wx_sun_icon_code_20_n = 0x7f080672;
            wx_sun_icon_code_21_d = 0x7f080673;
            wx_sun_icon_code_21_n = 0x7f080674;
            wx_sun_icon_code_22_d = 0x7f080675;
            wx_sun_icon_code_22_n = 0x7f080676;
            wx_sun_icon_code_23_d = 0x7f080677;
            wx_sun_icon_code_23_n = 0x7f080678;
            wx_sun_icon_code_24_d = 0x7f080679;
            wx_sun_icon_code_24_n = 0x7f08067a;
            wx_sun_icon_code_25_d = 0x7f08067b;
            wx_sun_icon_code_25_n = 0x7f08067c;
            wx_sun_icon_code_26_d = 0x7f08067d;
            wx_sun_icon_code_26_n = 0x7f08067e;
            wx_sun_icon_code_27_d = 0x7f08067f;
            wx_sun_icon_code_27_n = 0x7f080680;
            wx_sun_icon_code_28_d = 0x7f080681;
            wx_sun_icon_code_28_n = 0x7f080682;
            wx_sun_icon_code_29_d = 0x7f080683;
            wx_sun_icon_code_29_n = 0x7f080684;
            wx_sun_icon_code_2_d = 0x7f080685;
            wx_sun_icon_code_2_n = 0x7f080686;
            wx_sun_icon_code_30_d = 0x7f080687;
            wx_sun_icon_code_30_n = 0x7f080688;
            wx_sun_icon_code_31_d = 0x7f080689;
            wx_sun_icon_code_31_n = 0x7f08068a;
            wx_sun_icon_code_32_d = 0x7f08068b;
            wx_sun_icon_code_32_n = 0x7f08068c;
            wx_sun_icon_code_33_d = 0x7f08068d;
            wx_sun_icon_code_33_n = 0x7f08068e;
            wx_sun_icon_code_34_d = 0x7f08068f;
            wx_sun_icon_code_34_n = 0x7f080690;
            wx_sun_icon_code_35_d = 0x7f080691;
            wx_sun_icon_code_35_n = 0x7f080692;
            wx_sun_icon_code_36_d = 0x7f080693;
            wx_sun_icon_code_36_n = 0x7f080694;
            wx_sun_icon_code_37_d = 0x7f080695;
            wx_sun_icon_code_37_n = 0x7f080696;
            wx_sun_icon_code_38_d = 0x7f080697;
            wx_sun_icon_code_38_n = 0x7f080698;
            wx_sun_icon_code_39_d = 0x7f080699;
            wx_sun_icon_code_39_n = 0x7f08069a;
            wx_sun_icon_code_3_d = 0x7f08069b;
            wx_sun_icon_code_3_n = 0x7f08069c;
            wx_sun_icon_code_40_d = 0x7f08069d;
            wx_sun_icon_code_40_n = 0x7f08069e;
            wx_sun_icon_code_41_d = 0x7f08069f;
            wx_sun_icon_code_41_n = 0x7f0806a0;
            wx_sun_icon_code_42_d = 0x7f0806a1;
            wx_sun_icon_code_42_n = 0x7f0806a2;
            wx_sun_icon_code_43_d = 0x7f0806a3;
            wx_sun_icon_code_43_n = 0x7f0806a4;
            wx_sun_icon_code_44_d = 0x7f0806a5;
            wx_sun_icon_code_44_n = 0x7f0806a6;
            wx_sun_icon_code_45_d = 0x7f0806a7;
            wx_sun_icon_code_45_n = 0x7f0806a8;
            wx_sun_icon_code_46_d = 0x7f0806a9;
            wx_sun_icon_code_46_n = 0x7f0806aa;
            wx_sun_icon_code_47_d = 0x7f0806ab;
            wx_sun_icon_code_47_n = 0x7f0806ac;
            wx_sun_icon_code_4_d = 0x7f0806ad;
            wx_sun_icon_code_4_n = 0x7f0806ae;
            wx_sun_icon_code_5_d = 0x7f0806af;
            wx_sun_icon_code_5_n = 0x7f0806b0;
            wx_sun_icon_code_6_d = 0x7f0806b1;
            wx_sun_icon_code_6_n = 0x7f0806b2;
            wx_sun_icon_code_7_d = 0x7f0806b3;
            wx_sun_icon_code_7_n = 0x7f0806b4;
            wx_sun_icon_code_8_d = 0x7f0806b5;
            wx_sun_icon_code_8_n = 0x7f0806b6;
            wx_sun_icon_code_9_d = 0x7f0806b7;
            wx_sun_icon_code_9_n = 0x7f0806b8;

        }
    }
    public static final class raw {

        private raw() {}
        public static int map_alert_styles;

        static {
            map_alert_styles = 0x7f130005;
        }
    }
    public static final class string {
        private string() {}
        public static int lightning_invalid_geo_point;
        public static int lightning_no_geo_point;
        public static int no_current_location;
        public static int no_data_access;
        public static int no_internet_server_not_available;
        public static int no_layer_access;

        static {
            lightning_invalid_geo_point = 0x7f1402ee;
            lightning_no_geo_point = 0x7f1402ef;
            no_current_location = 0x7f140423;
            no_data_access = 0x7f140424;
            no_internet_server_not_available = 0x7f14042d;
            no_layer_access = 0x7f14042e;
        }
    }
}
