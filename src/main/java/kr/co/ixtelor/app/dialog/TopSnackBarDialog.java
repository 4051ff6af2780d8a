/*
 * Shows a transparent dialog with one message and an icon. The text, gravity and icon are stored
 * by the constructor and setters, then applied only in onCreate after the layout is inflated and
 * bound, so the setters must run before the dialog is first created.
 */
package kr.co.ixtelor.app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.dialog.BaseTransparentDialog;

public class TopSnackBarDialog extends BaseTransparentDialog {
    @BindView(R.id.icon) ImageView icon;
    @BindView(R.id.message) TextView messageTextView;


    private String messageString;
    /**
     * The message defaults to left-aligned text, while RoundCloseDialog defaults to centred.
     */
    private int messageGravity = Gravity.LEFT;
    /**
     * This stays 0 unless setIcon is called, and onCreate uses it as the icon's background.
     */
    @DrawableRes private int resourceId;

    public TopSnackBarDialog(@NonNull Context context, String title, String messageString) {
        super(context, title);
        this.messageString = messageString;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_top_snackbar);
        ButterKnife.bind(this);

        // A null message shows as empty text.
        messageTextView.setText(messageString);
        messageTextView.setGravity(messageGravity);

        // With resourceId 0, setBackgroundResource removes the icon's background, so the icon
        // shows nothing.
        icon.setBackgroundResource(resourceId);
    }

    public void setMessageGravity(int messageGravity) {
        this.messageGravity = messageGravity;
    }

    public void setIcon(@DrawableRes int resourceId) {
        this.resourceId = resourceId;
    }
}
