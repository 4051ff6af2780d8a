/*
 * Lets the user choose how many red hearts to vote with, capped at redHeartAllCount, and passes
 * the chosen count to OnVoteCountEventListener. Preset buttons add to voteCount through
 * addVoteCount, while the all and clear buttons replace it through setVoteCount. Both paths clamp
 * the count to the cap, show a one-second TopSnackBarDialog when they clamp, and refresh
 * textVoteCount. The vote button warns on a zero count, or else dismisses the dialog and reports
 * the count. Every show() starts again from zero.
 */
package kr.co.ixtelor.app.dialog;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.dialog.BaseTransparentDialog;

public class HeartVoteDialog extends BaseTransparentDialog {
    @BindView(R.id.button_artist_vote1)
    LinearLayout buttonVote1;
    @BindView(R.id.button_artist_vote5)
    LinearLayout buttonVote5;
    @BindView(R.id.button_artist_vote10)
    LinearLayout buttonVote10;
    @BindView(R.id.button_artist_vote50)
    LinearLayout buttonVote50;
    @BindView(R.id.button_artist_vote100)
    LinearLayout buttonVote100;
    @BindView(R.id.button_artist_vote_all)
    LinearLayout buttonVoteAll;
    @BindView(R.id.text_vote_count)
    TextView textVoteCount;
    @BindView(R.id.button_clear)
    TextView buttonClear;
    @BindView(R.id.button_vote)
    LinearLayout buttonVote;
    @BindView(R.id.text_vote)
    TextView textVote;
    /**
     * Window animation style resource; zero means no animation, as isUseAnimation reports.
     */
    private int animation;

    private String artistName;
    /**
     * Cap for voteCount and the value the all button selects. With a cap of 0, each preset click
     * clamps back to 0 and shows the limit notice.
     */
    private int redHeartAllCount;
    /**
     * Current selection, held at or below redHeartAllCount by the clamp in addVoteCount and
     * setVoteCount.
     */
    private int voteCount;
    private OnVoteCountEventListener onVoteCountEventListener;

    private int colorGradientStart;
    private int colorGradientEnd;

    public HeartVoteDialog(@NonNull Context context, String artistName, int redHeartAllCount, OnVoteCountEventListener onVoteCountEventListener) {
        // The base dialog gets a null title; setArtistName fills in the heading from the artist
        // name once the layout exists.
        super(context, null);
        this.artistName = artistName;
        this.redHeartAllCount = redHeartAllCount;
        this.onVoteCountEventListener = onVoteCountEventListener;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vote_heart);
        // Binding has to follow setContentView so the @BindView fields resolve against this
        // layout.
        ButterKnife.bind(this);

        voteCount = 0;
        // The colors are loaded before setGradientColor, which reads them to build the shader.
        colorGradientStart = ContextCompat.getColor(getContext(), R.color.colorGradientStart);
        colorGradientEnd = ContextCompat.getColor(getContext(), R.color.colorGradientEnd);
        setGradientColor(textVote);
        // Runs after binding so the base title view can be found; it also resets voteCount to 0.
        setArtistName(artistName);

        // Each preset adds to the running total. With a cap of 120, tapping 100 twice gives 200,
        // which is clamped to 120 with the limit notice.
        buttonVote1.setOnClickListener(view -> {
            addVoteCount(1);
        });

        buttonVote5.setOnClickListener(view -> {
            addVoteCount(5);
        });

        buttonVote10.setOnClickListener(view -> {
            addVoteCount(10);
        });

        buttonVote50.setOnClickListener(view -> {
            addVoteCount(50);
        });

        buttonVote100.setOnClickListener(view -> {
            addVoteCount(100);
        });

        // Selects the cap as it stands at click time, so a later setRedHeartAllCount changes what
        // this button picks.
        buttonVoteAll.setOnClickListener(view -> {
            setVoteCount(redHeartAllCount);
        });

        buttonClear.setOnClickListener(view -> {
            setVoteCount(0);
        });

        buttonVote.setOnClickListener(view -> {
            // A zero selection shows a warning snackbar instead of voting, and the vote dialog
            // stays open.
            if (voteCount == 0) {
                TopSnackBarDialog dialog = new TopSnackBarDialog(getContext(), null, getContext().getString(R.string.레드하트_갯수를_선택해주세요));
                dialog.setIcon(R.drawable.ic_alert_gradient);
                dialog.setOnDismissListener(dialogInterface -> {});
                dialog.show();
                // The warning is dismissed 1000 ms later by a delayed post on the clicked view.
                view.postDelayed(() -> {
                    dialog.dismiss();
                }, 1000);
            } else {
                // A nonzero vote closes the dialog and reports voteCount only when a listener was
                // supplied.
                if (onVoteCountEventListener != null) {
                    dismiss();
                    onVoteCountEventListener.onVote(voteCount);
                }
            }
        });
    }

    /**
     * Changes the cap for later clicks only; the count and text already shown are not re-clamped.
     */
    public void setRedHeartAllCount(int redHeartAllCount) {
        this.redHeartAllCount = redHeartAllCount;
    }

    /**
     * Measuring with unspecified specs (0, 0) gives the text's natural width. The horizontal
     * gradient spans that width, and CLAMP extends the edge colors past it.
     */
    private void setGradientColor(TextView textView) {
        textView.measure(0, 0);
        Shader textShader = new LinearGradient(0, 0, textView.getMeasuredWidth(), 0,
                colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(textShader);
    }

    /**
     * Resetting after super.show() clears any earlier selection and redraws textVoteCount as 0
     * each time the dialog appears.
     */
    @Override public void show() {
        super.show();
        setVoteCount(0);
    }

    public int getAnimation() {
        return animation;
    }

    public boolean isUseAnimation() {
        return animation != 0;
    }

    /**
     * Stores the style for isUseAnimation and applies it at once as the window's animation style.
     */
    public void setAnimation(int animation) {
        this.animation = animation;
        getWindow().getAttributes().windowAnimations = animation;
    }

    public String getArtistName() {
        return artistName;
    }

    /**
     * The title is set only for a non-empty name and an existing title view. The _NAME placeholder
     * in the X_에게_투표하기 string is replaced with the name.
     */
    public void setArtistName(String artistName) {
        this.artistName = artistName;
        voteCount = 0;

        if (!TextUtils.isEmpty(artistName) && title != null) {
            String titleString = getContext().getString(R.string.X_에게_투표하기).replace("_NAME", artistName);
            title.setText(titleString);
            title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds first, then clamps. With a cap of 30 and a count of 25, adding 10 gives 35, which is
     * cut to 30 and triggers the limit snackbar; textVoteCount then shows 30.
     */
    private void addVoteCount(int addCount) {
        voteCount += addCount;
        if (voteCount > redHeartAllCount) {
            voteCount = redHeartAllCount;

            TopSnackBarDialog dialog = new TopSnackBarDialog(getContext(), null, getContext().getString(R.string.투표하트최대치안내));
            dialog.setIcon(R.drawable.ic_alert_gradient);
            dialog.show();
            // Dismissal is posted on textVoteCount for one second later, and getContext() is
            // checked first.
            textVoteCount.postDelayed(() -> {
                if (getContext() != null) {
                    dialog.dismiss();
                }
            }, 1000);
        }
        if (textVoteCount != null) {
            textVoteCount.setText(String.valueOf(voteCount));
        }
    }

    /**
     * Same clamp and notice as addVoteCount, but replaces the count. The all button passes the cap
     * itself, which is never greater than the cap, so no notice appears.
     */
    private void setVoteCount(int count) {
        this.voteCount = count;

        if (voteCount > redHeartAllCount) {
            voteCount = redHeartAllCount;

            TopSnackBarDialog dialog = new TopSnackBarDialog(getContext(), null, getContext().getString(R.string.투표하트최대치안내));
            dialog.setIcon(R.drawable.ic_alert_gradient);
            dialog.show();
            textVoteCount.postDelayed(() -> {
                if (getContext() != null) {
                    dialog.dismiss();
                }
            }, 1000);
        }
        if (textVoteCount != null) {
            textVoteCount.setText(String.valueOf(voteCount));
        }
    }

    /**
     * Receives the nonzero count chosen when the vote button is pressed.
     */
    public interface OnVoteCountEventListener {
        void onVote(int voteCount);
    }
}
