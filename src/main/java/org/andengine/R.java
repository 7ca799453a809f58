package org.andengine;

public final class R
{
	public R()
	{
	}

	public static final class attr
	{

		public static final int adSize;

		public static final int adSizes;

		public static final int adUnitId;

		public static final int buttonSize;

		public static final int colorScheme;

		public static final int scopeUris;

		static
		{
			buttonSize = 0x7f010000;
			colorScheme = 0x7f010001;
			scopeUris = 0x7f010002;
			adSize = 0x7f010003;
			adSizes = 0x7f010004;
			adUnitId = 0x7f010005;
		}
	}

	public static final class color
	{

		public static final int common_action_bar_splitter = 0x7f060000;
		public static final int common_google_signin_btn_text_dark = 0x7f060011;
		public static final int common_google_signin_btn_text_dark_default = 0x7f060001;
		public static final int common_google_signin_btn_text_dark_disabled = 0x7f060002;
		public static final int common_google_signin_btn_text_dark_focused = 0x7f060003;
		public static final int common_google_signin_btn_text_dark_pressed = 0x7f060004;
		public static final int common_google_signin_btn_text_light = 0x7f060012;
		public static final int common_google_signin_btn_text_light_default = 0x7f060005;
		public static final int common_google_signin_btn_text_light_disabled = 0x7f060006;
		public static final int common_google_signin_btn_text_light_focused = 0x7f060007;
		public static final int common_google_signin_btn_text_light_pressed = 0x7f060008;
		public static final int common_plus_signin_btn_text_dark = 0x7f060013;
		public static final int common_plus_signin_btn_text_dark_default = 0x7f060009;
		public static final int common_plus_signin_btn_text_dark_disabled = 0x7f06000a;
		public static final int common_plus_signin_btn_text_dark_focused = 0x7f06000b;
		public static final int common_plus_signin_btn_text_dark_pressed = 0x7f06000c;
		public static final int common_plus_signin_btn_text_light = 0x7f060014;
		public static final int common_plus_signin_btn_text_light_default = 0x7f06000d;
		public static final int common_plus_signin_btn_text_light_disabled = 0x7f06000e;
		public static final int common_plus_signin_btn_text_light_focused = 0x7f06000f;
		public static final int common_plus_signin_btn_text_light_pressed = 0x7f060010;
	}

	public static final class drawable
	{

		public static final int common_full_open_on_phone = 0x7f020004;
		public static final int common_google_signin_btn_icon_dark = 0x7f020005;
		public static final int common_google_signin_btn_icon_dark_disabled = 0x7f020006;
		public static final int common_google_signin_btn_icon_dark_focused = 0x7f020007;
		public static final int common_google_signin_btn_icon_dark_normal = 0x7f020008;
		public static final int common_google_signin_btn_icon_dark_pressed = 0x7f020009;
		public static final int common_google_signin_btn_icon_light = 0x7f02000a;
		public static final int common_google_signin_btn_icon_light_disabled = 0x7f02000b;
		public static final int common_google_signin_btn_icon_light_focused = 0x7f02000c;
		public static final int common_google_signin_btn_icon_light_normal = 0x7f02000d;
		public static final int common_google_signin_btn_icon_light_pressed = 0x7f02000e;
		public static final int common_google_signin_btn_text_dark = 0x7f02000f;
		public static final int common_google_signin_btn_text_dark_disabled = 0x7f020010;
		public static final int common_google_signin_btn_text_dark_focused = 0x7f020011;
		public static final int common_google_signin_btn_text_dark_normal = 0x7f020012;
		public static final int common_google_signin_btn_text_dark_pressed = 0x7f020013;
		public static final int common_google_signin_btn_text_light = 0x7f020014;
		public static final int common_google_signin_btn_text_light_disabled = 0x7f020015;
		public static final int common_google_signin_btn_text_light_focused = 0x7f020016;
		public static final int common_google_signin_btn_text_light_normal = 0x7f020017;
		public static final int common_google_signin_btn_text_light_pressed = 0x7f020018;
		public static final int common_ic_googleplayservices = 0x7f020019;
		public static final int common_plus_signin_btn_icon_dark = 0x7f02001a;
		public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f02001b;
		public static final int common_plus_signin_btn_icon_dark_focused = 0x7f02001c;
		public static final int common_plus_signin_btn_icon_dark_normal = 0x7f02001d;
		public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f02001e;
		public static final int common_plus_signin_btn_icon_light = 0x7f02001f;
		public static final int common_plus_signin_btn_icon_light_disabled = 0x7f020020;
		public static final int common_plus_signin_btn_icon_light_focused = 0x7f020021;
		public static final int common_plus_signin_btn_icon_light_normal = 0x7f020022;
		public static final int common_plus_signin_btn_icon_light_pressed = 0x7f020023;
		public static final int common_plus_signin_btn_text_dark = 0x7f020024;
		public static final int common_plus_signin_btn_text_dark_disabled = 0x7f020025;
		public static final int common_plus_signin_btn_text_dark_focused = 0x7f020026;
		public static final int common_plus_signin_btn_text_dark_normal = 0x7f020027;
		public static final int common_plus_signin_btn_text_dark_pressed = 0x7f020028;
		public static final int common_plus_signin_btn_text_light = 0x7f020029;
		public static final int common_plus_signin_btn_text_light_disabled = 0x7f02002a;
		public static final int common_plus_signin_btn_text_light_focused = 0x7f02002b;
		public static final int common_plus_signin_btn_text_light_normal = 0x7f02002c;
		public static final int common_plus_signin_btn_text_light_pressed = 0x7f02002d;
	}

	public static final class id
	{

		public static final int auto = 0x7f0a0003;
		public static final int dark = 0x7f0a0004;
		public static final int icon_only = 0x7f0a0000;
		public static final int light = 0x7f0a0005;
		public static final int standard = 0x7f0a0001;
		public static final int wide = 0x7f0a0002;

		public id()
		{
		}
	}

	public static final class integer
	{

		public static final int google_play_services_version = 0x7f040000;

		public integer()
		{
		}
	}

	public static final class string
	{

		public static final int accept = 0x7f05001f;
		public static final int common_google_play_services_api_unavailable_text = 0x7f050001;
		public static final int common_google_play_services_enable_button = 0x7f050002;
		public static final int common_google_play_services_enable_text = 0x7f050003;
		public static final int common_google_play_services_enable_title = 0x7f050004;
		public static final int common_google_play_services_install_button = 0x7f050005;
		public static final int common_google_play_services_install_text_phone = 0x7f050006;
		public static final int common_google_play_services_install_text_tablet = 0x7f050007;
		public static final int common_google_play_services_install_title = 0x7f050008;
		public static final int common_google_play_services_invalid_account_text = 0x7f050009;
		public static final int common_google_play_services_invalid_account_title = 0x7f05000a;
		public static final int common_google_play_services_network_error_text = 0x7f05000b;
		public static final int common_google_play_services_network_error_title = 0x7f05000c;
		public static final int common_google_play_services_notification_ticker = 0x7f05000d;
		public static final int common_google_play_services_resolution_required_text = 0x7f05000e;
		public static final int common_google_play_services_resolution_required_title = 0x7f05000f;
		public static final int common_google_play_services_restricted_profile_text = 0x7f050010;
		public static final int common_google_play_services_restricted_profile_title = 0x7f050011;
		public static final int common_google_play_services_sign_in_failed_text = 0x7f050012;
		public static final int common_google_play_services_sign_in_failed_title = 0x7f050013;
		public static final int common_google_play_services_unknown_issue = 0x7f050000;
		public static final int common_google_play_services_unsupported_text = 0x7f050014;
		public static final int common_google_play_services_unsupported_title = 0x7f050015;
		public static final int common_google_play_services_update_button = 0x7f050016;
		public static final int common_google_play_services_update_text = 0x7f050017;
		public static final int common_google_play_services_update_title = 0x7f050018;
		public static final int common_google_play_services_updating_text = 0x7f050019;
		public static final int common_google_play_services_updating_title = 0x7f05001a;
		public static final int common_google_play_services_wear_update_text = 0x7f05001b;
		public static final int common_open_on_phone = 0x7f05001c;
		public static final int common_signin_button_text = 0x7f05001d;
		public static final int common_signin_button_text_long = 0x7f05001e;
		public static final int create_calendar_message = 0x7f050020;
		public static final int create_calendar_title = 0x7f050021;
		public static final int decline = 0x7f050022;
		public static final int gamehelper_app_misconfigured = 0x7f050031;
		public static final int gamehelper_license_failed = 0x7f050032;
		public static final int gamehelper_sign_in_failed = 0x7f050030;
		public static final int gamehelper_unknown_error = 0x7f050033;
		public static final int store_picture_message = 0x7f050023;
		public static final int store_picture_title = 0x7f050024;
	}

	public static final class style
	{

		public static final int Theme_IAPTheme;

		static
		{
			Theme_IAPTheme = 0x7f070000;
		}
	}

	public static final class styleable
	{

		public static final int AdsAttrs[];
		public static final int AdsAttrs_adSize = 0;
		public static final int AdsAttrs_adSizes = 1;
		public static final int AdsAttrs_adUnitId = 2;
		public static final int SignInButton[];
		public static final int SignInButton_buttonSize = 0;
		public static final int SignInButton_colorScheme = 1;
		public static final int SignInButton_scopeUris = 2;

		static
		{
			int ai[] = new int[3];
			ai[0] = 0x7f010003;
			ai[1] = 0x7f010004;
			ai[2] = 0x7f010005;
			AdsAttrs = ai;
			int ai1[] = new int[3];
			ai1[0] = 0x7f010000;
			ai1[1] = 0x7f010001;
			ai1[2] = 0x7f010002;
			SignInButton = ai1;
		}
	}
}
