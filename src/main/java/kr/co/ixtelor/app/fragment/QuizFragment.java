/*
 * Builds the quiz tab: onCreateView hides the action bar, clears the fixed app bar and selects no
 * toolbar, inflates the layout, then runs initUi and initData. The only interaction is the start
 * view, which opens QuizVideoActivity.
 */
package kr.co.ixtelor.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.activity.QuizVideoActivity;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.fragment.BaseFragment;
import kr.co.ixtelor.app.util.CommonUtils;

/**
 * 퀴즈 - 퀴즈시작버튼으로 퀴즈 세션(퀴즈영상화면 -> 퀴즈화면)을 시작한다
 */
public class QuizFragment extends BaseFragment {

    public static final String TAG = "퀴즈";

    /**
     * 퀴즈 시작 버튼
     */
    TextView viewQuizStart;

    public QuizFragment() {
    }

    public static QuizFragment newInstance() {
        return new QuizFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        CommonUtils.log(getClass());
        // 퀴즈 탭은 자기 배경을 전체 화면에 그린다
        getBaseActionBar().hide();
        clearFixedAppBarLayout();
        setToolbarType(BaseActivity.ToolbarType.NO_TOOL_BAR);

        View view = inflater.inflate(R.layout.fragment_quiz, container, false);
        // Must be assigned before initUi runs, since initUi attaches the click listener to this
        // field and would throw if it were still null.
        viewQuizStart = view.findViewById(R.id.view_quiz_start);

        initUi();
        initData();

        return view;
    }

    @Override
    public void initUi() {
        // Hides the base's like layout and open icon while this tab is built; nothing in this
        // class shows them again.
        getBaseLikeLayout().setVisibility(View.GONE);
        getBaseIconOpen().setVisibility(View.GONE);

        viewQuizStart.setOnClickListener(view -> startActivity(new Intent(getContext(), QuizVideoActivity.class)));
    }

    @Override
    public void initData() {
    }
}
