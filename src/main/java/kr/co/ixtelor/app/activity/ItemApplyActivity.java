/*
 * Shows a web page for applying for an item inside a WebView. The page is opened by POSTing the
 * signed-in user's email and a code taken from the intent. onCreate reads the title, toolbar
 * colour and code from the intent first, because initUi and initData use them. The toolbar gets a
 * gradient title on white, or a solid colour with a white title and close icon. Back reloads the
 * start page until the user is on it.
 */
package kr.co.ixtelor.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.util.CommonUtils;

public class ItemApplyActivity extends BaseActivity {

    public static final String TAG = "웹";

    @BindView(R.id.toolbar_root)
    ViewGroup toolbarRoot;

    @BindView(R.id.web_view)
    WebView webView;

    /**
     * White is also the marker that selects the gradient title, whether the extra was missing or
     * explicitly white.
     */
    @ColorInt
    private static final int DEFAULT_TITLE_BACK_COLOR = Color.WHITE;

    private String titleString;
    @ColorInt
    private int titleBackColor;
    /**
     * Sent as the "code" form field on every load of the start page.
     */
    private String code;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_apply);

        title = findViewById(R.id.title);
        close = findViewById(R.id.close);
        // Tapping close always finishes the screen, bypassing the web-history logic in
        // onBackPressed.
        close.setOnClickListener(view -> finish());

        initIntent(getIntent());
        initUi();
        initData();
    }

    @Override
    public void initIntent(Intent intent) {
        titleString = intent.getStringExtra(BaseIntentKey.Title);
        titleBackColor = intent.getIntExtra(BaseIntentKey.TitleBackColor, DEFAULT_TITLE_BACK_COLOR);
        code = intent.getStringExtra(BaseIntentKey.Code);
    }

    @Override
    public void initUi() {
        if (getBaseTitleView() != null) {
            getBaseTitleView().setText(titleString);
        }

        // A caller that passes any colour other than white gets a solid toolbar, a white title and
        // the plain close icon instead of the gradient.
        if (titleBackColor == DEFAULT_TITLE_BACK_COLOR) {
            setGradientColor(title);
        } else {
            toolbarRoot.setBackgroundColor(titleBackColor);
            title.setTextColor(Color.WHITE);
            close.setImageResource(R.drawable.ic_close);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not step through the web history; away from the start page it reloads the
        // start page with the same form post, and on the start page it closes the screen.
        if (webView.canGoBack() && !TextUtils.equals(webView.getUrl(), ServiceData.ITEM_APPLY_URL)) {
            // This rebuilds the same body as initData, so returning shows the start page as it was
            // first opened.
            String requestParam = null;
            try {
                requestParam = "mId=" + URLEncoder.encode(getBaseApplication().getLoginUser().getUserProfile().getEmail(), "UTF-8") +
                        "&code=" + URLEncoder.encode(code, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            webView.postUrl(ServiceData.ITEM_APPLY_URL, requestParam.getBytes());
        } else {
            finish();
        }
    }

    @Override
    public void initData() {
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();

        // JavaScript and DOM storage are enabled, but file URLs cannot reach other file or remote
        // content.
        webSettings.setJavaScriptEnabled(true);
        //웹뷰파일접근
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        String requestParam = null;
        try {
            requestParam = "mId=" + URLEncoder.encode(getBaseApplication().getLoginUser().getUserProfile().getEmail(), "UTF-8") +
                    "&code=" + URLEncoder.encode(code, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        webView.postUrl(ServiceData.ITEM_APPLY_URL, requestParam.getBytes());
    }

    private void setGradientColor(TextView textView) {
        // Measuring with zero specs, which mean unspecified, gives the text's natural width before
        // layout.
        textView.measure(0, 0);
        // The gradient runs left to right across that width. CLAMP repeats the end colours past
        // either edge, so later changes to the text can leave part of it in a single colour.
        Shader textShader = new LinearGradient(0, 0, textView.getMeasuredWidth(), 0,
                colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(textShader);
    }

}
