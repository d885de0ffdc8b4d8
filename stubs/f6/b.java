// Stand-in for the list adapter library: shows items' toString() under a header (type -1).
package f6;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows each item's text under an optional header view, and asks the listener for more data when a
 * downward scroll reaches the bottom; only one request is pending until setNewData, addData or
 * loadMoreFail clears the flag.
 */
public class b extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<h6.b> mData;
    private View mHeaderView;
    private j mOnItemClickListener;
    private boolean mLoadingMore;

    public interface l_2 {
        void onLoadMoreRequested();
    }

    public interface j {
        void onItemClick(b adapter, View view, int position);
    }

    public b(List<h6.b> data) {
        mData = data;
    }

    private int getHeaderCount() {
        return mHeaderView == null ? 0 : 1;
    }

    public h6.b getItem(int position) {
        return mData.get(position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeaderCount() ? -1 : getItem(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == -1 ? mHeaderView : new TextView(parent.getContext());
        view.setPadding(24, 24, 24, 24);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= getHeaderCount()) {
            ((TextView) holder.itemView).setText(String.valueOf(getItem(position)));
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(this, v, holder.getAdapterPosition()));
            }
        }
    }

    public void setNewData(List<h6.b> data) {
        mData = data;
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    public void addData(h6.b item) {
        addData(getItemCount(), item);
    }

    /**
     * Unlike the library adapter, which calls notifyItemInserted, this stub's add tells the
     * RecyclerView nothing, so the new row appears only after a later refresh.
     */
    public void addData(int position, h6.b item) {
        mData.add(position - getHeaderCount(), item);
        mLoadingMore = false;
    }

    public void addHeaderView(View header) {
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeaderView = header;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(j listener) {
        mOnItemClickListener = listener;
    }

    public void setOnLoadMoreListener(l_2 listener, RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1) && !mLoadingMore) {
                    mLoadingMore = true;
                    listener.onLoadMoreRequested();
                }
            }
        });
    }

    public void loadMoreFail() {
        mLoadingMore = false;
    }

    // No animation; nothing expands.
    public void openLoadAnimation(int animationType) {
    }

    public void expandAll() {
    }
}
