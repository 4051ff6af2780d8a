/*
 * Shows a dialog with a main message and a sub message, each with its own gravity. Its ok and
 * cancel buttons report to an OnMessageOkCancelEventListener and then dismiss the dialog. Text,
 * gravity and button labels held in fields are applied in onCreate, so their setters only take
 * effect before the dialog is first created.
 */
package kr.co.ixtelor.app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.dialog.BaseTransparentDialog;

public class MessageSubOkCancelDialog extends BaseTransparentDialog {

    @BindView(R.id.message)
    TextView messageTextView;

    @BindView(R.id.message_sub)
    TextView messageSubTextView;

    private String titleString;
    private String messageString;
    private String messageSubString;
    private String okString;
    private String cancelString;

    private int messageGravity = Gravity.CENTER;
    private int messageSubGravity = Gravity.CENTER;

    private OnMessageOkCancelEventListener onMessageOkCancelEventListener;

    public interface OnMessageOkCancelEventListener {
        void onOk();
        void onCancel();
    }

    public MessageSubOkCancelDialog(@NonNull Context context,
                                    String titleString,
                                    String messageString,
                                    String messageSubString,
                                    OnMessageOkCancelEventListener onMessageOkCancelEventListener) {
        super(context, titleString);
        this.titleString = titleString;
        this.messageString = messageString;
        this.messageSubString = messageSubString;
        this.onMessageOkCancelEventListener = onMessageOkCancelEventListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_sub_ok_cancel);
        ButterKnife.bind(this);

        // The messages are set without checks, so a null string shows empty text instead of the
        // layout's text.
        messageTextView.setText(messageString);
        messageTextView.setGravity(messageGravity);
        messageSubTextView.setText(messageSubString);
        messageSubTextView.setGravity(messageSubGravity);

        // Empty or null labels keep the layout's button text.
        if(!TextUtils.isEmpty(okString)){
            ok.setText(okString);
        }
        if(!TextUtils.isEmpty(cancelString)){
            cancel.setText(cancelString);
        }

        // With a listener, each button calls its callback before dismiss, so the dialog is still
        // showing during the callback. Without a listener, this class sets no handlers.
        if(onMessageOkCancelEventListener != null) {
            ok.setOnClickListener(view -> {
                onMessageOkCancelEventListener.onOk();
                dismiss();
            });
        }
        if(onMessageOkCancelEventListener != null) {
            cancel.setOnClickListener(view -> {
                onMessageOkCancelEventListener.onCancel();
                dismiss();
            });
        }
    }

    public void setMessageGravity(int gravity){
        messageGravity = gravity;
    }

    /**
     * The sub message's gravity is kept apart from the main message's.
     */
    public void setMessageSubGravity(int gravity){
        messageSubGravity = gravity;
    }

    public void setOkText(String text) {
        this.okString = text;
    }

    public void setCancelText(String text) {
        this.cancelString = text;
    }

}
