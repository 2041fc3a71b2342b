/*
 * Lists the singers for the app's language in a grid and shows a banner ad. onCreate wires a
 * SingerListAdapter to a list this activity owns, then getData queues one Volley GET. The response
 * turns each JSON object into a Singer, appends it to that shared list and tells the adapter to
 * redraw. Taps on grid cells are handled by the adapter, not here.
 */
package me.melvira.IranianMusicRingTones.singers;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import me.melvira.IranianMusicRingTones.Globals;
import me.melvira.IranianMusicRingTones.R;
import me.melvira.IranianMusicRingTones.model.Singer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingerListActivity extends Activity {

    /**
     * Shared with mGridAdapterSingerList: adding to this list and calling notifyDataSetChanged is
     * how new singers reach the grid.
     */
    ArrayList<Singer> mlistDataGrid;
    SingerListAdapter mGridAdapterSingerList;
    /**
     * Cleared when the server returns an empty array.
     */
    private boolean loadingMore = true;
    private int pageNumber = 0;
    Globals globals;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singer_list);

        GridView gridview = findViewById(R.id._listview);

        mlistDataGrid = new ArrayList<>();
        mGridAdapterSingerList = new SingerListAdapter(SingerListActivity.this, R.layout.item_singer, mlistDataGrid);
        gridview.setAdapter(mGridAdapterSingerList);

        getData(pageNumber);

        MobileAds.initialize(SingerListActivity.this);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void getData(int page) {
        Log.i("Response", "=====");
        // The request carries only the language from the lang string resource.
        String url = getString(R.string.url) + "singer/list?lang=" + getString(R.string.lang);
        Log.i("APIURL", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("APIURL", response);
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            // An empty array adds nothing to the list and clears loadingMore.
                            if (jsonArray.length() == 0) {
                                loadingMore = false;
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Singer singer = new Singer();
                                // A missing SingerId, Title or AvatarURL key throws JSONException,
                                // which stops the loop and shows a toast. Singers added before
                                // that point stay in the list.
                                JSONObject obj = (JSONObject) jsonArray.get(i);
                                singer.setSingerId(obj.getInt("SingerId"));
                                singer.setName(obj.getString("Title"));
                                singer.setBio(obj.getString("Title"));
                                // An empty or null AvatarURL gets the same placeholder image
                                // SingerDetails uses.
                                if (!obj.getString("AvatarURL").equals("") && !obj.getString("AvatarURL").equals("null")) {
                                    singer.setImageUrl(obj.getString("AvatarURL"));
                                } else {
                                    singer.setImageUrl("https://st3.depositphotos.com/4111759/13425/v/450/depositphotos_134255532-stock-illustration-profile-placeholder-male-default-profile.jpg");
                                }
                                mlistDataGrid.add(singer);
                                // Called once per singer, so the grid redraws after each one is
                                // appended.
                                mGridAdapterSingerList.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), R.string.error, Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i("Response", "" + error);
                        Toast.makeText(getApplicationContext(), R.string.error, Toast.LENGTH_LONG).show();
                    }
                });
        Globals.requestQueue.add(stringRequest);
        // Runs before the asynchronous response arrives, so it only redraws whatever the list
        // already holds.
        mGridAdapterSingerList.notifyDataSetChanged();
    }
}
