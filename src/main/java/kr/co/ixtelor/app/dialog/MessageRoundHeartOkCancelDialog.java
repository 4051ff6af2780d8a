/*
 * Shows a rounded message dialog with a main message, a sub message, an optional image and
 * ok/cancel buttons, and reports the press to an OnOkCloseEventListener. The constructor only
 * stores values. onCreate inflates the layout, binds the three views, and applies the text, image,
 * gravity and click handlers. Because of that, setOkText and setMessageGravity only take effect if
 * called before the dialog is first created. setAnimation writes a window animation resource into
 * the window attributes and also switches both button handlers to a delayed-dismiss path.
 */
package kr.co.ixtelor.app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.dialog.BaseTransparentDialog;

/**
 * 애니메이션을 추가 한다. MessageRoundOkCancelDialog 와 동일
 */
public class MessageRoundHeartOkCancelDialog  extends BaseTransparentDialog {

    /**
     * Assigned when ButterKnife.bind runs in onCreate, so it is null before the dialog is created.
     */
    @BindView(R.id.image1)
    ImageView imageView1;

    @BindView(R.id.message)
    TextView messageTextView;

    @BindView(R.id.message_sub)
    TextView messageSubTextView;

    private String messageString;
    private String messageSubString;
    private String okString;
    /**
     * Drawable resource id; 0 means no image, and imageView1 is then hidden.
     */
    private int imageResourceId;

    /**
     * Applied to both message views in onCreate; stays Gravity.CENTER unless setMessageGravity is
     * called first.
     */
    private int messageGravity = Gravity.CENTER;

    private OnOkCloseEventListener okCloseEventListener;

    /**
     * Window animation resource id; 0 means none and makes the button handlers call back at once
     * instead of after a delay.
     */
    private int animation;

    private int colorGradientStart;
    private int colorGradientEnd;

    public interface OnOkCloseEventListener {
        void onOk();
        void onClose();
    }

    /**
     * Only stores the arguments, since the views do not exist until onCreate binds them.
     */
    public MessageRoundHeartOkCancelDialog(@NonNull Context context,
                                           String messageString,
                                           String messageSubString,
                                           int imageResourceId,
                                           OnOkCloseEventListener okCloseEventListener) {

        // This dialog passes no title to the base dialog.
        super(context, null);

        this.messageString = messageString;
        this.messageSubString = messageSubString;
        this.imageResourceId = imageResourceId;
        this.okCloseEventListener = okCloseEventListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_round_heart_message_ok_close);
        ButterKnife.bind(this);

        colorGradientStart = ContextCompat.getColor(getContext(), R.color.colorGradientStart);
        colorGradientEnd = ContextCompat.getColor(getContext(), R.color.colorGradientEnd);

        if(ok != null){
            ok.setSelected(true);
        }
        // A null or empty okString leaves the button with the text the layout gives it.
        if(!TextUtils.isEmpty(okString)){
            ok.setText(okString);
        }
        // Null or empty strings keep the layout's own text in each message view.
        if(!TextUtils.isEmpty(messageString)){
            messageTextView.setText(messageString);
        }
        if(!TextUtils.isEmpty(messageSubString)){
            messageSubTextView.setText(messageSubString);
        }
        // A resource id of 0 hides the image with GONE, so it takes no space in the layout.
        if(imageResourceId != 0){

            // Loads without memory or disk caching and center-crops to the view, so each showing
            // decodes the drawable again.
            Glide.with(getContext())
                    .load(imageResourceId)
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .apply(RequestOptions.centerCropTransform())
                    .into(imageView1);

            imageView1.setVisibility(View.VISIBLE);
        }else{
            imageView1.setVisibility(View.GONE);
        }

        // Both lines share one gravity; this class has no separate setter for the sub message.
        messageTextView.setGravity(messageGravity);
        messageSubTextView.setGravity(messageGravity);

        // Without a listener, this class sets no click handler on ok or cancel.
        if(okCloseEventListener != null) {
            ok.setOnClickListener(view -> {
                // With animation 0, the callback runs and the dialog closes at once. Otherwise
                // hide() takes the window off screen first, and the callback plus dismiss run 400
                // ms later through the view's postDelayed.
                if(animation == 0){
                    okCloseEventListener.onOk();
                    dismiss();
                }else{
                    hide();
                    view.postDelayed(()->{
                        okCloseEventListener.onOk();
                        dismiss();
                    }, 400);
                }
            });
        }

        if(okCloseEventListener != null) {
            // Same two paths as the ok handler, calling onClose instead of onOk.
            cancel.setOnClickListener(view -> {
                if(animation == 0){
                    okCloseEventListener.onClose();
                    dismiss();
                }else{
                    hide();
                    view.postDelayed(()->{
                        okCloseEventListener.onClose();
                        dismiss();
                    }, 400);
                }
            });
        }

    }

    /**
     * Read only in onCreate, so it must be called before the dialog is first shown.
     */
    public void setMessageGravity(int gravity){
        messageGravity = gravity;
    }

    public int getAnimation(){
        return this.animation;
    }

    /**
     * True whenever a non-zero animation resource has been set.
     */
    public boolean isUseAnimation(){
        return animation != 0;
    }

    /**
     * Writes straight into the live window attributes; the same non-zero value also sends button
     * presses down the 400 ms delayed path.
     */
    public void setAnimation(int windowAnimations) {
        this.animation = windowAnimations;
        getWindow().getAttributes().windowAnimations = animation;
    }

    /**
     * Stored only; onCreate uses it when it is not empty.
     */
    public void setOkText(String text) {
        this.okString = text;
    }

}
