package me.melvira.IranianMusicRingTones.ringTones;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import me.melvira.IranianMusicRingTones.Globals;
import me.melvira.IranianMusicRingTones.R;
import me.melvira.IranianMusicRingTones.RingtoneUtils;
import me.melvira.IranianMusicRingTones.model.Ring;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ringtones of the singer named by the "singer_name" extra. The adapter calls back here to play,
 * like and set a ringtone, always with the ringtone's id.
 */
public class RingListActivity extends Activity implements ActivityAdapterInterface {

    ArrayList<Ring> mlistDataGrid;
    RingListAdapter mRingListAdapter;
    MediaPlayer mediaPlayer;

    // Network and HTTP errors log and toast, as on the singer screens.
    private final Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            Log.i("Response", "" + error);
            Toast.makeText(getApplicationContext(), R.string.error, Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ring_list);

        ListView listView = findViewById(R.id.ring_listview);
        mlistDataGrid = new ArrayList<>();
        mRingListAdapter = new RingListAdapter(RingListActivity.this, R.layout.item_ring, mlistDataGrid);
        mRingListAdapter.setCallback(this);
        listView.setAdapter(mRingListAdapter);

        getData(getIntent().getStringExtra("singer_name"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    private void getData(String singerName) {
        String url = getString(R.string.url) + "ringtone/list?singername=" + Uri.encode(singerName) + "&deviceid=" + Globals.getUserId_2();
        Log.i("APIURL", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("APIURL", response);
                        try {
                            JSONArray ringsArray = new JSONArray(response);
                            for (int i = 0; i < ringsArray.length(); i++) {
                                JSONObject obj = ringsArray.getJSONObject(i);
                                Ring ring = new Ring();
                                ring.setRingToneId(obj.getInt("RingToneId"));
                                ring.setName(obj.getString("Title"));
                                ring.setSingerName(obj.getString("SingerName"));
                                ring.setRingToneUrl(obj.getString("RingToneURL"));
                                ring.setImageUrl(obj.getString("ImageURL"));
                                ring.setViewCount(obj.getInt("ViewCount"));
                                ring.setLikeCount(obj.getInt("LikeCount"));
                                ring.setSetCount(obj.getInt("SetCount"));
                                ring.setLikeStatus(obj.getBoolean("LikeStatus"));
                                mlistDataGrid.add(ring);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), R.string.error, Toast.LENGTH_LONG).show();
                        }
                        mRingListAdapter.notifyDataSetChanged();
                    }
                }, errorListener);
        Globals.requestQueue.add(stringRequest);
    }

    @Override
    public void playMusic(int ringToneId, String url) {
        // Only the tapped ringtone is highlighted.
        for (Ring ring : mlistDataGrid) {
            ring.setActive(ring.getRingToneId() == ringToneId);
        }
        mRingListAdapter.notifyDataSetChanged();

        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), R.string.error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void setLike(int ringtoneid) {
        // The server toggles this device's like, as the adapter already did on screen.
        String url = getString(R.string.url) + "ringtone/like?ringtoneid=" + ringtoneid + "&deviceid=" + Globals.getUserId_2();
        Log.i("APIURL", url);
        Globals.requestQueue.add(new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("APIURL", response);
                    }
                }, errorListener));
    }

    @Override
    public void setMusic(int ringToneId, String url) {
        // The audio is saved in the app's files on Volley's worker thread, then becomes the ringtone.
        final File file = new File(getFilesDir(), Uri.parse(url).getLastPathSegment());
        Globals.requestQueue.add(new Request<File>(Request.Method.GET, url, errorListener) {
            @Override
            protected Response<File> parseNetworkResponse(NetworkResponse response) {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(response.data);
                } catch (IOException e) {
                    return Response.error(new VolleyError(e));
                }
                return Response.success(file, HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            protected void deliverResponse(File saved) {
                if (RingtoneUtils.setRingtone(RingListActivity.this, Uri.fromFile(saved), RingtoneManager.TYPE_RINGTONE)) {
                    Toast.makeText(getApplicationContext(), R.string.ring_succes, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
