/*
 * Blocking notice screen. It shows a center-cropped background and an optional message from the
 * intent, and it ignores Back. Its close button finishes the task's activities through
 * finishAffinity.
 */
package kr.co.ixtelor.app.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.util.CommonUtils;

public class AppSystemActivity extends AppCompatActivity {
    public static final String TAG = "시스템점검";

    @BindView(R.id.view_bg)
    ImageView viewBackground;
    @BindView(R.id.text_view_message)
    TextView viewMessage;
    @BindView(R.id.text_view_close)
    TextView viewClose;

    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_system);
        // Must follow setContentView, since the bound views come from that layout.
        ButterKnife.bind(this);

        Glide.with(this).load(R.drawable.bg_android).apply(RequestOptions.centerCropTransform()).into(viewBackground);
        message = getIntent().getStringExtra(BaseIntentKey.Message);
        // A null or empty extra keeps the layout's own text.
        if (!TextUtils.isEmpty(message)) {
            viewMessage.setText(message);
        }

        // finishAffinity closes this activity together with the activities beneath it in the task
        // that share its affinity.
        viewClose.setOnClickListener(v -> finishAffinity());
    }

    @Override
    public void onBackPressed() {
        // Back is disabled; the screen is left only through the close button.
    }
}
