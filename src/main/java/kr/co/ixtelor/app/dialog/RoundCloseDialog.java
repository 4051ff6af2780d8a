/*
 * Shows a transparent dialog with a message, an optional sub-message and an optional image, and
 * reports taps on the inherited ok view to an OnCloseEventListener. The constructors only store
 * values; onCreate inflates the layout, binds the views and applies the stored values. For that
 * reason setMessageGravity takes effect only if it is called before the dialog is first created.
 * setAnimation sets the window animation straight away, and it also chooses whether a close tap is
 * reported at once or after the animation has played.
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

public class RoundCloseDialog extends BaseTransparentDialog {


    public interface OnCloseEventListener {
        void onClose();
    }

    @BindView(R.id.image) ImageView imageView;
    @BindView(R.id.message) TextView messageTextView;
    @BindView(R.id.message_sub) TextView messageSubTextView;

    /**
     * This one value sets the gravity of both text views, and it is read only in onCreate.
     */
    private int messageGravity = Gravity.CENTER;

    private String messageString;
    private String messageSubString;
    private int imageResourceId;
    /**
     * This holds a window animation resource id, where 0 means none; any other value makes the ok
     * handler hide the window, wait, then dismiss.
     */
    private int animation;

    private OnCloseEventListener closeEventListener;

    public RoundCloseDialog(@NonNull Context context,
                            final String title,
                            final String messageString,
                            final String messageSubString) {

        // Image id 0 means no image, and a null listener means onCreate attaches no click handler
        // to ok.
        this(context, title, messageString, messageSubString,0,null);
    }


    public RoundCloseDialog(@NonNull Context context,
                            final String title,
                            final String messageString,
                            final String messageSubString,
                            final int imageResourceId) {
        this(context,title,messageString,messageSubString,imageResourceId,null);
    }
    public RoundCloseDialog(@NonNull Context context,
                            final String title,
                            final String messageString,
                            final String messageSubString,
                            final int imageResourceId,
                             final OnCloseEventListener listener)
    {
        super(context, title);
        this.messageString = messageString;
        this.messageSubString = messageSubString;
        this.imageResourceId = imageResourceId;
        this.closeEventListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_round_message_close);
        ButterKnife.bind(this);

        // If a string is null or empty, the text view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(this.messageString))
            messageTextView.setText(this.messageString);
        if (!TextUtils.isEmpty(this.messageSubString))
            messageSubTextView.setText(this.messageSubString);

        // 0 is the no-image value passed by the shorter constructors; GONE removes the view from
        // the layout so it takes no space.
        if (imageResourceId != 0) {
            Glide.with(getContext())
                    .load(imageResourceId)
                    .into(imageView);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        messageTextView.setGravity(messageGravity);
        messageSubTextView.setGravity(messageGravity);
        if(closeEventListener!=null){
            this.ok.setOnClickListener(v->{
                // With no animation the listener is called at once, and this path does not dismiss
                // the dialog itself.
                if(animation==0){
                    closeEventListener.onClose();
                }
                else{
                    // let the window exit animation play before notifying and dismissing
                    hide();
                    // The 400 ms delay runs on the tapped view's handler, and only after it the
                    // listener is called and then dismiss; for example, a tap at t=0 dismisses at
                    // about t=400 ms.
                    v.postDelayed(()->{
                        closeEventListener.onClose();
                        dismiss();
                    },400);
                }


            });
        }

    }

    public void setMessageGravity(int messageGravity) {
        this.messageGravity = messageGravity;
    }

    public int getAnimation() {
        return animation;
    }

    public boolean isUseAnimation(){
        return animation!=0;
    }

    public void setAnimation(int animation) {
        this.animation = animation;
        // The window's attributes are changed in place, so the new animation applies to later show
        // and hide transitions of this window.
        getWindow().getAttributes().windowAnimations = animation;
    }
}
