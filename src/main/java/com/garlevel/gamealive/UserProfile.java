/*
 * Keeps a player's profile in memory and stores two of its fields, the device id and the analytics
 * id, in a record keyed by ServerConstant.USER_PROFILE_RMS. saveRms writes those two fields in a
 * fixed order and loadRms reads them back in the same order. Every other field lasts only for the
 * current session.
 */
package com.garlevel.gamealive;

import com.garlevel.miniframework.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class UserProfile {

    private int coins, gems, popularity;
    private String AdsID = "";
    private String picture_url = "";
    private String name = "Guest";
    private String fbid = null;
    private String googleid = null;
    private String deviceid = null;
    private int local_versionNo = 0;
    private String accessToken = "";
    private String purchaseCount = "0";
    private String purchaseWorth = "0";
    private String Country = "";
    private int leaderboard_id = -1;
    private int Score = 0;
    /**
     * Stays -1 until a value is set or loaded.
     */
    private int analytics_id = -1;

    public int getAnalytics_id() {
        return analytics_id;
    }

    public void setAnalytics_id(int analytics_id) {
        this.analytics_id = analytics_id;
    }

    public String getAdsID() {
        return AdsID;
    }

    public String getCountry() {
        return Country;
    }


    public String getGoogleid() {
        return googleid;
    }


    public int getLeaderboard_id() {
        return leaderboard_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScore() {
        return Score;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getDeviceid() {
        return deviceid;
    }


    public String getFbid() {
        return fbid;
    }

    /**
     * Writes deviceid and then analytics_id, the latter with width argument 2. loadRms must read
     * the same fields with the same widths in the same order, or it will misread the record. Any
     * exception is printed and swallowed, and if it comes before updateRecord the stored record is
     * left as it was.
     */
    public void saveRms() {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            Util.writeString(bos, deviceid);
            Util.writeInt(bos, analytics_id, 2);
            com.garlevel.util.Util.updateRecord(ServerConstant.USER_PROFILE_RMS,
                    bos.toByteArray());
            bos.close();
            System.out.println("Appon_: SAVE_USER_RMS");
            System.out.println("Appon_: device id: " + deviceid);
            System.out.println("Appon_: Analytics id: " + analytics_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When no record exists, deviceid and analytics_id keep their current values. If reading fails
     * partway, deviceid may already be replaced while analytics_id is not. The exception is
     * printed and not rethrown.
     */
    public void loadRms() {
        try {
            byte[] readRms = com.garlevel.util.Util.getRmsData(ServerConstant.USER_PROFILE_RMS);
            if (readRms != null) {

                ByteArrayInputStream bais = new ByteArrayInputStream(readRms);
                deviceid = Util.readString(bais);
                analytics_id = Util.readInt(bais, 2);
                bais.close();
            }
            System.out.println("Appon_: LOAD RMS ");
            System.out.println("Appon_: device id: " + deviceid);
            System.out.println("Appon_: Analytics id: " + analytics_id);

        } catch (Exception e) {
            System.out.println("VOLLEY: OLD : " + e.getMessage());
            e.printStackTrace();
        }
    }
}
