/*
 * Transparent dialog showing a red heart icon above a message that is followed by a count.
 */
package kr.co.ixtelor.app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.dialog.BaseTransparentDialog;

public class HeartDialog extends BaseTransparentDialog {
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.message)
    TextView messageTextView;
    private String messageString;
    private Context mContext;
    private int amount;

    public HeartDialog(@NonNull Context context, String message, int amount) {
        super(context, null);
        this.messageString = message;
        this.amount = amount;
        this.mContext = context;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_heart);
        ButterKnife.bind(this);

        // The amount goes on its own line after an X: message Gift with amount 3 shows Gift on one
        // line and X3 on the next.
        messageTextView.setText(messageString + "\nX" + String.valueOf(amount));

        // The heart is a local drawable loaded through Glide, using the context passed to the
        // constructor.
        Glide.with(mContext).load(R.drawable.ic_red_heart).into(icon);
    }

}
