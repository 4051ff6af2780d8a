/*
 * Base Retrofit callback that closes the hosting activity's loading dialog once a request ends,
 * whether it succeeded or failed. The constructor takes the BaseActivity's loadingProgress
 * reference on the UI thread. onResponse and onFailure later dismiss that dialog on the UI thread
 * if it is still showing. Subclasses override the two callbacks and must call super so the dialog
 * closes.
 */
package kr.co.ixtelor.app.base.service;

import android.content.Context;
import android.support.annotation.CallSuper;

import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.dialog.BaseTransparentProgressDialog;
import kr.co.ixtelor.app.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class MyCallback<T> implements Callback<T> {
    private BaseActivity context;
    private BaseTransparentProgressDialog loadingProgress;

    /**
     * A Context that is not a BaseActivity makes the cast throw before the field is assigned. The
     * catch then leaves context null, so the later callbacks dismiss nothing.
     */
    public MyCallback(Context context) {
        try {
            this.context = (BaseActivity) context;
            if (this.context != null) {
                this.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog reference is read inside the posted Runnable, so
                        // loadingProgress stays null until the UI thread has run it.
                        loadingProgress = ((BaseActivity)context).loadingProgress;
                    }
                });
            } else {
                CommonUtils.log("----->MyCallback > MyCallback(null)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CallSuper
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The isShowing check stops a response that arrives after the dialog has
                        // already closed from dismissing it a second time.
                        if (loadingProgress != null && loadingProgress.isShowing()) {
                            loadingProgress.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CallSuper
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        try {
            if (context != null) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingProgress != null && loadingProgress.isShowing()) {
                            loadingProgress.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
