/*
 * Confirmation dialog for sending hearts in amounts of 1, 10 or 100, reporting the choice or a
 * cancel through OnSendEventListener. Messages and gravity are applied in onCreate, so their
 * setters must run before the first show. setAnimation sets a window animation. When one is set,
 * each button hides the dialog first and delays the callback and dismissal by 400 ms so the exit
 * animation can play.
 */
package kr.co.ixtelor.app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.dialog.BaseTransparentDialog;

public class HeartPresentDialog extends BaseTransparentDialog {
    @BindView(R.id.message)
    TextView messageTextView;
    @BindView(R.id.message_sub)
    TextView messageSubTextView;
    @BindView(R.id.layout_send1)
    ViewGroup layoutSend1;
    @BindView(R.id.layout_send10)
    ViewGroup layoutSend10;
    @BindView(R.id.layout_send100)
    ViewGroup layoutSend100;
    @BindView(R.id.send1)
    TextView send1;
    @BindView(R.id.send10)
    TextView send10;
    @BindView(R.id.send100)
    TextView send100;

    /**
     * Gravity shared by both message lines; setMessageGravity changes it only if called before
     * onCreate runs.
     */
    private int messageGravity = Gravity.CENTER;
    private String messageString;
    private String messageSubString;

    private OnSendEventListener sendEventListener;

    /**
     * Zero means no window animation. Any other value is written to the window's windowAnimations
     * and sends clicks down the delayed close path.
     */
    private int animation;

    public HeartPresentDialog(@NonNull Context context, String title, String message, String messageSub, OnSendEventListener sendEventListener) {
        super(context, title);
        this.messageString = message;
        this.messageSubString = messageSub;
        this.sendEventListener = sendEventListener;
    }

    /**
     * Without a listener, onCreate wires no click handlers, so the send rows and cancel do
     * nothing.
     */
    public HeartPresentDialog(@NonNull Context context, String title, String message, String messageSub) {
        this(context, title, message, messageSub, null);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_heart_present);
        ButterKnife.bind(this);

        if (cancel != null) {
            cancel.setText(R.string.취소);
        }

        // Null or empty texts leave whatever the layout already shows.
        if (!TextUtils.isEmpty(messageString)) {
            messageTextView.setText(messageString);
        }

        if (!TextUtils.isEmpty(messageSubString)) {
            messageSubTextView.setText(messageSubString);
        }

        messageTextView.setGravity(messageGravity);
        messageSubTextView.setGravity(messageGravity);

        // Each of the four handlers calls the listener before dismiss, so the callback runs while
        // the dialog still exists.
        if (sendEventListener != null) {
            final HeartPresentDialog dialog = this;
            layoutSend1.setOnClickListener(view -> {
                if (animation == 0) {
                    sendEventListener.onSend1();
                    dialog.dismiss();
                }
                else {
                    // hide() plays the exit animation but keeps the dialog alive; the posted task
                    // reports the choice and dismisses it 400 ms later.
                    dialog.hide();
                    view.postDelayed(() -> {
                        sendEventListener.onSend1();
                        dialog.dismiss();
                    }, 400);
                }
            });

            layoutSend10.setOnClickListener(view -> {
                if (animation == 0) {
                    sendEventListener.onSend10();
                    dialog.dismiss();
                }
                else {
                    dialog.hide();
                    view.postDelayed(() -> {
                        sendEventListener.onSend10();
                        dialog.dismiss();
                    }, 400);
                }
            });

            layoutSend100.setOnClickListener(view -> {
                if (animation == 0) {
                    sendEventListener.onSend100();
                    dialog.dismiss();
                }
                else {
                    dialog.hide();
                    view.postDelayed(() -> {
                        sendEventListener.onSend100();
                        dialog.dismiss();
                    }, 400);
                }
            });

            cancel.setOnClickListener(view -> {
                if (animation == 0) {
                    sendEventListener.onCancel();
                    dialog.dismiss();
                }
                else {
                    dialog.hide();
                    view.postDelayed(() -> {
                        sendEventListener.onCancel();
                        dialog.dismiss();
                    }, 400);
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

    public boolean isUseAnimation() {
        return animation != 0;
    }

    /**
     * Writes the animation into the window attributes at once. The click handlers read the field
     * at click time, so a nonzero value set any time before a click selects the delayed path.
     */
    public void setAnimation(int animation) {
        this.animation = animation;
        getWindow().getAttributes().windowAnimations = animation;
    }

    /**
     * Callbacks for the three send amounts and for cancel, invoked from the dialog's click
     * handlers on the UI thread.
     */
    public interface OnSendEventListener {
        void onSend1();
        void onSend10();
        void onSend100();
        void onCancel();
    }
}
