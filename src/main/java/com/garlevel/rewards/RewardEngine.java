/*
 * Decides whether a daily reward is due by comparing the current time from an NTP server with the
 * last server time saved in GlobalStorage, and reports the result through a RewardCallBack.
 * checkReward loads the stored day counter on the caller's thread, then starts a thread that runs
 * run(). run fetches the server time, then either grants day 1 on first entry or increments the
 * counter when a new day has begun. With updateDatabase false nothing is written back, so the same
 * check can repeat. The outcome is showReward(daysCounter), at most once per engine, or
 * nothingRetured.
 */
package com.garlevel.rewards;

import android.content.Context;

import com.garlevel.util.GlobalStorage;

import java.net.InetAddress;
import java.sql.Date;
import java.util.Calendar;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

public class RewardEngine implements Runnable {
    /**
     * Keys for GlobalStorage; the values are stored as strings and parsed back, so each entry must
     * hold a decimal number.
     */
    private static String ENTRY_FOR_STORING_DAY_SERVER = "ENTRY_FOR_STORING_DAY_SERVER";
    private static String ENTRY_FOR_STORING_DAY_COUNTER = "ENTRY_FOR_STORING_DAY_COUNTER";
    private static String ENTRY_FOR_STORING_SERVER_TIME = "REWARD_TIME_SERVER";
    // The system property rewards.timeServer names another time server (e.g. a local stand-in).
    public static final String TIME_SERVER = System.getProperty("rewards.timeServer", "time-a.nist.gov");
    
    /**
     * A counter above this limit gets nothingRetured instead of a reward.
     */
    public static final int MAX_REWARDS_DAYS=10000;
    /**
     * Per instance: once a reward has been shown, later showReward calls on this engine do
     * nothing.
     */
    private   boolean isRewardShown = false;
    /**
     * Static, so showReward calls from every engine run one at a time.
     */
    private static Object sync = new Object();

    private Context conext;
    private int daysCounter = 1;//-1 means, first time game entry

    RewardCallBack callBack;

    /**
     * These stay -1 until loaded or fetched; a serverStoredDate of -1 (no saved time) skips the
     * new-day test in run.
     */
    private long serverStoredDate = -1;
    private int serverStoredDayOfMonth = -1;
    private long currentServerDate = -1;
    private boolean updateDatabase=false;
    

    /**
     * 
     * @param callBack
     * @param conext
     * @param updateDatabase if set false, no update is inserted into db (e.g
     *            for day's reward)
     */
    public void checkReward(RewardCallBack callBack, Context conext, boolean updateDatabase) {
        // The fields set here are read by the thread started below; a second call while a check
        // runs overwrites them.
        this.updateDatabase=updateDatabase;
        this.callBack = callBack;
        this.conext = conext;
        try {
            // -1 marks first entry; if the stored counter is not a number, the exception is
            // swallowed, no thread starts and the callback is never called.
            daysCounter = -1;
            if (GlobalStorage.getInstance().getValue(ENTRY_FOR_STORING_DAY_COUNTER) != null) {
                daysCounter = Integer.parseInt((String)(GlobalStorage.getInstance().getValue(ENTRY_FOR_STORING_DAY_COUNTER)));
                System.out.println("globle day counter: ###############");
                System.out.println("globle day counter: " + daysCounter);
            }
            new Thread(this).start();
        } catch (Exception e) {
        }
    }

    


    /**
     * Reads the previous time and day before fetching, so run compares the new time with the last
     * saved one; when updateDatabase is true the new values are then saved even if no reward
     * follows.
     */
    private void storeAndUpdateDatesFromServer() throws Exception {
        if (GlobalStorage.getInstance().getValue(ENTRY_FOR_STORING_SERVER_TIME) != null) {
            serverStoredDate = Long.parseLong((String)(GlobalStorage.getInstance().getValue(ENTRY_FOR_STORING_SERVER_TIME)));
            serverStoredDayOfMonth = Integer.parseInt((String)(GlobalStorage.getInstance().getValue(ENTRY_FOR_STORING_DAY_SERVER)));
        }

        NTPUDPClient timeClient = new NTPUDPClient();
        // A lost reply ends the wait after 10 seconds, as a failure.
        timeClient.setDefaultTimeout(10000);
        InetAddress inetAddress = InetAddress.getByName(TIME_SERVER);
        TimeInfo timeInfo;
        try {
            timeInfo = timeClient.getTime(inetAddress);
        } finally {
            timeClient.close();
        }
        // Transmit time of the server's reply, in milliseconds since 1970.
        currentServerDate = timeInfo.getMessage().getTransmitTimeStamp().getTime();
        int day = getDay(currentServerDate);
        
        if(updateDatabase){
            GlobalStorage.getInstance().addValue(ENTRY_FOR_STORING_SERVER_TIME, "" + currentServerDate);
            GlobalStorage.getInstance().addValue(ENTRY_FOR_STORING_DAY_SERVER, "" + day);            
        }
    }

    @Override
    public void run() {
        // Any failure, such as a failed name lookup or a timeout, ends with nothingRetured.
        try {
            storeAndUpdateDatesFromServer();
        } catch (Exception e) {
            System.out.println("======================================");
            e.printStackTrace();
            if (callBack != null) {
                callBack.nothingRetured();
            }
            return;
        }

        // First entry: the counter starts at 1 and the reward is shown at once, without the
        // new-day test.
        if (daysCounter == -1) {

            if (currentServerDate != -1) {
                daysCounter = 1;     
                if(updateDatabase){
                    GlobalStorage.getInstance().addValue(ENTRY_FOR_STORING_DAY_COUNTER, "" + daysCounter);
                }
            }
            if (callBack != null && daysCounter <= MAX_REWARDS_DAYS && daysCounter != -1) {
                showReward();
                return;
            }
        }

        if (currentServerDate != -1 && serverStoredDate != -1) {
            int day = getDay(currentServerDate);
            // same day (same day of month, less than 24 h later), or the server time did not move
            // forward
            if (serverStoredDayOfMonth == day && currentServerDate - serverStoredDate < 86400000L
                    || currentServerDate <= serverStoredDate) {
                if (callBack != null) {
                    callBack.nothingRetured();
                }
                return;
            }

            daysCounter++;
            if(updateDatabase){
                GlobalStorage.getInstance().addValue(ENTRY_FOR_STORING_DAY_COUNTER, "" + daysCounter);
            }

        }
        // Reached after a new day or when no time was stored yet; a counter above MAX_REWARDS_DAYS
        // falls through to nothingRetured.
        if (callBack != null && daysCounter <= MAX_REWARDS_DAYS && daysCounter != -1) {
            showReward();
            return;
        }

        if (callBack != null) {
            callBack.nothingRetured();
        }
    }

    /**
     * Takes this engine's lock and the shared static lock, so the check and the set of
     * isRewardShown cannot interleave.
     */
    private synchronized void showReward(){
    	synchronized (sync) {
    		if(!isRewardShown){
    			callBack.showReward(daysCounter);
    			isRewardShown = true;
    		} 
		}
    }

    /**
     * Uses the device's default time zone, so the day boundary follows local time.
     */
    private int getDay(long timeInMilis) {
        Date date = new Date(timeInMilis);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

}
