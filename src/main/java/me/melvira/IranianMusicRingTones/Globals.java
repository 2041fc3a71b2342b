/*
 * Holds app-wide static state that is set up once when the application process starts:
 * preferences, application context, a Volley request queue, the layout inflater, a full-screen ad
 * flag and the last notification category. The user id is cached in memory and in preferences, and
 * it is fetched from the server only when no stored id exists. Static methods that use
 * sharedpreferences, context or requestQueue depend on onCreate having run first.
 */
package me.melvira.IranianMusicRingTones;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

public class Globals extends Application{

    public static LayoutInflater inflater;

    public static boolean IsFullAdsShow;
    public static boolean isFullAdsShow() {
        return IsFullAdsShow;
    }
    public static void setIsFullAdsShow(boolean isFullAdsShow) {
        IsFullAdsShow = isFullAdsShow;
    }

    public static String userId = "";

    static String notificationType = "";
    public static String getNotificationType() {
        return notificationType;
    }
    public static void setNotificationType(String notificationType) {
        Globals.notificationType = notificationType;
    }

    /**
     * Checks the in-memory id first, then the stored preference, and only then the server. A
     * server call does not block, so the first call returns the current value, usually the empty
     * string.
     */
    public static String getUserId_2() {
        Log.d("TRACE","getUserID:"+userId);

        if(userId != null && !userId.equals("")){
            return userId;
        }

        // The server is called only when the key is absent. A key stored with an empty value skips
        // the request and returns the in-memory id as it is.
        if(sharedpreferences.contains(userID_sh)) {
            if(!sharedpreferences.getString(userID_sh, "").equals("")){
                setUserId(sharedpreferences.getString(userID_sh, ""));
                return userId;
            }
        }
        else{
            //Call get token from server API
            createTokenAPI();
        }
        return userId;
    }

    /**
     * Updates the static field and the preference together, so later reads from either source
     * agree.
     */
    public static void setUserId(String userId) {
        Log.d("TRACE","setUserId:"+userId);

        Globals.userId = userId;
        SharedPreferences.Editor editor = sharedpreferences.edit();

        editor.putString(userID_sh, userId);
        // commit writes to disk synchronously on the calling thread.
        editor.commit();
    }

    public static final String myPreference = "userInfo";
    public static final String userID_sh = "UserID";
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    private static SharedPreferences sharedpreferences;
    public static Context context;
    // One request queue for the whole app, so its worker threads start once.
    public static RequestQueue requestQueue;
    private static Globals instance;

    @Override
    public void onCreate() {
        super.onCreate();

        this.instance = this;

        // These three assignments come before any listener or timer below, because createTokenAPI
        // and getUserId_2 read them.
        sharedpreferences = getSharedPreferences(myPreference, Context.MODE_PRIVATE);
        context = getApplicationContext();
        requestQueue = Volley.newRequestQueue(context);

        // OneSignal Initialization
        OneSignal.initWithContext(this, ONESIGNAL_APP_ID);

        // On a notification tap, the CategoryId extra is stored through setNotificationType. Taps
        // without that key leave the previous value in place.
        OneSignal.getNotifications().addClickListener(event -> {
            JSONObject json = event.getNotification().getAdditionalData();

            if(json != null){
                String CategoryId = json.optString("CategoryId", null);
                if (CategoryId != null) {
                    Log.i("CustomKey", CategoryId);
                    setNotificationType(CategoryId);
                }
            }
        });

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Starts with no full-screen ad shown, then schedules the periodic reset.
        setIsFullAdsShow(false);
        adsTimer();
    }

    private static void createTokenAPI() {
        Log.d("TRACE","createTokenAPI:");

        // The endpoint is the base URL string resource with "Token/Add" appended, so the resource
        // must end with a path separator.
        String url = context.getResources().getString(R.string.url) + "Token/Add";
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("Response",response);
                        try {
                            JSONObject tokenJS = new JSONObject(response);
                            // getString throws JSONException when DeviceTokenId is missing. The
                            // exception is only printed, and userId stays unchanged.
                            setUserId(tokenJS.getString("DeviceTokenId"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i("Response",error + "");
                    }
                }
        );
        requestQueue.add(postRequest);
    }

    // Resets the full-screen ad flag every 3 minutes
    public static void adsTimer() {
        // The Handler is bound to the Looper of the calling thread, which is the main thread when
        // this is called from onCreate.
        final Handler h = new Handler();
        h.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                Globals.setIsFullAdsShow(false);
                // The runnable reposts itself every 3 × 60 × 1000 = 180000 ms (three minutes), so
                // the flag reset repeats for the life of the process.
                h.postDelayed(this, 3 * 60 * 1000);
            }
        }, 3 * 60 * 1000);
    }
}
