/*
 * Sends heart change requests for the logged-in user at one of three fixed levels, one level per
 * tile. initUi wires the three tiles and loads the background; a tap builds a RequestChangeHeart
 * through getRequestChangeHeart and passes it to changeHeart, which enqueues it through Retrofit.
 * The reply's result code picks the outcome: success sets RESULT_OK and shows a confirming top
 * snack bar, two shortage codes show a warning bar, and every bar closes itself after one second.
 */
package kr.co.ixtelor.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.service.BaseResultCode;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefault;
import kr.co.ixtelor.app.dialog.TopSnackBarDialog;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.request.RequestChangeHeart;
import kr.co.ixtelor.app.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Response;

public class HeartChangeActivity extends BaseActivity {

	public static final String TAG = "하트 전환";

	@BindView(R.id.view_bg) ImageView viewBackground;

	@BindView(R.id.layout_view_change_red_to_pink10) LinearLayout layoutViewChangeRedToPink10;
	@BindView(R.id.layout_view_change_red_to_pink100) LinearLayout layoutViewChangeRedToPink100;
	@BindView(R.id.layout_view_change_red_to_pink1000) LinearLayout layoutViewChangeRedToPink1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		CommonUtils.log(getClass());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_heart_change);

		// As on the buying screen, close is found after setContentView so the lookup searches the
		// inflated layout.
		close = (ImageView) findViewById(R.id.close);
		close.setOnClickListener(view -> finish());

		initIntent(getIntent());
		initUi();
		initData();
	}

	@Override
	public void initIntent(Intent intent) {

	}

	@Override
	public void initUi() {
		// All three tiles send type "r" and differ only in the level string "1", "2" or "3".
		layoutViewChangeRedToPink10.setOnClickListener(view -> changeHeart(getRequestChangeHeart("r", "1")));
		layoutViewChangeRedToPink100.setOnClickListener(view -> changeHeart(getRequestChangeHeart("r", "2")));
		layoutViewChangeRedToPink1000.setOnClickListener(view -> changeHeart(getRequestChangeHeart("r", "3")));

		Glide.with(this)
			 .load(R.drawable.bg_android)
			 .apply(RequestOptions.centerCropTransform())
			 .into(viewBackground);
	}

	@Override
	public void initData() {

	}

	private RequestChangeHeart getRequestChangeHeart(String type, String level) {
		// The email is read from the logged-in user's profile each time, at tap time, so the
		// request carries the account that is current then.
		return new RequestChangeHeart(getBaseApplication().getLoginUser().getUserProfile().getEmail(),
									  type,
									  level);
	}

	private void changeHeart(RequestChangeHeart requestChangeHeart) {
		// Returns without sending or showing anything when there is no request or no service.
		if (requestChangeHeart == null) {
			return;
		}

		BaseRetrofitClient<IApiService> baseRetrofitClient = new BaseRetrofitClient<>(this);
		IApiService apiService = baseRetrofitClient.getClient(ServiceData.BASE_URL, IApiService.class);
		if (apiService == null) {
			return;
		}

		apiService.changeHeart(requestChangeHeart)
				  .enqueue(new MyCallback<ResponseDefault>(this) {
					  @Override
					  public void onResponse(Call<ResponseDefault> call, Response<ResponseDefault> response) {
						  super.onResponse(call, response);

						  // Only an HTTP success whose body code matches one of the three codes
						  // below reaches a branch; other codes and unsuccessful responses show no
						  // snack bar.
						  if (response.isSuccessful()) {
							  if (response.body().getResult().equals(BaseResultCode.Ok.getCode())) {
								  setResult(Activity.RESULT_OK);

								  // HeartChangeActivity.this is passed because inside the
								  // anonymous callback a bare this would refer to the callback,
								  // not the activity.
								  TopSnackBarDialog snackBarDialog = new TopSnackBarDialog(HeartChangeActivity.this, null, getString(R.string.하트가_전환되었습니다));
								  snackBarDialog.setIcon(R.drawable.ok);
								  snackBarDialog.show();

								  // postDelayed runs the dismiss on the UI thread 1000 ms later;
								  // the tile serves only as the view that posts it.
								  layoutViewChangeRedToPink10.postDelayed(snackBarDialog::dismiss, 1000);
							  } else if (response.body().getResult().equals(BaseResultCode.LackPinkHeart.getCode())) {
								  TopSnackBarDialog snackBarDialog = new TopSnackBarDialog(HeartChangeActivity.this, null, getString(R.string.핑크하트가_부족합니다));
								  snackBarDialog.setIcon(R.drawable.ic_alert_gradient);
								  snackBarDialog.show();

								  layoutViewChangeRedToPink10.postDelayed(snackBarDialog::dismiss, 1000);
							  } else if (response.body().getResult().equals(BaseResultCode.LackRedHeart.getCode())) {
								  TopSnackBarDialog snackBarDialog = new TopSnackBarDialog(HeartChangeActivity.this, null, getString(R.string.레드하트가_부족합니다));
								  snackBarDialog.setIcon(R.drawable.ic_alert_gradient);
								  snackBarDialog.show();

								  layoutViewChangeRedToPink10.postDelayed(snackBarDialog::dismiss, 1000);
							  }
						  }
					  }

					  @Override
					  public void onFailure(Call<ResponseDefault> call, Throwable t) {
						  super.onFailure(call, t);
						  // String.valueOf turns a null message into the text "null", so the log
						  // call always receives a string.
						  Log.e(TAG, String.valueOf(t.getMessage()));
					  }
				  });
	}
}
