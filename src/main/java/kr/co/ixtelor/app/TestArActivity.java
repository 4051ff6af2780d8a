/*
 * Screen that only inflates the activity_test_ar layout on creation; it keeps no state and handles
 * no input.
 */
package kr.co.ixtelor.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class TestArActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_ar);
    }
}
