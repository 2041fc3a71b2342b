/*
 * Shows one singer's title, biography and avatar fetched from the server, and opens that singer's
 * ringtone list on request. onCreate reads the Singer passed in the intent, wires the list button
 * and calls getData. getData queues a Volley GET on the shared Globals queue and fills the views
 * when the response arrives. The loading spinner is hidden on both success and error, and ads plus
 * an extra section appear only when the lang resource is fa.
 */
package me.melvira.IranianMusicRingTones.singers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

import me.melvira.IranianMusicRingTones.Globals;
import me.melvira.IranianMusicRingTones.R;
import me.melvira.IranianMusicRingTones.model.Singer;
import me.melvira.IranianMusicRingTones.ringTones.RingListActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SingerDetails extends Activity {

    Singer singer;
    TextView title, bio;
    ImageView image;
    private RelativeLayout spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singet_details);

        // The Singer extra is required: getData and the button both dereference it, so a missing
        // extra throws a NullPointerException.
        singer = (Singer) getIntent().getSerializableExtra("Singer");

        title = findViewById(R.id.title);
        bio = findViewById(R.id.bio);
        image = findViewById(R.id.image);
        spinner = findViewById(R.id.progressBar);

        // Uses the singer's name from the intent, not the title that is later fetched from the
        // server.
        findViewById(R.id.ringList_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSingerRingTones(singer.getName());
            }
        });

        getData();
    }

    private void getData() {
        Log.i("Response", "=====");
        // The base URL comes from a string resource, and the query carries the singer id and the
        // device id from Globals.
        String url = getString(R.string.url) + "singer/get?singerid=" + singer.getSingerId() + "&deviceid=" + Globals.getUserId_2();
        Log.i("APIURL", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("APIURL", response);
                        try {
                            // Hidden before parsing, so a malformed body still clears the spinner
                            // before the error toast appears.
                            spinner.setVisibility(View.GONE);
                            JSONObject jsonObject = new JSONObject(response);

                            title.setText(jsonObject.getString("Title"));

                            bio.setText(jsonObject.getString("Biography"));

                            // org.json's getString turns a JSON null into the text "null". It is
                            // cleared here so that text is not shown as a biography.
                            if (bio.getText().equals("null")) {
                                bio.setText("");
                            }

                            // An empty or null AvatarURL falls back to a fixed placeholder image.
                            if (!jsonObject.getString("AvatarURL").equals("") && !jsonObject.getString("AvatarURL").equals("null")) {
                                Picasso.get().load(jsonObject.getString("AvatarURL")).into(image);
                            } else {
                                Picasso.get().load("https://st3.depositphotos.com/4111759/13425/v/450/depositphotos_134255532-stock-illustration-profile-placeholder-male-default-profile.jpg").into(image);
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
                        spinner.setVisibility(View.GONE);
                    }
                });
        Globals.requestQueue.add(stringRequest);

        // Runs right after the request is queued, without waiting for the response.
        if (getString(R.string.lang).equals("fa")) {

            MobileAds.initialize(this);
            AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            findViewById(R.id.picvocab_li).setVisibility(View.VISIBLE);
        }
    }

    private void getSingerRingTones(String singerName) {
        // The new activity gets the name as the singer_name extra and starts with
        // FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(getApplication(), RingListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("singer_name", singerName);
        startActivity(intent);
    }



}
