/*
 * Keeps the game's persistent settings in one private SharedPreferences file through static
 * methods that share one SharedPreferences handle and one Editor. InitializePrefs must run first,
 * because until then myPref and myprefEdit are null. Each setter calls commit at once, which
 * writes synchronously. The unlock getters layer their checks: first the master setunlockAll flag,
 * then, for headbandages, injections, tablets, plasters and sunny plasters, a per-category flag,
 * and last the item's own key. One-shot flags such as the patient ones read true by default, and
 * their setters only ever store false.
 */
package com.melvomex.little.doctor;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import java.util.Random;

public class Prefs {
	/**
	 * Null until InitializePrefs runs; isNull reports that state.
	 */
	public static SharedPreferences myPref;
	/**
	 * One editor is reused for every write. Each put is followed by commit, so a value is on disk
	 * before the setter returns.
	 */
	public static SharedPreferences.Editor myprefEdit;
	/**
	 * Held only so isInternetOn can reach the connectivity service.
	 */
	static Context myCxt;
		static Random rand;
		/**
		 * Calling this again replaces both handles and the stored context. The file name is the
		 * literal string shown, not a resource lookup.
		 */
		public static void InitializePrefs(Context cxt){
			myPref=cxt.getSharedPreferences("R.values.prefs", Context.MODE_PRIVATE);
			myprefEdit=myPref.edit();
			Prefs.myCxt=cxt;
			Prefs.rand=new Random();
		}
		/**
		 * Lets callers test whether InitializePrefs has run before they touch any getter or
		 * setter.
		 */
		public static boolean isNull(){
			if(myPref==null || myprefEdit==null)
				return true;
			return false;
		}
		/**
		 * Updates the in-memory Settings flag as well as the stored value, so the running game
		 * sees the change without rereading prefs.
		 */
		public static void setSounds(boolean x) {
			Settings.SoundsEnable=x;
			myprefEdit.putBoolean("Sounds", x).commit();
		}
		public static boolean getSounds(){
			// Defaults to true, so sounds are on until the player turns them off.
			return myPref.getBoolean("Sounds", true);
		}
		/**
		 * Reads true until setFirstTime stores false. No method here sets it back to true.
		 */
		public static boolean getFirstTime() {
			return myPref.getBoolean("isFirstTime", true);
		}
		public static void setFirstTime(){
			myprefEdit.putBoolean("isFirstTime",false).commit();
		}
		/**
		 * Same one-way pattern: reads true until the setter below stores false.
		 */
		public static boolean getobama() {
			return myPref.getBoolean("obama", true);
		}
		public static void setobama(){
			myprefEdit.putBoolean("obama",false).commit();
		}
		/**
		 * Power is stored as text with a default of "1", so callers must parse it themselves.
		 */
		public static String getToolsPower() {
			return myPref.getString("ToolPower", "1");
		}
		public static void setToolsPower(String power){
			myprefEdit.putString("ToolPower",power).commit();
		}
		
		public static int getbonusNo() {
			return myPref.getInt("bonus", 0);
		}
		/**
		 * The number wraps instead of growing: values below 8 are stored as given and 8 or more
		 * store 0, so 7 stays 7 and 8 becomes 0. Negative values pass the x<8 test and are stored
		 * unchanged.
		 */
		public static void setbonusNo(int x){
			if(x<8)
				myprefEdit.putInt("bonus",x).commit();
			else
				myprefEdit.putInt("bonus",0).commit();
		}
		
	
		/**
		 * The master flag wins. Otherwise the aggregate key is read, which defaults to false.
		 */
		public static boolean getunlockallgifts() {
			if(getunlockAll())
				return true;
			else
				return myPref.getBoolean("unlockallgifts", false);
		}
		public static boolean getzombiead() {
			return myPref.getBoolean("zombiead", true);
		}
		public static void setzombiead(){
			myprefEdit.putBoolean("zombiead",false).commit();
		}
		/**
		 * Writes the twelve gift flags and then the aggregate flag. Each setter commits on its
		 * own, so this makes thirteen separate writes.
		 */
		public static void setunlockallgifts(){
			Prefs.setunlockgift1();
			Prefs.setunlockgift2();
			Prefs.setunlockgift3();
			Prefs.setunlockgift4();
			Prefs.setunlockgift5();
			Prefs.setunlockgift6();
			Prefs.setunlockgift7();
			Prefs.setunlockgift8();
			Prefs.setunlockgift9();
			Prefs.setunlockgift10();
			Prefs.setunlockgift11();
			Prefs.setunlockgift12();
			myprefEdit.putBoolean("unlockallgifts", true).commit();
		}
		/**
		 * Patients 4 to 8 share one pattern: the getter defaults to true and the setter stores
		 * false, so after the first set the getter reads false for good.
		 */
		public static boolean getpatient4() {
			return myPref.getBoolean("patient4", true);
		}
		public static void setpatient4(){
			myprefEdit.putBoolean("patient4",false).commit();
		}
		public static boolean getpatient5() {
			return myPref.getBoolean("patient5", true);
		}
		public static void setpatient5(){
			myprefEdit.putBoolean("patient5",false).commit();
		}public static boolean getpatient6() {
			return myPref.getBoolean("patient6", true);
		}
		public static void setpatient6(){
			myprefEdit.putBoolean("patient6",false).commit();
		}public static boolean getpatient7() {
			return myPref.getBoolean("patient7", true);
		}
		public static void setpatient7(){
			myprefEdit.putBoolean("patient7",false).commit();
		}public static boolean getpatient8() {
			return myPref.getBoolean("patient8", true);
		}
		public static void setpatient8(){
			myprefEdit.putBoolean("patient8",false).commit();
		}
		/**
		 * Both toolbox getters default to locked (false) unless the master flag is set.
		 */
		public static boolean gettoolbox2() {
			if(getunlockAll())
				return true;
			else
				return myPref.getBoolean("unlocktoolbox2", false);
		}
		public static void setunlocktoolbox2(){
			myprefEdit.putBoolean("unlocktoolbox2",true).commit();
		}
		public static boolean gettoolbox1() {
			if(getunlockAll())
				return true;
			else
				return myPref.getBoolean("unlocktoolbox1", false);
		}
		public static void setunlocktoolbox1(){
			myprefEdit.putBoolean("unlocktoolbox1",true).commit();
		}
		/**
		 * Mirrors setSounds by keeping Settings.MusicEnable in step with the stored value.
		 */
		public static void setMusic(boolean x) {
		
			Settings.MusicEnable=x;
			myprefEdit.putBoolean("Music", x).commit();
		}
		public static boolean getMusic() {
			return myPref.getBoolean("Music", true);
		}
	
		/**
		 * Acts as a counter. It returns the stored value and then stores that value plus one, so
		 * successive calls return 0, 1, 2 and so on across app runs.
		 */
		public static int getFileName(){
			int x=myPref.getInt("FileName", 0);
			myprefEdit.putInt("FileName", x+1).commit();
			return x;
		}
		/**
		 * Writes true only when isInternetOn reports a connection. Otherwise nothing is stored and
		 * getRating stays false.
		 */
		public static void setRating(){
			if(isInternetOn())
		myprefEdit.putBoolean("Rating", true).commit();
		}
		public static boolean getRating(){
			return myPref.getBoolean("Rating", false);
		}
		public static int getCoins(){
			return myPref.getInt("Coinss", 0);
		}
		/**
		 * Adds to the stored total rather than replacing it: with 10 stored, setCoins(5) leaves
		 * 15, and a negative x subtracts.
		 */
		public static void setCoins(int x){
			int z=Prefs.getCoins();
			myprefEdit.putInt("Coinss",z+x).commit();
		}
		/**
		 * Gift 1 defaults to true while gifts 2 to 12 default to false, so the first gift reads
		 * unlocked on a fresh install.
		 */
		public static boolean getunlockgift1() {
			if(getunlockAll())
				return true;
			else
				return myPref.getBoolean("unlockgift1", true);
		}
		/**
		 * The gift setters only ever store true. No method here locks a gift again.
		 */
		public static void setunlockgift1(){
			myprefEdit.putBoolean("unlockgift1",true).commit();
		}
		public static boolean getunlockgift2() {
			if(getunlockAll())
				return true;
			else
				return myPref.getBoolean("unlockgift2", false);
		}
		public static void setunlockgift2(){
			myprefEdit.putBoolean("unlockgift2",true).commit();
		}
		public static boolean getunlockgift3() {
			if(getunlockAll())
				return true;
			else
				return myPref.getBoolean("unlockgift3", false);
		}
		public static void setunlockgift3(){
			myprefEdit.putBoolean("unlockgift3",true).commit();
		}
		public static boolean getunlockgift4() {
			if(getunlockAll())
				return true;
			else
				return myPref.getBoolean("unlockgift4", false);
		}
		public static void setunlockgift4(){
			myprefEdit.putBoolean("unlockgift4",true).commit();
		}
		public static boolean getunlockgift5() {
			if(getunlockAll())
				return true;
			else
				return myPref.getBoolean("unlockgift5", false);
		}
		public static void setunlockgift5(){
			myprefEdit.putBoolean("unlockgift5",true).commit();
		}
		public static boolean getunlockgift6() {
			if(getunlockAll())
				return true;
			else
				return myPref.getBoolean("unlockgift6", false);
		}
		public static void setunlockgift6(){
			myprefEdit.putBoolean("unlockgift6",true).commit();
		}
		public static boolean getunlockgift7() {
			if(getunlockAll())
				return true;
			else
				return myPref.getBoolean("unlockgift7", false);
		}
		public static void setunlockgift7(){
			myprefEdit.putBoolean("unlockgift7",true).commit();
		}
		public static boolean getunlockgift8() {
			if(getunlockAll())
				return true;
			else
				return myPref.getBoolean("unlockgift8", false);
		}
		public static void setunlockgift8(){
			myprefEdit.putBoolean("unlockgift8",true).commit();
		}
		public static boolean getunlockgift9() {
			if(getunlockAll())
				return true;
			else
				return myPref.getBoolean("unlockgift9", false);
		}
		public static void setunlockgift9(){
			myprefEdit.putBoolean("unlockgift9",true).commit();
		}
		public static boolean getunlockgift10() {
			if(getunlockAll())
				return true;
			else
				return myPref.getBoolean("unlockgift10", false);
		}
		public static void setunlockgift10(){
			myprefEdit.putBoolean("unlockgift10",true).commit();
		}
		public static boolean getunlockgift11() {
			if(getunlockAll())
				return true;
			else
				return myPref.getBoolean("unlockgift11", false);
		}
		public static void setunlockgift11(){
			myprefEdit.putBoolean("unlockgift11",true).commit();
		}
		public static boolean getunlockgift12() {
			if(getunlockAll())
				return true;
			else
				return myPref.getBoolean("unlockgift12", false);
		}
		public static void setunlockgift12(){
			myprefEdit.putBoolean("unlockgift12",true).commit();
		}
		public static void setFB(){
			myprefEdit.putBoolean("FB",true).commit();
		}
		public static boolean getFB() {
			return myPref.getBoolean("FB", false);
		}
		/**
		 * Reads the counter (default 1), stores it plus one, and returns true when the value read
		 * was even. On a fresh install the first call reads 1 and gives false, the second reads 2
		 * and gives true, so the results alternate.
		 */
		public static boolean ShowChartboost(){
			int x=Prefs.getChartboost();
			Prefs.setChartboost();
			if(x%2 == 0)
				return true;
			return false;
		}
		private static int getChartboost() {
			return myPref.getInt("Charboost", 1);
		}
		private static void setChartboost(){
			// Rereads the current value before adding one, so when called after a read it stores
			// x+1.
			myprefEdit.putInt("Charboost", Prefs.getChartboost()+1).commit();
		}
		public static String getDate() {
			return myPref.getString("Date", "");
		}
		/**
		 * Puts and commits in two statements, with the same effect as the chained form used
		 * elsewhere.
		 */
		public static void setDate(String x){
			myprefEdit.putString("Date",x);
			myprefEdit.commit();
		}
		/**
		 * Only writes the flag. No getter for this key is defined here.
		 */
		public static void setShortcut() {
			myprefEdit.putBoolean("isshortcutCreated", true).commit();
		}
		/**
		 * The key is built by appending the number, so 3 gives "Themes3". This method is
		 * package-private, unlike most of the others.
		 */
		static void setThemes(int number){
			myprefEdit.putBoolean("Themes"+number, true).commit();
			
		}
		/**
		 * True if the master flag or the headbandage category flag is set. Otherwise the item key
		 * is read, and only item 1 defaults to true.
		 */
		public static boolean getunlockheadbandage1() {
			if(getunlockAll()||getunlockAllheadbandage())
				return true;
			else
				return myPref.getBoolean("unlockheadbandage1", true);
		}
		public static void setunlockheadbandage1(){
			myprefEdit.putBoolean("unlockheadbandage1",true).commit();
		}
		public static boolean getunlockheadbandage2() {
			if(getunlockAll()||getunlockAllheadbandage())
				return true;
			else
				return myPref.getBoolean("unlockheadbandage2", false);
		}
		public static void setunlockheadbandage2(){
			myprefEdit.putBoolean("unlockheadbandage2",true).commit();
		}
		public static boolean getunlockheadbandage3() {
			if(getunlockAll()||getunlockAllheadbandage())
				return true;
			else
				return myPref.getBoolean("unlockheadbandage3", false);
		}
		public static void setunlockheadbandage3(){
			myprefEdit.putBoolean("unlockheadbandage3",true).commit();
		}
		public static boolean getunlockheadbandage4() {
			if(getunlockAll()||getunlockAllheadbandage())
				return true;
			else
				return myPref.getBoolean("unlockheadbandage4", false);
		}
		public static void setunlockheadbandage4(){
			myprefEdit.putBoolean("unlockheadbandage4",true).commit();
		}
		public static boolean getunlockheadbandage5() {
			if(getunlockAll()||getunlockAllheadbandage())
				return true;
			else
				return myPref.getBoolean("unlockheadbandage5", false);
		}
		public static void setunlockheadbandage5(){
			myprefEdit.putBoolean("unlockheadbandage5",true).commit();
		}public static boolean getunlockheadbandage6() {
			if(getunlockAll()||getunlockAllheadbandage())
				return true;
			else
				return myPref.getBoolean("unlockheadbandage6", false);
		}
		public static void setunlockheadbandage6(){
			myprefEdit.putBoolean("unlockheadbandage6",true).commit();
		}
		/**
		 * Category flag keys start with "set", unlike the per-item keys.
		 */
		public static boolean getunlockAllheadbandage() {
			return myPref.getBoolean("setunlockAllheadbandage", false);
		}
		/**
		 * Stores all six item flags first and then the category flag. The getters already return
		 * true once the category flag alone is set.
		 */
		public static void setunlockAllheadbandage(){
			Prefs.setunlockheadbandage1();
			Prefs.setunlockheadbandage2();
			Prefs.setunlockheadbandage3();
			Prefs.setunlockheadbandage4();
			Prefs.setunlockheadbandage5();
			Prefs.setunlockheadbandage6();
			myprefEdit.putBoolean("setunlockAllheadbandage",true).commit();
		}
		//injection 
		public static boolean getunlockinjection1() {
			// Same layering as the headbandages: master flag, then the injection category flag,
			// then the item key, with item 1 defaulting to true.
			if(getunlockAll()||getunlockAllinjection())
				return true;
			else
				return myPref.getBoolean("unlockinjection1", true);
		}
		public static void setunlockinjection1(){
			myprefEdit.putBoolean("unlockinjection1",true).commit();
		}
		public static boolean getunlockinjection2() {
			if(getunlockAll()||getunlockAllinjection())
				return true;
			else
				return myPref.getBoolean("unlockinjection2", false);
		}
		public static void setunlockinjection2(){
			myprefEdit.putBoolean("unlockinjection2",true).commit();
		}
		public static boolean getunlockinjection3() {
			if(getunlockAll()||getunlockAllinjection())
				return true;
			else
				return myPref.getBoolean("unlockinjection3", false);
		}
		public static void setunlockinjection3(){
			myprefEdit.putBoolean("unlockinjection3",true).commit();
		}
		public static boolean getunlockinjection4() {
			if(getunlockAll()||getunlockAllinjection())
				return true;
			else
				return myPref.getBoolean("unlockinjection4", false);
		}
		public static void setunlockinjection4(){
			myprefEdit.putBoolean("unlockinjection4",true).commit();
		}
		public static boolean getunlockinjection5() {
			if(getunlockAll()||getunlockAllinjection())
				return true;
			else
				return myPref.getBoolean("unlockinjection5", false);
		}
		public static void setunlockinjection5(){
			myprefEdit.putBoolean("unlockinjection5",true).commit();
		}public static boolean getunlockinjection6() {
			if(getunlockAll()||getunlockAllinjection())
				return true;
			else
				return myPref.getBoolean("unlockinjection6", false);
		}
		public static void setunlockinjection6(){
			myprefEdit.putBoolean("unlockinjection6",true).commit();
		}
		public static boolean getunlockAllinjection() {
			return myPref.getBoolean("setunlockAllinjection", false);
		}
		/**
		 * Writes the six injection flags and then the category flag, one commit each.
		 */
		public static void setunlockAllinjection(){
			Prefs.setunlockinjection1();
			Prefs.setunlockinjection2();
			Prefs.setunlockinjection3();
			Prefs.setunlockinjection4();
			Prefs.setunlockinjection5();
			Prefs.setunlockinjection6();
			myprefEdit.putBoolean("setunlockAllinjection",true).commit();
		}
		//tablets
		public static boolean getunlocktablet1() {
			// The tablet getters follow the same three-step check, with tablet 1 unlocked by
			// default.
			if(getunlockAll()||getunlockAlltablets())
				return true;
			else
				return myPref.getBoolean("unlocktablet1", true);
		}
		public static void setunlocktablet1(){
			myprefEdit.putBoolean("unlocktablet1",true).commit();
		}
		public static boolean getunlocktablet2() {
			if(getunlockAll()||getunlockAlltablets())
				return true;
			else
				return myPref.getBoolean("unlocktablet2", false);
		}
		public static void setunlocktablet2(){
			myprefEdit.putBoolean("unlocktablet2",true).commit();
		}
		public static boolean getunlocktablet3() {
			if(getunlockAll()||getunlockAlltablets())
				return true;
			else
				return myPref.getBoolean("unlocktablet3", false);
		}
		public static void setunlocktablet3(){
			myprefEdit.putBoolean("unlocktablet3",true).commit();
		}
		public static boolean getunlocktablet4() {
			if(getunlockAll()||getunlockAlltablets())
				return true;
			else
				return myPref.getBoolean("unlocktablet4", false);
		}
		public static void setunlocktablet4(){
			myprefEdit.putBoolean("unlocktablet4",true).commit();
		}
		public static boolean getunlocktablet5() {
			if(getunlockAll()||getunlockAlltablets())
				return true;
			else
				return myPref.getBoolean("unlocktablet5", false);
		}
		public static void setunlocktablet5(){
			myprefEdit.putBoolean("unlocktablet5",true).commit();
		}public static boolean getunlocktablet6() {
			if(getunlockAll()||getunlockAlltablets())
				return true;
			else
				return myPref.getBoolean("unlocktablet6", false);
		}
		public static void setunlocktablet6(){
			myprefEdit.putBoolean("unlocktablet6",true).commit();
		}
		public static boolean getunlockAlltablets() {
			return myPref.getBoolean("setunlockAlltablets", false);
		}
		/**
		 * Writes the six tablet flags and then the category flag.
		 */
		public static void setunlockAlltablets(){
			Prefs.setunlocktablet1();
			Prefs.setunlocktablet2();
			Prefs.setunlocktablet3();
			Prefs.setunlocktablet4();
			Prefs.setunlocktablet5();
			Prefs.setunlocktablet6();
			myprefEdit.putBoolean("setunlockAlltablets",true).commit();
		}
		//plasters
		public static boolean getunlockplaster1() {
			// The plaster getters follow the same check, with plaster 1 defaulting to true.
			if(getunlockAll()||getunlockAllplaster())
				return true;
			else
				return myPref.getBoolean("unlockplaster1", true);
		}
		public static void setunlockplaster1(){
			myprefEdit.putBoolean("unlockplaster1",true).commit();
		}
		public static boolean getunlockplaster2() {
			if(getunlockAll()||getunlockAllplaster())
				return true;
			else
				return myPref.getBoolean("unlockplaster2", false);
		}
		public static void setunlockplaster2(){
			myprefEdit.putBoolean("unlockplaster2",true).commit();
		}
		public static boolean getunlockplaster3() {
			if(getunlockAll()||getunlockAllplaster())
				return true;
			else
				return myPref.getBoolean("unlockplaster3", false);
		}
		public static void setunlockplaster3(){
			myprefEdit.putBoolean("unlockplaster3",true).commit();
		}
		public static boolean getunlockplaster4() {
			if(getunlockAll()||getunlockAllplaster())
				return true;
			else
				return myPref.getBoolean("unlockplaster4", false);
		}
		public static void setunlockplaster4(){
			myprefEdit.putBoolean("unlockplaster4",true).commit();
		}
		public static boolean getunlockplaster5() {
			if(getunlockAll()||getunlockAllplaster())
				return true;
			else
				return myPref.getBoolean("unlockplaster5", false);
		}
		public static void setunlockplaster5(){
			myprefEdit.putBoolean("unlockplaster5",true).commit();
		}
		public static boolean getunlockplaster6() {
			if(getunlockAll()||getunlockAllplaster())
				return true;
			else
				return myPref.getBoolean("unlockplaster6", false);
		}
		public static void setunlockplaster6(){
			myprefEdit.putBoolean("unlockplaster6",true).commit();
		}
		public static boolean getunlockAllplaster() {
			return myPref.getBoolean("setunlockAllplaster", false);
		}
		/**
		 * Stores only the category flag. Plaster getters still read true through
		 * getunlockAllplaster, while the per-item plaster keys keep whatever they held.
		 */
		public static void setunlockAllplaster(){
			
			myprefEdit.putBoolean("setunlockAllplaster",true).commit();
		}
		//sunny plaster
		public static boolean getunlocksunnyplast1() {
			// The sunny plaster getters follow the same check, with item 1 defaulting to true.
			if(getunlockAll()||getunlockAllsunnyplast())
				return true;
			else
				return myPref.getBoolean("unlocksunnyplast1", true);
		}
		public static void setunlocksunnyplast1(){
			myprefEdit.putBoolean("unlocksunnyplast1",true).commit();
		}
		public static boolean getunlocksunnyplast2() {
			if(getunlockAll()||getunlockAllsunnyplast())
				return true;
			else
				return myPref.getBoolean("unlocksunnyplast2", false);
		}
		public static void setunlocksunnyplast2(){
			myprefEdit.putBoolean("unlocksunnyplast2",true).commit();
		}
		public static boolean getunlocksunnyplast3() {
			if(getunlockAll()||getunlockAllsunnyplast())
				return true;
			else
				return myPref.getBoolean("unlocksunnyplast3", false);
		}
		public static void setunlocksunnyplast3(){
			myprefEdit.putBoolean("unlocksunnyplast3",true).commit();
		}
		public static boolean getunlocksunnyplast4() {
			if(getunlockAll()||getunlockAllsunnyplast())
				return true;
			else
				return myPref.getBoolean("unlocksunnyplast4", false);
		}
		public static void setunlocksunnyplast4(){
			myprefEdit.putBoolean("unlocksunnyplast4",true).commit();
		}
		public static boolean getunlocksunnyplast5() {
			if(getunlockAll()||getunlockAllsunnyplast())
				return true;
			else
				return myPref.getBoolean("unlocksunnyplast5", false);
		}
		public static void setunlocksunnyplast5(){
			myprefEdit.putBoolean("unlocksunnyplast5",true).commit();
		}
		public static boolean getunlocksunnyplast6() {
			if(getunlockAll()||getunlockAllsunnyplast())
				return true;
			else
				return myPref.getBoolean("unlocksunnyplast6", false);
		}
		public static void setunlocksunnyplast6(){
			myprefEdit.putBoolean("unlocksunnyplast6",true).commit();
		}
		public static boolean getunlockAllsunnyplast() {
			return myPref.getBoolean("setunlockAllsunnyplast", false);
		}
		/**
		 * Writes the six sunny plaster flags and then the category flag.
		 */
		public static void setunlockAllsunnyplast(){
			Prefs.setunlocksunnyplast1();
			Prefs.setunlocksunnyplast2();
			Prefs.setunlocksunnyplast3();
			Prefs.setunlocksunnyplast4();
			Prefs.setunlocksunnyplast5();
			Prefs.setunlocksunnyplast6();
			myprefEdit.putBoolean("setunlockAllsunnyplast",true).commit();
		}
		/**
		 * Checked first by the gift, toolbox and per-item getters. The patient getters and the
		 * category getters do not consult it.
		 */
		public static boolean getunlockAll(){
			return myPref.getBoolean("setunlockAll", false);
		}
		/**
		 * Writes only the master flag. Per-item and category keys are left as they are.
		 */
		public static void setunlockAll(){
			myprefEdit.putBoolean("setunlockAll",true).commit();
		}
		/**
		 * A state of CONNECTING counts as connected here. A type the device lacks has no
		 * NetworkInfo and counts as not connected. Any exception returns false.
		 */
		private static boolean isInternetOn() {

	        // get Connectivity Manager object to check connection

	        boolean isConnected = false;

	        try{

	        // myCxt is null before InitializePrefs, so the call throws here and the catch leaves
	        // the result false.
	        ConnectivityManager connec =  (ConnectivityManager) myCxt.getSystemService(Context.CONNECTIVITY_SERVICE);


	        // Each transport is queried on its own, so either one can report a connection without
	        // the other.
	        android.net.NetworkInfo mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

	        // Because && binds tighter than ||, each half checks its own handle for null before
	        // reading its state.
	        if ( mobile != null && (mobile.getState() == android.net.NetworkInfo.State.CONNECTED ||

	                        mobile.getState() == android.net.NetworkInfo.State.CONNECTING) ||

	                        wifi != null && (wifi.getState() == android.net.NetworkInfo.State.CONNECTING ||

	                        wifi.getState() == android.net.NetworkInfo.State.CONNECTED) ) {

	                isConnected = true;

	        }


	        } catch(Exception ex){
	        	
	        }

	        // Stays false unless the branch above set it.
	        return isConnected;
	}
}
