/*
 * Lists singers in a grid. onCreate binds a SingerListAdapter to an initially empty list, requests
 * the singer list for the app language from the server, and loads a banner ad. Each element of the
 * returned JSON array becomes a Singer whose id, name and image URL come from SingerId, Title and
 * AvatarURL. An empty or null avatar gets a fixed placeholder image. The adapter is notified after
 * each addition, and an empty array clears loadingMore.
 */
package me.melvira.IranianMusicRingTones;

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

import me.melvira.IranianMusicRingTones.model.Singer;
import me.melvira.IranianMusicRingTones.singers.SingerListAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingerListActivity extends Activity {
    Globals globals;
    ArrayList<Singer> mlistDataGrid;
    SingerListAdapter mGridAdapterSingerList;
    /**
     * Starts true and is set to false only when the server returns an empty array.
     */
    private boolean loadingMore = true;
    private int pageNumber = 0;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singer_list);
        // The adapter and the grid share mlistDataGrid, so adding to that list and notifying the
        // adapter is how rows appear.
        GridView gridView = findViewById(R.id._listview);
        mlistDataGrid = new ArrayList<>();
        mGridAdapterSingerList = new SingerListAdapter(this, R.layout.item_singer, mlistDataGrid);
        gridView.setAdapter(mGridAdapterSingerList);
        getData(pageNumber);
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    private void getData(int page) {
        Log.i("Response", "=====");
        // The URL is built from the url and lang string resources.
        String url = getString(R.string.url) + "singer/list?lang=" + getString(R.string.lang);
        Log.i("APIURL", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("APIURL", response);
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            // An empty response adds no singers and records that there is nothing
                            // more to load.
                            if (jsonArray.length() == 0) {
                                loadingMore = false;
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Singer singer = new Singer();
                                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                singer.setSingerId(jsonObject.getInt("SingerId"));
                                singer.setName(jsonObject.getString("Title"));
                                // The bio receives the same Title value as the name.
                                singer.setBio(jsonObject.getString("Title"));
                                // Both an empty string and the text "null", which is how getString
                                // renders a JSON null, fall back to the placeholder image.
                                if (!jsonObject.getString("AvatarURL").equals("") && !jsonObject.getString("AvatarURL").equals("null")) {
                                    singer.setImageUrl(jsonObject.getString("AvatarURL"));
                                } else {
                                    singer.setImageUrl("https://st3.depositphotos.com/4111759/13425/v/450/depositphotos_134255532-stock-illustration-profile-placeholder-male-default-profile.jpg");
                                }

                                mlistDataGrid.add(singer);
                                // Notifying inside the loop redraws the grid after every singer.
                                // If a JSON error occurs partway through, the singers added so far
                                // stay on screen and the error toast appears.
                                mGridAdapterSingerList.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), R.string.error, Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("Response", "" + error);
                // A failed request shows the error toast and leaves the grid with whatever it
                // already holds.
                Toast.makeText(getApplicationContext(), R.string.error, Toast.LENGTH_LONG).show();
            }
        });
// Add the request to the RequestQueue.
        Globals.requestQueue.add(stringRequest);
        // Runs right after queueing, before any response, so it only redraws the current contents.
        // The new rows arrive through the notifications in onResponse.
        mGridAdapterSingerList.notifyDataSetChanged();
    }


}
