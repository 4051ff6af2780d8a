/*
 * Shows either a web page or an HTML fragment under a titled toolbar, chosen by intent extras.
 * onCreate wires the close button, reads the extras into fields, styles the toolbar from them, and
 * then fills the content area. The later steps read the fields the first step sets, so that order
 * must hold. URL mode shows the WebView and hides the scroll view; HTML mode does the reverse and
 * renders the text through HTMLTextView.
 */
package kr.co.ixtelor.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.BaseType;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.parser.HTMLTextView;
import kr.co.ixtelor.app.util.CommonUtils;
import kr.co.ixtelor.app.util.FullscreenableChromeClient;

/**
 * 웹
 */
public class WebViewActivity extends BaseActivity {
    public static final String TAG = "웹";

    private String url;
    private BaseType.WebContentType webContentType;
    private String content;
    private String titleString;

    @BindView(R.id.toolbar_root)
    ViewGroup toolbarRoot;

    /**
     * White doubles as the "no colour given" marker because it is also the default for the extra,
     * so a caller that passes white explicitly gets the same gradient title as a caller that
     * passes nothing.
     */
    @ColorInt
    private static final int DEFAULT_TITLE_BACK_COLOR = Color.WHITE;

    @ColorInt
    private int titleBackColor;

    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.view_content)
    HTMLTextView viewContent;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        // 툴바 초기화
        title = findViewById(R.id.title);
        close = findViewById(R.id.close);

        close.setOnClickListener(view -> finish());

        // 인텐트 받기
        initIntent(getIntent());

        // 뷰 초기화
        initUi();

        // 데이터 초기화
        initData();
    }

    @Override
    public void initIntent(Intent intent) {
        webContentType = (BaseType.WebContentType) (intent.getSerializableExtra(BaseIntentKey.WebContentType));
        // A missing type falls back to URL, so a caller that supplies only a Url extra still gets
        // web mode.
        if (webContentType == null) {
            webContentType = BaseType.WebContentType.URL;
        }

        url = intent.getStringExtra(BaseIntentKey.Url);
        content = intent.getStringExtra(BaseIntentKey.Content);
        titleString = intent.getStringExtra(BaseIntentKey.Title);
        titleBackColor = intent.getIntExtra(BaseIntentKey.TitleBackColor, DEFAULT_TITLE_BACK_COLOR);
    }

    @Override
    public void initUi() {
        // 액션바 제목 설정
        if (getBaseTitleView() != null) {
            getBaseTitleView().setText(titleString);
        }

        // For example, a caller passing Color.BLACK lands in the else branch and gets a black
        // toolbar, a white title and the ic_close icon instead of gradient text.
        if (titleBackColor == DEFAULT_TITLE_BACK_COLOR) {
            setGradientColor(title);
        } else {
            toolbarRoot.setBackgroundColor(titleBackColor);
            title.setTextColor(Color.WHITE);
            close.setImageResource(R.drawable.ic_close);
        }
    }

    @Override
    public void initData() {
        if (webContentType == BaseType.WebContentType.URL) {
            webView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);

            WebSettings webSettings = webView.getSettings();
            // Lets page media start playing without a user tap.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            webSettings.setJavaScriptEnabled(true);
            // Wide viewport plus overview mode zooms out pages laid out for desktop widths so that
            // they fit the screen width.
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webView.setWebChromeClient(new FullscreenableChromeClient(this));
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
            webView.loadUrl(url);
        } else if (webContentType == BaseType.WebContentType.HTML) {
            webView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            viewContent.setHtmlText(content);
        }
    }

    private void setGradientColor(TextView tv) {
        // Both measure specs of 0 mean UNSPECIFIED, so the view reports its natural width for its
        // current text even before layout has run.
        tv.measure(0, 0);
        float textWidth = tv.getMeasuredWidth();

        // The gradient runs horizontally from x=0 to the text width, and CLAMP repeats the end
        // colour past it; with a 200px title, the last glyph reaches the end colour exactly at
        // x=200.
        Shader textShader = new LinearGradient(0, 0, textWidth, 0, colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP);
        tv.getPaint().setShader(textShader);
    }
}
