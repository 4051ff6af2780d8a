/*
 * Shows the tutorial pages from TutorialPagerAdapter in a ViewPager with two buttons. Skip jumps
 * straight to the last page, and start finishes the activity with RESULT_OK. A page-change
 * listener swaps which button is visible, so the last page shows start and every other page shows
 * skip.
 */
package kr.co.ixtelor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.adapter.TutorialPagerAdapter;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.util.CommonUtils;

/**
 * 튜토리얼
 */

public class TutorialActivity extends BaseActivity {

    public static final String TAG = "튜토리얼";
    /**
     * ui
     */
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.skip)
    TextView skip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        initIntent(getIntent());
        initUi();
        initData();
    }

    @Override
    public void initIntent(Intent intent) {

    }

    @Override
    public void initUi() {
        /**
         * adapter init
         */
        TutorialPagerAdapter tutorialPagerAdapter = new TutorialPagerAdapter(this);
        /**
         * start
         */
        start.setOnClickListener(view -> {
            setResult(RESULT_OK);
            finish();
        });
        /**
         * skip
         */
        skip.setOnClickListener(view -> {
            // The count comes from whichever adapter is attached at click time. With none
            // attached, the click does nothing.
            if (viewPager.getAdapter() == null) {
                return;
            }
            // With five pages, for example, the pager jumps to index 4, and the page listener then
            // shows start and hides skip.
            viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
        });
        // The listener is added after the adapter is set, so the buttons' visibility before the
        // first page change comes from the layout rather than from onPageSelected.
        viewPager.setAdapter(tutorialPagerAdapter);
        /**
         * change visibilty for start,skip
         */
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (viewPager.getAdapter() == null) {
                    return;
                }
                if (position == viewPager.getAdapter().getCount() - 1) {
                    start.setVisibility(View.VISIBLE);
                    skip.setVisibility(View.GONE);
                } else {
                    start.setVisibility(View.GONE);
                    skip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {

    }
}
