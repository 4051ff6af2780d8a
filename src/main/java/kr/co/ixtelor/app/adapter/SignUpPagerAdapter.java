/*
 * Drives a paged sign-up wizard: one PagerAdapter serves five pages for the 일반 type and three
 * pages for any other type, reusing the terms, email and nickname layouts. instantiateItem
 * inflates a page and creates the matching inner holder, which binds views with ButterKnife and
 * attaches listeners. Those listeners validate input, call the remote API through Retrofit and
 * report progress through OnStepCompleteListener or OnSnsStepCompleteListener. The holders share
 * state through the adapter's email, password and name fields, so the nickname page can only build
 * its account request from what the earlier pages stored. Moving between pages is left to whoever
 * receives those listener calls.
 */
package kr.co.ixtelor.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.activity.AgreementActivity;
import kr.co.ixtelor.app.activity.FindPasswordActivity;
import kr.co.ixtelor.app.activity.SignUpStepActivity.SignUpType;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.BaseRequestCode;
import kr.co.ixtelor.app.base.service.BaseResultCode;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefault;
import kr.co.ixtelor.app.base.service.response.ResponseDefaultObject;
import kr.co.ixtelor.app.dialog.MessageOkCancelDialog;
import kr.co.ixtelor.app.dialog.TopSnackBarDialog;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.model.AgreementContent;
import kr.co.ixtelor.app.service.request.RequestCheckEmail;
import kr.co.ixtelor.app.service.request.RequestCheckName;
import kr.co.ixtelor.app.service.request.RequestReadPolicy;
import kr.co.ixtelor.app.service.request.RequestSignUp;
import kr.co.ixtelor.app.service.request.RequestSignUpSns;
import kr.co.ixtelor.app.util.CommonTask;

import retrofit2.Call;
import retrofit2.Response;

public class SignUpPagerAdapter extends PagerAdapter {

    /**
     * Page layouts for the 일반 flow, indexed by position. The order must match the SignUpStep
     * positions, because instantiateItem uses one position both to pick the layout here and to
     * pick the holder; for example, position 2 inflates sign_up_step2 and gets a Step2_ViewHolder.
     */
    private final int[] layoutIds = {
            R.layout.sign_up_step0, R.layout.sign_up_step1, R.layout.sign_up_step2, R.layout.sign_up_step3, R.layout.sign_up_step4};

    /**
     * Page layouts for every other sign-up type. Position 2 inflates sign_up_step4, the nickname
     * layout, which instantiateItem pairs with Step4_ViewHolder through SignUpSnsStep.Step2_닉네임,
     * so the password pages are skipped.
     */
    private final int[] snsLayoutIds = {
            R.layout.sign_up_step0, R.layout.sign_up_step1, R.layout.sign_up_step4};

    private LayoutInflater inflater;
    /**
     * Left package-private so the inner holders can read it directly; holders skip the call when
     * the listener is null. This one is used only when signUpType is 일반.
     */
    OnStepCompleteListener onStepCompleteListener;
    /**
     * Counterpart of onStepCompleteListener for non-일반 types, receiving SignUpSnsStep values.
     */
    OnSnsStepCompleteListener onSnsStepCompleteListener;
    private OnBackListener onBackListener;
    /**
     * Fixed at construction. It selects the page count, the layout table, which completion
     * listener fires, which back overload is used and whether the nickname page posts an ordinary
     * or an SNS sign-up.
     */
    private SignUpType signUpType;

    /**
     * Shared between pages. It starts with the constructor value, is replaced by the address the
     * server accepted on the email page, and is reset to null whenever email validation fails. The
     * email page pre-fills from it and the nickname page copies it into the sign-up request.
     */
    private String email;
    /**
     * Written only by the password page: set after a successful format check, or reset to null
     * when that check fails. The confirmation page compares its input against it, and the 일반
     * sign-up request sends it.
     */
    private String password;
    /**
     * Set once the server reports the nickname as available, and reset to null on any nickname
     * failure; the nickname page restores it into its field when recreated.
     */
    private String name;
    private String snsToken;
    private String imageUrl;
    /**
     * Result of the latest comparison on the confirmation page: false after empty input or a
     * mismatch, true after a match.
     */
    private boolean passwordConfirmed;

    /**
     * email, snsToken and imageUrl come from the caller and may be null; snsToken and imageUrl are
     * only read when building the non-일반 sign-up request.
     */
    public SignUpPagerAdapter(Context context, SignUpType signUpType, String email, String snsToken, String imageUrl) {
        inflater = LayoutInflater.from(context);
        this.signUpType = signUpType;
        this.email = email;
        this.snsToken = snsToken;
        this.imageUrl = imageUrl;
    }

    /**
     * Returns 5 for 일반 and 3 for any other type, the lengths of the two layout tables.
     */
    @Override
    public int getCount() {
        if (signUpType == SignUpType.일반) {
            return layoutIds.length;
        } else {
            return snsLayoutIds.length;
        }
    }

    /**
     * Inflates the page for position and constructs its holder without keeping a reference to it;
     * the holder stays reachable through the listeners it registers on the page's views. The
     * inflated view is also returned as the page key that isViewFromObject compares.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        if (signUpType == SignUpType.일반) {
            // Inflating with a null root gives the view no parent yet, so it can be added to the
            // container below; layout_ attributes on the layout's root are not applied this way.
            view = inflater.inflate(layoutIds[position], null);
            // Positions are matched against the enum values rather than literal numbers, so each
            // branch stays tied to the step it builds.
            if (position == SignUpStep.Step0_약관동의.getPosition()) {
                new Step0_ViewHolder(view);
            } else if (position == SignUpStep.Step1_이메일.getPosition()) {
                new Step1_ViewHolder(view);
            } else if (position == SignUpStep.Step2_비밀번호.getPosition()) {
                new Step2_ViewHolder(view);
            } else if (position == SignUpStep.Step3_비밀번호확인.getPosition()) {
                new Step3_ViewHolder(view);
            } else if (position == SignUpStep.Step4_닉네임.getPosition()) {
                new Step4_ViewHolder(view);
            }
        } else {
            // In this branch, a position above 2 would overrun snsLayoutIds; getCount keeps the
            // pager within 0 to 2.
            view = inflater.inflate(snsLayoutIds[position], null);
            if (position == SignUpSnsStep.Step0_약관동의.getPosition()) {
                new Step0_ViewHolder(view);
            } else if (position == SignUpSnsStep.Step1_이메일.getPosition()) {
                new Step1_ViewHolder(view);
            } else if (position == SignUpSnsStep.Step2_닉네임.getPosition()) {
                // The nickname page is served by Step4_ViewHolder in both flows, so that holder
                // checks signUpType to decide which step it reports and which request it sends.
                new Step4_ViewHolder(view);
            }
        }

        // Adds the page as the container's first child before handing it back as the key.
        container.addView(view, 0);
        return view;
    }

    /**
     * The key is the view itself, so removing it is enough. A later return to this position
     * inflates a fresh page and holder, which re-read shared fields such as email and name.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Identity comparison works because instantiateItem returns the page view itself as the key.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Steps of the 일반 flow; each position equals the index of its layout in layoutIds. Values are
     * passed to OnStepCompleteListener and OnBackListener to say which page acted.
     */
    public enum SignUpStep {

        Step0_약관동의(0),
        Step1_이메일(1),
        Step2_비밀번호(2),
        Step3_비밀번호확인(3),
        Step4_닉네임(4);

        private int position;

        SignUpStep(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * Steps of the non-일반 flow, with positions indexing snsLayoutIds; Step2_닉네임 sits at position 2
     * although it uses the nickname layout of the 일반 flow's last step.
     */
    public enum SignUpSnsStep {

        Step0_약관동의(0),
        Step1_이메일(1),
        Step2_닉네임(2);

        private int position;

        SignUpSnsStep(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    public OnStepCompleteListener getOnStepCompleteListener() {
        return onStepCompleteListener;
    }

    /**
     * The listener receives a step only after that page's check succeeds; the final 일반 step
     * arrives only after the account was created and the success banner closed.
     */
    public void setOnStepCompleteListener(OnStepCompleteListener onStepCompleteListener) {
        this.onStepCompleteListener = onStepCompleteListener;
    }

    public OnSnsStepCompleteListener getOnSnsStepCompleteListener() {
        return onSnsStepCompleteListener;
    }

    public void setOnSnsStepCompleteListener(OnSnsStepCompleteListener onSnsStepCompleteListener) {
        this.onSnsStepCompleteListener = onSnsStepCompleteListener;
    }

    public OnBackListener getOnBackListener() {
        return onBackListener;
    }

    /**
     * Holders call this listener when their back image is tapped; with no listener set, taps do
     * nothing.
     */
    public void setOnBackListener(OnBackListener onBackListener) {
        this.onBackListener = onBackListener;
    }

    /**
     * Terms page holder: shows the terms and privacy texts fetched from the server, and completes
     * the step when the agree-all area is tapped.
     */
    class Step0_ViewHolder {

        @BindView(R.id.view_bg)
        ImageView viewBackground;

        @BindView(R.id.view_back)
        ImageView viewBack;

        @BindView(R.id.view_terms_of_conditions_all)
        TextView viewTermsOfConditionsAll;

        @BindView(R.id.view_privacy_statement_all)
        TextView viewPrivacyStatementAll;

        @BindView(R.id.layout_view_agree_all)
        LinearLayout layoutViewsAgreeAll;

        @BindView(R.id.view_agree_all)
        TextView viewsAgreeAll;

        /**
         * Holds whichever policy response arrived last; each response also writes its text into
         * the matching view straight away.
         */
        private AgreementContent agreementContent;

        /**
         * Colours for the horizontal text gradient, read once from resources in the constructor
         * before setGradientColor runs.
         */
        private int colorGradientStart;
        private int colorGradientEnd;

        private final String TAG = "약관 동의";

        /**
         * Order matters here. ButterKnife.bind must run first because every later line uses bound
         * fields, and the gradient colours must be loaded before setGradientColor builds the
         * shader.
         */
        Step0_ViewHolder(View itemView) {

            ButterKnife.bind(this, itemView);

            colorGradientStart = ContextCompat.getColor(itemView.getContext(), R.color.colorGradientStart);
            colorGradientEnd = ContextCompat.getColor(itemView.getContext(), R.color.colorGradientEnd);

            setGradientColor(viewsAgreeAll);

            // Glide
            Glide.with(itemView.getContext())
                    .load(R.drawable.join_bg_android)
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(RequestOptions.centerCropTransform())
                    .into(viewBackground);

            // Lets the long policy texts scroll inside their TextViews when touched.
            viewTermsOfConditionsAll.setMovementMethod(new ScrollingMovementMethod());
            viewPrivacyStatementAll.setMovementMethod(new ScrollingMovementMethod());

            // Two independent requests go out. Their responses can arrive in either order, so the
            // callback routes each one by the type it asked for rather than by arrival.
            readPolicy(itemView.getContext(), getRequestReadPolicy(AgreementActivity.AgreementType.이용약관.getCode()));
            readPolicy(itemView.getContext(), getRequestReadPolicy(AgreementActivity.AgreementType.개인정보취급방침.getCode()));

            // Tapping agree-all completes the step directly. The listener chosen depends on
            // signUpType, so the 일반 host gets a SignUpStep and other hosts get a SignUpSnsStep.
            layoutViewsAgreeAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getPagerAdapter().signUpType == SignUpType.일반) {
                        if (getPagerAdapter().onStepCompleteListener != null) {
                            getPagerAdapter().onStepCompleteListener.onStepComplete(SignUpStep.Step0_약관동의);
                        }
                    } else {
                        if (getPagerAdapter().onSnsStepCompleteListener != null) {
                            getPagerAdapter().onSnsStepCompleteListener.onSnsStepComplete(SignUpSnsStep.Step0_약관동의);
                        }
                    }
                }
            });

            // Back taps pass the current step, using the overload that matches the flow.
            viewBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getPagerAdapter().onBackListener != null) {
                        if (getPagerAdapter().signUpType == SignUpType.일반) {
                            getPagerAdapter().onBackListener.onBack(SignUpStep.Step0_약관동의);
                        } else {
                            getPagerAdapter().onBackListener.onBack(SignUpSnsStep.Step0_약관동의);
                        }
                    }
                }
            });
        }

        /**
         * measure(0, 0) passes MeasureSpec value 0, which is UNSPECIFIED, so the view reports its
         * natural text width even before layout. The gradient then runs from x=0 to that width,
         * and CLAMP keeps the end colours past either edge. For a 300px label, the start colour is
         * at 0, an even blend sits near 150, and the end colour applies from 300 on.
         */
        private void setGradientColor(TextView textView) {
            textView.measure(0, 0);

            TextPaint textPaint = textView.getPaint();
            textPaint.setShader(new LinearGradient(0.0f, 0.0f, textView.getMeasuredWidth(), 0.0f, colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP));
        }

        private RequestReadPolicy getRequestReadPolicy(String type) {
            return new RequestReadPolicy(type);
        }

        /**
         * Fetches one policy text. A null request or a null client from BaseRetrofitClient ends
         * quietly; otherwise the call is enqueued and its callback fills the view whose type
         * matches request.getType(). Failures and non-2xx responses change nothing here beyond
         * what MyCallback does in its super calls.
         */
        private void readPolicy(Context context, final RequestReadPolicy request) {
            if (request == null) {
                return;
            }

            IApiService apiService = new BaseRetrofitClient<IApiService>(context).getClient(ServiceData.BASE_URL, IApiService.class);
            if (apiService == null) {
                return;
            }

            apiService.readPolicy(request).enqueue(new MyCallback<ResponseDefaultObject<AgreementContent>>(context) {
                @Override
                public void onResponse(Call<ResponseDefaultObject<AgreementContent>> call, Response<ResponseDefaultObject<AgreementContent>> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        agreementContent = response.body().getRecord();
                        // The request object is captured from the enclosing call, so each callback
                        // knows which document it carries; a type matching neither code is
                        // ignored.
                        if (TextUtils.equals(request.getType(), AgreementActivity.AgreementType.이용약관.getCode())) {
                            viewTermsOfConditionsAll.setText(agreementContent.getContent());
                        } else if (TextUtils.equals(request.getType(), AgreementActivity.AgreementType.개인정보취급방침.getCode())) {
                            viewPrivacyStatementAll.setText(agreementContent.getContent());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseDefaultObject<AgreementContent>> call, Throwable throwable) {
                    super.onFailure(call, throwable);
                }
            });
        }

        /**
         * Gives the anonymous listeners a name for the outer adapter, whose fields they read at
         * event time rather than at construction.
         */
        private SignUpPagerAdapter getPagerAdapter() {
            return SignUpPagerAdapter.this;
        }
    }

    /**
     * Email page holder: checks the address locally, then asks the server whether it is free, and
     * only then stores it and completes the step.
     */
    class Step1_ViewHolder {

        @BindView(R.id.view_bg)
        ImageView viewBackground;

        @BindView(R.id.view_back)
        ImageView viewBack;

        @BindView(R.id.view_identity)
        EditText viewIdentity;

        @BindView(R.id.view_message)
        TextView viewMessage;

        @BindView(R.id.checkButton1)
        LinearLayout checkButton1;

        @BindView(R.id.checkText1)
        TextView checkText1;

        private int colorGradientStart;
        private int colorGradientEnd;

        /**
         * Builds the same background and gradient as the other pages, then restores the address
         * and wires the Done key, the back image and the check button.
         */
        Step1_ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);

            colorGradientStart = ContextCompat.getColor(itemView.getContext(), R.color.colorGradientStart);
            colorGradientEnd = ContextCompat.getColor(itemView.getContext(), R.color.colorGradientEnd);

            setGradientColor(checkText1);

            // Glide
            Glide.with(itemView.getContext())
                    .load(R.drawable.join_bg_android)
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(RequestOptions.centerCropTransform())
                    .into(viewBackground);

            // Restores the adapter's email, which is either the constructor value or an address
            // accepted earlier, so a page re-created after being destroyed shows it again; an
            // empty or null value leaves the field blank.
            if (!TextUtils.isEmpty(email)) {
                viewIdentity.setText(email);
            }

            // IME Done starts the same check as the button and returns true so the action is
            // consumed; any other action returns false and keeps default handling.
            viewIdentity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        checkEmail(itemView.getContext(), getRequestCheckEmail(itemView.getContext(), viewIdentity.getText().toString()));
                        return true;
                    }
                    return false;
                }
            });

            // Reports Step1_이메일 through whichever back overload matches the flow.
            viewBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getPagerAdapter().onBackListener != null) {
                        if (getPagerAdapter().signUpType == SignUpType.일반) {
                            getPagerAdapter().onBackListener.onBack(SignUpStep.Step1_이메일);
                        } else {
                            getPagerAdapter().onBackListener.onBack(SignUpSnsStep.Step1_이메일);
                        }
                    }
                }
            });

            checkButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkEmail(itemView.getContext(), getRequestCheckEmail(itemView.getContext(), viewIdentity.getText().toString()));
                }
            });
        }

        private void setGradientColor(TextView textView) {
            textView.measure(0, 0);

            TextPaint textPaint = textView.getPaint();
            textPaint.setShader(new LinearGradient(0.0f, 0.0f, textView.getMeasuredWidth(), 0.0f, colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP));
        }

        /**
         * Returns a request only for non-empty, well-formed input. Otherwise it shows the reason
         * in viewMessage and in a banner, clears the adapter email and returns null, which
         * checkEmail treats as a stop. For example, "" fails the first check, and any non-empty
         * value goes on to the CommonTask format check.
         */
        private RequestCheckEmail getRequestCheckEmail(Context context, String email) {

            if (TextUtils.isEmpty(email)) {
                viewMessage.setText(new StringBuilder(context.getString(R.string.이메일을_입력해주세요)));
                // Clearing the shared email means it never keeps input that failed validation.
                SignUpPagerAdapter.this.email = null;

                // 경고 표시
                TopSnackBarDialog topSnackBarDialog = new TopSnackBarDialog(context, null, context.getString(R.string.이메일을_입력해주세요));
                topSnackBarDialog.setIcon(R.drawable.ic_alert_gradient);
                topSnackBarDialog.show();
                // postDelayed on viewMessage runs the dismissal on the UI thread about 1000 ms
                // later, so the banner closes by itself.
                viewMessage.postDelayed(() -> topSnackBarDialog.dismiss(), 1000);

                return null;
            }

            if (!CommonTask.checkEmailFormat(email)) {
                viewMessage.setText(new StringBuilder(context.getString(R.string.이메일_형식이_올바르지_않습니다)));
                SignUpPagerAdapter.this.email = null;

                // 경고 표시
                TopSnackBarDialog topSnackBarDialog = new TopSnackBarDialog(context, null, context.getString(R.string.이메일_형식이_올바르지_않습니다));
                topSnackBarDialog.setIcon(R.drawable.ic_alert_gradient);
                topSnackBarDialog.show();
                viewMessage.postDelayed(() -> topSnackBarDialog.dismiss(), 1000);

                return null;
            }

            return new RequestCheckEmail(email);
        }

        /**
         * Asks the server whether the address is free. Possible stores the address and completes
         * the step, and ExistIdentity opens a dialog. A null request or client, a failed call, or
         * any other result code changes nothing in this method.
         */
        private void checkEmail(Context context, final RequestCheckEmail request) {
            if (request == null) {
                return;
            }

            IApiService apiService = new BaseRetrofitClient<IApiService>(context).getClient(ServiceData.BASE_URL, IApiService.class);
            if (apiService == null) {
                return;
            }

            apiService.checkEmail(request).enqueue(new MyCallback<ResponseDefault>(context) {
                @Override
                public void onResponse(Call<ResponseDefault> call, Response<ResponseDefault> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        // Possible is the only result that stores the email and advances.
                        if (response.body().getResult().equals(BaseResultCode.Possible.getCode())) {
                            // 성공
                            viewMessage.setText("");

                            // 이메일 설정
                            email = request.getEmail();

                            // 다음 단계로 이동
                            if (getPagerAdapter().signUpType == SignUpType.일반) {
                                // The stored email is the request's value, the one the server
                                // vetted, not the current text of the field.
                                if (onStepCompleteListener != null) {
                                    onStepCompleteListener.onStepComplete(SignUpStep.Step1_이메일);
                                }
                            } else {
                                if (onSnsStepCompleteListener != null) {
                                    onSnsStepCompleteListener.onSnsStepComplete(SignUpSnsStep.Step1_이메일);
                                }
                            }

                        } else if (response.body().getResult().equals(BaseResultCode.ExistIdentity.getCode())) {
                            // 경고
                            final String message = context.getString(R.string.이메일중복안내);
                            // OK opens FindPasswordActivity with the rejected address; Cancel
                            // marks the address as taken and clears the shared email.
                            MessageOkCancelDialog.OnMessageOkCancelEventListener onMessageOkCancelEventListener = new MessageOkCancelDialog.OnMessageOkCancelEventListener() {
                                @Override
                                public void onOk() {
                                    // context must be an Activity here, since it is cast to start
                                    // FindPasswordActivity; the result comes back to that
                                    // Activity's onActivityResult under
                                    // BaseRequestCode.FindPassword.
                                    Intent intent = new Intent(context, FindPasswordActivity.class);
                                    intent.putExtra(BaseIntentKey.Email, request.getEmail()); // 이메일 전달
                                    ((Activity) context).startActivityForResult(intent, BaseRequestCode.FindPassword);
                                }

                                @Override
                                public void onCancel() {
                                    viewMessage.setText(new StringBuilder(context.getString(R.string.이미_사용중인_이메일입니다)));
                                    SignUpPagerAdapter.this.email = null;
                                }
                            };
                            MessageOkCancelDialog messageOkCancelDialog = new MessageOkCancelDialog(context, null, message, onMessageOkCancelEventListener);
                            messageOkCancelDialog.setOkText(context.getString(R.string.비밀번호_찾기));
                            messageOkCancelDialog.setCancelable(false);
                            messageOkCancelDialog.show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseDefault> call, Throwable throwable) {
                    super.onFailure(call, throwable);
                }
            });
        }

        private SignUpPagerAdapter getPagerAdapter() {
            return SignUpPagerAdapter.this;
        }
    }

    /**
     * Password page holder, present only in the 일반 flow: checks the input locally, stores it in
     * the adapter and completes the step, with no server call.
     */
    class Step2_ViewHolder {

        @BindView(R.id.view_bg)
        ImageView viewBackground;

        @BindView(R.id.view_back)
        ImageView viewBack;

        @BindView(R.id.view_password)
        EditText viewPassword;

        @BindView(R.id.view_message)
        TextView viewMessage;

        @BindView(R.id.checkButton2)
        LinearLayout checkButton2;

        @BindView(R.id.checkText2)
        TextView checkText2;

        private int colorGradientStart;
        private int colorGradientEnd;

        Step2_ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);

            colorGradientStart = ContextCompat.getColor(itemView.getContext(), R.color.colorGradientStart);
            colorGradientEnd = ContextCompat.getColor(itemView.getContext(), R.color.colorGradientEnd);

            // Glide
            Glide.with(itemView.getContext())
                    .load(R.drawable.join_bg_android)
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(RequestOptions.centerCropTransform())
                    .into(viewBackground);

            // Done on the keyboard runs the same check as checkButton2.
            viewPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {

                        checkPassword(itemView.getContext(), viewPassword.getText().toString());
                        return true;
                    }
                    return false;
                }
            });

            // This page exists only in the 일반 flow, so only the SignUpStep overload is called.
            viewBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getPagerAdapter().onBackListener != null) {
                        if (getPagerAdapter().signUpType == SignUpType.일반) {
                            getPagerAdapter().onBackListener.onBack(SignUpStep.Step2_비밀번호);
                        }
                    }
                }
            });

            checkButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkPassword(itemView.getContext(), viewPassword.getText().toString());
                }
            });
        }

        private void setGradientColor(TextView textView) {
            textView.measure(0, 0);

            TextPaint textPaint = textView.getPaint();
            textPaint.setShader(new LinearGradient(0.0f, 0.0f, textView.getMeasuredWidth(), 0.0f, colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP));
        }

        /**
         * Checks run in order: empty input, then CommonTask.checkPasswordFormat. Either failure
         * shows the reason, pops a banner for 1000 ms and sets the shared password to null, which
         * also makes a later confirmation fail. On success the password is stored before the
         * listener fires, so the confirmation page can compare against it.
         */
        private void checkPassword(Context context, String password) {
            if (TextUtils.isEmpty(password)) {
                // The inline message is the empty-input prompt followed by a space and, in
                // parentheses, the text also shown on format failure; the banner shows only the
                // prompt.
                viewMessage.setText(
                        new StringBuilder(context.getString(R.string.패스워드를_입력해주세요))
                                .append(" (")
                                .append(context.getString(R.string.영문_숫자_포함_8자_이상))
                                .append(")"));
                SignUpPagerAdapter.this.password = null;

                // 경고 표시
                TopSnackBarDialog topSnackBarDialog = new TopSnackBarDialog(context, null, context.getString(R.string.패스워드를_입력해주세요));
                topSnackBarDialog.setIcon(R.drawable.ic_alert_gradient);
                topSnackBarDialog.show();
                viewMessage.postDelayed(() -> topSnackBarDialog.dismiss(), 1000);

                return;
            }

            if (!CommonTask.checkPasswordFormat(password)) {
                // 경고
                viewMessage.setText(new StringBuilder(context.getString(R.string.영문_숫자_포함_8자_이상)));
                SignUpPagerAdapter.this.password = null;

                // 경고 표시
                TopSnackBarDialog topSnackBarDialog = new TopSnackBarDialog(context, null, context.getString(R.string.영문_숫자_포함_8자_이상));
                topSnackBarDialog.setIcon(R.drawable.ic_alert_gradient);
                topSnackBarDialog.show();
                viewMessage.postDelayed(() -> topSnackBarDialog.dismiss(), 1000);

                return;
            }

            // 성공
            viewMessage.setText(new StringBuilder(context.getString(R.string.영문_숫자_포함_8자_이상)));

            // 비밀번호 설정
            SignUpPagerAdapter.this.password = password;

            // 다음 단계로 이동
            if (getPagerAdapter().signUpType == SignUpType.일반) {
                // Completion is reported only in the 일반 flow; onSnsStepCompleteListener is not
                // used on this page.
                if (onStepCompleteListener != null) {
                    onStepCompleteListener.onStepComplete(SignUpStep.Step2_비밀번호);
                }
            }
        }

        private SignUpPagerAdapter getPagerAdapter() {
            return SignUpPagerAdapter.this;
        }
    }

    /**
     * Confirmation page holder for the 일반 flow: compares the second entry with the password stored
     * by the previous page.
     */
    class Step3_ViewHolder {

        @BindView(R.id.view_bg)
        ImageView viewBackground;

        @BindView(R.id.view_back)
        ImageView viewBack;

        @BindView(R.id.view_password_again)
        EditText viewPasswordAgain;

        @BindView(R.id.view_message)
        TextView viewMessage;

        @BindView(R.id.checkButton3)
        LinearLayout checkButton3;

        @BindView(R.id.checkText3)
        TextView checkText3;

        private int colorGradientStart;
        private int colorGradientEnd;

        Step3_ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);

            colorGradientStart = ContextCompat.getColor(itemView.getContext(), R.color.colorGradientStart);
            colorGradientEnd = ContextCompat.getColor(itemView.getContext(), R.color.colorGradientEnd);

            setGradientColor(checkText3);

            // Glide
            Glide.with(itemView.getContext())
                    .load(R.drawable.join_bg_android)
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(RequestOptions.centerCropTransform())
                    .into(viewBackground);

            // Done on the keyboard runs the same comparison as checkButton3.
            viewPasswordAgain.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        checkPasswordAgain(itemView.getContext(), viewPasswordAgain.getText().toString());
                        return true;
                    }
                    return false;
                }
            });

            viewBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getPagerAdapter().onBackListener != null) {
                        if (getPagerAdapter().signUpType == SignUpType.일반) {
                            getPagerAdapter().onBackListener.onBack(SignUpStep.Step3_비밀번호확인);
                        }
                    }
                }
            });

            checkButton3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkPasswordAgain(itemView.getContext(), viewPasswordAgain.getText().toString());
                }
            });
        }

        private void setGradientColor(TextView textView) {
            textView.measure(0, 0);

            TextPaint textPaint = textView.getPaint();
            textPaint.setShader(new LinearGradient(0.0f, 0.0f, textView.getMeasuredWidth(), 0.0f, colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP));
        }

        /**
         * Empty input sets passwordConfirmed to false and warns. Otherwise the comparison with the
         * shared password decides: with password "abc12345", typing "abc12345" clears the message
         * and reports Step3_비밀번호확인, while typing "abc1234" shows the mismatch warning and stays on
         * the page. TextUtils.equals treats a null password as unequal to any non-empty input, so
         * if the password page never succeeded, this step cannot pass.
         */
        private void checkPasswordAgain(Context context, String passwordAgain) {
            if (TextUtils.isEmpty(passwordAgain)) {
                viewMessage.setText(
                        new StringBuilder(context.getString(R.string.패스워드를_다시_한번_입력해주세요)));
                passwordConfirmed = false;

                // 경고 표시
                TopSnackBarDialog topSnackBarDialog = new TopSnackBarDialog(context, null, context.getString(R.string.패스워드를_다시_한번_입력해주세요));
                topSnackBarDialog.setIcon(R.drawable.ic_alert_gradient);
                topSnackBarDialog.show();
                viewMessage.postDelayed(() -> topSnackBarDialog.dismiss(), 1000);

                return;
            }

            // 패스워드가 일치하는지 확인
            passwordConfirmed = TextUtils.equals(password, passwordAgain);
            if (!passwordConfirmed) {
                // 경고
                viewMessage.setText(new StringBuilder(context.getString(R.string.패스워드가_일치하지_않습니다)));

                // 경고 표시
                TopSnackBarDialog topSnackBarDialog = new TopSnackBarDialog(context, null, context.getString(R.string.패스워드가_일치하지_않습니다));
                topSnackBarDialog.setIcon(R.drawable.ic_alert_gradient);
                topSnackBarDialog.show();
                viewMessage.postDelayed(() -> topSnackBarDialog.dismiss(), 1000);

                return;
            }

            // 성공
            viewMessage.setText("");

            // 다음 단계로 이동
            if (getPagerAdapter().signUpType == SignUpType.일반) {
                // Reports only for 일반, since this page is not part of the other flow.
                if (onStepCompleteListener != null) {
                    onStepCompleteListener.onStepComplete(SignUpStep.Step3_비밀번호확인);
                }
            }
        }

        private SignUpPagerAdapter getPagerAdapter() {
            return SignUpPagerAdapter.this;
        }
    }

    /**
     * Nickname page holder, used by both flows: validates the nickname, checks it with the server
     * and then submits the whole account, as an ordinary or an SNS sign-up depending on
     * signUpType.
     */
    class Step4_ViewHolder {

        @BindView(R.id.view_bg)
        ImageView viewBackground;

        @BindView(R.id.view_back)
        ImageView viewBack;

        @BindView(R.id.view_nickname)
        EditText viewNickname;

        @BindView(R.id.view_message)
        TextView viewMessage;

        @BindView(R.id.checkButton4)
        LinearLayout checkButton4;

        @BindView(R.id.checkText4)
        TextView checkText4;

        private int colorGradientStart;
        private int colorGradientEnd;

        private final String TAG = "닉네임";

        Step4_ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);

            colorGradientStart = ContextCompat.getColor(itemView.getContext(), R.color.colorGradientStart);
            colorGradientEnd = ContextCompat.getColor(itemView.getContext(), R.color.colorGradientEnd);

            setGradientColor(checkText4);

            // Starts with the R.string.닉네임_글자수_안내 text; later checks overwrite it.
            viewMessage.setText(new StringBuilder(itemView.getContext().getString(R.string.닉네임_글자수_안내)));

            // Glide
            Glide.with(itemView.getContext())
                    .load(R.drawable.join_bg_android)
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(RequestOptions.centerCropTransform())
                    .into(viewBackground);

            viewNickname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        checkName(itemView.getContext(), getRequestCheckName(itemView.getContext(), viewNickname.getText().toString()));
                        return true;
                    }
                    return false;
                }
            });

            // Uses Step4_닉네임 for 일반 and Step2_닉네임 for other types, the two enum values naming this
            // same page.
            viewBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getPagerAdapter().onBackListener != null) {
                        if (getPagerAdapter().signUpType == SignUpType.일반) {
                            getPagerAdapter().onBackListener.onBack(SignUpStep.Step4_닉네임);
                        } else {
                            getPagerAdapter().onBackListener.onBack(SignUpSnsStep.Step2_닉네임);
                        }
                    }

                }
            });

            checkButton4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkName(itemView.getContext(), getRequestCheckName(itemView.getContext(), viewNickname.getText().toString()));
                }
            });

            // Restores a name accepted earlier when the page is re-created. Setting the text does
            // not fire the editor-action listener, so no check is triggered.
            if (!TextUtils.isEmpty(name)) {
                viewNickname.setText(name);
            }
        }

        private void setGradientColor(TextView textView) {
            textView.measure(0, 0);

            TextPaint textPaint = textView.getPaint();
            textPaint.setShader(new LinearGradient(0.0f, 0.0f, textView.getMeasuredWidth(), 0.0f, colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP));
        }

        /**
         * Three local checks run in order: empty input, a failed CommonTask.checkNameFormat when
         * CommonTask.getNationCode() equals "k", and any space character. Each failure shows its
         * reason, pops a 1000 ms banner, clears the shared name and returns null. With another
         * nation code the format result is ignored, but a value such as "ab cd" is still rejected
         * by the space check.
         */
        private RequestCheckName getRequestCheckName(Context context, String name) {

            if (TextUtils.isEmpty(name)) {
                viewMessage.setText(new StringBuilder(context.getString(R.string.닉네임을_입력해주세요)));
                SignUpPagerAdapter.this.name = null;

                // 경고 표시
                TopSnackBarDialog topSnackBarDialog = new TopSnackBarDialog(context, null, context.getString(R.string.닉네임을_입력해주세요));
                topSnackBarDialog.setIcon(R.drawable.ic_alert_gradient);
                topSnackBarDialog.show();
                viewMessage.postDelayed(() -> topSnackBarDialog.dismiss(), 1000);

                return null;
            }

            // Both conditions must hold to reject, so a format failure alone passes when the
            // nation code differs.
            if (!CommonTask.checkNameFormat(name) && TextUtils.equals(CommonTask.getNationCode(), "k")) {
                viewMessage.setText(new StringBuilder(context.getString(R.string.닉네임_자음_모음_경고문구)));
                SignUpPagerAdapter.this.name = null;

                // 경고 표시
                TopSnackBarDialog topSnackBarDialog = new TopSnackBarDialog(context, null, context.getString(R.string.닉네임_자음_모음_경고문구));
                topSnackBarDialog.setIcon(R.drawable.ic_alert_gradient);
                topSnackBarDialog.show();
                viewMessage.postDelayed(() -> topSnackBarDialog.dismiss(), 1000);

                return null;
            }

            // Only the plain space character is tested; other whitespace is not checked here.
            if (name.contains(" ")) {
                viewMessage.setText(new StringBuilder(context.getString(R.string.닉네임_공백_경고문구)));
                SignUpPagerAdapter.this.name = null;

                // 경고 표시
                TopSnackBarDialog topSnackBarDialog = new TopSnackBarDialog(context, null, context.getString(R.string.닉네임_공백_경고문구));
                topSnackBarDialog.setIcon(R.drawable.ic_alert_gradient);
                topSnackBarDialog.show();
                viewMessage.postDelayed(() -> topSnackBarDialog.dismiss(), 1000);

                return null;
            }

            return new RequestCheckName(name);
        }

        /**
         * Asks the server whether the nickname is free. Possible stores the name and immediately
         * sends the sign-up request for the current flow; ExistName shows the warning inline and
         * clears the shared name. The step is not reported as complete here; that happens only
         * after sign-up succeeds.
         */
        private void checkName(Context context, RequestCheckName request) {
            if (request == null) {
                return;
            }

            IApiService apiService = new BaseRetrofitClient<IApiService>(context).getClient(ServiceData.BASE_URL, IApiService.class);
            if (apiService == null) {
                return;
            }


            apiService.checkName(request).enqueue(new MyCallback<ResponseDefault>(context) {
                @Override
                public void onResponse(Call<ResponseDefault> call, Response<ResponseDefault> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        if (response.body().getResult().equals(BaseResultCode.Possible.getCode())) {
                            // 성공
                            viewMessage.setText("");

                            // 닉네임 설정
                            name = request.getName();

                            // Sign-up is chained inside this callback, so it starts only after the
                            // name check returns Possible and it sees the name just stored.
                            if (getPagerAdapter().signUpType == SignUpType.일반) {
                                // 회원가입
                                signUpAccount(context, getRequestSignUp());
                            } else {
                                // 회원가입
                                signUpSnsAccount(context, getRequestSignUpSns());
                            }

                        } else if (response.body().getResult().equals(BaseResultCode.ExistName.getCode())) {
                            // 경고
                            viewMessage.setText(new StringBuilder(context.getString(R.string.이미_사용중인_닉네임입니다)));
                            SignUpPagerAdapter.this.name = null;
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseDefault> call, Throwable throwable) {
                    super.onFailure(call, throwable);
                }
            });
        }

        /**
         * Builds the 일반 request from the shared fields as the earlier pages last left them, with
         * the push, email and SMS flags all set to "Y".
         */
        private RequestSignUp getRequestSignUp() {
            RequestSignUp requestSignUp = new RequestSignUp();
            requestSignUp.setIdentity(email);
            requestSignUp.setPassword(password);
            requestSignUp.setName(name);
            requestSignUp.setPushYn("Y");
            requestSignUp.setEmailYn("Y");
            requestSignUp.setSmsYn("Y");

            return requestSignUp;
        }

        /**
         * Creates the account. On Ok, a non-cancelable success banner appears and closes itself
         * after 1000 ms, and only its dismiss listener reports Step4_닉네임, so the host hears of
         * completion after the banner is gone. ExistIdentity and every other result show a warning
         * banner with no dismissal scheduled here, and the step is not reported.
         */
        private void signUpAccount(Context context, final RequestSignUp request) {
            if (request == null) {
                return;
            }

            IApiService apiService = new BaseRetrofitClient<IApiService>(context).getClient(ServiceData.BASE_URL, IApiService.class);
            if (apiService == null) {
                return;
            }

            apiService.signUp(request).enqueue(new MyCallback<ResponseDefault>(context) {
                @Override
                public void onResponse(Call<ResponseDefault> call, Response<ResponseDefault> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        if (response.body().getResult().equals(BaseResultCode.Ok.getCode())) {
                            // 성공

                            // 완료 표시
                            String message = context.getString(R.string.회원가입을_완료하였습니다);
                            TopSnackBarDialog topSnackBarDialog = new TopSnackBarDialog(context, null, message);
                            topSnackBarDialog.setCancelable(false);
                            topSnackBarDialog.setIcon(R.drawable.ok);
                            topSnackBarDialog.show();
                            // The dismiss listener is attached after show but before the delayed
                            // dismiss runs, so it still fires when the banner closes.
                            topSnackBarDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    if (onStepCompleteListener != null) {
                                        onStepCompleteListener.onStepComplete(SignUpStep.Step4_닉네임);
                                    }
                                }
                            });
                            viewMessage.postDelayed(() -> topSnackBarDialog.dismiss(), 1000);

                        } else if (response.body().getResult().equals(BaseResultCode.ExistIdentity.getCode())) {
                            // 실패

                            // 경고 표시
                            String message = context.getString(R.string.이미_사용중인_이메일입니다);
                            String warningText = new StringBuilder(message).append("\n").append(context.getString(R.string.이미_사용중인_이메일입니다)).toString();
                            TopSnackBarDialog topSnackBarDialog = new TopSnackBarDialog(context, null, warningText);
                            topSnackBarDialog.setIcon(R.drawable.ic_alert_gradient);
                            topSnackBarDialog.show();

                        } else {
                            // 실패

                            // 경고 표시
                            String message = context.getString(R.string.기타_오류);
                            // Unknown results show the generic error text with the raw result code
                            // on a second line.
                            String warningText = new StringBuilder(message).append("\n").append(response.body().getResult()).toString();
                            TopSnackBarDialog topSnackBarDialog = new TopSnackBarDialog(context, null, warningText);
                            topSnackBarDialog.setIcon(R.drawable.ic_alert_gradient);
                            topSnackBarDialog.show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseDefault> call, Throwable throwable) {
                    super.onFailure(call, throwable);
                }
            });
        }

        /**
         * Builds the SNS request: snsType comes from signUpType.getCode(), snsToken and imageUrl
         * come from the constructor, and the flags are all "Y". A null imageUrl is replaced by ""
         * and the replacement is written back to the adapter field.
         */
        private RequestSignUpSns getRequestSignUpSns() {
            RequestSignUpSns request = new RequestSignUpSns();
            request.setName(name);
            request.setEmail(email);
            request.setSnsType(signUpType.getCode());
            request.setSnsToken(snsToken);
            request.setPushYn("Y");
            request.setEmailYn("Y");
            request.setSmsYn("Y");

            if (imageUrl == null) {
                imageUrl = "";
            }
            request.setImageUrl(imageUrl);

            return request;
        }

        /**
         * Follows the same flow as signUpAccount but for the SNS endpoint; on Ok, the banner's
         * dismiss listener reports SignUpSnsStep.Step2_닉네임 to onSnsStepCompleteListener.
         */
        private void signUpSnsAccount(Context context, RequestSignUpSns request) {
            if (request == null) {
                return;
            }

            IApiService apiService = new BaseRetrofitClient<IApiService>(context).getClient(ServiceData.BASE_URL, IApiService.class);
            if (apiService == null) {
                return;
            }

            apiService.signUpSns(request).enqueue(new MyCallback<ResponseDefault>(context) {
                @Override
                public void onResponse(Call<ResponseDefault> call, Response<ResponseDefault> response) {
                    super.onResponse(call, response);
                    if (response.isSuccessful()) {
                        if (response.body().getResult().equals(BaseResultCode.Ok.getCode())) {
                            // 성공

                            // 완료 표시
                            String message = context.getString(R.string.회원가입을_완료하였습니다);
                            TopSnackBarDialog topSnackBarDialog = new TopSnackBarDialog(context, null, message);
                            topSnackBarDialog.setCancelable(false);
                            topSnackBarDialog.setIcon(R.drawable.ok);
                            topSnackBarDialog.show();
                            topSnackBarDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    if (onSnsStepCompleteListener != null) {
                                        onSnsStepCompleteListener.onSnsStepComplete(SignUpSnsStep.Step2_닉네임);
                                    }
                                }
                            });
                            viewMessage.postDelayed(() -> topSnackBarDialog.dismiss(), 1000);

                        } else if (response.body().getResult().equals(BaseResultCode.ExistIdentity.getCode())) {
                            // 실패

                            // 경고 표시
                            String message = context.getString(R.string.이미_사용중인_이메일입니다);
                            String warningText = new StringBuilder(message).append("\n").append(context.getString(R.string.이미_사용중인_이메일입니다)).toString();
                            TopSnackBarDialog topSnackBarDialog = new TopSnackBarDialog(context, null, warningText);
                            topSnackBarDialog.setIcon(R.drawable.ic_alert_gradient);
                            topSnackBarDialog.show();

                        } else {
                            // 실패

                            // 경고 표시
                            String message = context.getString(R.string.기타_오류);
                            String warningText = new StringBuilder(message).append("\n").append(response.body().getResult()).toString();
                            TopSnackBarDialog topSnackBarDialog = new TopSnackBarDialog(context, null, warningText);
                            topSnackBarDialog.setIcon(R.drawable.ic_alert_gradient);
                            topSnackBarDialog.show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseDefault> call, Throwable throwable) {
                    super.onFailure(call, throwable);
                }
            });
        }

        private SignUpPagerAdapter getPagerAdapter() {
            return SignUpPagerAdapter.this;
        }
    }

    /**
     * Called with the step whose check succeeded in the 일반 flow; the receiver decides what to show
     * next.
     */
    public interface OnStepCompleteListener {
        public void onStepComplete(SignUpStep signUpStep);
    }

    /**
     * Plays the same role for other sign-up types, with SignUpSnsStep values.
     */
    public interface OnSnsStepCompleteListener {
        public void onSnsStepComplete(SignUpSnsStep signUpStep);
    }

    /**
     * Back taps call the overload matching the flow; the password and confirmation pages call only
     * the SignUpStep one, and only when signUpType is 일반.
     */
    public interface OnBackListener {
        public void onBack(SignUpStep signUpStep);

        public void onBack(SignUpSnsStep signUpSnsStep);
    }
}
