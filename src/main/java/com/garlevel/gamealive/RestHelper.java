/*
 * Sends the game's JSON requests to two HTTP servers, a game backend and an analytics server,
 * through one shared Volley request queue. Each public API method builds a request body with
 * json_object or json_object_analytics from the shared profile in ServerConstant. It then passes
 * that body to executeJson along with a base URL, a path and a server type. executeJson attaches
 * the session cookie for that server and parses the reply, merging in the response headers. It
 * then runs the caller's GameAliveResponce on a new thread. The queue is created from
 * TempleParadiseRunActivity.getInstance() on the first getInst call, so that activity must already
 * exist by then.
 */
package com.garlevel.gamealive;

import android.net.SSLCertificateSocketFactory;
import android.net.SSLSessionCache;
import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.garlevel.honeybunny.run.TempleParadiseRunActivity;
import com.garlevel.templeparadiserun.Constant;

import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class RestHelper {
	
	/**
	 * Server type tags passed to executeJson. getHeaders compares only against ANALYTICS_TYPE, so
	 * any other value gets the backend session cookie.
	 */
	public static byte BACKEND_TYPE = 1;
	public static byte ANALYTICS_TYPE = 2;
	
	public static String REAL_TIME_SERVER_WS_URL = "wss://game-backend.example:8000";
	
	// The system property gamealive.server points both at another server (e.g. a local stand-in).
	private static final String ANALYTICS_SERVER_URL = System.getProperty("gamealive.server", "https://stats-server.example");
	/**
	 * Both base URLs are read once, when the class initializes. Every path below starts with '/',
	 * and executeJson joins base and path by plain concatenation, so a base ending in '/' would
	 * produce a double slash.
	 */
	private static final String SERVER_URL = System.getProperty("gamealive.server", "https://game-backend.example");
	private static final String REAL_TIME_SERVER_URL = "https://game-backend.example";
	
	/**
	 * Analytics paths, each joined to ANALYTICS_SERVER_URL by the matching analytics wrapper
	 * method.
	 */
	public static final String CREATE_PROFILE_ANALYTICS_API = "/com/garlevel/analyticsnew/client/profile/CreateProfileAnalytics.php";
	public static final String UPDATE_OR_GET_ANALYTICS_API = "/com/garlevel/analyticsnew/client/profile/UpdateOrGetAnalytics.php";
	public static final String CLOSE_SESSION_ANALYTICS_API = "/com/garlevel/analyticsnew/client/profile/CloseSession.php";
	public static final String AUTO_SESSION_CLOSER_ANALYTICS_API = "/com/garlevel/analyticsnew/client/profile/AutoSessionCloser.php";
	public static final String UPDATE_GENERAL_PARAMETER_ANALYTICS_API = "/com/garlevel/analyticsnew/client/profile/UpdateGeneralParamaters.php";
	public static final String FIRE_EVENT_ANALYTICS_API = "/com/garlevel/analyticsnew/client/profile/FireEvent.php";
	/**
	 * Served by the backend server rather than the analytics one. getCountry requests it with GET
	 * and no body.
	 */
	public static final String TIME_API_URL="/util/GetCountry.php";
	
	/**
	 * Backend paths, each joined to SERVER_URL by the matching backend wrapper method.
	 */
	public static final String WELCOME_PROFILE_API = "/com/garlevel/api/client/profile/WelcomeAPI.php";
	public static final String CREATE_PROFILE_API = "/com/garlevel/api/client/profile/CreateProfile.php";
	public static final String UPDATE_PROFILE_API = "/com/garlevel/api/client/profile/UpdateProfile.php";
	public static final String DELETE_PROFILE_API = "/com/garlevel/api/client/profile/DeleteProfile.php";
	public static final String GET_PROFILE_API = "/com/garlevel/api/client/profile/GetProfile.php";
	public static final String GAME_CONFIG_API = "/com/garlevel/api/client/config/GetConfig.php";
	public static final String UPDATE_LEADERBOARED_API = "/com/garlevel/api/client/leaderboard/UpdateLeaderboard.php";
	public static final String UPDATE_AND_GET_LEADERBOARED_API = "/com/garlevel/api/client/leaderboard/UpdateAndGetLeaderboard.php";
	public static final String GET_SOCIAL_LEADERBOARD_API = "/com/garlevel/api/client/leaderboard/GetSocialLeaderboard.php";
	public static final String STOREATE_DATA_API = "/com/garlevel/api/client/storage/StoreData.php";
	public static final String FETCH_DATA_API = "/com/garlevel/api/client/storage/FetchData.php";
	
	public static final String SET_ACCESS_TOKEN_API = "/com/garlevel/api/client/social/SetAccessToken.php";
	public static final String FETCH_FRIEND_PROFILE_API = "/com/garlevel/api/client/social/FetchFriendsProfile.php";
	
	/**
	 * When non-null, getHeaders sends these as the PHPSESSID cookie for the matching server type.
	 * Nothing in this class assigns them, so callers must set them, for instance from the
	 * "headers" object added to each parsed response.
	 */
	public static String analytics_sessionID;
	public static String backend_sessionID;

	/**
	 * Selectors for json_object_analytics. Their values 0 to 5 overlap the backend codes below, so
	 * each code only means something to its own builder.
	 */
	public static final int CREATE_PROFILE_ANALYTICS_STATE=0;
	public static final int UPDATE_OR_GET_ANALYTICS_STATE=1;
	public static final int CLOSE_SESSION_STATE=2;	
	public static final int AUTO_SESSION_CLOSER_STATE=3;	
	public static final int UPDATE_GENERAL_PARAMETER_STATE=4;
	public static final int FIRE_EVENT_STATE=5;
	
	
	/**
	 * Selectors for json_object. Codes without a case there, such as GET_CONFIG_STATE,
	 * FETCH_STORAGE_LATEST_STATE and SAVE_STORAGE_DATA_STATE, produce a body holding only appId
	 * and secretKey.
	 */
	public static final int WELCOME_STATE = 0;
	public static final int CREATE_PROFILE_STATE = 1;
	public static final int GET_PROFILE_STATE = 2;
	public static final int UPDATE_PROFILE_STATE = 3;
	public static final int DELETE_PROFILE_STATE = 4;
	public static final int GET_CONFIG_STATE = 5;
	public static final int UPDATE_LEADERBOARD_CONFIG_STATE = 6;
	public static final int UPDATE_LEADERBOARD_STATE = 7;
	public static final int UPDATE_AND_GET_LEADERBOARD_STATE = 8;
	public static final int GET_SOCIAL_LEADERBOARD_STATE = 9;
	public static final int GET_COUTNRY_TIME_STATE = 10;
	public static final int SET_ACCESS_TOKEN_STATE = 11;
	public static final int FETCH_FB_FRIEND_STATE = 12;
	public static final int FETCH_STORAGE_LATEST_STATE = 13;
	public static final int SAVE_STORAGE_DATA_STATE = 14;
	public static final int SEND_GIFT_STATE = 15;
	public static final int RECEIVE_GIFT_STATE = 16;
	public static final int CONSUME_GIFT_STATE = 17;
	public static final int REQUEST_GIFT_STATE = 18;
	
	public static int IS_CHANGE=-1;

	/**
	 * Every json_object body carries the GAMEALIVE pair, and every json_object_analytics body
	 * carries the ANALYTICS pair. toLogString replaces secretKey with "***" before printing.
	 */
	public static final int ANALYTICS_GAMEALIVE_APP_ID = 5;
	public static final String ANALYTICS_GAMEALIVE_SECRET_KEY = "YOUR_ANALYTICS_SECRET_KEY";
	public static final int GAMEALIVE_APP_ID = 7;
	public static final String GAMEALIVE_SECRET_KEY = "YOUR_GAMEALIVE_SECRET_KEY";
	
	/**
	 * Assigned once by initQueue. executeJson uses it without a null check, so requests must go
	 * through an instance obtained from getInst.
	 */
	RequestQueue requestQueue;
	
	private static RestHelper inst;
	
	private RestHelper() { }
	
	/**
	 * The first call creates the only instance (the constructor is private) and builds its queue
	 * before returning it. Later calls return that same instance.
	 */
	public static RestHelper getInst() {
		if ( inst == null ) {
			inst = new RestHelper();
			inst.initQueue();
		}

		return inst;
	}
	
	/**
	 * Volley.newRequestQueue builds the queue from the activity context and starts its dispatcher
	 * threads.
	 */
	private void initQueue() {
		requestQueue = Volley.newRequestQueue(TempleParadiseRunActivity.getInstance());
	}
	
	/**
	 * Returns the platform SSL socket factory, with a handshake timeout of 10*1000 ms (10 seconds)
	 * and a session cache backed by the activity. If either checked exception is thrown, it
	 * returns null.
	 */
	private static SSLSocketFactory createSslSocketFactory() {
		
		SSLSocketFactory factory = null;
	    try {
	        SSLContext ctx = SSLContext.getInstance("TLS");
	        ctx.init(null, null, new SecureRandom());
	        factory = SSLCertificateSocketFactory.getDefault(10*1000, new SSLSessionCache(TempleParadiseRunActivity.getInstance()));
	    }catch (NoSuchAlgorithmException e1) {
	    	e1.printStackTrace();
	    	
	    	System.out.println("SSL_Protocol=============== ");
		}catch (KeyManagementException e2) {
	    	System.out.println("SSL_Protocol=============== ");
		}
	    
	    return factory;
	}
	
	// Copy of a request body for logging, with credentials masked
	private static String toLogString(JSONObject jsonObj) {
		try {
			// Round-tripping through toString makes a separate object, so the masking never alters
			// the body actually sent. Only top-level keys are masked; nested objects are printed
			// as they are.
			JSONObject logObj = new JSONObject(jsonObj.toString());
			if (logObj.has("secretKey"))
				logObj.put("secretKey", "***");
			if (logObj.has("accessToken"))
				logObj.put("accessToken", "***");
			return logObj.toString();
		} catch (JSONException e) {
			// If the copy cannot be parsed, an empty string is logged instead of throwing out of a
			// logging call.
			return "";
		}
	}
	
	
	/**
	 * Each analytics wrapper builds its body at call time, so it reflects the profile values at
	 * that moment. It then posts the body to the analytics path with the analytics session cookie.
	 */
	public void CreateProfile_Analytics(GameAliveResponce resp_Listener, GameAliveResponce err_Listener){
		executeJson(ANALYTICS_SERVER_URL , Request.Method.POST, json_object_analytics(CREATE_PROFILE_ANALYTICS_STATE),
				CREATE_PROFILE_ANALYTICS_API, resp_Listener, err_Listener ,ANALYTICS_TYPE);
	}

	public void Update_Or_Get_Analytics(GameAliveResponce resp_Listener, GameAliveResponce err_Listener){
		executeJson(ANALYTICS_SERVER_URL , Request.Method.POST, json_object_analytics(UPDATE_OR_GET_ANALYTICS_STATE),
				UPDATE_OR_GET_ANALYTICS_API, resp_Listener, err_Listener ,ANALYTICS_TYPE);
	}

	public void Close_Session_Analytics(GameAliveResponce resp_Listener, GameAliveResponce err_Listener){
		executeJson(ANALYTICS_SERVER_URL , Request.Method.POST, json_object_analytics(CLOSE_SESSION_STATE),
				CLOSE_SESSION_ANALYTICS_API, resp_Listener, err_Listener ,ANALYTICS_TYPE);
	}
	
	public void Auto_Session_Closer_Analytics(GameAliveResponce resp_Listener, GameAliveResponce err_Listener){
		executeJson(ANALYTICS_SERVER_URL , Request.Method.POST, json_object_analytics(AUTO_SESSION_CLOSER_STATE),
				AUTO_SESSION_CLOSER_ANALYTICS_API, resp_Listener, err_Listener ,ANALYTICS_TYPE);
	}
	
	public void Update_General_Parameter_Analytics(GameAliveResponce resp_Listener, GameAliveResponce err_Listener){
		executeJson(ANALYTICS_SERVER_URL , Request.Method.POST, json_object_analytics(UPDATE_GENERAL_PARAMETER_STATE),
				UPDATE_GENERAL_PARAMETER_ANALYTICS_API, resp_Listener, err_Listener ,ANALYTICS_TYPE);
	}
	
	/**
	 * The caller's object is sent exactly as given: unlike the builder-based methods, nothing here
	 * adds appId or secretKey. Any exception is printed and swallowed, and no listener is called.
	 */
	public void Fire_Event_Analytics(GameAliveResponce resp_Listener, GameAliveResponce err_Listener,JSONObject jsonObj){
		System.out.println("VOLLEY: Fire_event jsonStr: "+toLogString(jsonObj));
		try {
			executeJson(ANALYTICS_SERVER_URL , Request.Method.POST,jsonObj ,
					FIRE_EVENT_ANALYTICS_API, resp_Listener, err_Listener,ANALYTICS_TYPE);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends a GET with a null body, so Volley sends no request content. The backend session cookie
	 * applies.
	 */
	public void getCountry(GameAliveResponce resp_Listener, GameAliveResponce err_Listener){
		executeJson(SERVER_URL , Request.Method.GET, null,
				TIME_API_URL, resp_Listener, err_Listener,BACKEND_TYPE);
	}
	
	/**
	 * Each backend wrapper posts json_object(state) to its path with the backend cookie. Results
	 * and errors reach the given listeners asynchronously.
	 */
	public void WelcomeProfile(GameAliveResponce resp_Listener, GameAliveResponce err_Listener) {
		executeJson(SERVER_URL , Request.Method.POST, json_object(WELCOME_STATE),
				WELCOME_PROFILE_API, resp_Listener, err_Listener,BACKEND_TYPE);
	}
	
	public void createProfile(GameAliveResponce resp_Listener, GameAliveResponce err_Listener) {
		executeJson(SERVER_URL , Request.Method.POST, json_object(CREATE_PROFILE_STATE),
				CREATE_PROFILE_API, resp_Listener, err_Listener,BACKEND_TYPE);
	}
	
	public void updateProfile(GameAliveResponce resp_Listener, GameAliveResponce err_Listener) {
		executeJson(SERVER_URL , Request.Method.POST, json_object(UPDATE_PROFILE_STATE),
				UPDATE_PROFILE_API, resp_Listener, err_Listener,BACKEND_TYPE);
	}
	
	public void getProfile(GameAliveResponce resp_Listener, GameAliveResponce err_Listener) {
		executeJson(SERVER_URL , Request.Method.POST, json_object(GET_PROFILE_STATE),
				GET_PROFILE_API, resp_Listener, err_Listener,BACKEND_TYPE);
	}
	
	public void deleteProfile(GameAliveResponce resp_Listener, GameAliveResponce err_Listener) {
		executeJson(SERVER_URL , Request.Method.POST, json_object(DELETE_PROFILE_STATE),
				DELETE_PROFILE_API, resp_Listener, err_Listener,BACKEND_TYPE);
	}
	
	/**
	 * GET_CONFIG_STATE has no case in json_object, so this body holds only appId and secretKey.
	 */
	public void gameConfig(GameAliveResponce resp_Listener, GameAliveResponce err_Listener) {
		executeJson(SERVER_URL , Request.Method.POST, json_object(GET_CONFIG_STATE),
				GAME_CONFIG_API, resp_Listener, err_Listener,BACKEND_TYPE);
	}
	
	public void setAccessToken(GameAliveResponce resp_Listener, GameAliveResponce err_Listener) {
		executeJson(SERVER_URL , Request.Method.POST, json_object(SET_ACCESS_TOKEN_STATE),
				SET_ACCESS_TOKEN_API, resp_Listener, err_Listener,BACKEND_TYPE);
	}
	
	public void fetchFriendsProfile(GameAliveResponce resp_Listener, GameAliveResponce err_Listener) {
		executeJson(SERVER_URL , Request.Method.POST, json_object(FETCH_FB_FRIEND_STATE),
				FETCH_FRIEND_PROFILE_API, resp_Listener, err_Listener,BACKEND_TYPE);
	}
	
	/**
	 * The two storage calls use state codes with no case in json_object, so both send only the
	 * credential pair.
	 */
	public void saveStorageData(GameAliveResponce resp_Listener, GameAliveResponce err_Listener) {
		executeJson(SERVER_URL , Request.Method.POST, json_object(SAVE_STORAGE_DATA_STATE),
				STOREATE_DATA_API, resp_Listener, err_Listener,BACKEND_TYPE);
	}
	
	public void fetchStroageData(GameAliveResponce resp_Listener, GameAliveResponce err_Listener) {
		executeJson(SERVER_URL , Request.Method.POST, json_object(FETCH_STORAGE_LATEST_STATE),
				FETCH_DATA_API, resp_Listener, err_Listener,BACKEND_TYPE);
	}
	
	/**
	 * The full URL is serverUrl + url, e.g. the backend base followed by
	 * "/com/garlevel/api/client/profile/GetProfile.php". A null jsonObj sends no body.
	 */
	private void executeJson(final String serverUrl ,int method ,JSONObject jsonObj,
			String url,final GameAliveResponce resp_Listener ,final GameAliveResponce err_Listener ,final byte type) {

		try {
			
			System.out.println("VOLLEY: SERVER_URL + url: "+serverUrl+url);
			JsonObjectRequest jsonReq = new JsonObjectRequest(method,  serverUrl + url,jsonObj,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							// Volley delivers results on the main thread. Storing the response in
							// the listener and starting it on a new thread moves the caller's work
							// off that thread. With a null listener the response is silently
							// dropped.
							if (resp_Listener != null) {
								// Must come before start() so the new thread sees this response.
								// Reusing one listener for overlapping requests would share this
								// field.
								resp_Listener.setObject(response);
								new Thread(resp_Listener).start();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// Same hand-off for failures. This also covers ParseError produced by
							// parseNetworkResponse below.
							if (err_Listener != null) {
								err_Listener.setError(error);
								new Thread(err_Listener).start();
							}
						}
					}) {
				
						@Override
						public Map<String, String> getHeaders() throws AuthFailureError {
							System.out.println("HEADER 5: getHeaders ===== ");
							Map<String, String> headers = new HashMap<String, String>();
							headers.put("Content-Type", "application/json; charset=UTF-8");
							headers.put("Access-Control-Allow-Origin", "*");
							// Analytics requests get only the analytics session and all others
							// only the backend session. If the chosen id is null, no Cookie header
							// is sent.
							if(type==ANALYTICS_TYPE){
								if(analytics_sessionID!=null)
									headers.put("Cookie", "PHPSESSID="+analytics_sessionID);
							}
							else{
								if(backend_sessionID != null)
									headers.put("Cookie", "PHPSESSID="+backend_sessionID);
							}
				
							headers.put("Access-Control-Allow-Methods", "POST");
							headers.put("Access-Control-Max-Age", "3600");
							headers.put("Access-Control-Allow-Headers", "Content-Type, Access-Control-Allow-Headers, Authorization, X-Requested-With");
				
							return headers;
						}
						
						@Override
						protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
							try {
								String json = new String(response.data,
										HttpHeaderParser.parseCharset(response.headers, "utf-8"));
								System.out.println("APPON_ parseNetwordResponse: "+json);
								JSONObject jsonObject = new JSONObject(json);
								
								JSONObject headers = new JSONObject(response.headers);
								jsonObject.put("headers", headers);
	
								// parseCacheHeaders derives the cache entry from the response's
								// HTTP caching headers.
								return Response.success( jsonObject, HttpHeaderParser.parseCacheHeaders(response));
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
								return Response.error(new ParseError(e));
							} catch (JSONException je) {
								je.printStackTrace();
								return Response.error(new ParseError(je));
							} catch (Exception ex) {
								ex.printStackTrace();
								return Response.error(new ParseError(ex));
							}
						}
				
					};
			
			// Queuing returns at once and the request runs asynchronously. If an exception is
			// thrown while building or queuing, it is only printed and neither listener is ever
			// called.
			requestQueue.add(jsonReq);
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}
	
	/**
	 * Starts with appId and secretKey, then adds the fields for the given state from
	 * ServerConstant. Any exception, such as NumberFormatException when the device id is not
	 * numeric, is caught. The partly built body is still returned and sent: with device id "abc",
	 * UPDATE_LEADERBOARD_STATE yields just appId and secretKey.
	 */
	public JSONObject json_object(int jsonType){
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("appId", GAMEALIVE_APP_ID);
			jsonObj.put("secretKey", GAMEALIVE_SECRET_KEY);
			switch (jsonType) {
				case WELCOME_STATE: {
					
					jsonObj.put("mode", "Guest");
					// Device id "42" gives userId 42, while null or blank gives -1. Surrounding
					// spaces pass the trim check but make parseInt throw, leaving the body without
					// userId.
					if(ServerConstant.USER_PROFILE.getDeviceid()!=null
							&& ServerConstant.USER_PROFILE.getDeviceid().trim().length()>0 
							&& !ServerConstant.USER_PROFILE.getDeviceid().equalsIgnoreCase(""))
						jsonObj.put("userId", Integer.parseInt(ServerConstant.USER_PROFILE.getDeviceid()));
					else
						jsonObj.put("userId", -1);
					
					break;
				}
				case CREATE_PROFILE_STATE: {
					
					jsonObj.put("mode", "Guest");
					jsonObj.put("picture_url", "");
					jsonObj.put("name","");
					jsonObj.put("country", "");
	
					break;
				}
	
				case GET_PROFILE_STATE: {
	
					jsonObj.put("mode", "Guest");
					// A stored user_id_found such as 17 is sent and the case ends here, so fb_id
					// is added only in the device-id branch below.
					if(ServerConstant.user_id_found!=-1){
						jsonObj.put("userId",ServerConstant.user_id_found);
						break;
					}
					else
						jsonObj.put("userId", Integer.parseInt(ServerConstant.USER_PROFILE.getDeviceid()));
					if(ServerConstant.USER_PROFILE.getFbid()!=null && ServerConstant.USER_PROFILE.getFbid().length()>0){
						jsonObj.put("fb_id",ServerConstant.USER_PROFILE.getFbid());
					}
	
					break;
				}
	
				case UPDATE_PROFILE_STATE: {
	
					jsonObj.put("mode", "Guest");
	
					// fb_id and g_id are left out when null, empty or the literal text "null" in
					// any case. A null picture URL or name throws inside the try, cutting the body
					// off at that point.
					if(ServerConstant.USER_PROFILE.getDeviceid()!=null && ServerConstant.USER_PROFILE.getDeviceid().length()>0)
						jsonObj.put("userId", Integer.parseInt(ServerConstant.USER_PROFILE.getDeviceid()));
					
					if(ServerConstant.USER_PROFILE.getFbid()!=null && ServerConstant.USER_PROFILE.getFbid().length()>0 && !ServerConstant.USER_PROFILE.getFbid().equalsIgnoreCase("null"))
						jsonObj.put("fb_id", ServerConstant.USER_PROFILE.getFbid());
	
					if(ServerConstant.USER_PROFILE.getPicture_url().length()>0)
						jsonObj.put("picture_url",
							ServerConstant.USER_PROFILE.getPicture_url());
					
					if(ServerConstant.USER_PROFILE.getName().length()>0)
						jsonObj.put("name", ServerConstant.USER_PROFILE.getName());
					
					if(ServerConstant.USER_PROFILE.getGoogleid()!=null && ServerConstant.USER_PROFILE.getGoogleid().length()>0  && !ServerConstant.USER_PROFILE.getGoogleid().equalsIgnoreCase("null"))
						jsonObj.put("g_id", ServerConstant.USER_PROFILE.getGoogleid());
					
					// Put again without a condition, so "name" is always present here, even as an
					// empty string when the profile name is empty.
					jsonObj.put("name", ServerConstant.USER_PROFILE.getName());
					jsonObj.put("country",
							ServerConstant.USER_PROFILE.getCountry());
					// The token goes to the server unmasked; toLogString masks it only in the
					// printed copy.
					jsonObj.put("accessToken", ServerConstant.USER_PROFILE.getAccessToken());
	
					break;
				}
	
				case DELETE_PROFILE_STATE: {
	
					// Sends user_id_found as stored, including -1 when no user id has been found.
					jsonObj.put("userId", ServerConstant.user_id_found);
	
					break;
				}
	
				// userId is the device id parsed as an integer, and value is the profile score.
				// saveOrdering comes from the shared LB_ORDER setting.
				case UPDATE_LEADERBOARD_STATE: {
					
					jsonObj.put("userId", Integer
							.parseInt(ServerConstant.USER_PROFILE.getDeviceid()));
					jsonObj.put("leaderboardId",
							ServerConstant.USER_PROFILE.getLeaderboard_id());
					jsonObj.put("value",
							ServerConstant.USER_PROFILE.getScore());
	
					jsonObj.put("picture_url",
							ServerConstant.USER_PROFILE.getPicture_url());
					jsonObj.put("saveOrdering", ServerConstant.LB_ORDER);
					jsonObj.put("name", ServerConstant.USER_PROFILE.getName());
					
					break;
				}
				
				// Carries the same fields as UPDATE_LEADERBOARD_STATE plus the ranking window:
				// top, ordering, higher and lower, all from ServerConstant.
				case UPDATE_AND_GET_LEADERBOARD_STATE:{
					
					jsonObj.put("userId", Integer
							.parseInt(ServerConstant.USER_PROFILE.getDeviceid()));
					jsonObj.put("leaderboardId",
							ServerConstant.USER_PROFILE.getLeaderboard_id());
					jsonObj.put("value",
							ServerConstant.USER_PROFILE.getScore());
	
					jsonObj.put("picture_url",
							ServerConstant.USER_PROFILE.getPicture_url());
					jsonObj.put("name", ServerConstant.USER_PROFILE.getName());
					jsonObj.put("saveOrdering", ServerConstant.LB_ORDER);
					
					jsonObj.put("top", ServerConstant.TOP);
					jsonObj.put("ordering", ServerConstant.ORDER);
					jsonObj.put("higher", ServerConstant.HIGH);
					jsonObj.put("lower", ServerConstant.LOW);
					
					
					break;
				}
				
				// Sends the player's own entry along with the ordering settings. The top, higher
				// and lower fields are not included.
				case GET_SOCIAL_LEADERBOARD_STATE:
				{
					jsonObj.put("userId", Integer
							.parseInt(ServerConstant.USER_PROFILE.getDeviceid()));
					
					jsonObj.put("leaderboardId",
							ServerConstant.USER_PROFILE.getLeaderboard_id());
					
					jsonObj.put("picture_url",
							ServerConstant.USER_PROFILE.getPicture_url());
					jsonObj.put("name", ServerConstant.USER_PROFILE.getName());
					jsonObj.put("value",
							ServerConstant.USER_PROFILE.getScore());
					
					jsonObj.put("saveOrdering", ServerConstant.LB_ORDER);
					jsonObj.put("ordering", ServerConstant.ORDER);
					
					break;
				}
				
				// fb_id is added only when non-empty. Unlike UPDATE_PROFILE_STATE, the text "null"
				// is not filtered out.
				case SET_ACCESS_TOKEN_STATE:
				{
					jsonObj.put("userId", Integer
							.parseInt(ServerConstant.USER_PROFILE.getDeviceid()));
					if(ServerConstant.USER_PROFILE.getFbid()!=null && ServerConstant.USER_PROFILE.getFbid().length()>0)
						jsonObj.put("fb_id", ServerConstant.USER_PROFILE.getFbid());
					jsonObj.put("accessToken", ServerConstant.USER_PROFILE.getAccessToken());
					
					break;
				}
				
				// Only the numeric userId is added to the credentials.
				case FETCH_FB_FRIEND_STATE:
				{
					jsonObj.put("userId", Integer
							.parseInt(ServerConstant.USER_PROFILE.getDeviceid()));
					
					break;
				}
			}
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		// Printed after the try, so a body cut short by an exception is still logged, with
		// credentials masked.
		System.out.println("VOLLEY: jsonStr: "+toLogString(jsonObj));
		return jsonObj;
	}
	
	
	/**
	 * Builds analytics bodies. gameAliveUserId is sent as the raw device id string, not parsed, so
	 * a non-numeric id does not throw here. resolution is width x height, e.g. 1080 and 1920 give
	 * "1080x1920". appVersion is the installed package's versionName. A lookup failure is caught
	 * and stops the body at that field.
	 */
	public JSONObject json_object_analytics(int jsonType){
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("appId", ANALYTICS_GAMEALIVE_APP_ID);
			jsonObj.put("secretKey", ANALYTICS_GAMEALIVE_SECRET_KEY);

			switch (jsonType) {
				
				case CREATE_PROFILE_ANALYTICS_STATE: {
					jsonObj.put("deviceId", ServerConstant.device_unique_id);
					jsonObj.put("gameAliveUserId", ServerConstant.USER_PROFILE.getDeviceid());
					jsonObj.put("advtId", ServerConstant.USER_PROFILE.getAdsID());
					jsonObj.put("deviceModel", Build.MODEL);
					jsonObj.put("resolution", Constant.SCREEN_WIDTH+"x"+Constant.SCREEN_HEIGHT);
					jsonObj.put("appVersion", TempleParadiseRunActivity.getInstance().getPackageManager().getPackageInfo(TempleParadiseRunActivity.getInstance().getPackageName(), 0).versionName);
					
					break;
				}
				
				case UPDATE_OR_GET_ANALYTICS_STATE:{
					
					
					jsonObj.put("deviceId", ServerConstant.device_unique_id);
					jsonObj.put("gameAliveUserId", ServerConstant.USER_PROFILE.getDeviceid());
					jsonObj.put("userId", ServerConstant.USER_PROFILE.getAnalytics_id());
					jsonObj.put("advtId", ServerConstant.USER_PROFILE.getAdsID());
					jsonObj.put("deviceModel", Build.MODEL);
					jsonObj.put("resolution", Constant.SCREEN_WIDTH+"x"+Constant.SCREEN_HEIGHT);
					jsonObj.put("appVersion", TempleParadiseRunActivity.getInstance().getPackageManager().getPackageInfo(TempleParadiseRunActivity.getInstance().getPackageName(), 0).versionName);
					
					
					break;
				}
				
				case CLOSE_SESSION_STATE:{
	
					jsonObj.put("deviceId", ServerConstant.device_unique_id);
					jsonObj.put("gameAliveUserId", ServerConstant.USER_PROFILE.getDeviceid());
					jsonObj.put("advtId", ServerConstant.USER_PROFILE.getAdsID());
					jsonObj.put("deviceModel", Build.MODEL);
					
					
					// userId here is the analytics id from the profile, unlike the backend's
					// numeric device id.
					jsonObj.put("userId", ServerConstant.USER_PROFILE.getAnalytics_id());
					jsonObj.put("resolution", Constant.SCREEN_WIDTH+"x"+Constant.SCREEN_HEIGHT);
					jsonObj.put("appVersion", TempleParadiseRunActivity.getInstance().getPackageManager().getPackageInfo(TempleParadiseRunActivity.getInstance().getPackageName(), 0).versionName);
					
					break;
				}
				
				// Sends only device and app details, with no deviceId, gameAliveUserId or userId.
				case AUTO_SESSION_CLOSER_STATE:{
					
					jsonObj.put("advtId", ServerConstant.USER_PROFILE.getAdsID());
					jsonObj.put("deviceModel", Build.MODEL);
					jsonObj.put("resolution", Constant.SCREEN_WIDTH+"x"+Constant.SCREEN_HEIGHT);
					jsonObj.put("appVersion", TempleParadiseRunActivity.getInstance().getPackageManager().getPackageInfo(TempleParadiseRunActivity.getInstance().getPackageName(), 0).versionName);
					
					break;
				}
				case UPDATE_GENERAL_PARAMETER_STATE:{
					
					// Always -1 and no other field; the credentials are the only other content.
					jsonObj.put("userId", -1);
					
					break;
				}
			}
		} catch (Exception en) {
			en.printStackTrace();
		}
		// Logged with the same masking as the backend builder, and printed even when the try
		// stopped early.
		System.out.println("VOLLEY: jsonStr_ana: "+toLogString(jsonObj));
		return jsonObj;
	}

}
