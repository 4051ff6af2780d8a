package kr.co.ixtelor.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.BaseRequestCode;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.mediaplayer.BaseVideoView;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.dialog.TopSnackBarDialog;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.model.Quiz;
import kr.co.ixtelor.app.service.request.RequestQuizList;
import kr.co.ixtelor.app.service.response.ResponseQuizList;
import kr.co.ixtelor.app.util.CommonTask;
import kr.co.ixtelor.app.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @desc 퀴즈 인트로 영상을 보여주는 화면 - (퀴즈시작버튼 -> 퀴즈영상화면 -> 퀴즈화면 -> 퀴즈시작버튼)
 */
public class QuizVideoActivity extends BaseActivity {
    /**
     * Used as the screen's tag; the value is a display label, not a class name.
     */
    public static final String TAG = "팬덤퀴즈";

    @BindView(R.id.play_video_texture)
    BaseVideoView videoView;

    @BindView(R.id.view_background)
    View viewBackground;

    @BindView(R.id.view_congratulations)
    ImageView viewCongratulations;

    //퀴즈 섹션의 유형
    public enum QuizType{
        /**
         * The codes are matched against Quiz.getType() with TextUtils.equals, so they must stay as
         * the exact strings the server sends.
         */
        영상("1"),
        이미지("2"),
        텍스트("3");

        private String code;
        QuizType(String code) {
            this.code = code;
        }
        public String getCode() {
            return this.code;
        }
    }

    //=========================================================================|
    // Var
    //=========================================================================|
    //영상 재생을 멈춘 위치
    private int currentPositionWhenPlaying;

    //현재 플레이중인 퀴즈 index
    private int currentQuizIndex;

    //퀴즈 리스트
    private ResponseQuizList quizList;

    //퀴즈 시작 타이머
    private Timer quizTimer;

    //임시 저장한 퀴즈 리스트(액티비티 종료시 퀴즈 응답 결과 다시 불러오기위해)
    private ArrayList<Quiz> savedTempQuizList;

    //onBackPressed 여부
    private volatile boolean backPressed;

    /**
     * Kept so each run of startQuizVideo can build a fresh task, since a cancelled Timer or task
     * cannot be scheduled again.
     */
    private QuizTimerTask quizTimerTask;

    //=========================================================================|
    //=========================================================================|
    // Base
    //=========================================================================|
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_video);

        // Restoring keeps only idx and the user's answer for each quiz; the full list is fetched
        // again and these answers are merged back in setQuizData.
        if (savedInstanceState != null) {
            //재생 중이던 퀴즈
            currentQuizIndex = savedInstanceState.getInt(BaseIntentKey.Index);
            //재생을 멈춘 위치
            currentPositionWhenPlaying = savedInstanceState.getInt(BaseIntentKey.WhenPlayingPosition);
            //퀴즈 결과 리스트 저장
            savedTempQuizList = new ArrayList<>();
            // The size key is absent if the list had not loaded before saving, so getInt returns 0
            // and the loop adds nothing.
            int size = savedInstanceState.getInt(BaseIntentKey.QuizListSize);

            for(int index = 0; index < size; index++) {
                Quiz quiz = new Quiz();
                // Keys are the base key plus the position, for example QuizIdx + 2 for the third
                // quiz, matching onSaveInstanceState.
                quiz.setIdx(savedInstanceState.getInt(BaseIntentKey.QuizIdx + index));
                quiz.setMyAnswer(savedInstanceState.getString(BaseIntentKey.QuizMyAnswer + index));
                savedTempQuizList.add(quiz);
            }
        }

        initIntent(getIntent());
        initUi();
        initData();
    }

    @Override
    public void initUi() {
        //일단 크기를 잡아 놓
        videoView.changeUiToViewMode();

        //영상 모드에서 재생을 멈췄다면 해당(멈춘 시간)지점부터 다시 재생 시작
        videoView.setOnPreparedListener(player -> videoView.seekTo(currentPositionWhenPlaying));
    }

    @Override
    public void initData() {
        //뷰가 준비된 뒤 퀴즈 리스트 조회
        viewCongratulations.postDelayed(() -> loadQuizList(getRequestQuizList()), 100);
    }
    //=========================================================================|
    //=========================================================================|
    // 상태 저장 / 결과 처리
    //=========================================================================|
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //액티비티가 다시 생성될 때 재생되어야 하는 퀴즈의 index
        outState.putInt(BaseIntentKey.Index, currentQuizIndex);

        //현재 재생되고 있는 영상의 위치(유지)
        outState.putInt(BaseIntentKey.WhenPlayingPosition, videoView.getCurrentPositionWhenPlaying());

        //퀴즈 결과 리스트 임시 저장 (리스트를 아직 받지 못했으면 생략)
        if (quizList != null && quizList.getQuizList() != null) {
            // The size is written so onCreate knows how many indexed keys to read back.
            outState.putInt(BaseIntentKey.QuizListSize, quizList.getQuizList().size());

            for (int index = 0; index < quizList.getQuizList().size(); index++) {
                Quiz quiz = quizList.getQuizList().get(index);
                outState.putInt(BaseIntentKey.QuizIdx + index, quiz.getIdx());
                outState.putString(BaseIntentKey.QuizMyAnswer + index, quiz.getMyAnswer());
            }
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * 퀴즈 동영상 화면을 거쳐서 퀴즈화면에 들어갔다가 다시 동영상 화면으로 나왔을 때 퀴즈 응답 결과
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            //퀴즈 화면에서 돌아온 경우
            if (quizList != null) {
                //퀴즈 응답 결과 저장
                for (Quiz quiz: quizList.getQuizList()) {
                    // Answers are matched by quiz idx, not by position; if the extra is missing
                    // the default 0 is compared.
                    if (quiz.getIdx() == data.getIntExtra(BaseIntentKey.QuizIdx, 0)) {
                        quiz.setMyAnswer(data.getStringExtra(BaseIntentKey.QuizMyAnswer));
                    }
                }

                // The index advances only on RESULT_OK; a null quizList leaves the screen open and
                // unchanged.
                currentQuizIndex++;
                if (currentQuizIndex < quizList.getQuizList().size()) {
                    //다음 퀴즈가 있다면 다음 퀴즈 실행
                    startQuiz(currentQuizIndex);
                } else {
                    //마지막 퀴즈가 끝나면 종료
                    finish();
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            //퀴즈 화면에서 뒤로가기 버튼을 누른 경우
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The flag is set after super, which may already be finishing the activity, so it only
        // stops later quiz launches such as one from the timer thread.
        super.onBackPressed();
        //뒤로가기 이후에는 퀴즈 화면을 띄우지 않도록 표시
        backPressed = true;
    }

    @Override
    protected void onDestroy() {
        //화면을 닫으면 타이머 종료
        cancelTimer();
        super.onDestroy();
    }
    //=========================================================================|
    //=========================================================================|
    // ReceiveIntent
    //=========================================================================|
    @Override
    public void initIntent(Intent intent) {

    }
    //=========================================================================|
    //=========================================================================|
    // Util
    //=========================================================================|
    private RequestQuizList getRequestQuizList() {
        //사용자 이메일과 국가 코드로 조회
        return new RequestQuizList(getBaseApplication().getLoginUser().getUserProfile().getEmail(), CommonTask.getNationCode());
    }

    //=========================================================================|
    //=========================================================================|
    // Request
    //=========================================================================|
    /**
     * 퀴즈 리스트 조회
     * @param param
     */
    private void loadQuizList(RequestQuizList param) {
        // Without a client no request is made and the screen stays on its current state.
        IApiService apiService = new BaseRetrofitClient<IApiService>(this).getClient(ServiceData.BASE_URL, IApiService.class);
        if (apiService == null) {
            return;
        }

        apiService.loadQuizList(param).enqueue(new MyCallback<ResponseQuizList>(this) {
            @Override
            public void onResponse(Call<ResponseQuizList> call, Response<ResponseQuizList> response) {
                super.onResponse(call, response);

                if (response.isSuccessful()) {
                    // A first load starts from the first quiz at position 0; a restored index and
                    // position resume the series where it stopped.
                    if (savedTempQuizList == null) {
                        currentPositionWhenPlaying = 0;
                        currentQuizIndex = 0;
                    }
                    setQuizData(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseQuizList> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
    //=========================================================================|
    //=========================================================================|
    // Response로 인해 setData
    //=========================================================================|
    /**
     * 퀴즈인트로 리스트 그리기
     * @param body
     */
    private void setQuizData(ResponseQuizList body) {
        quizList = body;

        //퀴즈 리스트가 없는 경우 안내팝업하고 종료한다.
        if (quizList == null
                || quizList.getQuizList() == null
                || quizList.getQuizList().size() == 0) {
            // With no quizzes, the popup closes after 1 second and its dismiss listener finishes
            // the activity.
            TopSnackBarDialog dialog = new TopSnackBarDialog(this, null, getString(R.string.등록된_퀴즈가_없습니다));
            dialog.setIcon(R.drawable.ic_alert_gradient);
            dialog.setOnDismissListener(dialog1 -> finish());
            dialog.show();
            viewCongratulations.postDelayed(dialog::dismiss, 1000);
            return;
        }

        // The saved answers are copied onto matching quizzes by idx, so a quiz that is no longer
        // in the new list loses its saved answer.
        if (savedTempQuizList != null) {
            //퀴즈 응답 임시 저장 리스트를 퀴즈 리스트에 다시 셋팅해준다.
            for (Quiz tempQuiz: savedTempQuizList) {
                for (Quiz value: quizList.getQuizList()) {
                    if (value.getIdx() == tempQuiz.getIdx()) {
                        value.setMyAnswer(tempQuiz.getMyAnswer());
                    }
                }
            }
        }

        //퀴즈 화면 재생
        startQuiz(currentQuizIndex);
    }
    //=========================================================================|
    //=========================================================================|
    // Action
    //=========================================================================|
    private void startQuiz(int index) {
        if (quizList == null
                || quizList.getQuizList() == null
                || quizList.getQuizList().size() == 0) {
            return;
        }


        // index must be below the list size; callers check this against currentQuizIndex first.
        Quiz quiz = quizList.getQuizList().get(index);

        // A type that matches none of the three codes does nothing, which leaves the screen idle.
        if (TextUtils.equals(quiz.getType(), QuizType.영상.getCode())) {
            //하얀색 배경은 필요가 없음
            viewBackground.setVisibility(View.GONE);
            //영상 모드로 퀴즈 재생
            startQuizVideo(quiz.getImgUrl());
        } else if (TextUtils.equals(quiz.getType(), QuizType.이미지.getCode())){
            //하얀색 배경을 보여줌
            viewBackground.setVisibility(View.VISIBLE);
            //퀴즈 화면을 띄워 퀴즈 재생
            startQuizActivity(quizList.getQuizList().get(currentQuizIndex));
        } else if (TextUtils.equals(quiz.getType(), QuizType.텍스트.getCode())) {
            //하얀색 배경을 보여줌
            viewBackground.setVisibility(View.VISIBLE);
            //퀴즈 화면을 띄워 퀴즈 재생
            startQuizActivity(quizList.getQuizList().get(currentQuizIndex));
        }
    }

    /**
     * 퀴즈 시작 영상 재생
     * @param url
     */
    private void startQuizVideo(String url) {
        ArrayList<Uri> arrUri = new ArrayList<>();
        //퀴즈 시작 영상 주소
        arrUri.add(Uri.parse(url));
        videoView.initTextureView();
        videoView.setUriList(arrUri);
        // Preparation seeks to currentPositionWhenPlaying through the prepared listener set in
        // initUi.
        videoView.setPrepareVideo(0, true, true);

        videoView.seekTo(0);

        // Any earlier timer is cancelled first so that only one task checks the playback position.
        cancelTimer();
        startTimer();
    }

    /**
     * 퀴즈 화면 start
     * @param quiz
     */
    private void startQuizActivity(Quiz quiz) {
        //뒤로가기를 누른 뒤에는 퀴즈 화면을 띄우지 않음
        if (backPressed) {
            // This runs on both the UI thread and the timer thread, so the flag is the only check
            // that stops a launch after back is pressed.
            return;
        }
        Intent intent = new Intent(QuizVideoActivity.this, QuizActivity.class);
        intent.putExtra(BaseIntentKey.QuizCurrentIdx, currentQuizIndex);
        intent.putExtra(BaseIntentKey.QuizIdx, quiz.getIdx());
        intent.putExtra(BaseIntentKey.QuizTitle, quiz.getTitle());
        intent.putExtra(BaseIntentKey.QuizQuestion1, quiz.getQuestion1());
        intent.putExtra(BaseIntentKey.QuizQuestion2, quiz.getQuestion2());
        intent.putExtra(BaseIntentKey.QuizQuestion3, quiz.getQuestion3());
        intent.putExtra(BaseIntentKey.QuizAnswer, quiz.getAnswer());
        intent.putExtra(BaseIntentKey.QuizType, quiz.getType());
        intent.putExtra(BaseIntentKey.QuizSecond, quiz.getSecond());
        intent.putExtra(BaseIntentKey.QuizImgUrl, quiz.getImgUrl());
        startActivityForResult(intent, BaseRequestCode.Quiz);
    }
    //=========================================================================|

    //=========================================================================|
    // Timer Task
    //=========================================================================|

    /**
     * 플레이어 타이머 - 영상이 퀴즈의 지정 시간(초)에 도달하면 퀴즈 화면을 띄운다
     */
    private class QuizTimerTask extends TimerTask {
        @Override
        public void run() {
            // A position of 0 means playback has not started yet, so the check is skipped.
            if (videoView.getCurrentPositionWhenPlaying() == 0) {
                return;
            }

            float current = videoView.getCurrentPositionWhenPlaying() / 1000f;

            //재생 중일 때만
            if (videoView.isPlaying()) {
                // getSecond is parsed as float seconds; for example "12.5" fires once playback
                // reaches 12500 ms. A value that cannot be parsed throws on the timer thread.
                if (currentQuizIndex < quizList.getQuizList().size() && current >= Float.valueOf(quizList.getQuizList().get(currentQuizIndex).getSecond())) {
                    // The timer is cancelled before the quiz is launched so the next 1 ms tick
                    // cannot launch it a second time.
                    cancelTimer();
                    runOnUiThread(() -> {
                        //현재 재생 위치 초기화
                        currentPositionWhenPlaying = 0;
                        //재생 위치를 처음으로
                        videoView.seekTo(0);
                        //영상 정지
                        videoView.stopPlayback();
                    });
                    //퀴즈 화면 시작
                    startQuizActivity(quizList.getQuizList().get(currentQuizIndex));
                }
            }
        }
    }

    /**
     * 타이머 시작
     */
    private void startTimer() {
        quizTimerTask = new QuizTimerTask();
        quizTimer = new Timer();
        // Checks every 1 ms with no initial delay, so the launch follows the trigger second
        // closely.
        quizTimer.schedule(quizTimerTask, 0, 1);
    }

    /**
     * 타이머 종료
     */
    private void cancelTimer() {
        if (quizTimer != null) {
            // After cancel the Timer cannot be reused; startTimer always creates a new one.
            quizTimer.cancel();
        }
    }
    //=========================================================================|
}
