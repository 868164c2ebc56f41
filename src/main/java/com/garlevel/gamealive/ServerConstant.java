/*
 * Holds process-wide mutable settings and session values as static fields, which other classes
 * read and write directly with no synchronization.
 */
package com.garlevel.gamealive;

public class ServerConstant {

	public static String device_unique_id = "";

	public static String REFERRER = "unknown";
	public static int user_id_found = -1;
	/**
	 * Record key under which UserProfile.saveRms stores, and loadRms reads, the profile bytes.
	 */
	public static final String USER_PROFILE_RMS = "KS_NEW_userProfileRms";
	/**
	 * Single shared profile, created when this class is first loaded.
	 */
	public static UserProfile USER_PROFILE = new UserProfile();
	public static final String SAVE_STORAGE_KEY = "KS_STORAGE_KEY";

	public static String COUNTRY_NAME = "";
	public static String COUNTRY_CODE = "";

	public static int TOP = 0;
	public static int HIGH = 2;
	public static int LOW = 2;
	public static long SERVER_TIME = -1;

	public static int user_runs = 0;

	public static int RECONNECT_COUNT = 0;
	public static int MAX_RECONNECT_COUNT = 3;
	public static int global_Version = 0;
	public static String LB_ORDER = "replace";
	public static String ORDER = "asce";
	
	public static boolean paintDataInformation = false;
}
