/*
 * Shows one singer's details. The Singer in the "Singer" intent extra supplies the id, and getData
 * uses Volley to fetch the title, biography and avatar URL, fill the views and hide the progress
 * spinner on success or failure. The ring-list button opens RingListActivity using the singer name
 * from the extra, not from the fetched data. When the lang string resource is "fa", a banner ad is
 * loaded and an extra section is made visible.
 */
package me.melvira.IranianMusicRingTones;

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

import me.melvira.IranianMusicRingTones.model.Singer;
import me.melvira.IranianMusicRingTones.ringTones.RingListActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SingerDetails extends Activity {
    Singer singer;
    TextView title ,bio;
    ImageView image;
    private RelativeLayout spinner;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singet_details);
        Intent intent = getIntent();
        // The extra must be present, because both getData and the button handler use singer
        // without a null check.
        singer = (Singer) intent.getSerializableExtra("Singer");
        title = findViewById(R.id.title);
        bio = findViewById(R.id.bio);
        image = findViewById(R.id.image);
        spinner = findViewById(R.id.progressBar);
        // Passes the name from the intent's Singer, so it stays available before the server
        // response arrives.
        findViewById(R.id.ringList_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSingerRingTones(singer.getName());
            }
        });
        getData();
    }
    private void getData(){
        Log.i("Response","=====");
        // The query combines the singer id with the device id from Globals. The base address comes
        // from the url string resource.
        String url = getString(R.string.url) + "singer/get?singerid="+singer.getSingerId()+"&deviceid="+Globals.getUserId_2();
        Log.i("APIURL",url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("APIURL",response);
                        try {
                            // The spinner is hidden before parsing, so it also disappears when the
                            // JSON turns out to be malformed.
                            spinner.setVisibility(View.GONE);
                            JSONObject jsonObject = new JSONObject(response);
                            title.setText(jsonObject.getString("Title"));
                            bio.setText(jsonObject.getString("Biography"));
                            // A JSON null biography arrives from getString as the text "null" and
                            // is blanked here.
                            if(bio.getText().equals("null")){
                                bio.setText("");
                            }
                            // An empty or null avatar URL falls back to a fixed placeholder image.
                            if(!jsonObject.getString("AvatarURL").equals("") && !jsonObject.getString("AvatarURL").equals("null")) {
                                Picasso.get().load(jsonObject.getString("AvatarURL")).into(image);
                            }
                            else
                            {
                                Picasso.get().load("https://st3.depositphotos.com/4111759/13425/v/450/depositphotos_134255532-stock-illustration-profile-placeholder-male-default-profile.jpg").into(image);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On a parse failure, views set before the failing field keep their
                            // new values, and the generic error toast is shown.
                            Toast.makeText(getApplicationContext(),R.string.error,Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("Response",""+error);
                Toast.makeText(getApplicationContext(),R.string.error,Toast.LENGTH_LONG).show();
                // A network or HTTP failure shows the same toast and also hides the spinner, so
                // the screen never stays in the loading state.
                spinner.setVisibility(View.GONE);
            }
        });
// Add the request to the RequestQueue.
        Globals.requestQueue.add(stringRequest);

        // The request above is only queued, so this ad setup runs before the response arrives. It
        // applies only when the language resource is "fa".
        if(getString(R.string.lang).equals("fa")) {
            MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
            AdView mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            findViewById(R.id.picvocab_li).setVisibility(View.VISIBLE);
        }
    }
    private void getSingerRingTones(String singerName) {
        // RingListActivity reads the singer name from the "singer_name" extra.
        Intent StartIntent = new Intent(getApplication(), RingListActivity.class);
        StartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        StartIntent.putExtra("singer_name", singerName);
        SingerDetails.this.startActivity(StartIntent);
    }
}
