/*
 * Dialog base that sets up its views once a layout is set. It binds views with ButterKnife and
 * looks up optional title, ok, cancel and close views, then makes each button it finds dismiss the
 * dialog. The title given to the constructor decides the title view's visibility and text, which
 * setContentView applies. setTitle only takes effect after that call.
 */
package kr.co.ixtelor.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import kr.co.ixtelor.app.R;

public class BaseDialog extends Dialog {

    private boolean isVisibleTitle = false;
    private String titleString;
    @Nullable
    protected TextView title;
    @Nullable
    protected TextView ok;
    @Nullable
    protected TextView cancel;
    @Nullable
    protected ImageView close;

    /**
     * A null title hides the title view once a layout is set; any non-null title, even an empty
     * one, shows it.
     */
    public BaseDialog(@NonNull Context context, String title) {
        super(context, R.style.BaseDialog);
        this.isVisibleTitle = title != null;
        this.titleString = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs after inflation, so subclass views bound by ButterKnife exist in the
        // layout.
        ButterKnife.bind(this);
        // Any lookup is null when the layout lacks that id, so each use below checks for null
        // first.
        title = findViewById(R.id.title);
        ok = findViewById(R.id.ok);
        cancel = findViewById(R.id.cancel);
        close = findViewById(R.id.close_view);
        if (title != null) {
            title.setVisibility(isVisibleTitle ? View.VISIBLE : View.GONE);
            if (titleString != null) {
                title.setText(titleString);
            }
        }
        // These listeners only dismiss; a subclass that sets its own listener after this call
        // replaces the dismiss.
        if (ok != null) ok.setOnClickListener(v -> dismiss());
        if (cancel != null) cancel.setOnClickListener(v -> dismiss());
        if (close != null) close.setOnClickListener(v -> dismiss());
    }

    @Override
    public void setTitle(@Nullable CharSequence newTitle) {
        // Visibility is left as the constructor decided, so a title hidden by a null constructor
        // argument stays hidden here.
        if (title != null) {
            // Does nothing before setContentView has found a title view. A null argument clears
            // the title.
            titleString = newTitle != null ? newTitle.toString() : null;
            title.setText(titleString);
        }
    }

}
