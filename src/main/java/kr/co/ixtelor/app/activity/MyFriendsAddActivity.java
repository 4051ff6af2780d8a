/*
 * Lets the signed-in user add a friend by typing that person's email. The add button builds a
 * request from the login email and the trimmed field text. insertFriend sends it, and the returned
 * result code picks one of three one-second notices shown through showMessage.
 */
package kr.co.ixtelor.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.service.BaseResultCode;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefault;
import kr.co.ixtelor.app.dialog.TopSnackBarDialog;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.request.RequestInsertFriend;
import kr.co.ixtelor.app.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 회원 이메일로 친구를 추가한다. 추가하면 RESULT_OK 로 마이페이지가 다시 불러온다.
 */
public class MyFriendsAddActivity extends BaseActivity {
    public static final String TAG = "친구 추가";

    @BindView(R.id.view_friend_email)
    EditText viewFriendEmail;
    @BindView(R.id.view_add)
    TextView viewAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friends_add);

        // Setting a listener on close before onPostCreate is what makes BaseActivity show the
        // button.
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
        getBaseTitleView().setText(R.string.친구_추가);

        // Leading and trailing spaces are dropped before sending; an empty field is still sent as
        // an empty string.
        viewAdd.setOnClickListener(view -> insertFriend(new RequestInsertFriend(
                getBaseApplication().getLoginUser().getUserProfile().getEmail(), viewFriendEmail.getText().toString().trim())));
    }

    @Override
    public void initData() {
    }

    private void insertFriend(RequestInsertFriend requestInsertFriend) {
        IApiService apiService = new BaseRetrofitClient<IApiService>(this).getClient(ServiceData.BASE_URL, IApiService.class);
        if (apiService == null) {
            return;
        }

        apiService.insertFriend(requestInsertFriend).enqueue(new MyCallback<ResponseDefault>(this) {
            @Override
            public void onResponse(Call<ResponseDefault> call, Response<ResponseDefault> response) {
                super.onResponse(call, response);
                // A failed call returns after MyCallback's handling and shows no message of its
                // own.
                if (!response.isSuccessful()) {
                    return;
                }

                String result = response.body().getResult();
                // Ok marks the result for the caller, clears the field for the next entry and
                // confirms; Exist and NoSignUp each show an alert; any other code shows nothing.
                if (BaseResultCode.Ok.getCode().equals(result)) {
                    // Once set, RESULT_OK stays for this activity even if later adds fail, so the
                    // caller reloads when at least one add succeeded.
                    setResult(Activity.RESULT_OK);
                    viewFriendEmail.setText("");
                    showMessage(getString(R.string.친구를_추가했습니다), R.drawable.ok);
                } else if (BaseResultCode.Exist.getCode().equals(result)) {
                    showMessage(getString(R.string.이미_친구입니다), R.drawable.ic_alert_gradient);
                } else if (BaseResultCode.NoSignUp.getCode().equals(result)) {
                    showMessage(BaseResultCode.NoSignUp.getMessage(MyFriendsAddActivity.this), R.drawable.ic_alert_gradient);
                }
            }
        });
    }

    private void showMessage(String message, int icon) {
        TopSnackBarDialog dialog = new TopSnackBarDialog(this, null, message);
        dialog.setIcon(icon);
        dialog.show();
        // Dismissal is posted on the add button after 1000 ms, so each notice closes on its own
        // even when several are shown in a row.
        viewAdd.postDelayed(dialog::dismiss, 1000);
    }
}
