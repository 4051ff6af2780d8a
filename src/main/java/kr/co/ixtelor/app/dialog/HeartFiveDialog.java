/*
 * Transparent dialog using the dialog_heart5 layout, whose only dynamic content is the message
 * text passed in at construction.
 */
package kr.co.ixtelor.app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.dialog.BaseTransparentDialog;

public class HeartFiveDialog extends BaseTransparentDialog {
    @BindView(R.id.message)
    TextView messageTextView;
    private String messageString;

    public HeartFiveDialog(@NonNull Context context, String message) {
        super(context, null);
        this.messageString = message;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_heart5);
        ButterKnife.bind(this);

        // The message is set on every creation, even when empty, unlike HeartPresentDialog, which
        // leaves empty texts untouched.
        messageTextView.setText(messageString);
    }

}
