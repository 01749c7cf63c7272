package com.lanlalor.lil_amwat;

public final class R {

	public static final class anim {
		public static final int alpha_anim = 2130968576;
		public static final int hyperspace_out = 2130968577;
		public static final int rotate_anim = 2130968578;
		public static final int slide_in_top = 2130968579;
		public static final int to_down = 2130968580;
		public static final int to_left = 2130968581;
		public static final int to_next = 2130968582;
		public static final int to_up = 2130968583;
		public static final int transulate_anim = 2130968584;
	}

	public static final class attr {
		public static final int buttonSize = 2130771971;
		public static final int circleCrop = 2130771970;
		public static final int colorScheme = 2130771972;
		public static final int imageAspectRatio = 2130771969;
		public static final int imageAspectRatioAdjust = 2130771968;
		public static final int scopeUris = 2130771973;
	}

	public static final class color {
		public static final int common_google_signin_btn_text_dark = 2131230728;
		public static final int common_google_signin_btn_text_dark_default = 2131230720;
		public static final int common_google_signin_btn_text_dark_disabled = 2131230721;
		public static final int common_google_signin_btn_text_dark_focused = 2131230722;
		public static final int common_google_signin_btn_text_dark_pressed = 2131230723;
		public static final int common_google_signin_btn_text_light = 2131230729;
		public static final int common_google_signin_btn_text_light_default = 2131230724;
		public static final int common_google_signin_btn_text_light_disabled = 2131230725;
		public static final int common_google_signin_btn_text_light_focused = 2131230726;
		public static final int common_google_signin_btn_text_light_pressed = 2131230727;
	}

	public static final class drawable {
		public static final int actionbar = 2130837504;
		public static final int add = 2130837505;
		public static final int admin_msg = 2130837506;
		public static final int alert_bkg = 2130837507;
		public static final int atf = 2130837508;
		public static final int b1_bkg = 2130837509;
		public static final int b2_bkg = 2130837510;
		public static final int b3_bkg = 2130837511;
		public static final int b4_bkg = 2130837512;
		public static final int background = 2130837513;
		public static final int bb1 = 2130837514;
		public static final int bb2 = 2130837515;
		public static final int btn = 2130837516;
		public static final int btn2 = 2130837517;
		public static final int btn_bkg = 2130837518;
		public static final int common_full_open_on_phone = 2130837519;
		public static final int common_google_signin_btn_icon_dark = 2130837520;
		public static final int common_google_signin_btn_icon_dark_disabled = 2130837521;
		public static final int common_google_signin_btn_icon_dark_focused = 2130837522;
		public static final int common_google_signin_btn_icon_dark_normal = 2130837523;
		public static final int common_google_signin_btn_icon_dark_pressed = 2130837524;
		public static final int common_google_signin_btn_icon_light = 2130837525;
		public static final int common_google_signin_btn_icon_light_disabled = 2130837526;
		public static final int common_google_signin_btn_icon_light_focused = 2130837527;
		public static final int common_google_signin_btn_icon_light_normal = 2130837528;
		public static final int common_google_signin_btn_icon_light_pressed = 2130837529;
		public static final int common_google_signin_btn_text_dark = 2130837530;
		public static final int common_google_signin_btn_text_dark_disabled = 2130837531;
		public static final int common_google_signin_btn_text_dark_focused = 2130837532;
		public static final int common_google_signin_btn_text_dark_normal = 2130837533;
		public static final int common_google_signin_btn_text_dark_pressed = 2130837534;
		public static final int common_google_signin_btn_text_light = 2130837535;
		public static final int common_google_signin_btn_text_light_disabled = 2130837536;
		public static final int common_google_signin_btn_text_light_focused = 2130837537;
		public static final int common_google_signin_btn_text_light_normal = 2130837538;
		public static final int common_google_signin_btn_text_light_pressed = 2130837539;
		public static final int copy = 2130837540;
		public static final int facebook = 2130837541;
		public static final int gmail = 2130837542;
		public static final int help = 2130837543;
		public static final int ic_launcher = 2130837544;
		public static final int icon = 2130837545;
		public static final int list_bkg = 2130837546;
		public static final int msg = 2130837547;
		public static final int msgbg = 2130837548;
		public static final int new_bkg = 2130837549;
		public static final int new_btn_bkg = 2130837550;
		public static final int new_title = 2130837551;
		public static final int primary = 2130837552;
		public static final int rectangle = 2130837553;
		public static final int remove = 2130837554;
		public static final int rotate = 2130837555;
		public static final int scroll = 2130837556;
		public static final int set_bkg = 2130837557;
		public static final int settings = 2130837558;
		public static final int share = 2130837559;
		public static final int show = 2130837560;
		public static final int show2 = 2130837561;
		public static final int stbg = 2130837562;
		public static final int toast_bkg = 2130837563;
		public static final int user_msg = 2130837564;
		public static final int z_in = 2130837565;
		public static final int z_out = 2130837566;
		public static final int zoom_in = 2130837567;
		public static final int zoom_out = 2130837568;
	}

	public static final class id {
		public static final int AddToFav = 2131427400;
		public static final int CopyID = 2131427399;
		public static final int DescriptionView = 2131427359;
		public static final int SHOW = 2131427397;
		public static final int TitleView = 2131427358;
		public static final int TxtView = 2131427348;
		public static final int Web = 2131427354;
		public static final int WebShow = 2131427398;
		public static final int aboutButtonContact = 2131427338;
		public static final int aboutButtonRef = 2131427340;
		public static final int aboutButtonShare = 2131427339;
		public static final int aboutName = 2131427337;
		public static final int about_text = 2131427341;
		public static final int addFav = 2131427401;
		public static final int addToDieds = 2131427403;
		public static final int adddiedsTEXT = 2131427343;
		public static final int addfavButtonSave = 2131427344;
		public static final int addfavTEXT = 2131427345;
		public static final int adjust_height = 2131427328;
		public static final int adjust_width = 2131427329;
		public static final int alert_Message = 2131427347;
		public static final int alert_Title = 2131427346;
		public static final int auto = 2131427334;
		public static final int bc1 = 2131427384;
		public static final int bc2 = 2131427385;
		public static final int bc3 = 2131427386;
		public static final int bc4 = 2131427387;
		public static final int bc5 = 2131427388;
		public static final int bc6 = 2131427389;
		public static final int bc7 = 2131427390;
		public static final int bc8 = 2131427391;
		public static final int dark = 2131427335;
		public static final int editTextDialogUserInput = 2131427369;
		public static final int icon_only = 2131427331;
		public static final int khatmaLinearLayout = 2131427349;
		public static final int khatmaMore = 2131427351;
		public static final int khatmaText = 2131427350;
		public static final int layout_root = 2131427367;
		public static final int light = 2131427336;
		public static final int main = 2131427352;
		public static final int message_layoutListView = 2131427357;
		public static final int messengerMSG = 2131427355;
		public static final int messengerSEND = 2131427356;
		public static final int mydiedsTextView = 2131427361;
		public static final int mydiedslist = 2131427360;
		public static final int myfaflist = 2131427362;
		public static final int myfavTextView = 2131427363;
		public static final int newdetialsMessage = 2131427365;
		public static final int newdetialsOk = 2131427366;
		public static final int newdetialsTitle = 2131427364;
		public static final int none = 2131427330;
		public static final int ok = 2131427392;
		public static final int qawl_copy = 2131427373;
		public static final int qawl_fav = 2131427375;
		public static final int qawl_message = 2131427370;
		public static final int qawl_ok = 2131427371;
		public static final int qawl_other = 2131427374;
		public static final int qawl_stop = 2131427372;
		public static final int rest = 2131427405;
		public static final int search = 2131427404;
		public static final int sender_Title = 2131427376;
		public static final int sender_cansel = 2131427378;
		public static final int sender_facebook = 2131427377;
		public static final int setBkg = 2131427379;
		public static final int setRotate = 2131427381;
		public static final int set_text_tmplete = 2131427380;
		public static final int settingsActionBar = 2131427394;
		public static final int settingsWebShow = 2131427393;
		public static final int show = 2131427353;
		public static final int showBkg = 2131427395;
		public static final int showScrollView = 2131427396;
		public static final int standard = 2131427332;
		public static final int textView1 = 2131427368;
		public static final int txt_search = 2131427342;
		public static final int whyShearIt = 2131427402;
		public static final int wide = 2131427333;
		public static final int zinB = 2131427383;
		public static final int zotB = 2131427382;
	}

	public static final class integer {
		public static final int google_play_services_version = 2131099648;
	}

	public static final class layout {
		public static final int about = 2130903040;
		public static final int act_search = 2130903041;
		public static final int adddied = 2130903042;
		public static final int addfav = 2130903043;
		public static final int alert = 2130903044;
		public static final int diedslistview = 2130903045;
		public static final int khatma = 2130903046;
		public static final int main = 2130903047;
		public static final int main_main = 2130903048;
		public static final int messenger = 2130903049;
		public static final int my_list_view = 2130903050;
		public static final int my_messenger_list_view = 2130903051;
		public static final int mydieds = 2130903052;
		public static final int myfav = 2130903053;
		public static final int new_detials = 2130903054;
		public static final int prompts = 2130903055;
		public static final int qawl = 2130903056;
		public static final int sender = 2130903057;
		public static final int set_dialog = 2130903058;
		public static final int settings = 2130903059;
		public static final int show = 2130903060;
		public static final int show2 = 2130903061;
		public static final int start = 2130903062;
	}

	public static final class menu {
		public static final int act_bar_khatma = 2131361792;
		public static final int action_bar = 2131361793;
		public static final int add = 2131361794;
		public static final int all_dieds_act = 2131361795;
		public static final int search = 2131361796;
		public static final int tasbeeh = 2131361797;
	}

	public static final class raw {
		public static final int gtm_analytics = 2131034112;
	}

	public static final class string {
		public static final int app_name = 2131165202;
		public static final int common_google_play_services_enable_button = 2131165185;
		public static final int common_google_play_services_enable_text = 2131165186;
		public static final int common_google_play_services_enable_title = 2131165187;
		public static final int common_google_play_services_install_button = 2131165188;
		public static final int common_google_play_services_install_text = 2131165189;
		public static final int common_google_play_services_install_title = 2131165190;
		public static final int common_google_play_services_notification_ticker = 2131165191;
		public static final int common_google_play_services_unknown_issue = 2131165184;
		public static final int common_google_play_services_unsupported_text = 2131165192;
		public static final int common_google_play_services_update_button = 2131165193;
		public static final int common_google_play_services_update_text = 2131165194;
		public static final int common_google_play_services_update_title = 2131165195;
		public static final int common_google_play_services_updating_text = 2131165196;
		public static final int common_google_play_services_wear_update_text = 2131165197;
		public static final int common_open_on_phone = 2131165198;
		public static final int common_signin_button_text = 2131165199;
		public static final int common_signin_button_text_long = 2131165200;
		public static final int hello = 2131165201;
	}

	public static final class style {
		public static final int AppTheme = 2131296256;
		public static final int spendsScrollBar = 2131296257;
	}

	public static final class styleable {
		public static final int LoadingImageView_circleCrop = 2;
		public static final int LoadingImageView_imageAspectRatio = 1;
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;
		public static final int SignInButton_buttonSize = 0;
		public static final int SignInButton_colorScheme = 1;
		public static final int SignInButton_scopeUris = 2;
		public static final int[] LoadingImageView = {2130771968, 2130771969, 2130771970};
		public static final int[] SignInButton = {2130771971, 2130771972, 2130771973};
	}
}
