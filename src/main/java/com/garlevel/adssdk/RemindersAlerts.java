/*
 * Shows the game's reminder notifications and keeps a chain of three timed alarms going. Each
 * alarm broadcast reaches onReceive, which calls showAlert; showAlert refreshes the sound and
 * enable switches, posts one notification and then calls resetAlarm to schedule the next
 * broadcast. Which step comes next depends on the "1st", "2nd" or "3rd" tag carried in the intent
 * extra. The switches, the message and the last alarm time are static, so they are shared by every
 * receiver instance and keep their values between broadcasts within a process.
 */
package com.garlevel.adssdk;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.garlevel.honeybunny.run.R;
import com.garlevel.util.GlobalStorage;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Random;

public class RemindersAlerts extends BroadcastReceiver {
	private static String MESSAGE = "Enemies are approaching! Your bunker needs you.";
	private static final int MY_NOTIFICATION_ID = 0;
	private static final String EXTRA_DATA_ID = "reminderdata";
	public static final int STATUS_SHOWING_COMMAN_WAIT_DIALOG = 0;
	public static final int STATUS_HOWING_VSERV_WAIT_DIALOG = 1;
	public static final int STATUS_SHOWING_VSERV_AD_DIALOG_DIALOG = 2;
	public static final int STATUS_NO_DIALOG = 3;
	private static long timeHold;
	public static Random random = new java.util.Random();
	public static boolean showReminders = true; // means show the alerts by default
	public static boolean ALERT_DIABLED_FROM_SETTINGS = false;
	public static final String ALARM = "ALARMON";

	/**
	 * Each switch changes only when its stored value reads "true" or "false", ignoring case; a
	 * missing or other value keeps the previous static setting. Any failure is swallowed, so all
	 * switches stay as they were.
	 */
	public void reteriveSoundSettings() {
		try {
			String snd1st = (String) GlobalStorage.getInstance().getValue("snd1st");
			if (snd1st != null && snd1st.equalsIgnoreCase("true")) {
				AdsConstants.PLAY_SOUND_ON_1ST_ALERT = true;
			} else if (snd1st != null && snd1st.equalsIgnoreCase("false")) {
				AdsConstants.PLAY_SOUND_ON_1ST_ALERT = false;
			}
			
			String sndxst = (String) GlobalStorage.getInstance().getValue("sndxst");
			if (sndxst != null && sndxst.equalsIgnoreCase("true")) {
				AdsConstants.PLAY_SOUND_ON_XST_ALERT = true;
			} else if (sndxst != null && sndxst.equalsIgnoreCase("false")) {
				AdsConstants.PLAY_SOUND_ON_XST_ALERT = false;
			}
			
			String showalert= (String) GlobalStorage.getInstance().getValue(ALARM);
			if (showalert != null && showalert.equalsIgnoreCase("true")) {
				showReminders = true;
			} else if (showalert != null && showalert.equalsIgnoreCase("false")) {
				showReminders = false;
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Returns the raw "disableAlerts" preference, or null when it is unset or the read throws.
	 */
	public String getDisableAlertData(Context context){
		try {
			SharedPreferences settings = context.getSharedPreferences("settings_alerts", 0);
			String disableAlerts = settings.getString("disableAlerts", null);
			if(disableAlerts != null){
				return disableAlerts;
			}
		} catch (Exception e) {
		}
		return null;
	}
	
	/**
	 * Reseeds from the clock on every call, so two calls in the same millisecond give the same
	 * number. The inner abs leaves Integer.MIN_VALUE negative; its remainder then stays negative,
	 * and the outer abs corrects that. For example, with low 0 and high 4, MIN_VALUE % 5 is -3,
	 * abs gives 3, and the result is 3. A zero-length range, as from an empty array, makes the
	 * modulo throw.
	 */
	public static int getRandomNumber(int low, int high){
		random.setSeed(System.currentTimeMillis());
		int number = Math.abs(Math.abs(random.nextInt()) % (high - low + 1)) + low;
		if(number <= high)
			return number;
		else 
			return high;
	}

	/**
	 * Reminders stay off if either the ALARM switch or the stored disable flag blocks them. In
	 * that case no notification is posted and resetAlarm is not called, so the alarm chain stops.
	 * Any exception, including one from an empty text array, also ends the call silently.
	 */
	public void showAlert(Context context, Intent intent, int alertInd) {
		try {
			reteriveSoundSettings();
			String disableAlerts = getDisableAlertData(context);
			if(disableAlerts != null && disableAlerts.equalsIgnoreCase("true")) {
				ALERT_DIABLED_FROM_SETTINGS = true;
			} else if(disableAlerts != null && disableAlerts.equalsIgnoreCase("false")) {
				ALERT_DIABLED_FROM_SETTINGS = false;
			}

				if (showReminders && !ALERT_DIABLED_FROM_SETTINGS) {
					Log.v("Timer", "show alert: "+alertInd);
					if(alertInd == -1){
						MESSAGE = AdsConstants.NON_REWARD_BASED_ALERTS_TEXT[getRandomNumber(0, AdsConstants.NON_REWARD_BASED_ALERTS_TEXT.length - 1)];
					} else{
						MESSAGE = AdsConstants.REWARD_BASED_ALERTS_TEXT[getRandomNumber(0, AdsConstants.REWARD_BASED_ALERTS_TEXT.length - 1)];
					}
					
					// The tag picks the sound rule and is passed on to resetAlarm, which uses it
					// to choose the next step.
					String data = null;
					if(intent.getExtras() != null){
						data =intent.getExtras().getString(EXTRA_DATA_ID);	
					}
					
					NotificationManager noteMgr = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);
	
					Intent notificationIntent = context.getPackageManager()
							.getLaunchIntentForPackage(context.getPackageName());
					notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every
					// reminder. Tapping the notification launches the app's own launcher activity.
					PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
							notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
					
					NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
					
					builder.setContentText(MESSAGE);
					builder.setSmallIcon(R.drawable.icon);
					builder.setStyle(new NotificationCompat.BigTextStyle().bigText(MESSAGE));
					builder.setContentTitle(context.getResources().getText(R.string.app_name));
					builder.setAutoCancel(true);
					builder.setContentIntent(contentIntent);
					
					Notification notification = builder.build();
					
					Log.v("Timer", "data :"+data);
					Log.v("Timer", "AdsConstants.PLAY_SOUND_ON_1ST_ALERT: "+AdsConstants.PLAY_SOUND_ON_1ST_ALERT);
					Log.v("Timer", "AdsConstants.PLAY_SOUND_ON_XST_ALERT: "+AdsConstants.PLAY_SOUND_ON_XST_ALERT);
					// Sound is added only in daytime. "2nd" and "3rd" use the later-alert switch
					// and "1st" uses the first-alert switch. With no tag, sound plays only if both
					// switches are on; any other tag gets no sound.
					if(!isNight()){
						if(data != null){
							if (data.equalsIgnoreCase("3rd")) {
								if(AdsConstants.PLAY_SOUND_ON_XST_ALERT)
									notification.defaults |=  Notification.DEFAULT_SOUND;
								
							} else if (data.equalsIgnoreCase("2nd")) {
								if(AdsConstants.PLAY_SOUND_ON_XST_ALERT)
									notification.defaults |=  Notification.DEFAULT_SOUND;
							} else if (data.equalsIgnoreCase("1st")) {
								if(AdsConstants.PLAY_SOUND_ON_1ST_ALERT)
									notification.defaults |=  Notification.DEFAULT_SOUND;	
							}
						} else {
							if(AdsConstants.PLAY_SOUND_ON_1ST_ALERT  && AdsConstants.PLAY_SOUND_ON_XST_ALERT)
							notification.defaults |=  Notification.DEFAULT_SOUND;
						}
					}
					
					// A fixed ID makes each reminder replace the one already shown rather than add
					// to the list.
					noteMgr.notify(MY_NOTIFICATION_ID, notification);
					RemindersAlerts.resetAlarm(false, context, data);
				}
			
		} catch (Exception e) {
		}
	}

	/**
	 * Reads the local hour from the clock. For example, 10:59 formats as "10" and counts as night,
	 * while 11:00 does not. If parsing fails, the method returns daytime.
	 */
	private boolean isNight() {
		
		// Night lasts from 23:00 until 10:59; no alert sound then
		boolean isNght = false;
		try {
			SimpleDateFormat sdf1 = new SimpleDateFormat("HH");
			
			float currentHour = Float.parseFloat(sdf1.format(new Date(System.currentTimeMillis())));
			if(currentHour >= 23 || currentHour <= 10){
				isNght = true;
			}
		} catch (Exception e) {
		}
		return isNght;
	}

	/**
	 * Every broadcast passes -1, so only the non-reward texts are used. GlobalStorage must be
	 * initialised before showAlert reads the switches from it.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {

		GlobalStorage.getInstance().init(context, false);
		Log.v("Timer", "do not consider day");
		showAlert(context, intent, -1);

	}

	/**
	 * The intent has the same component and request code 0 as in resetAlarm. Extras are not part
	 * of PendingIntent matching, so this cancels whichever step is pending.
	 */
	public static void cancelAlarms(Context context) {
		try {

			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Intent alarmIntent = new Intent(context, RemindersAlerts.class);
			PendingIntent pendingAlarm = PendingIntent.getBroadcast(context,
					0, alarmIntent, PendingIntent.FLAG_IMMUTABLE);
			am.cancel(pendingAlarm);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * firstTime or a null tag starts the chain at "1st". A "1st" tag, or any unrecognised tag,
	 * schedules "2nd", and both "2nd" and "3rd" schedule "3rd", so the chain repeats at the third
	 * interval until cancelled. Every step shares request code 0 and FLAG_UPDATE_CURRENT, so only
	 * one alarm is ever pending. timeHold is used only to log the time since the previous call.
	 */
	public static void resetAlarm(boolean firstTime, Context context,
			String dataID) {

		try {
			
			Log.v("Timer", "alert set: ");
			if (firstTime) {
				timeHold = System.currentTimeMillis();
			} else {
				Log.v("Timer", "Alarm: " + (System.currentTimeMillis() - timeHold) + " data: " + dataID);
				timeHold = System.currentTimeMillis();
			}
            
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Intent alarmIntent = new Intent(context, RemindersAlerts.class);
			PendingIntent pendingAlarm;
            long currentTime = System.currentTimeMillis();
			
			if (firstTime || dataID==null) {
				
				alarmIntent.putExtra(EXTRA_DATA_ID, "1st");
				pendingAlarm = PendingIntent.getBroadcast(context, 0,
						alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				am.set(AlarmManager.RTC_WAKEUP,
						currentTime + AdsConstants.FIRST_TIME_ALARM_DIFFRENCE + AdsConstants.EXTRA_TIME_ON_FIRST, pendingAlarm);
				
			} else {

				boolean isExtraAlertTiming = dataID == null ? false 
						: dataID.equals("1st") ? false
								: dataID.equals("2nd") ? true
										: dataID.equals("3rd") ? true : false;
				if (!isExtraAlertTiming) {
					//for second alarm
					alarmIntent.putExtra(EXTRA_DATA_ID, "2nd");
					pendingAlarm = PendingIntent.getBroadcast(context, 0,
							alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
					am.set(AlarmManager.RTC_WAKEUP,
							currentTime + AdsConstants.SECOND_ALARM_TIME_DIFFRENCE,
							pendingAlarm);
				} else {
					
					//last alert message
					alarmIntent.putExtra(EXTRA_DATA_ID, "3rd");
					pendingAlarm = PendingIntent.getBroadcast(context, 0,
							alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
					am.set(AlarmManager.RTC_WAKEUP,
							currentTime + AdsConstants.THIRD_ALARM_TIME_DIFFRENCE,
							pendingAlarm);
				}

			}

		} catch (Exception e) {
		}

	}

}
