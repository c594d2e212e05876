package com.tcs.chitrange.clock;

/**
 * Accès aux ressources de l'application.<br/>
 * ATTENTION, CE FICHIER EST GENERE AUTOMATIQUEMENT. NE PAS LE MODIFIER.
 */
public final class R {
	public static final class attr {
	}
	public static final class drawable {
		public final static int a_10 = 0x7f020000;
		public final static int a_11 = 0x7f020001;
		public final static int a_12 = 0x7f020002;
		public final static int a_13 = 0x7f020003;
		public final static int a_14 = 0x7f020004;
		public final static int a_15 = 0x7f020005;
		public final static int a_16 = 0x7f020006;
		public final static int a_17 = 0x7f020007;
		public final static int a_18 = 0x7f020008;
		public final static int annuler1_19_selector = 0x7f020009;
		public final static int annuler1_19_selectordisabled = 0x7f02000a;
		public final static int annuler1_19_selectorfocus = 0x7f02000b;
		public final static int annuler1_19_selectornormal = 0x7f02000c;
		public final static int annuler1_19_selectorpressed = 0x7f02000d;
		public final static int annuler2_40_selector = 0x7f02000e;
		public final static int annuler2_40_selectordisabled = 0x7f02000f;
		public final static int annuler2_40_selectorfocus = 0x7f020010;
		public final static int annuler2_40_selectornormal = 0x7f020011;
		public final static int annuler2_40_selectorpressed = 0x7f020012;
		public final static int annuler3_45_selector = 0x7f020013;
		public final static int annuler3_45_selectordisabled = 0x7f020014;
		public final static int annuler3_45_selectorfocus = 0x7f020015;
		public final static int annuler3_45_selectornormal = 0x7f020016;
		public final static int annuler3_45_selectorpressed = 0x7f020017;
		public final static int chiffre50_20 = 0x7f020018;
		public final static int chiffre51_21 = 0x7f020019;
		public final static int chiffre52_22 = 0x7f02001a;
		public final static int chiffre53_23 = 0x7f02001b;
		public final static int chiffre54_24 = 0x7f02001c;
		public final static int chiffre55_25 = 0x7f02001d;
		public final static int chiffre56_26 = 0x7f02001e;
		public final static int chiffre57_27 = 0x7f02001f;
		public final static int chiffre58_28 = 0x7f020020;
		public final static int chiffre59_29 = 0x7f020021;
		public final static int ecouter1_31_selector = 0x7f020022;
		public final static int ecouter1_31_selectordisabled = 0x7f020023;
		public final static int ecouter1_31_selectorfocus = 0x7f020024;
		public final static int ecouter1_31_selectornormal = 0x7f020025;
		public final static int ecouter1_31_selectorpressed = 0x7f020026;
		public final static int ecouter_30_selector = 0x7f020027;
		public final static int ecouter_30_selectordisabled = 0x7f020028;
		public final static int ecouter_30_selectorfocus = 0x7f020029;
		public final static int ecouter_30_selectornormal = 0x7f02002a;
		public final static int ecouter_30_selectorpressed = 0x7f02002b;
		public final static int egal_32_selector = 0x7f02002c;
		public final static int egal_32_selectordisabled = 0x7f02002d;
		public final static int egal_32_selectorfocus = 0x7f02002e;
		public final static int egal_32_selectornormal = 0x7f02002f;
		public final static int egal_32_selectorpressed = 0x7f020030;
		public final static int fond_42 = 0x7f020031;
		public final static int go_43_selector = 0x7f020032;
		public final static int go_43_selectordisabled = 0x7f020033;
		public final static int go_43_selectorfocus = 0x7f020034;
		public final static int go_43_selectornormal = 0x7f020035;
		public final static int go_43_selectorpressed = 0x7f020036;
		public final static int horloge1_33_selector = 0x7f020037;
		public final static int horloge1_33_selectordisabled = 0x7f020038;
		public final static int horloge1_33_selectorfocus = 0x7f020039;
		public final static int horloge1_33_selectornormal = 0x7f02003a;
		public final static int horloge1_33_selectorpressed = 0x7f02003b;
		public final static int ic_action_camera = 0x7f02003c;
		public final static int ic_action_collection = 0x7f02003d;
		public final static int ic_action_discard = 0x7f02003e;
		public final static int ic_action_edit = 0x7f02003f;
		public final static int ic_action_important = 0x7f020040;
		public final static int ic_action_new = 0x7f020041;
		public final static int ic_action_next = 0x7f020042;
		public final static int ic_action_pause = 0x7f020043;
		public final static int ic_action_play = 0x7f020044;
		public final static int ic_action_previous = 0x7f020045;
		public final static int ic_action_refresh = 0x7f020046;
		public final static int ic_action_remove = 0x7f020047;
		public final static int ic_action_reply = 0x7f020048;
		public final static int ic_action_search = 0x7f020049;
		public final static int ic_action_send_now = 0x7f02004a;
		public final static int jeux_3 = 0x7f02004b;
		public final static int logo_chtrng_2 = 0x7f02004c;
		public final static int ok1_41_selector = 0x7f02004d;
		public final static int ok1_41_selectordisabled = 0x7f02004e;
		public final static int ok1_41_selectorfocus = 0x7f02004f;
		public final static int ok1_41_selectornormal = 0x7f020050;
		public final static int ok1_41_selectorpressed = 0x7f020051;
		public final static int ok2_34_selector = 0x7f020052;
		public final static int ok2_34_selectordisabled = 0x7f020053;
		public final static int ok2_34_selectorfocus = 0x7f020054;
		public final static int ok2_34_selectornormal = 0x7f020055;
		public final static int ok2_34_selectorpressed = 0x7f020056;
		public final static int ok3_35_selector = 0x7f020057;
		public final static int ok3_35_selectordisabled = 0x7f020058;
		public final static int ok3_35_selectorfocus = 0x7f020059;
		public final static int ok3_35_selectornormal = 0x7f02005a;
		public final static int ok3_35_selectorpressed = 0x7f02005b;
		public final static int parametres1_44_selector = 0x7f02005c;
		public final static int parametres1_44_selectordisabled = 0x7f02005d;
		public final static int parametres1_44_selectorfocus = 0x7f02005e;
		public final static int parametres1_44_selectornormal = 0x7f02005f;
		public final static int parametres1_44_selectorpressed = 0x7f020060;
		public final static int parametres_36_selector = 0x7f020061;
		public final static int parametres_36_selectordisabled = 0x7f020062;
		public final static int parametres_36_selectorfocus = 0x7f020063;
		public final static int parametres_36_selectornormal = 0x7f020064;
		public final static int parametres_36_selectorpressed = 0x7f020065;
		public final static int sms_46_selector = 0x7f020066;
		public final static int sms_46_selectordisabled = 0x7f020067;
		public final static int sms_46_selectorfocus = 0x7f020068;
		public final static int sms_46_selectornormal = 0x7f020069;
		public final static int sms_46_selectorpressed = 0x7f02006a;
		public final static int start1_37_selector = 0x7f02006b;
		public final static int start1_37_selectordisabled = 0x7f02006c;
		public final static int start1_37_selectorfocus = 0x7f02006d;
		public final static int start1_37_selectornormal = 0x7f02006e;
		public final static int start1_37_selectorpressed = 0x7f02006f;
		public final static int stop1_38 = 0x7f020070;
		public final static int valider_39_selector = 0x7f020071;
		public final static int valider_39_selectordisabled = 0x7f020072;
		public final static int valider_39_selectorfocus = 0x7f020073;
		public final static int valider_39_selectornormal = 0x7f020074;
		public final static int valider_39_selectorpressed = 0x7f020075;
		public final static int wm_popup = 0x7f020076;
		public final static int wm_popup_arrow_down = 0x7f020077;
		public final static int wm_popup_arrow_up = 0x7f020078;
		public final static int wm_rupture_off = 0x7f020079;
		public final static int wm_rupture_on = 0x7f02007a;
		public final static int wm_table_edit = 0x7f02007b;
		public final static int wm_table_filtre = 0x7f02007c;
		public final static int wm_table_filtre_different = 0x7f02007d;
		public final static int wm_table_filtre_egal = 0x7f02007e;
		public final static int wm_table_filtre_inf = 0x7f02007f;
		public final static int wm_table_filtre_sup = 0x7f020080;
		public final static int wm_table_recherche = 0x7f020081;
		public final static int wm_table_tri_asc = 0x7f020082;
		public final static int wm_table_tri_desc = 0x7f020083;
		public final static int wm_table_valid = 0x7f020084;
	}
	public static final class anim {
		public final static int flip_horizontal_in = 0x7f030000;
		public final static int flip_horizontal_out = 0x7f030001;
		public final static int overlap_up_in = 0x7f030002;
		public final static int overlap_up_out = 0x7f030003;
		public final static int separate_down_in = 0x7f030004;
		public final static int separate_down_out = 0x7f030005;
		public final static int slide_left_in = 0x7f030006;
		public final static int slide_left_out = 0x7f030007;
		public final static int slide_right_in = 0x7f030008;
		public final static int slide_right_out = 0x7f030009;
	}
	public static final class raw {
		public final static int accord_9 = 0x7f040000;
		public final static int applau_8 = 0x7f040001;
		public final static int build_info = 0x7f040002;
		public final static int chitrange_clock = 0x7f040003;
		public final static int chitrange_clock_exec = 0x7f040004;
		public final static int coup_5 = 0x7f040005;
		public final static int horloge_4 = 0x7f040006;
		public final static int pistolet_6 = 0x7f040007;
		public final static int rire_7 = 0x7f040008;
	}
	public static final class string {
		public final static int app_name = 0x7f050000;
		public final static int splashscreen_message = 0x7f050001;
		public final static int splashscreen_version = 0x7f050002;
	}
	public static final class style {
		public final static int Holo_Dark_NoActionBar = 0x7f060002;
		public final static int Holo_Light_NoActionBar = 0x7f060001;
		public final static int Holo_Light_TitleBarText = 0x7f060000;
	}
}
