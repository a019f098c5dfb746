/*
 * Splash screen that prepares the shared state in Constant and decides which ad IDs the rest of
 * the app uses. onCreate runs Init first, so fonts and screen metrics exist before the splash
 * views are sized and styled. After a 100 ms delay it either posts a request to the ads endpoint
 * or falls back to IDs saved on an earlier run. The AsyncTask fetches the response off the main
 * thread, and onPostExecute hands it to parseJSONResponse, whose success path saves the new IDs.
 * Every path ends by starting MainActivity and finishing this activity, so Back from MainActivity
 * does not return here.
 */
package quatano.recipe.collection.gujarati;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import quatano.recipe.collection.gujarati.progressbar.DilatingDotsProgressBar;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class InitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init);

        // Must come before the lines below, which read Constant.font and Constant.screenWidth set
        // by this call.
        Init();

        DilatingDotsProgressBar mDilatingDotsProgressBar = (DilatingDotsProgressBar) findViewById(R.id.progressBar);
        mDilatingDotsProgressBar.showNow();

        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        // The logo is a square half the screen width on each side, e.g. 540 x 540 on a 1080 px
        // wide display.
        imageView.getLayoutParams().width = Constant.screenWidth / 2;
        imageView.getLayoutParams().height = Constant.screenWidth / 2;

        TextView txtPleaseWait = (TextView) findViewById(R.id.txtPleaseWait);
        txtPleaseWait.setTypeface(Constant.font, Typeface.BOLD);

        int SPLASH_TIME_OUT = 100;
        // Posting with a delay lets onCreate return and the splash layout show before the network
        // check and request start.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Constant.isNetworkAvailable(InitActivity.this)) {
                    new getAdsID().execute("http://dpedia.recipehub.example/api/getAccount1Ads");
                } else {
                    // Offline case: uses the IDs persisted on an earlier run, which are null if
                    // none were ever saved.
                    getSavedIDs();
                }
            }
        }, SPLASH_TIME_OUT);


    }

    /**
     * Loads both typefaces from assets, records the display size in Constant and copies the
     * bundled database; a failed copy is only printed, so startup continues.
     */
    private void Init(){

        Constant.font = Typeface.createFromAsset(getAssets(), Constant.fontName);
        Constant.fontGujarati = Typeface.createFromAsset(getAssets(), Constant.fontNameGujarati);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        Constant.screenWidth = dm.widthPixels;
        Constant.screenHeight = dm.heightPixels;
        Constant.textBoxSize = dm.heightPixels / 12;

        try{
            DatabaseHelper DB = new DatabaseHelper(this);
            DB.CopyDatabase();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Fallback path: copies the persisted IDs into Constant, then opens MainActivity.
     */
    private void getSavedIDs(){
        Constant.bannerIds = Constant.getBannerIds(InitActivity.this);
        Constant.fullScreenIds = Constant.getFullscreenIds(InitActivity.this);
        Constant.nativeIds = Constant.getNativeIds(InitActivity.this);

        Intent intent = new Intent();
        intent.setClass(InitActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Accepts the IDs only when status equals "success". Any other status, unparsable JSON or a
     * missing banner, interstitial or native key falls back to getSavedIDs, which overwrites all
     * three fields even if some were already assigned here.
     */
    private void parseJSONResponse(String response){
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("status").equals("success")){
                Constant.bannerIds = jsonObject.getString("banner");
                Constant.fullScreenIds = jsonObject.getString("interstitial");
                Constant.nativeIds = jsonObject.getString("native");

                // Persisting here is what lets a later offline start reuse these IDs.
                Constant.saveAdsId(InitActivity.this, Constant.bannerIds, Constant.fullScreenIds, Constant.nativeIds);

                Intent intent = new Intent();
                intent.setClass(InitActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            else {
                getSavedIDs();
            }
        } catch (JSONException e) {
            getSavedIDs();
        }
    }

    /**
     * POSTs app_id as a form field and keeps the raw body in responseString for onPostExecute.
     */
    private class getAdsID extends AsyncTask<String, Void, Boolean>{

        private String responseString;
        private String app_id = "0";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            boolean success = false;
            HttpClient httpClient = new DefaultHttpClient();
            // Without timeouts a server that never answers would hold the splash forever.
            HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);
            HttpConnectionParams.setSoTimeout(httpClient.getParams(), 10000);
            try {
                HttpPost httpPost = new HttpPost(params[0]);
                List<NameValuePair> nameValuePair = new ArrayList<>(1);
                nameValuePair.add(new BasicNameValuePair("app_id", app_id));
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePair);
                entity.setContentType("application/x-www-form-urlencoded;charset=UTF-8");
                httpPost.setHeader("Accept", "application/json");
                httpPost.setEntity(entity);

                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                // A response without a body counts as failure, so success stays false.
                if (httpEntity != null){
                    responseString = EntityUtils.toString(httpEntity);
                    success = true;
                }
            }
            catch (Exception ignore){
                success = false;
            }
            finally {
                // Runs on every path, releasing the connection whether the request succeeded,
                // threw or timed out.
                httpClient.getConnectionManager().shutdown();
            }
            return success;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Runs on the main thread, so parsing and the switch to MainActivity happen there.
            if(result){
                parseJSONResponse(responseString);
            }
            else {
                getSavedIDs();
            }
        }

    }
}
