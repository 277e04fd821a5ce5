/* Stand-in for TUIKit's ConversationListLayout (com.tencent.qcloud.tim.uikit, not served): the list of conversations, the platform-service row first. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationCommonHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationHeadHolder;

public class ConversationListLayout extends RecyclerView {
    private ConversationProvider provider;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private final Adapter adapter = new Adapter();

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    void setProvider(ConversationProvider provider) {
        this.provider = provider;
        provider.setOnChanged(adapter::notifyDataSetChanged);
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo messageInfo);
    }

    private class Adapter extends RecyclerView.Adapter<ConversationBaseHolder> {
        @Override
        public int getItemViewType(int position) {
            return provider.getDataSource().get(position).getType();
        }

        @NonNull
        @Override
        public ConversationBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_adapter_item, parent, false);
            return viewType == ConversationInfo.TYPE_SERVICE ? new ConversationHeadHolder(row) : new ConversationCommonHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull final ConversationBaseHolder holder, int position) {
            final ConversationInfo info = provider.getDataSource().get(position);
            holder.layoutViews(info, position);
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition(), info);
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                if (onItemLongClickListener != null && info.getType() != ConversationInfo.TYPE_SERVICE) {
                    onItemLongClickListener.OnItemLongClick(v, holder.getAdapterPosition(), info);
                }
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return provider == null ? 0 : provider.getDataSource().size();
        }
    }
}
