/*
 * Builds and caches a Retrofit service for API calls while driving the calling screen's loading
 * indicator and network check. The constructor shows the BaseActivity's loading progress on the UI
 * thread. getClient then checks connectivity; with no network, it hides that progress, shows a
 * dialog that cannot be cancelled and whose dismissal closes the app, and returns null. With a
 * network, it creates the service once and returns the same instance afterwards.
 */
package kr.co.ixtelor.app.base.service;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.GsonBuilder;

import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.dialog.MessageOkDialog;
import kr.co.ixtelor.app.util.CommonUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseRetrofitClient<T> {
    private Context context;
    private T service;

    public BaseRetrofitClient(Context context) {
        this.context = context;
        if (context != null) {
            try {
                // A Context that is not a BaseActivity throws ClassCastException here, which is
                // caught and printed, so no progress is shown and construction still succeeds.
                BaseActivity activity = (BaseActivity)context;
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.loadingProgress.show();
                        }
                    });
                }else CommonUtils.log("----->BaseRetrofitClient > BaseRetrofitClient(null)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else CommonUtils.log("----->BaseRetrofitClient > BaseRetrofitClient(null)");
    }

    public T getClient(String baseUrl, Class<? extends T> classType) {

        // Callers get null both here and when offline, so every result must be null-checked.
        if(context == null)
            return null;

        ConnectivityManager conMgr =  (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isNetwork;
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // Having no active network, or one that is neither connected nor connecting, counts as
        // offline.
        if (netInfo == null) {
            isNetwork = false;
        } else {
            if (!netInfo.isConnectedOrConnecting()) {
                isNetwork = false;
            } else {
                isNetwork = true;
            }

        }
        if(!isNetwork){
            BaseActivity activity = context instanceof BaseActivity ? (BaseActivity)context : null;
            if(activity != null && activity.loadingProgress != null && activity.loadingProgress.isShowing()){
                activity.loadingProgress.dismiss();
            }
            MessageOkDialog dialog = new MessageOkDialog(context, "Network Error", "Not connected to the network. Exit the app.");
            dialog.setCancelable(false);
            // Dismissing the dialog finishes every activity in the task and then ends the process.
            dialog.setOnDismissListener(di -> {
                if(context != null){
                    ((Activity) context).finishAffinity();
                    System.runFinalization();
                    System.exit(0);
                }
            });
            dialog.show();
            return null;
        }

        // The service is built only on the first successful call; later calls return it unchanged
        // and ignore their baseUrl and classType.
        if (service == null) {
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request original = chain.request();

                        // Rebuild the request with its own headers, method and body
                        Request.Builder requestBuilder = original.newBuilder()
                                .headers(original.headers())
                                .method(original.method(), original.body());

                        return chain.proceed(requestBuilder.build());
                    }).build();

            // Lenient Gson accepts slightly malformed JSON in responses instead of failing the
            // call.
            Retrofit client = new Retrofit.Builder().baseUrl(baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                            .setLenient()
                            .create()))
                    .build();
            service = client.create(classType);
        }
        return service;
    }

}
