/*
 * Shows a vote confirmation dialog with a message, an artist name and a circular artist image. Its
 * ok button reports onVote and its cancel button reports onCancel before dismissing. The two
 * constructors differ only in the image URL: the shorter one leaves it null, which makes onCreate
 * show the ic_member drawable instead. All fields, including button labels and gravity, are
 * applied in onCreate.
 */
package kr.co.ixtelor.app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.dialog.BaseTransparentDialog;

public class MessageVoteCancelDialog extends BaseTransparentDialog {

    @BindView(R.id.message)
    TextView messageTextView;

    @BindView(R.id.artist_name)
    TextView artistNameTextView;

    @BindView(R.id.artist_image)
    ImageView artistImageView;

    private String titleString;

    private String messageString;

    private String artistNameString;

    /**
     * Null or empty selects the ic_member placeholder image.
     */
    private String artistUrlString;

    private String okString;
    private String cancelString;

    private int messageGravity = Gravity.CENTER;

    private OnMessageVoteCancelEventListener onMessageVoteCancelEventListener;

    public interface OnMessageVoteCancelEventListener {
        void onVote();
        void onCancel();
    }

    public MessageVoteCancelDialog(@NonNull Context context,
                                   String titleString,
                                   String messageString,
                                   String artistNameString,
                                   String artistUrlString,
                                   OnMessageVoteCancelEventListener onMessageVoteCancelEventListener) {

        super(context, titleString);
        this.titleString = titleString;
        this.messageString = messageString;
        this.artistNameString = artistNameString;
        this.artistUrlString = artistUrlString;
        this.onMessageVoteCancelEventListener = onMessageVoteCancelEventListener;
    }

    /**
     * Leaves artistUrlString null, so the placeholder image is shown.
     */
    public MessageVoteCancelDialog(@NonNull Context context,
                                   String titleString,
                                   String messageString,
                                   String artistNameString,
                                   OnMessageVoteCancelEventListener onMessageVoteCancelEventListener) {

        super(context, titleString);
        this.titleString = titleString;
        this.messageString = messageString;
        this.artistNameString = artistNameString;
        this.onMessageVoteCancelEventListener = onMessageVoteCancelEventListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_vote_cancel);
        ButterKnife.bind(this);

        // Set without checks, so a null message or name shows as empty text.
        messageTextView.setText(messageString);
        messageTextView.setGravity(messageGravity);
        artistNameTextView.setText(artistNameString);

        // Both branches crop to a circle, so the placeholder and the remote image have the same
        // shape. Glide loads the URL asynchronously, and the view stays empty until the image
        // arrives.
        if(TextUtils.isEmpty(artistUrlString)){
            Glide.with(getContext())
                    .load(R.drawable.ic_member)
                    .apply(RequestOptions.circleCropTransform())
                    .into(artistImageView);
        }else{
            Glide.with(getContext())
                    .load(artistUrlString)
                    .apply(RequestOptions.circleCropTransform())
                    .into(artistImageView);
        }



        // Empty or null labels keep the layout's button texts.
        if(!TextUtils.isEmpty(okString)){
            ok.setText(okString);
        }
        if(!TextUtils.isEmpty(cancelString)){
            cancel.setText(cancelString);
        }

        // The callback runs before dismiss. Without a listener, neither button gets a handler from
        // this class.
        if(onMessageVoteCancelEventListener != null) {
            ok.setOnClickListener(view -> {
                onMessageVoteCancelEventListener.onVote();
                dismiss();
            });
        }

        if(onMessageVoteCancelEventListener != null) {
            cancel.setOnClickListener(view -> {
                onMessageVoteCancelEventListener.onCancel();
                dismiss();
            });
        }
    }

    /**
     * Read only in onCreate, so it must be set before the first showing.
     */
    public void setMessageGravity(int gravity){
        messageGravity = gravity;
    }

    public void setOkText(String text) {
        this.okString = text;
    }

    public void setCancelText(String text) {
        this.cancelString = text;
    }

}
