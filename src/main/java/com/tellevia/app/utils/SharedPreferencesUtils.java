/*
 * Keeps app settings and login values in one private SharedPreferences file, reached through the
 * application instance, so every getter and setter here reads and writes the same store. Each
 * setter opens an editor, puts one value and commits. Each getter returns a fixed default when its
 * key is absent. The generic string and int accessors use the same file, so their keys share one
 * namespace with the named ones.
 */
package com.tellevia.app.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.tellevia.app.MyApplication;

public class SharedPreferencesUtils {

	/**
	 * Every method opens this same file name, so renaming it leaves earlier saved values unread.
	 */
	public static final String QQCREDIT_SP = "QQCredit_SP";
	private static final String MOBLE = "MOBLE";
	private static final String passWord = "passWord";
	private static final String IS_NOTIFY = "isNotify";
	private static final String SYSTEM_SET_MODE = "systemSetMode";

	public static SharedPreferences getDefaultSharedPreferences() {
		SharedPreferences sharedPreferences = MyApplication.getInstance()
				.getSharedPreferences(QQCREDIT_SP,
						Activity.MODE_PRIVATE);
		return sharedPreferences;
	}

	/**
	 * Defaults to true, so notifications count as on until setIsNotify stores a value.
	 */
	public static boolean getIsNotify() {
		return MyApplication.getInstance()
				.getSharedPreferences(QQCREDIT_SP, Activity.MODE_PRIVATE)
				.getBoolean(IS_NOTIFY, true);
	}

	public static void setIsNotify(boolean isNotify) {
		Editor editor = MyApplication.getInstance()
				.getSharedPreferences(QQCREDIT_SP, Activity.MODE_PRIVATE)
				.edit();
		editor.putBoolean(IS_NOTIFY, isNotify);
		// commit writes synchronously, blocking the calling thread until the file is saved.
		editor.commit();
	}

	/**
	 * Returns an empty string when no password has been stored.
	 */
	public static String getPassword() {
		return MyApplication
				.getInstance()
				.getSharedPreferences(QQCREDIT_SP, Activity.MODE_PRIVATE)
				.getString(passWord, "");
	}

	public static void setPassword(String password) {
		Editor editor = MyApplication.getInstance()
				.getSharedPreferences(QQCREDIT_SP, Activity.MODE_PRIVATE)
				.edit();
		editor.putString(passWord, password);
		editor.commit();
	}

	public static String getMoble() {
		return MyApplication.getInstance()
				.getSharedPreferences(QQCREDIT_SP, Activity.MODE_PRIVATE)
				.getString(MOBLE, "");
	}

	public static void setMoble(String moble) {
		Editor editor = MyApplication.getInstance()
				.getSharedPreferences(QQCREDIT_SP, Activity.MODE_PRIVATE)
				.edit();
		editor.putString(MOBLE, moble);
		editor.commit();
	}

	/**
	 * This class has only a writer for this key; reading it back can go through getSting with the
	 * same key.
	 */
	public static void setSystemSetMode(String mode) {
		Editor editor = MyApplication.getInstance()
				.getSharedPreferences(QQCREDIT_SP, Activity.MODE_PRIVATE)
				.edit();
		editor.putString(SYSTEM_SET_MODE, mode);
		editor.commit();
	}

	public static String getSting(String key, String defualt) {
		return MyApplication.getInstance()
				.getSharedPreferences(QQCREDIT_SP, Activity.MODE_PRIVATE)
				.getString(key, defualt);
	}

	public static void setSting(String key, String value) {
		Editor editor = MyApplication.getInstance()
				.getSharedPreferences(QQCREDIT_SP, Activity.MODE_PRIVATE)
				.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Storing an int under a key that already holds a string makes later string reads of that key
	 * throw ClassCastException.
	 */
	public static void putInt(String key, int value) {
		Editor editor = getDefaultSharedPreferences().edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public static int getInt(String key) {
		// A missing key returns 0, so it cannot be told apart from a stored 0.
		return getDefaultSharedPreferences().getInt(key, 0);
	}
}
