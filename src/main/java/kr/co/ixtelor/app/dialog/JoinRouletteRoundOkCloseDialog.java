/*
 * Shows a two-button prompt with an optional image, a message and a sub-message, and reports the
 * choice to OnOkCloseEventListener. onCreate relabels the base ok and cancel buttons with fixed
 * strings and fills only the non-empty texts. It loads the image with Glide when a resource id is
 * given and applies messageGravity to both texts. When animation is non-zero, a click hides the
 * dialog first and delays the callback and dismissal by 400 ms.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.dialog.BaseTransparentDialog;

public class JoinRouletteRoundOkCloseDialog extends BaseTransparentDialog {
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.message)
    TextView messageTextView;
    @BindView(R.id.message_sub)
    TextView messageSubTextView;
    private int messageGravity = Gravity.CENTER;
    private String messageString;
    private String messageSubString;

    /**
     * Drawable resource id; 0 hides the image view.
     */
    private int imageResourceId;

    private int animation;

    private OnOkCloseEventListener okCloseEventListener;

    public JoinRouletteRoundOkCloseDialog(@NonNull Context context, String title, String message, String subMessage, int imageResourceId, OnOkCloseEventListener okCloseEventListener) {
        super(context, title);
        messageString = message;
        messageSubString = subMessage;
        this.imageResourceId = imageResourceId;
        this.okCloseEventListener = okCloseEventListener;
    }

    public JoinRouletteRoundOkCloseDialog(@NonNull Context context, String title, String message, String subMessage) {
        // Without a listener, onCreate attaches no click handlers to ok or cancel.
        this(context, title, message, subMessage, 0, null);
    }

    public JoinRouletteRoundOkCloseDialog(@NonNull Context context, String title, String message, String subMessage, int imageResourceId) {
        this(context, title, message, subMessage, imageResourceId, null);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quiz_round_message_ok_close);
        ButterKnife.bind(this);

        // The base dialog's ok and cancel views are null-checked before their labels are replaced.
        if (ok != null) {
            ok.setText(R.string.팬덤룰렛_돌리기);
            ok.setSelected(true);
        }
        if (cancel != null) {
            cancel.setText(R.string.다음에_참여);
        }
        // A null or empty text leaves the view as the layout defines it.
        if (!TextUtils.isEmpty(messageString)) {
            messageTextView.setText(messageString);
        }
        if (!TextUtils.isEmpty(messageSubString)) {
            messageSubTextView.setText(messageSubString);
        }
        if (imageResourceId != 0) {
            // Both memory and disk caching are off, so the resource is loaded fresh each time the
            // dialog is created.
            Glide.with(getContext())
                    .load(imageResourceId)
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .into(imageView);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        messageTextView.setGravity(messageGravity);
        messageSubTextView.setGravity(messageGravity);

        if (okCloseEventListener != null) {
            ok.setOnClickListener(view -> {
                // With no animation, onOk and dismiss run at once. Otherwise hide() takes the
                // dialog off screen first, and onOk and dismiss follow 400 ms later through a post
                // on the clicked view.
                if (animation == 0) {
                    okCloseEventListener.onOk();
                    dismiss();
                } else {
                    hide();
                    view.postDelayed(() -> {
                        okCloseEventListener.onOk();
                        dismiss();
                    }, 400);
                }
            });
            // Same timing as the ok button, but calls onClose.
            cancel.setOnClickListener(view -> {
                if (animation == 0) {
                    okCloseEventListener.onClose();
                    dismiss();
                } else {
                    hide();
                    view.postDelayed(() -> {
                        okCloseEventListener.onClose();
                        dismiss();
                    }, 400);
                }
            });
        }
    }

    /**
     * Read only in onCreate, so it applies only if set before the dialog is first shown.
     */
    public void setMessageGravity(int gravity) {
        messageGravity = gravity;
    }

    public int getAnimation() {
        return animation;
    }

    public boolean isUseAnimation() {
        return animation != 0;
    }

    /**
     * Stores the value the click handlers check and applies it at once as the window animation
     * style.
     */
    public void setAnimation(int animation) {
        this.animation = animation;
        getWindow().getAttributes().windowAnimations = animation;
    }

    public interface OnOkCloseEventListener {
        void onOk();
        void onClose();
    }
}
