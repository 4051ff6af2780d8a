/*
 * A ViewHolder that binds its annotated view fields to the row's itemView as soon as the holder is
 * created.
 */
package kr.co.ixtelor.app.base.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 줄 뷰를 ButterKnife 로 묶는 ViewHolder
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
