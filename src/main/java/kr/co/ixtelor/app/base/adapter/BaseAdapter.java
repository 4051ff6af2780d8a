/*
 * A base for list adapters that keep their rows in one ArrayList and leave row creation and
 * binding to subclasses through setViewHolder and onBindData. The constructor adds a scroll
 * listener to the given RecyclerView. On every scroll, checkScrolledToBottom compares the layout
 * manager's last visible position with the row count and calls onScrolledToBottom at most once for
 * each count. setItems replaces the contents and re-arms that signal. addAll appends rows, and the
 * larger count lets the signal fire again at the new end.
 */
package kr.co.ixtelor.app.base.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 목록 어댑터. 목록을 마지막 줄까지 내리면 onScrolledToBottom(기본: onLoadMore)을 한 번 부른다.
 * (GridLayoutManager 도 LinearLayoutManager 이다)
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    /**
     * The adapter uses the list object it was given and changes it in place. A null list becomes a
     * new empty list.
     */
    private ArrayList<T> items;
    private final LinearLayoutManager layoutManager;

    /**
     * 마지막으로 바닥을 알렸을 때의 개수 (같은 개수에서는 다시 알리지 않는다)
     */
    private int bottomNotifiedCount = -1;

    public BaseAdapter(Context context, ArrayList<T> items, RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        this.context = context;
        this.items = items == null ? new ArrayList<>() : items;
        this.layoutManager = layoutManager;

        // With no RecyclerView there is no scroll listener, so onScrolledToBottom is never called
        // on its own.
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    checkScrolledToBottom();
                }
            });
        }
    }

    public abstract RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindData(RecyclerView.ViewHolder holder, T item, int position);

    public abstract void onLoadMore();

    /**
     * 마지막 줄이 보였을 때
     */
    public void onScrolledToBottom() {
        onLoadMore();
    }

    private void checkScrolledToBottom() {
        int count = getItemCount();
        // Example: the list shows 20 rows and the last visible position reaches 19, so the adapter
        // notifies and stores 20. Later scrolls at 20 rows do nothing until addAll raises the
        // count to 40.
        if (layoutManager == null || count == 0 || count == bottomNotifiedCount) return;

        if (layoutManager.findLastVisibleItemPosition() == count - 1) {
            bottomNotifiedCount = count;
            onScrolledToBottom();
        }
    }

    /**
     * 목록의 내용을 바꾼다 (처음 받은 목록 객체를 그대로 쓰므로, 그 목록을 잡아 둔 화면도 새 내용을 본다)
     */
    public void setItems(ArrayList<T> items) {
        // The identity check matters: if the adapter's own list were passed in, clear() would
        // empty it before it could be copied back.
        if (items != this.items) {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
        }
        // The stored count is reset even when the size is unchanged, so a reload with the same
        // number of rows can report the bottom again.
        bottomNotifiedCount = -1;
        notifyDataSetChanged();
    }

    /**
     * 목록 뒤에 붙인다
     */
    public void addAll(ArrayList<T> items) {
        if (items == null || items.isEmpty()) return;
        int start = this.items.size();
        this.items.addAll(items);
        // Example: with 10 rows, adding 5 reports an insertion at position 10 with a count of 5.
        notifyItemRangeInserted(start, items.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return setViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindData(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
