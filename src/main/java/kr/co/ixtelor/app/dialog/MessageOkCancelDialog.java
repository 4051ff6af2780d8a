/*
 * Shows a message with ok and cancel buttons, forwards the choice to
 * OnMessageOkCancelEventListener, then dismisses. Text and gravity given through setOkText,
 * setCancelText and setMessageGravity are read only in onCreate, so they must be set before the
 * dialog is first shown. Null or empty button texts keep the layout's labels.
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

public class MessageOkCancelDialog extends BaseTransparentDialog {
    @BindView(R.id.message)
    TextView messageTextView;
    private int messageGravity = Gravity.CENTER;
    private String messageString;
    private String okString;
    private String cancelString;
    private String titleString;

    private OnMessageOkCancelEventListener onMessageOkCancelEventListener;

    public MessageOkCancelDialog(@NonNull Context context, String title, String message, OnMessageOkCancelEventListener listener) {
        super(context, title);
        this.titleString = title;
        this.messageString = message;
        onMessageOkCancelEventListener = listener;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_ok_cancel);
        ButterKnife.bind(this);

        // Set unconditionally; a null message leaves the view empty.
        messageTextView.setText(messageString);
        messageTextView.setGravity(messageGravity);

        if (!TextUtils.isEmpty(okString)) {
            ok.setText(okString);
        }
        if (!TextUtils.isEmpty(cancelString)) {
            cancel.setText(cancelString);
        }

        // Without a listener, no click handlers are attached to either button here.
        if (onMessageOkCancelEventListener != null) {
            ok.setOnClickListener(view -> {
                // The listener runs before dismiss, for both buttons.
                onMessageOkCancelEventListener.onOk();
                dismiss();
            });
        }

        if (onMessageOkCancelEventListener != null) {
            cancel.setOnClickListener(view -> {
                onMessageOkCancelEventListener.onCancel();
                dismiss();
            });
        }
    }

    public void setMessageGravity(int gravity) {
        messageGravity = gravity;
    }

    public void setOkText(String text) {
        okString = text;
    }

    public void setCancelText(String text) {
        cancelString = text;
    }

    public interface OnMessageOkCancelEventListener {
        void onOk();
        void onCancel();
    }
}
