/*
 * Dialog base with a transparent theme and the same setup as the plain dialog base. After a layout
 * is set, it binds ButterKnife views and makes the window background transparent. It then finds
 * optional title, ok, cancel and close views, and each button it finds dismisses the dialog. The
 * constructor's title controls whether the title view is shown and what it says. setTitle only
 * updates text once a title view exists.
 */
package kr.co.ixtelor.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import kr.co.ixtelor.app.R;

public class BaseTransparentDialog extends Dialog {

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

    public BaseTransparentDialog(@NonNull Context context, String title) {
        super(context, R.style.BaseDialog_Transparent);
        // A null title hides the title view when the layout is set; any non-null title shows it.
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
        ButterKnife.bind(this);
        // The background is set here rather than in onCreate, so it is applied each time a layout
        // is set.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        title = findViewById(R.id.title);
        ok = findViewById(R.id.ok);
        cancel = findViewById(R.id.cancel);
        close = findViewById(R.id.close_view);
        // Any of these views may be missing from the layout, so each is null-checked before use.
        if (title != null) {
            title.setVisibility(isVisibleTitle ? View.VISIBLE : View.GONE);
            if (titleString != null) {
                title.setText(titleString);
            }
        }
        // Each button found only dismisses; a subclass needing another action sets its listener
        // after calling this method.
        if (ok != null) ok.setOnClickListener(v -> dismiss());
        if (cancel != null) cancel.setOnClickListener(v -> dismiss());
        if (close != null) close.setOnClickListener(v -> dismiss());
    }


    @Override
    public void setTitle(@Nullable CharSequence newTitle) {
        // The title view's visibility is not changed here, so a title hidden at construction stays
        // hidden.
        if (title != null) {
            // Has no effect until a layout with a title view is set. A null title clears it.
            titleString = newTitle != null ? newTitle.toString() : null;
            title.setText(titleString);
        }
    }

}
