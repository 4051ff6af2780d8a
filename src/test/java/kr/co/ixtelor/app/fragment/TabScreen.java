package kr.co.ixtelor.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.fragment.BaseFragment;

/**
 * A test-only host for one of MainActivity's tabs (extra TAB: "quiz" or "fandomGo"): the toolbar and heart
 * views, and the tab hooked to this screen as MainActivity hooks it.
 */
public class TabScreen extends BaseActivity {

    public static final String TAB = "tab";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_base_toolbar);
        ViewGroup content = findViewById(android.R.id.content);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        content.addView(container);
        getLayoutInflater().inflate(R.layout.layout_base_heart, content, true);
        falHeart = findViewById(R.id.fab_heart);
        iconOpen = findViewById(R.id.icon_open);
        likeCountRed = findViewById(R.id.like_count_red);
        likeCountPink = findViewById(R.id.like_count_pink);
        setToolbar(R.id.toolbar, ToolbarType.TITLE);

        BaseFragment fragment = "quiz".equals(getIntent().getStringExtra(TAB)) ? QuizFragment.newInstance() : FandomGoFragment.newInstance();
        fragment.baseApplication = this;
        fragment.appBarLayout = this;
        fragment.heartGif = this;
        getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commitNow();
    }

    @Override
    public void initIntent(Intent intent) {
    }

    @Override
    public void initUi() {
    }

    @Override
    public void initData() {
    }
}
