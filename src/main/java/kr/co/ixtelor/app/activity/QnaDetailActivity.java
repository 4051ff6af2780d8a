/*
 * Shows one question in read-only form. The subject, content and reply text arrive as intent
 * extras from QnaActivity and are copied into TextViews during initUi. initIntent must run before
 * initUi, since initUi reads the strings it stores. The reply card is shown only when the ReplyYn
 * extra is exactly "Y".
 */
package kr.co.ixtelor.app.activity;

import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.util.CommonUtils;

public class QnaDetailActivity extends BaseActivity {
    public static final String TAG = "Q&A";

    @BindView(R.id.view_subject)
    TextView viewSubject;
    @BindView(R.id.view_content)
    TextView viewContent;
    @BindView(R.id.view_reply_card)
    ScrollView viewReplyCard;
    @BindView(R.id.view_reply_content)
    TextView viewReplyContent;

    private String titleString;
    private String contentString;
    private String replyYn;
    private String replyContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qna_detail);

        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        back.setOnClickListener(view -> finish());

        initIntent(getIntent());
        initUi();
        initData();
    }

    @Override
    public void initIntent(Intent intent) {
        // getStringExtra returns null for a missing key, and setText(null) then shows an empty
        // view rather than failing.
        titleString = intent.getStringExtra(BaseIntentKey.Title);
        contentString = intent.getStringExtra(BaseIntentKey.Content);
        replyYn = intent.getStringExtra(BaseIntentKey.ReplyYn);
        replyContent = intent.getStringExtra(BaseIntentKey.ReplyContent);
    }

    @Override
    public void initUi() {
        if (getBaseTitleView() != null) {
            getBaseTitleView().setText(R.string.QNA);
        }

        setGradientColor(title);

        viewSubject.setText(titleString);
        viewContent.setText(contentString);
        viewReplyContent.setText(replyContent);


        // TextUtils.equals tolerates null, so a missing ReplyYn hides the card. "y" or "N" also
        // hide it, while the reply text is set either way.
        viewReplyCard.setVisibility(TextUtils.equals(replyYn, "Y") ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
    }


    private void setGradientColor(TextView title) {
        // The title is measured before layout so the gradient spans its natural text width, from
        // x=0 to that width.
        title.measure(0, 0);
        Shader textShader = new LinearGradient(0, 0, title.getMeasuredWidth(), 0,
                colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP);
        title.getPaint().setShader(textShader);
    }
}
