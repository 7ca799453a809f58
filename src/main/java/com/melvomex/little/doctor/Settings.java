package com.melvomex.little.doctor;

import android.app.Application;

/**
 * The game's Application and the static state that all screens share. onCreate loads the stored
 * sound, music and first-run choices before the first screen reads them.
 */
public class Settings extends Application {
	public static int CameraWidth = 540, CameraHeight = 960;
	public static String FlurryID;
	public static boolean FirstTime = true, SoundsEnable = true, MusicEnable = true;
	public static boolean CommingFromPlay;
	// Holds only string literals ("1" to "8"): the screens compare it by identity.
	public static String PatientNumber = "1";
	public static boolean patientselected;
	public static int nextpatienttap, backpatienttap = 7, totaltaskno;
	public static String backgroundNumber = "0";
	public static boolean has_gift, has_cut = true, has_fever, has_sorethroat, has_scratch, has_redeyes,
			has_runnynose, has_pimple, has_shivering, has_bruise, has_swelling, has_headswelling;

	@Override
	public void onCreate() {
		super.onCreate();
		FlurryID = getString(R.string.flurry_id);
		Prefs.InitializePrefs(this);
		FirstTime = Prefs.getFirstTime();
		SoundsEnable = Prefs.getSounds();
		MusicEnable = Prefs.getMusic();
	}
}
