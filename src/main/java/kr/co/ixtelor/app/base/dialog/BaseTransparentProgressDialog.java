/*
 * Progress dialog with a transparent theme that swaps its content for a circular loading layout
 * and fills its window background with the colorBlackAlpha44 colour resource.
 */
package kr.co.ixtelor.app.base.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import kr.co.ixtelor.app.R;

public class BaseTransparentProgressDialog extends ProgressDialog {

    public BaseTransparentProgressDialog(@NonNull Context context) {
        super(context, R.style.BaseProgressDialog_Transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so this layout replaces the standard progress view that
        // ProgressDialog builds there.
        setContentView(R.layout.progress_loading_circle);

        // The colour is resolved through ContextCompat using the dialog's own context.
        getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.colorBlackAlpha44)));
    }


}
