/*
 * Lets the user pick a profile picture from the camera or from the gallery, crop it, and upload
 * it. Picking or capturing an image loads it into the crop view and reveals the save button.
 * Saving crops the image into a fixed cache file and locks the buttons; once the file is written,
 * it is read back, rescaled, written again and sent as multipart data with the user's email. A
 * successful upload shows a one-second notice, then returns `RESULT_OK` and finishes. A load or
 * save error finishes the activity directly.
 */
package kr.co.ixtelor.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.service.BaseResultCode;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefault;
import kr.co.ixtelor.app.dialog.TopSnackBarDialog;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.util.CommonUtils;
import kr.co.ixtelor.app.view.stview.CommonItem;
import kr.co.ixtelor.app.view.stview.CropImageView;
import kr.co.ixtelor.app.view.stview.Utils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ProfileImageActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout gifLayout;

    private final static int PICK_FROM_CAMERA = 0; //카메라 호출
    private final static int PICK_FROM_ALBUM = 1; //카메라, 앨범 선택 구분
    private final static int CROP_FROM_CAMERA = 2; //카메라 찍은 사진을 crop

    private ImageView mCencel, mAlbum, mProfilesave ;
    ImageView mCamera;

    /**
     * Holds the capture URI handed to the camera app; the camera result itself is read back
     * through `mTempPictureUrl`, which points to the same file.
     */
    private Uri mImageCaptureUri; //카메라 호출
    private String user_no;
    private JSONObject jobj ;
    private Bitmap bitmap;

    private static final int REQUEST_CAMERA_STORAGE = 3;

    private CropImageView mCropView;
    private String mTempPictureUrl;

    private static final int REQUEST_PICK_IMAGE = 10011;
    private static final int REQUEST_SAF_PICK_IMAGE = 10012;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_crop);
        // Restores the pending camera file path if the activity was recreated while the camera app
        // was open.
        if (savedInstanceState != null) mTempPictureUrl = savedInstanceState.getString("mTempPictureUrl");

        mCropView = findViewById(R.id.cropImageView);
        mCamera = findViewById(R.id.mCamera);
        mAlbum = findViewById(R.id.mAlbum);
        mCencel = findViewById(R.id.mCencel);
        mProfilesave = findViewById(R.id.mProfilesave);
        mCamera.setOnClickListener(this);
        mAlbum.setOnClickListener(this);
        mCencel.setOnClickListener(this);
        mProfilesave.setOnClickListener(this);

        jobj = new JSONObject();
        user_no = getIntent().getStringExtra("user_no");
        // The crop view stays hidden until an image loads successfully; `mLoadCallback` makes it
        // visible.
        if (mCropView.getImageBitmap() == null) mCropView.setVisibility(View.GONE);

        gifLayout =  findViewById(R.id.gifLayout);
        initIntent(getIntent());
        initUi();
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after `super` drops whatever the base class stored, so only the camera file
        // path is kept in the saved state.
        outState.clear();
        outState.putString("mTempPictureUrl", mTempPictureUrl);
    }

    private void doTakePhotoAction() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = savePictureFile();

        if (file != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String providerURI = getApplicationContext().getPackageName() + ".fileprovider";
                mImageCaptureUri = FileProvider.getUriForFile(this, providerURI, file);
            } else {
                mImageCaptureUri = Uri.fromFile(file);
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
            startActivityForResult(intent, PICK_FROM_CAMERA);

        }
    }

    private File savePictureFile() {
        // `createTempFile` adds random characters between this prefix and ".jpg", so repeated
        // captures get distinct files under the external cache's img folder.
        String name = "tmp_" + String.valueOf(System.currentTimeMillis());

        File dir = new File(getExternalCacheDir(), "img");
        if (!dir.exists()) dir.mkdirs();

        try {
            File imageFile = File.createTempFile(name, ".jpg", dir);
            // Records the path for `onActivityResult`, which parses it back into a URI for the
            // crop view.
            mTempPictureUrl = "file://" + imageFile.getAbsolutePath();
            return imageFile;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void doTakeAlbumAction() {
        // 앨범호출
        if (Build.VERSION.SDK_INT < 19) {
            Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
            photoPickerIntent.setType("image/*");
            startActivityForResult(photoPickerIntent, REQUEST_PICK_IMAGE);
        } else {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_SAF_PICK_IMAGE);
        }
    }

    /**
     * Returns null for a null URI or when reading fails; otherwise it decodes the image and passes
     * it through `CommonItem.convertBitmapSize` with 500.
     */
    public static Bitmap getImageFromIntent(Context context, Uri uri) {
        if (uri == null) return null;

        try {
            Bitmap bitmap =  MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            getfilePath(context, uri);
            return  CommonItem.convertBitmapSize(bitmap, 500);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    private static String getfilePath(Context context, Uri uri) {
        // Asks the content resolver for the media DATA column; the result is null when the cursor
        // is null or has no rows, and the cursor is closed in both cases.
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(uri, filePathColumn,null, null, null);
        String picturePath = null;

        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            picturePath = cursor.getString(columnIndex);
        }

        if (cursor != null)
            cursor.close();

        return picturePath;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick is ignored, leaving the current image and buttons as they
        // were.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PICK_FROM_CAMERA:
                // The camera writes to the file created in `savePictureFile`, so it is loaded from
                // the saved path rather than from the result intent.
                mCropView.startLoad(Uri.parse(mTempPictureUrl), mLoadCallback);
                mProfilesave.setVisibility(View.VISIBLE);
                break;

            case REQUEST_SAF_PICK_IMAGE:
                mCropView.startLoad(Utils.ensureUriPermission(this, data), mLoadCallback);
                mProfilesave.setVisibility(View.VISIBLE);


                break;
            case REQUEST_PICK_IMAGE:
                // The plain picker returns the image URI directly in the result intent.
                mCropView.startLoad(data.getData(), mLoadCallback);
                mProfilesave.setVisibility(View.VISIBLE);



                break;
            case PICK_FROM_ALBUM: {
                mImageCaptureUri = data.getData();
            }
            break;

            case CROP_FROM_CAMERA: {
                final Uri imageUri = data.getData();
                bitmap = getImageFromIntent(this, imageUri);
                mCropView.setImageBitmap(bitmap);
            }
            break;

        }
    }

    @Override
    public void onClick(View v) {

        if (v == mCamera) {
            // Both the camera and the album buttons require camera, read and write storage
            // permissions together; if any is missing, all three are requested and nothing else
            // happens on that tap.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                doTakePhotoAction();
            } else {
                requestCameraStoragePermissions();
            }
        } else if (v == mAlbum) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                doTakeAlbumAction();
            } else {
                requestCameraStoragePermissions();
            }
        } else if (v == mCencel) { //취소입니다.
            onBackPressed();

        } else if (v == mProfilesave) { //크롭버튼입니다.
            //crop image Layout on.
            gifLayout.setVisibility(View.VISIBLE);
            gifLayout.setBackgroundColor(Color.DKGRAY);
            gifLayout.getBackground().setAlpha(200);
            mCamera.setOnClickListener(null);
            mAlbum.setOnClickListener(null);
            mCencel.setOnClickListener(null);
            mProfilesave.setOnClickListener(null);
            // The crop output is limited to 640 by 640 and written to `createSaveUri()`;
            // `mSaveCallback` continues with the upload.
            mCropView.setOutputMaxSize(640, 640);
            mCropView.startCrop(createSaveUri(), mCropCallback, mSaveCallback);
        }
    }

    private final CropImageView.LoadCallback mLoadCallback = new CropImageView.LoadCallback() {
        @Override
        public void onSuccess() {
            // Reveals the crop view hidden in `onCreate` once an image has loaded.
            mCropView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError() {
            // A load failure closes the screen through `dismissProgress`.
            dismissProgress();
        }
    };

    private final CropImageView.CropCallback mCropCallback = new CropImageView.CropCallback() {
        // The cropped bitmap is not used here; the upload reads the saved file through
        // `mSaveCallback` instead.
        @Override
        public void onSuccess(Bitmap cropped) {
        }

        @Override
        public void onError() {
        }
    };

    private final CropImageView.SaveCallback mSaveCallback = new CropImageView.SaveCallback() {
        @Override
        public void onSuccess(Uri outputUri) {
            // Runs the upload only after the cropped file has been written.
            updateProfile();
        }

        @Override
        public void onError() {
            dismissProgress();
        }
    };

    /**
     * Despite its name, this method only finishes the activity.
     */
    public void dismissProgress() {
        finish();
    }






    public Uri createSaveUri() {
        // A fixed file named "cropped" in the app's internal cache, overwritten on each save;
        // `startCrop` and `updateProfile` must resolve to this same URI.
        return Uri.fromFile(new File(getCacheDir(), "cropped"));
    }

    private void requestCameraStoragePermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA_STORAGE);
    }

    private void updateProfile() {
        // Reads the saved crop back, scales it through `convertBitmapSize` with 500, and passes it
        // to `CommonItem.saveImageFile` with 640; the path that call returns becomes the uploaded
        // file.
        File file = new File(CommonItem.saveImageFile(getImageFromIntent(getApplicationContext(), createSaveUri()), 640));
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The image travels as the multipart field "img" under the file's own name, alongside the
        // email as a separate multipart part.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("img", file.getName(), fileRequestBody);
        RequestBody email = RequestBody.create(MediaType.parse("multipart/form-data"), getBaseApplication().getLoginUser().getUserProfile().getEmail());

        BaseRetrofitClient<IApiService> baseRetrofitClient = new BaseRetrofitClient<>(this);
        IApiService apiService = baseRetrofitClient.getClient(ServiceData.BASE_URL, IApiService.class);
        if (apiService == null) return;

        apiService.updateProfile(email, filePart).enqueue(new MyCallback<ResponseDefault>(this) {
            @Override public void onResponse(Call<ResponseDefault> call, Response<ResponseDefault> response) {
                super.onResponse(call, response);
                if (!response.isSuccessful()) return;
                // A non-successful response or a result code other than OK ends here without any
                // notice or result.
                if (!response.body().getResult().equals(BaseResultCode.Ok.getCode())) return;

                TopSnackBarDialog dialog = new TopSnackBarDialog(ProfileImageActivity.this, null, getString(R.string.프로필_사진이_변경되었습니다));
                // The notice cannot be cancelled by the user; its dismiss listener, triggered by
                // the delayed dismiss below, sets `RESULT_OK` and closes the screen.
                dialog.setCancelable(false);
                dialog.setIcon(R.drawable.ok);
                dialog.show();
                dialog.setOnDismissListener(dialog1 -> {
                    setResult(RESULT_OK);
                    finish();
                });

                // Dismisses the notice after 1000 ms, which in turn finishes the activity through
                // the dismiss listener.
                mCamera.postDelayed(() -> { dialog.dismiss(); }, 1000);
            }

            @Override public void onFailure(Call<ResponseDefault> call, Throwable t) {
                super.onFailure(call, t);
                // Upload failures are only logged.
                Log.e("프로필이미지저장", String.valueOf(t.getMessage()));
            }
        });


      
    }

    /**
     * Left empty; `onCreate` looks up and wires the views directly.
     */
    @Override
    public void initUi() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initIntent(Intent intent) {
    }
}
