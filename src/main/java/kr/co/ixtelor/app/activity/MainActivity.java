/*
 * Hosts the app's five main tabs behind a bottom navigation bar. Each selection swaps one fragment
 * into a single container and sets the app bar and heart controls for that tab. Startup runs
 * onCreate, then initIntent, initUi and initData in that order: the intent picks the starting tab,
 * initUi selects it through the same listener a user tap uses, and initData starts the attendance
 * check. A heart button toggles two floating actions that open heart purchase and exchange
 * screens, and returning from any launched screen refreshes the heart count. Back press asks for
 * confirmation before closing the task's activities.
 */
package kr.co.ixtelor.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import java.lang.reflect.Field;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.BaseRequestCode;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.fragment.BaseFragment;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefaultObject;
import kr.co.ixtelor.app.dialog.MessageRoundOkCancelDialog;
import kr.co.ixtelor.app.fragment.FandomGoFragment;
import kr.co.ixtelor.app.fragment.HomeFragment;
import kr.co.ixtelor.app.fragment.MyFragment;
import kr.co.ixtelor.app.fragment.QuizFragment;
import kr.co.ixtelor.app.fragment.RankingFragment;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.model.AttendCheck;
import kr.co.ixtelor.app.service.model.AttendDuration;
import kr.co.ixtelor.app.service.request.RequestAttendDuration;
import kr.co.ixtelor.app.util.CommonUtils;
import kr.co.ixtelor.app.view.FloatingActionLayout;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends BaseActivity
    implements BottomNavigationView.OnNavigationItemSelectedListener {

  public static final String TAG = "메인";

  /**
   * Each constant's position is the index of its item in the navigation menu, and initUi relies on
   * this to pick the starting tab, so constants and menu items must be reordered together.
   */
  public enum MainNavigationType {
    홈(0), 랭킹(1), 퀴즈(2), 팬덤고(3), 마이페이지(4);

    private int position;

    MainNavigationType(int position) {
      this.position = position;
    }
  }

  /**
   * Tab currently shown; written by initIntent and by each case in onNavigationItemSelected.
   */
  private MainNavigationType mainNavigationType = MainNavigationType.홈;
  /**
   * True while the two heart actions are expanded; the delayed hide callbacks in
   * showFloatingAction also read it.
   */
  private boolean fabShown = false;
  @BindView(R.id.view_fab_heart_buying) TextView viewFabHeartBuying;
  @BindView(R.id.view_fab_heart_switching) TextView viewFabHeartSwitching;
  @BindView(R.id.fab_heart_buying) FloatingActionLayout fabHeartBuying;
  @BindView(R.id.fab_heart_switch) FloatingActionLayout fabHeartSwitch;
  @BindView(R.id.navigation) BottomNavigationView navigation;

  @Override protected void onCreate(Bundle savedInstanceState) {
    CommonUtils.log(getClass());
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // Assigned before initUi runs, because initUi attaches a click listener to falHeart.
    falHeart = (FloatingActionLayout) findViewById(R.id.fab_heart);
    likeCountRed = (TextView) findViewById(R.id.like_count_red);
    likeCountPink = (TextView) findViewById(R.id.like_count_pink);
    viewGifHeart1 = (ImageView) findViewById(R.id.view_heart1_gif);
    viewGifHeart5 = (ImageView) findViewById(R.id.view_heart5_gif);
    viewGifHeartAll = (ImageView) findViewById(R.id.view_heart_all_gif);
    setToolbar(R.id.toolbar, BaseActivity.ToolbarType.TITLE);

    // Order matters: initIntent sets mainNavigationType, which initUi then uses to select the
    // first tab.
    initIntent(getIntent());
    initUi();
    initData();
  }

  @Override public void initIntent(Intent intent) {
    // getSerializableExtra returns null when the extra is absent, so a plain launch falls back to
    // the first tab.
    this.mainNavigationType = (MainNavigationType) intent.getSerializableExtra(BaseIntentKey.MainNavigationType);
    if (mainNavigationType == null) {
      mainNavigationType = MainNavigationType.홈;
    }
  }

  @Override public void initUi() {
    //BottomNavigation
    disableShiftMode(navigation);
    navigation.setOnNavigationItemSelectedListener(this);
    // Calls the listener directly, because setting a listener does not fire it; this loads the
    // starting tab's fragment and its app bar and heart state. With mainNavigationType 랭킹
    // (position 1), the second menu item is passed in.
    onNavigationItemSelected(navigation.getMenu()
        .getItem(this.mainNavigationType.position)); //강제 초기화

    //그라디언트 텍스트
    setGradientColor(viewFabHeartBuying);
    setGradientColor(viewFabHeartSwitching);

    //Heart 리스너
    iconOpen.setOnClickListener(view -> showFloatingAction());
    // The open icon and the heart button both toggle the same pair of actions.
    falHeart.setOnClickListener(view -> showFloatingAction());
    // Both screens are launched with the same request code; onActivityResult ignores the code and
    // refreshes the heart count after either one.
    fabHeartBuying.setOnClickListener(view -> startActivityForResult(new Intent(this, HeartBuyingActivity.class), BaseRequestCode.Setting));
    fabHeartSwitch.setOnClickListener(view -> startActivityForResult(new Intent(this, HeartChangeActivity.class), BaseRequestCode.Setting));
  }

  /**
   * Toggles the two heart actions. On hide, visibility is set to GONE only after 300 ms so the
   * out-animation stays visible while it plays, and not at all if they are shown again meanwhile.
   */
  private void showFloatingAction() {
    if (fabShown) {
      fabHeartBuying.postDelayed(() -> { if (!fabShown) fabHeartBuying.setVisibility(View.GONE); }, 300);
      fabHeartSwitch.postDelayed(() -> { if (!fabShown) fabHeartSwitch.setVisibility(View.GONE); }, 300);
      if (iconOpen != null) {
        iconOpen.setVisibility(View.VISIBLE);
      }
      fabHeartBuying.startAnimation(animationOutBuying);
      fabHeartSwitch.startAnimation(animationOutSwitching);
    } else {
      fabHeartBuying.setVisibility(View.VISIBLE);
      fabHeartSwitch.setVisibility(View.VISIBLE);
      if (iconOpen != null) {
        iconOpen.setVisibility(View.GONE);
      }
      fabHeartBuying.startAnimation(animationInBuying);
      fabHeartSwitch.startAnimation(animationInSwitching);
    }
    // Flipped after the delayed hides are posted; they read fabShown when they run 300 ms later,
    // so hiding and then showing again within that window leaves both views visible.
    fabShown = !fabShown;
  }

  @Override public void initData() {
    // getRequestAttendDuration returns null when no user email can be read, and isAttend then
    // returns at once, leaving only checkIpAddress to run.
    isAttend(getRequestAttendDuration());
    checkIpAddress();
  }

  @Override public void onBackPressed() {
    MessageRoundOkCancelDialog messageRoundOkCancelDialog = new MessageRoundOkCancelDialog(this, null, getString(R.string.종료하시겠습니까), null
        , R.drawable.ic_alert_gradient, new MessageRoundOkCancelDialog.OnOkCloseEventListener() {
      @Override public void onOk() {
        // finishAffinity closes this activity and every activity below it in the task that shares
        // its affinity.
        finishAffinity();
      }

      // Cancel needs no action; the activity stays open.
      @Override public void onClose() {

      }
    });
    messageRoundOkCancelDialog.setOkText(getString(R.string.네));
    messageRoundOkCancelDialog.setCancelText(getString(R.string.아니오));
    messageRoundOkCancelDialog.show();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Runs for every request and result code, including a cancelled purchase, so the heart count
    // is refreshed whenever a launched screen returns.
    checkCurrentMyHeart();
  }

  /**
   * Every tab hides the heart actions, shows the open button and resets fabShown, so a new tab
   * never opens with the menu expanded. Only ranking gives the app bar WRAP_CONTENT height; the
   * others collapse it to 0.
   */
  @SuppressWarnings("StatementWithEmptyBody") @Override public boolean onNavigationItemSelected(@NonNull MenuItem item) {
    BaseFragment fragment;
    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) getBaseAppBarLayout().getLayoutParams();
    item.setChecked(true);
    // Refreshes the heart count on every tab change, including the forced selection from initUi
    // during startup.
    checkCurrentMyHeart();
    switch (item.getItemId()) {
      case R.id.navigation_home:
        mainNavigationType = MainNavigationType.홈;
        fragment = HomeFragment.newInstance();
        // Each case clears fullscreen, so a fullscreen flag set elsewhere does not carry over to
        // the newly chosen tab.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        params.height = 0;
        fabHeartBuying.setVisibility(View.GONE);
        fabHeartSwitch.setVisibility(View.GONE);
        fabShown = false;
        // Re-expands the app bar so the new tab does not start with it scrolled away.
        getBaseAppBarLayout().setExpanded(true);
        break;
      case R.id.navigation_ranking:
        mainNavigationType = MainNavigationType.랭킹;
        fragment = RankingFragment.newInstance();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        fabHeartBuying.setVisibility(View.GONE);
        fabHeartSwitch.setVisibility(View.GONE);
        fabShown = false;
        getBaseAppBarLayout().setExpanded(true);
        break;
      case R.id.navigation_quiz:
        mainNavigationType = MainNavigationType.퀴즈;
        fragment = QuizFragment.newInstance();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        params.height = 0;
        fabHeartBuying.setVisibility(View.GONE);
        fabHeartSwitch.setVisibility(View.GONE);
        fabShown = false;
        getBaseAppBarLayout().setExpanded(true);
        break;
      case R.id.navigation_fandom_go:
        mainNavigationType = MainNavigationType.팬덤고;
        fragment = FandomGoFragment.newInstance();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        params.height = 0;
        fabHeartBuying.setVisibility(View.GONE);
        fabHeartSwitch.setVisibility(View.GONE);
        fabShown = false;
        getBaseAppBarLayout().setExpanded(true);
        break;
      case R.id.navigation_my:
        mainNavigationType = MainNavigationType.마이페이지;
        fragment = MyFragment.newInstance();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        params.height = 0;
        fabHeartBuying.setVisibility(View.GONE);
        fabHeartSwitch.setVisibility(View.GONE);
        fabShown = false;
        getBaseAppBarLayout().setExpanded(true);
        break;
      default:
        // An unknown item id leaves the current fragment in place and makes the method return
        // false.
        fragment = null;
    }

    if (fragment != null) {
      // Matches fabShown being reset to false in every case above.
      iconOpen.setVisibility(View.VISIBLE);
      // The activity is handed to the fragment before the transaction is committed, so the
      // fragment can call back into it once attached.
      fragment.baseApplication = this;
      fragment.appBarLayout = this;
      fragment.heartGif = this;
      replaceFragment(fragment);
      return true;
    }
    return false;
  }

  /**
   * replace removes whatever fragment the container held, and no back stack entry is added, so
   * tabs never pile up and back press is handled only by the exit dialog.
   */
  private void replaceFragment(Fragment fragment) {
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.fragment_container, fragment)
        .commit();
  }

  /**
   * Turns off the shifting layout that BottomNavigationView applies to larger menus, so every item
   * keeps its label and the selected one no longer widens. The private flag mShiftingMode is
   * written by reflection and its access is restored afterwards. If the field is absent or
   * inaccessible, the exception is swallowed and the bar keeps its default look.
   */
  @SuppressLint("RestrictedApi") public static void disableShiftMode(BottomNavigationView view) {
    // Expects the bar's first child to be the menu view; any other type throws ClassCastException,
    // which the catches below do not handle.
    BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
    try {
      Field shiftingModeField = menuView.getClass().getDeclaredField("mShiftingMode");
      shiftingModeField.setAccessible(true);
      shiftingModeField.setBoolean(menuView, false);
      shiftingModeField.setAccessible(false);
      for (int i = 0; i < menuView.getChildCount(); i++) {
        BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
        //noinspection RestrictedApi
        item.setShiftingMode(false);
        // set once again checked value, so view will be updated
        //noinspection RestrictedApi
        item.setChecked(item.getItemData()
            .isChecked());
      }
    } catch (NoSuchFieldException ignored) {

    } catch (IllegalAccessException ignored) {

    }
  }

  /**
   * Measures with an unspecified size to get the text's natural width, since an unmeasured view
   * reports 0 and the gradient would have no span. The gradient runs left to right over that
   * width: for a 120 px label the start colour sits at x 0 and the end colour at 120, and CLAMP
   * holds the end colour beyond that.
   */
  private void setGradientColor(TextView textView) {
    textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    textView.getPaint().setShader(
        new LinearGradient(0.0f, 0.0f, textView.getMeasuredWidth(), 0.0f, colorGradientStart,
            colorGradientEnd, Shader.TileMode.CLAMP));
  }

  /**
   * Any exception along the chain, such as no logged-in user, yields null, which isAttend and
   * checkAttend both treat as a reason to skip the request.
   */
  private RequestAttendDuration getRequestAttendDuration() {
    try {
      return new RequestAttendDuration(getBaseApplication().getLoginUser().getUserProfile().getEmail());
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * First of two chained calls: it asks the server for the user's attendance state, and only an
   * attend value of exactly "false" triggers checkAttend with the same body. Any other value,
   * including null, is logged as already attended.
   */
  private void isAttend(RequestAttendDuration requestBody) {
    if (requestBody == null) {
      return;
    }

    // A null service ends the request without a callback.
    IApiService service = new BaseRetrofitClient<IApiService>(this).getClient(ServiceData.BASE_URL, IApiService.class);
    if (service == null) {
      return;
    }
    Call<AttendCheck> call = service.isAttend(requestBody);
    call.enqueue(new MyCallback<AttendCheck>(this) {
      @Override
      public void onResponse(Call<AttendCheck> call, Response<AttendCheck> response) {
        super.onResponse(call, response);
        if (response.isSuccessful()) {
          AttendCheck attendCheck = response.body();
          CommonUtils.log("------> 출석: " + attendCheck.getAttend());
          // Comparing from the literal side keeps a null attend value from throwing; it simply
          // takes the else branch.
          if ("false".equals(attendCheck.getAttend())) {
            checkAttend(requestBody);
          } else {
            CommonUtils.log("------> 오늘은 출석");
          }

        }
      }

      // Failure only delegates to MyCallback; there is no retry.
      @Override public void onFailure(Call<AttendCheck> call, Throwable t) {
        super.onFailure(call, t);
      }
    });
  }

  /**
   * Second call of the attendance flow, sending the same body to checkAttend. A record with a
   * positive duration opens AttendActivity with that duration under BaseIntentKey.Duration, while
   * a missing record or a duration of 0 or less shows nothing.
   */
  private void checkAttend(RequestAttendDuration requestBody) {
    if (requestBody == null) {
      return;
    }

    IApiService service = new BaseRetrofitClient<IApiService>(this).getClient(ServiceData.BASE_URL, IApiService.class);
    if (service == null) {
      return;
    }
    Call<ResponseDefaultObject<AttendDuration>> call = service.checkAttend(requestBody);
    call.enqueue(new MyCallback<ResponseDefaultObject<AttendDuration>>(this) {
      @Override
      public void onResponse(Call<ResponseDefaultObject<AttendDuration>> call, Response<ResponseDefaultObject<AttendDuration>> response) {
        super.onResponse(call, response);
        if (response.isSuccessful()) {
          //noinspection ConstantConditions
          AttendDuration attendDuration = response.body().getRecord();
          if (attendDuration != null) {
            if (attendDuration.getDuration() > 0) {
              Intent attendIntent = new Intent(MainActivity.this, AttendActivity.class);
              attendIntent.putExtra(BaseIntentKey.Duration, attendDuration.getDuration());
              startActivity(attendIntent);
            }
          }
        }
      }

      @Override public void onFailure(Call<ResponseDefaultObject<AttendDuration>> call, Throwable t) {
        super.onFailure(call, t);
      }
    });
  }
}
