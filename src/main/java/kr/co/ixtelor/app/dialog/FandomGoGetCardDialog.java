/*
 * Transparent dialog that shows a single card image loaded from a URL.
 */
package kr.co.ixtelor.app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.dialog.BaseTransparentDialog;

public class FandomGoGetCardDialog extends BaseTransparentDialog {

    private String cardUrl;

    @BindView(R.id.card)
    ImageView card;

    public FandomGoGetCardDialog(@NonNull Context context, String cardUrl) {
        super(context, null);
        this.cardUrl = cardUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_card_fandom_go);
        ButterKnife.bind(this);

        // Glide fetches the image asynchronously and center-crops it to fill the card view.
        Glide.with(getContext())
                .load(cardUrl)
                .apply(RequestOptions.centerCropTransform())
                .into(card);
    }

    /**
     * Only takes effect if called before the dialog is first shown, because onCreate reads the URL
     * once at that point.
     */
    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }
}
