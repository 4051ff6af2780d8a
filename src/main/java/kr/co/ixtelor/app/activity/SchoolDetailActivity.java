/*
 * Shows one school's ranking detail with a paged list of talk posts, and lets the user post a
 * message with an optional gallery image or delete their own posts. Startup reads the school id
 * and name from the intent and wires the views. If any camera or storage permission is missing it
 * asks for them, then loads the first page after a short delay. Each load, post and delete builds
 * its own Retrofit client and runs asynchronously, and a successful post or delete reloads through
 * loadSchoolDetail into setSchoolDetail. The state these paths share is pageNo, imageUri, the
 * message field and the lazily created talk adapter.
 */
package kr.co.ixtelor.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.IOException;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.BaseRequestCode;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.adapter.BaseAdapter;
import kr.co.ixtelor.app.base.adapter.viewholder.BaseRecyclerViewHolder;
import kr.co.ixtelor.app.base.service.BaseResultCode;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefault;
import kr.co.ixtelor.app.base.service.response.ResponseDefaultObject;
import kr.co.ixtelor.app.dialog.TopSnackBarDialog;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.model.RankingSchool;
import kr.co.ixtelor.app.service.model.Talk;
import kr.co.ixtelor.app.service.request.RequestDeleteTalk;
import kr.co.ixtelor.app.service.request.RequestInsertTalk;
import kr.co.ixtelor.app.service.request.RequestSchoolDetail;
import kr.co.ixtelor.app.util.CommonUtils;
import kr.co.ixtelor.app.view.FloatingActionLayout;
import kr.co.ixtelor.app.view.stview.CommonItem;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class SchoolDetailActivity extends BaseActivity {

    public static final String TAG = "학교랭킹 상세화면";
    /**
     * Page size the server is expected to fill. onScrolledToBottom compares pageNo times this
     * value with the adapter's item count, so page 2 holding 200 items asks for page 3.
     */
    private static final int BASE_TALK_PAGING_CAPACITY = 100;
    /**
     * Request code for the three-permission prompt sent by requestCameraStoragePermissions.
     */
    private static final int REQUEST_CAMERA_STORAGE = 3;
    /**
     * True while the two heart buttons are shown. showFloatingAction flips it after starting the
     * animations, and its delayed hide checks the flag again.
     */
    private boolean fabShown = false;

    @BindView(R.id.progress_school_rank_total)
    RoundCornerProgressBar progressBarSchoolRankTotal;
    @BindView(R.id.view_gallery)
    ImageView viewGallery;
    @BindView(R.id.view_rank_percent_total)
    TextView viewRankPercentTotal;
    @BindView(R.id.view_rank)
    TextView viewRank;
    @BindView(R.id.view_current)
    TextView viewCurrent;
    @BindView(R.id.view_grade)
    TextView viewGrade;
    @BindView(R.id.view_fandom_talk)
    TextView viewFandomTalk;
    @BindView(R.id.view_message)
    EditText editTextMessage;
    @BindView(R.id.view_insert_message)
    TextView viewInsertMessage;
    @BindView(R.id.layout_view_selected_image)
    LinearLayout layoutViewSelectedImage;
    @BindView(R.id.view_selected_image)
    ImageView viewSelectedImage;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_empty)
    TextView viewEmpty;
    @BindView(R.id.view_fab_heart_buying)
    TextView viewFabHeartBuying;
    @BindView(R.id.view_fab_heart_switching)
    TextView viewFabHeartSwitching;
    @BindView(R.id.fab_heart_buying)
    FloatingActionLayout fabHeartBuying;
    @BindView(R.id.fab_heart_switch)
    FloatingActionLayout fabHeartSwitch;

    /**
     * School id sent with every detail request and every new post. It comes from the launching
     * intent and is null when that extra is absent.
     */
    private String schoolIdx;
    private String schoolName;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Content URI of the gallery image chosen for the next post; null means a text-only post. It
     * is set in onActivityResult and cleared after a successful post or when the preview cannot be
     * decoded.
     */
    private Uri imageUri;
    /**
     * Created on the first response that has talks and reused after that; later responses pass
     * their talks to setItems.
     */
    BaseAdapter<Talk> talkBaseAdapter;


    /**
     * One-based page of talks to request. getRequestSchoolDetail raises values below 1 to 1, and
     * only onScrolledToBottom increases it.
     */
    int pageNo = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        CommonUtils.log(getClass());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_detail);
        // The base title and close views and the heart views must be found before initUi runs,
        // because initUi attaches listeners to falHeart and writes into the title.
        title = findViewById(R.id.title);
        close = findViewById(R.id.close);
        close.setOnClickListener(v -> SchoolDetailActivity.this.finish());
        title.setFocusableInTouchMode(true);
        title.requestFocus();
        falHeart = findViewById(R.id.fab_heart);
        likeCountRed = findViewById(R.id.like_count_red);
        likeCountPink = findViewById(R.id.like_count_pink);
        // Order matters here: initIntent fills schoolName before initUi shows it, and initUi
        // creates the layout manager that setSchoolDetail later hands to the adapter.
        initIntent(getIntent());
        initUi();
        initData();
    }

    @Override
    public void initIntent(Intent intent) {
        schoolIdx = intent.getStringExtra(BaseIntentKey.SchoolIdx);
        schoolName = intent.getStringExtra(BaseIntentKey.SchoolName);
    }

    @Override
    public void initUi() {
        // The base title view may be absent, so it is checked first, and schoolName itself is null
        // when the intent lacked it.
        if (getBaseTitleView() != null) {
            getBaseTitleView().setText(schoolName);
        }

        setGradientColor(viewFabHeartBuying);
        setGradientColor(viewFabHeartSwitching);

        // The open icon and the heart button both toggle the same floating menu.
        iconOpen.setOnClickListener(view -> showFloatingAction());
        falHeart.setOnClickListener(view -> showFloatingAction());

        setGradientColorLeftRight(viewCurrent);
        setGradientColorTopBottom(viewGrade);
        setGradientColorLeftRight(viewFandomTalk);
        setGradientColorLeftRight(viewInsertMessage);
        viewFandomTalk.setFocusableInTouchMode(true);
        viewInsertMessage.setOnClickListener(v -> {
            // A message counts only if at least five characters remain after ordinary spaces are
            // removed. For example "a b c d" shrinks to 4 characters and is refused, while tabs
            // and newlines still count toward the limit.
            if (!TextUtils.isEmpty(editTextMessage.getText()) && editTextMessage.getText().toString().replace(" ", "").length() >= 5) {
                // The keyboard is hidden 50 ms later, using the list's window token, after focus
                // has moved to the talk header below.
                recyclerView.postDelayed(() -> {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
                }, 50);
                // getRequestInsertTalk empties the field as it reads it, so the text lives only in
                // the request until the response either confirms it or puts it back.
                insertTalk(getRequestInsertTalk());
                recyclerView.requestFocus();
                viewFandomTalk.requestFocus();
            } else {
                // Too-short input shows a warning banner for one second. The dismiss is skipped if
                // the activity is already finishing by then.
                TopSnackBarDialog topSnackBarDialog = new TopSnackBarDialog(this, null, getString(R.string.글자수제한));
                topSnackBarDialog.setIcon(R.drawable.ic_alert_gradient);
                topSnackBarDialog.show();

                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    if (!isFinishing()) {
                        topSnackBarDialog.dismiss();
                    }
                }, 1000);
            }
        });
        // The picked image comes back through onActivityResult under RequestGallery.
        viewGallery.setOnClickListener(view -> startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), BaseRequestCode.RequestGallery));

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Focusing the message field while the login user's phone flag is "N" opens phone
        // certification. After a successful certification onActivityResult sets the flag to "Y",
        // so later focus changes do nothing.
        editTextMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (TextUtils.equals(getBaseApplication().getLoginUser().getMyPage().getPhoneYn(), "N")) {
                        startPhoneCertification();
                    }
                }
            }
        });

        // Both heart screens are started for a result under the same request code.
        fabHeartBuying.setOnClickListener(view -> startActivityForResult(new Intent(this, HeartBuyingActivity.class), BaseRequestCode.Setting));
        fabHeartSwitch.setOnClickListener(view -> startActivityForResult(new Intent(this, HeartChangeActivity.class), BaseRequestCode.Setting));
    }

    private void showFloatingAction() {
        if (fabShown) {
            // The hide runs 300 ms later and only if fabShown is still false at that moment, so a
            // quick close and reopen keeps the buttons visible. The flag is already flipped when
            // this check runs.
            fabHeartBuying.postDelayed(() -> { if (!fabShown) fabHeartBuying.setVisibility(View.GONE); }, 300);
            fabHeartSwitch.postDelayed(() -> { if (!fabShown) fabHeartSwitch.setVisibility(View.GONE); }, 300);
            if (iconOpen != null) {
                iconOpen.setVisibility(View.VISIBLE);
            }
            fabHeartBuying.startAnimation(animationOutBuying);
            fabHeartSwitch.startAnimation(animationOutSwitching);
        } else {
            // When showing, the buttons are made visible before the in animations start so that
            // they are drawn.
            fabHeartBuying.setVisibility(View.VISIBLE);
            fabHeartSwitch.setVisibility(View.VISIBLE);
            if (iconOpen != null) {
                iconOpen.setVisibility(View.GONE);
            }
            fabHeartBuying.startAnimation(animationInBuying);
            fabHeartSwitch.startAnimation(animationInSwitching);
        }
        fabShown = !fabShown;

    }


    @Override
    public void initData() {
        // If any one of the three permissions is missing, all three are requested together. The
        // load below runs either way.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            requestCameraStoragePermissions();
        }
        // The first load is posted 100 ms later on viewCurrent and asks to clear the existing
        // items.
        viewCurrent.postDelayed(() -> loadSchoolDetail(getRequestSchoolDetail(), true), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Focus goes back to the title after every result, whatever the request code.
        title.requestFocus();
        if (resultCode == Activity.RESULT_OK) {
            // The picked image is decoded into a bitmap only to show the preview. If decoding
            // fails, the selection is dropped and the preview hidden, so the next post goes
            // without an image.
            if (requestCode == BaseRequestCode.RequestGallery && data != null) {
                imageUri = data.getData();
                try {
                    layoutViewSelectedImage.setVisibility(View.VISIBLE);
                    Glide.with(this).load(MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri)).apply(RequestOptions.centerCropTransform()).into(viewSelectedImage);
                } catch (IOException e) {
                    e.printStackTrace();
                    imageUri = null;
                    layoutViewSelectedImage.setVisibility(View.GONE);
                }
            }
            // After phone certification succeeds, the flag is set locally and a message that
            // passes the send button's length check is posted right away. Certification starts
            // as the field takes focus, so it is mostly still empty and waits for the button.
            if (requestCode == BaseRequestCode.UpdatePhone) {
                getBaseApplication().getLoginUser().getMyPage().setPhoneYn("Y");
                if (editTextMessage.getText().toString().replace(" ", "").length() >= 5) insertTalk(getRequestInsertTalk());
            }
        }
    }


    /**
     * The gradient spans the text's unconstrained measured width from the left edge. In a wider
     * view, anything past that width keeps the end colour because of CLAMP.
     */
    public void setGradientColorLeftRight(TextView textView) {
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Shader textShader =
                new LinearGradient(0, 0, textView.getMeasuredWidth(), 0,
                        colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(textShader);
    }

    /**
     * Vertical gradient inset 30 px from the top and bottom of the measured height. A 100 px tall
     * view blends from y=30 to y=70 and uses solid colours outside that band.
     */
    public void setGradientColorTopBottom(TextView textView) {
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Shader textShader =
                new LinearGradient(0, 30, 0, textView.getMeasuredHeight() - 30,
                        colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(textShader);
    }

    /**
     * Same horizontal gradient as setGradientColorLeftRight; initUi applies it to the two heart
     * button labels.
     */
    private void setGradientColor(TextView textView) {
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Shader textShader =
                new LinearGradient(0, 0, textView.getMeasuredWidth(), 0,
                        colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(textShader);
    }


    private void requestCameraStoragePermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA_STORAGE);
    }


    private void startPhoneCertification() {
        startActivityForResult(new Intent(this, PhoneCertificationOneActivity.class), BaseRequestCode.UpdatePhone);
    }

    /**
     * Builds the detail request for the current pageNo and uses the login user's email as the
     * identity.
     */
    final RequestSchoolDetail getRequestSchoolDetail() {
        if (pageNo < 1) {
            pageNo = 1;
        }
        return new RequestSchoolDetail(schoolIdx, String.valueOf(pageNo), getBaseApplication().getLoginUser().getUserProfile().getEmail());
    }

    /**
     * Fetches the detail asynchronously and ends silently if the request or the Retrofit client is
     * null. MyCallback's base methods run first in both callbacks, and only an HTTP success
     * reaches setSchoolDetail.
     */
    final void loadSchoolDetail(RequestSchoolDetail request, boolean isClearItems) {
        if (request == null) {
            return;
        }
        IApiService service = new BaseRetrofitClient<IApiService>(this).getClient(ServiceData.BASE_URL, IApiService.class);
        if (service == null) {
            return;
        }

        Call<ResponseDefaultObject<RankingSchool>> call = service.getRankingSchool(request);
        call.enqueue(new MyCallback<ResponseDefaultObject<RankingSchool>>(this) {
            @Override
            public void onResponse(Call<ResponseDefaultObject<RankingSchool>> call, Response<ResponseDefaultObject<RankingSchool>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    // On success the body is used without a null check; its record supplies the
                    // rank, the percent and the talk list.
                    setSchoolDetail(response.body().getRecord(), isClearItems);
                }
            }

            @Override
            public void onFailure(Call<ResponseDefaultObject<RankingSchool>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Fills the rank header and the talk list from one response. The percent string is parsed as a
     * float, so "42.5" sets the bar to 42.5 of 100 and shows "42.5%". The rank replaces the
     * "_RANK" placeholder in the rank label.
     */
    private void setSchoolDetail(RankingSchool model, boolean isClearItems) {
        progressBarSchoolRankTotal.setMax(100);
        progressBarSchoolRankTotal.setProgress(Float.valueOf(model.getPercent()));
        viewRank.setText(getString(R.string.X_위).replace("_RANK", model.getRank()));
        viewRankPercentTotal.setText(new StringBuilder(model.getPercent()).append("%"));

        // The two gradients are rebuilt after the text changes, because their size comes from
        // measuring the new text.
        setGradientColorTopBottom(viewRank);
        setGradientColorLeftRight(viewRankPercentTotal);

        // An empty or missing talk list shows the empty view and hides the list. Any existing
        // adapter and its items stay in place.
        if (model.getTalks() == null || model.getTalks().size() == 0) {
            viewEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The first response with talks builds the adapter around the shared layout manager.
            // Later responses hand their talks to setItems instead.
            if (this.talkBaseAdapter == null) {
                this.talkBaseAdapter = new BaseAdapter<Talk>(this, model.getTalks(), recyclerView, linearLayoutManager) {

                    @Override
                    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
                        View v = LayoutInflater.from(SchoolDetailActivity.this).inflate(R.layout.item_talk, parent, false);
                        return new TalkViewHolder(v);
                    }

                    @Override
                    public void onBindData(RecyclerView.ViewHolder holder, Talk item, int position) {
                        TalkViewHolder talkViewHolder = (TalkViewHolder) holder;

                        // The profile picture is cropped to a circle. The attached image is loaded
                        // and shown only when an upload URL exists, and hidden otherwise, so a
                        // reused holder does not keep the previous row's image visible.
                        Glide.with(SchoolDetailActivity.this).load(item.getImgUrl()).apply(RequestOptions.circleCropTransform()).into(talkViewHolder.viewProfile);

                        if (!TextUtils.isEmpty(item.getUploadImageUrl())) {
                            Glide.with(SchoolDetailActivity.this).load(item.getUploadImageUrl()).apply(RequestOptions.centerCropTransform()).into(talkViewHolder.viewImage);
                            talkViewHolder.viewImage.setVisibility(View.VISIBLE);
                        } else {
                            talkViewHolder.viewImage.setVisibility(View.GONE);
                        }

                        talkViewHolder.viewContent.setText(item.getContent());
                        // Empty content hides the text line, so image-only posts show no blank
                        // row.
                        talkViewHolder.viewContent.setVisibility(!TextUtils.isEmpty(item.getContent()) ? View.VISIBLE : View.GONE);

                        talkViewHolder.viewName.setText(item.getName());
                        talkViewHolder.viewInsertDate.setText(item.getInsertDate());
                        // Tapping the image opens its URL in WebViewActivity with the author as
                        // title and a black title bar, but only when URLUtil accepts the URL.
                        talkViewHolder.viewImage.setOnClickListener(v -> {
                            if (URLUtil.isValidUrl(item.getUploadImageUrl())) {
                                Intent intent = new Intent(SchoolDetailActivity.this, WebViewActivity.class);
                                intent.putExtra(BaseIntentKey.Title, item.getName());
                                intent.putExtra(BaseIntentKey.TitleBackColor, Color.BLACK);
                                intent.putExtra(BaseIntentKey.Url, item.getUploadImageUrl());
                                startActivity(intent);

                            }
                        });
                        // The delete button appears when the login user's profile name equals the
                        // post's author name. The comparison uses names, not ids.
                        talkViewHolder.viewDelete.setVisibility(TextUtils.equals(getBaseApplication().getLoginUser().getUserProfile().getName(), item.getName()) ? View.VISIBLE : View.GONE);
                        talkViewHolder.viewDelete.setOnClickListener(v -> deleteTalk(getRequestDeleteTalk(item)));
                    }

                    @Override
                    public void onLoadMore() {

                    }

                    @Override
                    public void onScrolledToBottom() {
                        super.onScrolledToBottom();
                        // Only a completely filled page means another page may exist
                        if (pageNo * BASE_TALK_PAGING_CAPACITY == talkBaseAdapter.getItemCount()) {
                            pageNo++;
                            // The next page is requested with the clearing flag, and its talks are
                            // passed to the adapter's setItems.
                            loadSchoolDetail(getRequestSchoolDetail(), true);
                        }
                    }
                };
                recyclerView.setAdapter(talkBaseAdapter);
            } else {
                talkBaseAdapter.setItems(model.getTalks());
            }
        }
    }


    /**
     * Reads the message and clears the field in one step. Artist and group ids are sent as empty
     * strings; the school id and the user's email identify the post.
     */
    private RequestInsertTalk getRequestInsertTalk() {
        String msg = editTextMessage.getText().toString();
        editTextMessage.setText("");
        return new RequestInsertTalk("", "", schoolIdx, getBaseApplication().getLoginUser().getUserProfile().getEmail(), msg);
    }

    private void insertTalk(RequestInsertTalk request) {
        if (request == null) {
            return;
        }

        Call<ResponseDefault> call;
        // Without a selected image the request goes as one plain body. With an image, the bitmap
        // is saved again through CommonItem.saveImageFile with 1024, and every field is sent as a
        // multipart/form-data part, the file under the name "img".
        if (imageUri == null) {
            IApiService service = new BaseRetrofitClient<IApiService>(this).getClient(ServiceData.BASE_URL, IApiService.class);
            if (service == null) {
                return;
            }
            call = service.insertTalkWithOutImage(request);
        } else {
            String savedFilePath = "";
            try {
                savedFilePath = CommonItem.saveImageFile(MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri), 1024);
            } catch (IOException e) {
                e.printStackTrace();
            }


            File imageFile = new File(savedFilePath);
            RequestBody fileContent = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
            MultipartBody.Part imagePart = MultipartBody.Part.createFormData("img", imageFile.getName(), fileContent);
            RequestBody partArtistIdx = RequestBody.create(MediaType.parse("multipart/form-data"), request.getArtistIdx());
            RequestBody partGroupIdx = RequestBody.create(MediaType.parse("multipart/form-data"), request.getGroupIdx());
            RequestBody partSchoolIdx = RequestBody.create(MediaType.parse("multipart/form-data"), request.getSchoolIdx());
            RequestBody partEmail = RequestBody.create(MediaType.parse("multipart/form-data"), request.getUserIdentity());
            RequestBody partContent = RequestBody.create(MediaType.parse("multipart/form-data"), request.getContent());

            // The client is built only after the parts, so a null client ends the post after the
            // image file has already been written.
            IApiService service = new BaseRetrofitClient<IApiService>(this).getClient(ServiceData.BASE_URL, IApiService.class);
            if (service == null) {
                return;
            }
            call = service.insertTalk(partArtistIdx, partGroupIdx, partSchoolIdx, partEmail, partContent, imagePart);
        }

        call.enqueue(new MyCallback<ResponseDefault>(this) {

            @Override
            public void onResponse(Call<ResponseDefault> call, Response<ResponseDefault> response) {
                super.onResponse(call, response);
                // Success requires both HTTP success and the body's result equal to
                // BaseResultCode.Ok. Only then are the image selection and preview cleared and the
                // list reloaded; otherwise the sent text goes back into the field.
                if (response.isSuccessful() && response.body().getResult().equals(BaseResultCode.Ok.getCode())) {
                    editTextMessage.setText("");
                    imageUri = null;
                    layoutViewSelectedImage.setVisibility(View.GONE);
                    viewSelectedImage.setImageBitmap(null);
                    loadSchoolDetail(getRequestSchoolDetail(), true);
                    // The scroll to position 0 happens at once, before the reload's response
                    // arrives. The reload fetches the current pageNo, not page 1.
                    recyclerView.getLayoutManager().scrollToPosition(0);
                } else {
                    editTextMessage.setText(request.getContent());
                }
            }

            @Override
            public void onFailure(Call<ResponseDefault> call, Throwable t) {
                super.onFailure(call, t);
                // On a network failure the text is put back into the field, while the selected
                // image and its preview stay for a retry.
                Log.e(TAG, String.valueOf(t.getMessage()));
                editTextMessage.setText(request.getContent());
            }
        });
    }

    final RequestDeleteTalk getRequestDeleteTalk(Talk item) {
        // A post is identified for deletion only by its idx.
        return new RequestDeleteTalk(item.getIdx());
    }

    final void deleteTalk(RequestDeleteTalk request) {
        if (request == null) {
            return;
        }
        IApiService service = new BaseRetrofitClient<IApiService>(this).getClient(ServiceData.BASE_URL, IApiService.class);
        if (service == null) {
            return;
        }

        Call<ResponseDefault> call = service.deleteTalk(request);
        call.enqueue(new MyCallback<ResponseDefault>(this) {
            @Override
            public void onResponse(Call<ResponseDefault> call, Response<ResponseDefault> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    // Deleting succeeds when the result string is "true", unlike posting, which
                    // compares the result with BaseResultCode.Ok. On success the current pageNo is
                    // reloaded.
                    if (TextUtils.equals(response.body().getResult(), "true")) {
                        loadSchoolDetail(getRequestSchoolDetail(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseDefault> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Holder for one item_talk row. Its fields are filled from the row view by the binding class
     * and read in onBindData.
     */
    class TalkViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.root_layout)
        ViewGroup root;
        @BindView(R.id.view_content)
        TextView viewContent;
        @BindView(R.id.view_name)
        TextView viewName;
        @BindView(R.id.view_insert_date)
        TextView viewInsertDate;
        @BindView(R.id.view_delete)
        TextView viewDelete;
        @BindView(R.id.view_profile)
        ImageView viewProfile;
        @BindView(R.id.view_image)
        ImageView viewImage;

        TalkViewHolder(View view) {
            super(view);
        }
    }

}
