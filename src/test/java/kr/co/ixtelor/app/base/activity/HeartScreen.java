package kr.co.ixtelor.app.base.activity;

import android.content.Intent;
import android.os.Bundle;

import kr.co.ixtelor.app.R;

/**
 * A minimal screen on BaseActivity for the tests: the heart views, and the base calls made on demand.
 */
public class HeartScreen extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_base_heart);
        initIntent(getIntent());
        initUi();
        initData();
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

    public void lookUpCountry() {
        checkIpAddress();
    }
}
