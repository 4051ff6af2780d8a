/*
 * Shows a rounded message dialog with an optional image and ok/close buttons whose labels fall
 * back to string resources. The three constructors chain into the six-argument one, passing 0 for
 * no image and null for no listener. Values from the constructor or from the text and gravity
 * setters are applied only in onCreate, which binds the views and wires the buttons to the
 * listener. setAnimation changes the window animation and delays the listener call by 400 ms after
 * a press.
 */
package kr.co.ixtelor.app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.dialog.BaseTransparentDialog;

public class MessageRoundOkCancelDialog  extends BaseTransparentDialog {

    @BindView(R.id.image)
    ImageView imageView;

    @BindView(R.id.message)
    TextView messageTextView;

    @BindView(R.id.message_sub)
    TextView messageSubTextView;

    private String messageString;
    private String messageSubString;
    private String okString;
    private String cancelString;
    private int imageResourceId;

    private int messageGravity = Gravity.CENTER;

    private OnOkCloseEventListener okCloseEventListener;

    private int animation;

    public interface OnOkCloseEventListener {
        void onOk();
        void onClose();
    }

    /**
     * With no image and no listener, this class sets no click handler on ok or cancel.
     */
    public MessageRoundOkCancelDialog(@NonNull Context context,
                                     String titleString,
                                     String messageString,
                                     String messageSubString) {
        this(context, titleString, messageString, messageSubString, 0, null);
    }

    public MessageRoundOkCancelDialog(@NonNull Context context,
                                     String titleString,
                                     String messageString,
                                     String messageSubString,
                                     int imageResourceId) {
        this(context, titleString, messageString, messageSubString, imageResourceId, null);
    }

    public MessageRoundOkCancelDialog(@NonNull Context context,
                                     String titleString,
                                     String messageString,
                                     String messageSubString,
                                     int imageResourceId,
                                     OnOkCloseEventListener okCloseEventListener) {

        // titleString goes only to the base dialog; this class keeps no copy of it.
        super(context, titleString);
        this.messageString = messageString;
        this.messageSubString = messageSubString;
        this.imageResourceId = imageResourceId;
        this.okCloseEventListener = okCloseEventListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_round_message_ok_close);
        ButterKnife.bind(this);

        // Skipped when the inherited ok view is null. A null or empty okString falls back to the
        // 확인 string resource instead of the layout text.
        if(ok != null){
            if(!TextUtils.isEmpty(okString)){
                ok.setText(okString);
            }else{
                ok.setText(R.string.확인);
            }
            ok.setSelected(true);
        }
        // Same fallback for cancel, using the 닫기 resource.
        if(cancel != null){
            if(!TextUtils.isEmpty(cancelString)){
                cancel.setText(cancelString);
            }else{
                cancel.setText(R.string.닫기);
            }
        }
        // Null or empty strings leave the layout's text in place.
        if(!TextUtils.isEmpty(messageString)){
            messageTextView.setText(messageString);
        }
        if(!TextUtils.isEmpty(messageSubString)){
            messageSubTextView.setText(messageSubString);
        }
        // 0 means no image, and GONE removes the view from the layout. Glide loads here with its
        // default caching, unlike the heart variant.
        if(imageResourceId != 0){
            Glide.with(getContext()).load(imageResourceId).into(imageView);
            imageView.setVisibility(View.VISIBLE);
        }else{
            imageView.setVisibility(View.GONE);
        }

        messageTextView.setGravity(messageGravity);
        messageSubTextView.setGravity(messageGravity);

        // With animation 0, onOk and then dismiss run at once. With any non-zero id set through
        // setAnimation, a tap hides the window now and calls onOk and dismiss 400 ms later through
        // the view's postDelayed.
        if(okCloseEventListener != null) {
            ok.setOnClickListener(view -> {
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

        // Mirrors the ok handler, calling onClose.
        if(okCloseEventListener != null) {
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
     * Read only in onCreate, so it must be set before the first showing.
     */
    public void setMessageGravity(int gravity){
        messageGravity = gravity;
    }

    public int getAnimation(){
        return this.animation;
    }

    public boolean isUseAnimation(){
        return animation != 0;
    }

    /**
     * A non-zero value also makes isUseAnimation true and selects the delayed click path.
     */
    public void setAnimation(int windowAnimations) {
        this.animation = windowAnimations;
        getWindow().getAttributes().windowAnimations = animation;
    }

    public void setOkText(String text) {
        this.okString = text;
    }

    /**
     * Stored only; onCreate falls back to 닫기 when it is empty.
     */
    public void setCancelText(String text) {
        this.cancelString = text;
    }

}
