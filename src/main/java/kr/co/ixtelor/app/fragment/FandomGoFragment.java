/*
 * The tab that starts the heart hunt. When it creates its view, it hides the host's action bar,
 * the fixed app bar and the toolbar, then inflates its own layout. It also hides the host's
 * floating like layout and open icon. Tapping the start button asks ArCore whether this device is
 * supported. It then opens the AR screen or the camera screen, each with its own request code.
 */
package kr.co.ixtelor.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.ar.core.ArCoreApk;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.activity.FandomGoActivity;
import kr.co.ixtelor.app.activity.FandomGoNotSupportActivity;
import kr.co.ixtelor.app.base.BaseRequestCode;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.fragment.BaseFragment;
import kr.co.ixtelor.app.util.CommonUtils;

/**
 * 팬덤고 - 하트 사냥을 시작한다. AR 을 지원하는 기기는 AR 화면, 아니면 카메라 화면
 */
public class FandomGoFragment extends BaseFragment {

    public static final String TAG = "팬덤고";

    /**
     * 팬덤고 시작 버튼
     */
    TextView viewFandomGoStart;

    public FandomGoFragment() {
    }

    public static FandomGoFragment newInstance() {
        return new FandomGoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        CommonUtils.log(getClass());
        // 팬덤고 탭은 자기 배경을 전체 화면에 그린다
        getBaseActionBar().hide();
        clearFixedAppBarLayout();
        setToolbarType(BaseActivity.ToolbarType.NO_TOOL_BAR);

        View view = inflater.inflate(R.layout.fragment_fandom_go, container, false);
        // This field must be set before initUi runs, because initUi adds the click listener to it.
        viewFandomGoStart = view.findViewById(R.id.view_fandom_go_start);

        initUi();
        initData();

        return view;
    }

    @Override
    public void initUi() {
        getBaseLikeLayout().setVisibility(View.GONE);
        getBaseIconOpen().setVisibility(View.GONE);

        viewFandomGoStart.setOnClickListener(view -> startFandomGo());
    }

    @Override
    public void initData() {
    }

    /**
     * AR 지원 여부에 따라 AR 화면 또는 카메라 화면으로 하트 사냥을 시작
     */
    private void startFandomGo() {
        // Any availability that is not a supported state, including a check still in progress,
        // sends the user to the camera screen.
        if (ArCoreApk.getInstance().checkAvailability(getContext()).isSupported()) {
            // The two request codes let a result handler tell which screen returned.
            startActivityForResult(new Intent(getContext(), FandomGoActivity.class), BaseRequestCode.ArCore);
        } else {
            startActivityForResult(new Intent(getContext(), FandomGoNotSupportActivity.class), BaseRequestCode.ArCoreNotSupport);
        }
    }
}
