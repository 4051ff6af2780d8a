/*
 * Sells red hearts through in-app billing and then reports each completed purchase to the server.
 * initUi starts billing setup with the six product ids from RedHeartSku, paints the six heart
 * labels with a horizontal gradient and maps each buy tile to one RedHeartSku. A tile tap calls
 * purchaseRedHeart, whose success callback builds a RequestUpdateHeart and hands it to
 * updateHeart, which posts it through Retrofit and sets RESULT_OK when the server answers with the
 * Ok code. onActivityResult forwards results to the billing helper so the purchase flow can
 * complete.
 */
package kr.co.ixtelor.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.BaseType;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.inapp.IabResult;
import kr.co.ixtelor.app.base.inapp.InAppBillingHelper;
import kr.co.ixtelor.app.base.inapp.Inventory;
import kr.co.ixtelor.app.base.inapp.Purchase;
import kr.co.ixtelor.app.base.service.BaseResultCode;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefault;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.request.RequestUpdateHeart;
import kr.co.ixtelor.app.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Response;

public class HeartBuyingActivity extends BaseActivity {

	public static final String TAG = "하트 구매";

	@BindView(R.id.view_bg) ImageView viewBackground;

	@BindView(R.id.layout_view_buy10) LinearLayout layoutViewBuy10;
	@BindView(R.id.layout_view_buy55) LinearLayout layoutViewBuy55;
	@BindView(R.id.layout_view_buy112) LinearLayout layoutViewBuy112;
	@BindView(R.id.layout_view_buy345) LinearLayout layoutViewBuy345;
	@BindView(R.id.layout_view_buy585) LinearLayout layoutViewBuy585;
	@BindView(R.id.layout_view_buy1200) LinearLayout layoutViewBuy1200;

	@BindView(R.id.view_heart1) TextView viewHeart1;
	@BindView(R.id.view_heart2) TextView viewHeart2;
	@BindView(R.id.view_heart3) TextView viewHeart3;
	@BindView(R.id.view_heart4) TextView viewHeart4;
	@BindView(R.id.view_heart5) TextView viewHeart5;
	@BindView(R.id.view_heart6) TextView viewHeart6;

	/**
	 * Assigned in setUpInAppBilling, which initUi runs before the tap listeners are set, so
	 * purchaseRedHeart can use it without a null check.
	 */
	private InAppBillingHelper inAppBillingHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		CommonUtils.log(getClass());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_heart_buying);

		// close is not one of the bound fields; it is looked up here, after setContentView, so the
		// lookup searches the inflated layout.
		close = (ImageView) findViewById(R.id.close);
		close.setOnClickListener(view -> finish());

		// The order matters: initUi reads the views from the layout set above and creates the
		// billing helper that the tap listeners rely on.
		initIntent(getIntent());
		initUi();
		initData();
	}

	@Override
	public void initIntent(Intent intent) {

	}

	@Override
	public void initUi() {
		setUpInAppBilling();

		setGradientColor(viewHeart1);
		setGradientColor(viewHeart2);
		setGradientColor(viewHeart3);
		setGradientColor(viewHeart4);
		setGradientColor(viewHeart5);
		setGradientColor(viewHeart6);

		Glide.with(this)
			 .load(R.drawable.bg_android)
			 .apply(RequestOptions.centerCropTransform())
			 .into(viewBackground);

		// Each tile passes one fixed RedHeartSku, so the product id, heart count and price sent
		// later all come from that single constant.
		layoutViewBuy10.setOnClickListener(view -> purchaseRedHeart(RedHeartSku.레드하트_10));
		layoutViewBuy55.setOnClickListener(view -> purchaseRedHeart(RedHeartSku.레드하트_55));
		layoutViewBuy112.setOnClickListener(view -> purchaseRedHeart(RedHeartSku.레드하트_112));
		layoutViewBuy345.setOnClickListener(view -> purchaseRedHeart(RedHeartSku.레드하트_345));
		layoutViewBuy585.setOnClickListener(view -> purchaseRedHeart(RedHeartSku.레드하트_585));
		layoutViewBuy1200.setOnClickListener(view -> purchaseRedHeart(RedHeartSku.레드하트_1200));
	}

	@Override
	public void initData() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Pass on the activity result to the helper for handling
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// The helper gets the first chance at every result; only when it returns false, or no
		// helper exists, does the result fall through to the default handling.
		if (inAppBillingHelper != null && inAppBillingHelper.onActivityResult(requestCode, resultCode, data)) {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void setUpInAppBilling() {
		inAppBillingHelper = new InAppBillingHelper(this);

		// The product ids of all six RedHeartSku constants, in declaration order, are passed to
		// the helper's setup so it can load the matching inventory.
		ArrayList<String> skuList = new ArrayList<>();
		skuList.add(RedHeartSku.레드하트_10.getSku());
		skuList.add(RedHeartSku.레드하트_55.getSku());
		skuList.add(RedHeartSku.레드하트_112.getSku());
		skuList.add(RedHeartSku.레드하트_345.getSku());
		skuList.add(RedHeartSku.레드하트_585.getSku());
		skuList.add(RedHeartSku.레드하트_1200.getSku());

		inAppBillingHelper.startSetup(skuList, new InAppBillingHelper.InventoryLoadListener() {
			@Override
			public void onBefore() {

			}

			@Override
			public void onSuccess(Inventory inventory) {

			}

			@Override
			public void onFail(IabResult result) {

			}
		});
	}

	private void purchaseRedHeart(RedHeartSku redHeartSku) {
		// The logged-in user's email is passed along with the product id; on success only the
		// server update runs, and on failure only a log line is written.
		inAppBillingHelper.purchaseItem(getBaseApplication().getLoginUser().getUserProfile().getEmail(), redHeartSku.getSku(),
			new InAppBillingHelper.PurchaseFinishedListener() {
				@Override
				public void onSuccess(Purchase purchase) {
					Log.e(TAG, "InAppBilling.purchaseItem - Success");

					// For 레드하트_55 the request carries action "buy", the 레드하트 kind code, an empty
					// note, count "55" and amount "5900".
					updateHeart(getRequestUpdateHeart("buy",
													  BaseType.HeartKind.레드하트.getCode(),
													  "",
													  String.valueOf(redHeartSku.getCount()),
													  String.valueOf(redHeartSku.getPrice())));
				}

				@Override
				public void onFail(IabResult result) {
					Log.e(TAG, "InAppBilling.purchaseItem - Fail");
				}
			});
	}

	/**
	 * Product catalogue: each constant ties a billing product id to the heart count and the price
	 * that updateHeart later sends as count and amount.
	 */
	public enum RedHeartSku {
		레드하트_10("red_heart10", 10, 1200),
		레드하트_55("red_heart55", 55, 5900),
		레드하트_112("red_heart112", 112, 12000),
		레드하트_345("red_heart345", 345, 36000),
		레드하트_585("red_heart585", 585, 60000),
		레드하트_1200("red_heart1200", 1200, 119000);

		private String sku;
		private int 	count;
		private int 	price;

		RedHeartSku(String sku, int count, int price) {
			this.sku = sku;
			this.count = count;
			this.price = price;
		}

		public String getSku() {
			return sku;
		}

		public int getCount() {
			return count;
		}

		public int getPrice() {
			return price;
		}
	}

	private void setGradientColor(TextView view) {
		// Measuring with UNSPECIFIED specs gives the label its unconstrained size even before
		// layout, when getMeasuredWidth would otherwise still return 0 and the gradient would have
		// no width.
		int specWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int specHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(specWidth, specHeight);
		TextPaint paint = view.getPaint();
		float width = view.getMeasuredWidth();

		// The gradient runs left to right across exactly the measured width, and CLAMP repeats the
		// edge colours if text is drawn beyond it; setting the shader on the view's own paint
		// recolours all of its text.
		Shader textShader = new LinearGradient(0, 0, width, 0,
			colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP);
		paint.setShader(textShader);
	}

	/**
	 * The parameter order here differs from the RequestUpdateHeart constructor, which takes email,
	 * action, count, note, kind, amount, so this method reorders them; keep both orders in mind
	 * when changing either side.
	 */
	private RequestUpdateHeart getRequestUpdateHeart(String action,
													 String kind,
													 String note,
													 String count,
													 String amount) {

		return new RequestUpdateHeart(getBaseApplication().getLoginUser().getUserProfile().getEmail(),
									  action,
									  count,
									  note,
									  kind,
									  amount);
	}

	private void updateHeart(RequestUpdateHeart requestUpdateHeart) {
		// Returns quietly when there is nothing to send or no service is available, so the user
		// sees no error in these cases.
		if (requestUpdateHeart == null) {
			return;
		}

		// A new client is built on every call, and the request is enqueued, so the response
		// arrives asynchronously in the callback below.
		BaseRetrofitClient<IApiService> baseRetrofitClient = new BaseRetrofitClient<>(this);
		IApiService apiService = (IApiService) baseRetrofitClient.getClient(ServiceData.BASE_URL, IApiService.class);
		if (apiService == null) {
			return;
		}

		apiService.updateHeart(requestUpdateHeart)
				  .enqueue(new MyCallback<ResponseDefault>(this) {
					  @Override
					  public void onResponse(Call<ResponseDefault> call, Response<ResponseDefault> response) {
						  super.onResponse(call, response);

						  // RESULT_OK is set only when the HTTP call succeeds and the body's
						  // result equals the Ok code; any other outcome leaves the result
						  // unchanged, so a caller that started this screen for a result sees OK
						  // only after a confirmed update.
						  if (response.isSuccessful()) {
							  if (response.body().getResult().equals(BaseResultCode.Ok.getCode())) {
								  setResult(Activity.RESULT_OK);
							  }
						  }
					  }

					  @Override
					  public void onFailure(Call<ResponseDefault> call, Throwable t) {
						  super.onFailure(call, t);
						  // String.valueOf turns a null message into the text "null", so Log.e
						  // always receives a string.
						  Log.e(TAG, String.valueOf(t.getMessage()));
					  }
				  });
	}
}
