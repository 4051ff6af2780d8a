/*
 * Shows a roulette result dialog with a message, a sub message and an optional image loaded
 * through Glide from the given string. It has no listener: tapping the close_view image just
 * dismisses it. Strings passed to the constructor are applied in onCreate with one shared gravity.
 * setAnimation sets the window animation attribute and records the value for getAnimation and
 * isUseAnimation.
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

public class RouletteResultOkCancelDialog  extends BaseTransparentDialog {

    @BindView(R.id.close_view)
    ImageView close;

    @BindView(R.id.image)
    ImageView imageView;

    @BindView(R.id.message)
    TextView messageTextView;

    @BindView(R.id.message_sub)
    TextView messageSubTextView;

    private String messageString;
    private String messageSubString;
    private String imageResourceUrl;


    private int messageGravity = Gravity.CENTER;

    private int animation;

    public RouletteResultOkCancelDialog(@NonNull Context context, String titleString,
                                        String messageString, String messageSubString,
                                        String imageResourceUrl) {

        super(context, titleString);

        this.messageString = messageString;
        this.messageSubString = messageSubString;
        this.imageResourceUrl = imageResourceUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_roulette);
        ButterKnife.bind(this);

        // No callback runs; the close image only dismisses the dialog.
        close.setOnClickListener(view -> dismiss());

        // Null or empty strings keep the layout's text.
        if(!TextUtils.isEmpty(messageString)){
            messageTextView.setText(messageString);
        }
        if(!TextUtils.isEmpty(messageSubString)){
            messageSubTextView.setText(messageSubString);
        }
        // An empty or null value hides the image with GONE. Otherwise Glide loads it
        // asynchronously and the view is made visible at once, before the image arrives.
        if(!TextUtils.isEmpty(imageResourceUrl)){

            Glide.with(getContext()).load(imageResourceUrl).into(imageView);

            imageView.setVisibility(View.VISIBLE);
        }else{
            imageView.setVisibility(View.GONE);
        }

        // Both messages share one gravity, set only through setMessageGravity before onCreate.
        messageTextView.setGravity(messageGravity);
        messageSubTextView.setGravity(messageGravity);

    }

    public void setMessageGravity(int gravity){
        messageGravity = gravity;
    }

    public int getAnimation(){
        return this.animation;
    }

    /**
     * True for any non-zero animation resource id; 0 means none.
     */
    public boolean isUseAnimation(){
        return animation != 0;
    }

    /**
     * Writes into the live window attributes and keeps the value so getAnimation and
     * isUseAnimation can report it.
     */
    public void setAnimation(int windowAnimations) {
        this.animation = windowAnimations;
        getWindow().getAttributes().windowAnimations = animation;
    }
}
