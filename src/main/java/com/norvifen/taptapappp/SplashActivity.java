/*
 * Runs the launch screen, with two network requests that run side by side. A Volley request saves
 * ad ID strings from a fixed endpoint into SharedPreferences. When the device is online, a
 * Retrofit request fetches settings keyed by the package name and copies them into static
 * AppManage fields. From there the app goes to StartActivity, either through the app-open ad
 * sequence when mod is "1" or after a 3 second delay. Going offline, an unsuccessful response or a
 * failed request shows the retry view. Its button opens system settings, and on return
 * onActivityResult checks the network again and repeats only the settings request.
 */
package com.norvifen.taptapappp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.norvifen.taptapappp.Model.DataObjectModel;
import com.norvifen.taptapappp.RetrifitInterface.GetDataService;
import com.norvifen.taptapappp.RetrofitApi.RetrofitClientInstance;
import com.norvifen.taptapappp.myads.AdsIds;
import com.norvifen.taptapappp.myads.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    RelativeLayout main;

    /**
     * Created in onCreate from the private "MyPrefsFile" preferences. Only the Volley response
     * listener writes through it.
     */
    SharedPreferences.Editor editor;

    /**
     * The GET endpoint the Volley request uses for the ad ID list.
     */
    static String url = "https://config.example/ads/settings";

    Context context;
    private AppOpenManager manager;
    RelativeLayout retryView;
    Button retryButton;
    private Request<String> mIdsRequest;
    AdsIds ids;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        context = this;
        ids = Utils.getAdIds(this);
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE); // get sharedpreferences
        editor  = sharedPreferences.edit();
        // Nothing in this activity waits for this request, so routing to StartActivity can happen
        // before the ID list is saved, or without it ever being saved.
        sendAndRequestResponse();
        // The listener is empty, so the splash never waits for ads initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        main = findViewById(R.id.main);
        main.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
        findViewById(R.id.logo).startAnimation(AnimationUtils.loadAnimation(SplashActivity.this, R.anim.s_splash_logo));
        findViewById(R.id.iv_text_appname).startAnimation(AnimationUtils.loadAnimation(SplashActivity.this, R.anim.s_splash_app_name));

        retryButton = findViewById(R.id.retry_buttton);
        retryView = findViewById(R.id.retry_view);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens system settings; onActivityResult checks the network again.
                startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
            }
        });
        // Being online only decides whether the settings request starts. A Volley error can still
        // show the retry view while the device is online.
        if (isOnline()) {
            setting_api();
        } else {
            retryView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isOnline()) {
            retryView.setVisibility(View.GONE);
            setting_api();
        }
    }

    /**
     * Requests settings for this package name. Every successful HTTP response leads to
     * StartActivity. An unsuccessful response or onFailure shows the retry view.
     */
    public void setting_api() {
        GetDataService service = RetrofitClientInstance.ApiClient().create(GetDataService.class);
        Log.e("TAG", "getData: " + getPackageName());

        // The package name is the only key sent, so every build with the same package gets the
        // same settings.
        Call<DataObjectModel> call = service.AdsList(getPackageName());

        call.enqueue(new Callback<DataObjectModel>() {

            @Override
            public void onResponse(Call<DataObjectModel> call, Response<DataObjectModel> response) {

                Log.e("TAG", "onResponse: Response" + response.body());
                // A non-2xx HTTP code goes to the else branch and shows the retry view. Only 2xx
                // responses reach the routing below.
                if (response.isSuccessful()) {


                    // A false status still leads to StartActivity after 3 seconds, but the
                    // AppManage fields keep their earlier values.
                    if (response.body().isStatus()) {
                        // These static fields are read later by other screens. MainActivity, for
                        // example, checks mod on back press and loads its interstitial with
                        // ADMOB_I1.
                        AppManage.mod = response.body().getData().getMod();
                        AppManage.ADMOB_AppO1 = response.body().getData().getM_open_id();
                        AppManage.ADMOB_B1 = response.body().getData().getM_banner_id();
                        AppManage.ADMOB_N1 = response.body().getData().getM_native();
                        AppManage.ADMOB_I1 = response.body().getData().getM_interstitial_id();
                        AppManage.ADMOB_R1 = response.body().getData().getM_rewarded_id();
                        AppManage.FACEBOOK_B1 = response.body().getData().getF_banner();
                        AppManage.FACEBOOK_I1 = response.body().getData().getF_interstitial();
                        AppManage.FACEBOOK_N1 = response.body().getData().getF_native();
                        AppManage.FACEBOOK_NB1 = response.body().getData().getF_native_banner();
                        AppManage.Startap_APPID = response.body().getData().getStartup_app();
                        AppManage.qurl = response.body().getData().getQ_url();
                        // Only the exact value "1" takes the app-open ad route. A null mod, or any
                        // other value such as "0", waits 3000 ms and then opens StartActivity.
                        if (AppManage.mod != null) {
                            if (AppManage.mod.equals("1")) {
                                startWithOpenAd();
                            } else {

                                // The no-argument Handler binds to the current thread's looper.
                                // Retrofit on Android delivers callbacks on the main thread, so
                                // the delayed start runs on the main thread.
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        startActivity(new Intent(SplashActivity.this, StartActivity.class));
                                        // finish() takes the splash out of the back stack, so back
                                        // from StartActivity does not return to it.
                                        finish();
                                    }
                                }, 3000);
                            }
                        } else {
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    startActivity(new Intent(SplashActivity.this, StartActivity.class));
                                    finish();
                                }
                            }, 3000);

                        }


                    } else {
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                startActivity(new Intent(SplashActivity.this, StartActivity.class));
                                finish();
                            }
                        }, 3000);

                        Log.e("TAG", "onResponse: error" + response.body());
                    }


                } else {
                    retryView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<DataObjectModel> call, Throwable t) {
                // Covers connection failures and failures to parse the body. No retry is scheduled
                // here; the user has to go through the retry button.
                Log.e("TAG", "onFailure: " + t.getMessage());
                retryView.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Opens StartActivity and finishes the splash once the app-open ad sequence reports onSuccess.
     * That sequence calls onSuccess on every path, so the splash always moves on once
     * AppOpenManager calls back.
     */
    public void startWithOpenAd() {
        loadopenad(new getDataListner() {
            @Override
            public void onReload() {

            }

            @Override
            public void onUpdate(String url) {

            }

            @Override
            public void onRedirect(String url) {

            }

            @Override
            public void onSuccess() {

                startActivity(new Intent(SplashActivity.this, StartActivity.class));
                finish();
            }

            @Override
            public void onGetExtradata(JSONObject data) {

            }
        });

    }

    private void loadopenad(getDataListner getdatalistner) {
        loadAppOpenAd(getdatalistner);
    }


    /**
     * Works the same way as MainActivity's sequence: fetch, then showAdIfAvailable whatever the
     * fetch result, then onSuccess whatever the show result. Each call replaces manager with a new
     * instance.
     */
    private void loadAppOpenAd(getDataListner getdatalistner) {
        manager = new AppOpenManager(SplashActivity.this);
        manager.fetchAd(new AppOpenManager.OpenAdListener() {
            @Override
            public void onError(String error) {
                manager.showAdIfAvailable(new AppOpenManager.OpenAdListener() {
                    @Override
                    public void onError(String error) {
                        getdatalistner.onSuccess();
                        Log.e("TAG", "onError: " + error);
                    }

                    @Override
                    public void onsuccess() {
                        getdatalistner.onSuccess();
                    }
                });
            }

            @Override
            public void onsuccess() {
                manager.showAdIfAvailable(new AppOpenManager.OpenAdListener() {
                    @Override
                    public void onError(String error) {
                        Log.e("TAG", "onError: " + error);
                        getdatalistner.onSuccess();
                    }

                    @Override
                    public void onsuccess() {
                        getdatalistner.onSuccess();
                    }
                });


            }
        });
    }


    /**
     * All three checks must pass. With no active network, for example in airplane mode,
     * getActiveNetworkInfo returns null and the method returns false.
     */
    public boolean isOnline() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        @SuppressLint("MissingPermission") NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();
    }
    private void sendAndRequestResponse() {
        // Each call creates its own queue for one request, and both listeners stop that queue once
        // the request finishes.
        RequestQueue queue = Volley.newRequestQueue(this);
        //String Request initialized

        StringRequest mStringRequest = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                queue.stop();
                // The body must be an object with an "Ads" array holding at least two strings. Bad
                // JSON, a missing key or a shorter array throws a JSONException, which is caught
                // and ignored, so nothing is saved.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String admob = jsonObject.getJSONArray("Ads").getString(0);
                    String facebook = jsonObject.getJSONArray("Ads").getString(1);
                    // Index 0 and index 1 go to two separate preference keys, so the order of the
                    // array decides which ID set goes where.
                    editor.putString("Admob_Ids", admob);
                    editor.putString("Facebook_Ids", facebook);
                    // apply() queues an asynchronous write, and commit() then writes the same
                    // edits synchronously on this thread.
                    editor.apply();
                    editor.commit();
                }catch (JSONException exception){}
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The retry button only repeats setting_api, so this request is not sent again
                // after an error.
                retryView.setVisibility(View.VISIBLE);
                queue.stop();
            }
        });
        mIdsRequest = queue.add(mStringRequest);
    }
}
