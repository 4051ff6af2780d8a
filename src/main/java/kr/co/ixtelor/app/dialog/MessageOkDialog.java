/*
 * Shows a single-button message that can call OnMessageOkEventListener before dismissing. The two
 * constructors differ only in whether a listener is stored; without one, onCreate attaches no
 * click handler to ok. setOkText and setMessageGravity are read only in onCreate, so they work
 * only before the first show.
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

public class MessageOkDialog extends BaseTransparentDialog {
    @BindView(R.id.message)
    TextView messageTextView;
    private int messageGravity = Gravity.CENTER;
    private String messageString;
    private String okString;

    private OnMessageOkEventListener onMessageOkEventListener;

    public MessageOkDialog(@NonNull Context context, String title, String message) {
        super(context, title);
        messageString = message;
    }

    public MessageOkDialog(@NonNull Context context, String title, String message, OnMessageOkEventListener listener) {
        super(context, title);
        messageString = message;
        onMessageOkEventListener = listener;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_ok);
        ButterKnife.bind(this);

        messageTextView.setText(messageString);
        messageTextView.setGravity(messageGravity);

        // A null or empty okString keeps the layout's button label.
        if (!TextUtils.isEmpty(okString)) {
            ok.setText(okString);
        }

        if (onMessageOkEventListener != null) {
            // onOk runs before the dialog is dismissed.
            ok.setOnClickListener(view -> {
                onMessageOkEventListener.onOk();
                dismiss();
            });
        }
    }

    public void setOkText(String text) {
        okString = text;
    }
    public void setMessageGravity(int gravity) {
        messageGravity = gravity;
    }

    public interface OnMessageOkEventListener {
        void onOk();
    }
}
