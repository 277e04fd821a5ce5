/*
 * Lists brand groups keyed by letter, each row showing its key and a four-column grid of its Band
 * items, with every row acting as a pinned header. The constructor sorts the given list in place
 * by the first key character, and indexOfLetter relies on that order to jump to a letter. Tapping
 * a grid cell flips the Band's check flag, recolors the cell at once and then tells the optional
 * listener. setContext must be called before rows are bound, because the grid's layout manager is
 * built from that context.
 */
package com.belretro.pjl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.view.PinnedHeaderAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BandCheckAdapter extends PinnedHeaderAdapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Map.Entry<String, Set<Band>>> entries;
    private OnBandItemClickListener listener;

    /**
     * The caller's own list is reordered, so the caller sees the new order. Collections.sort is
     * stable, so groups sharing a first letter keep their input order.
     */
    public BandCheckAdapter(List<Map.Entry<String, Set<Band>>> entries) {
        // Groups are ordered by the first letter of their key
        Collections.sort(entries, (Map.Entry<String, Set<Band>> entry1, Map.Entry<String, Set<Band>> entry2) -> compareByFirstChar(entry1, entry2));
        this.entries = entries;
    }

    /**
     * Orders by the difference of the first chars: for keys "B" and "A" the result is 1, so A
     * sorts first. An empty key makes charAt throw.
     */
    private static int compareByFirstChar(Map.Entry<String, Set<Band>> entry1, Map.Entry<String, Set<Band>> entry2) {
        return entry1.getKey().charAt(0) - entry2.getKey().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BandViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title_, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int i) {
        BandViewHolder holder = (BandViewHolder) holder1;
        holder.title.setText(entries.get(i).getKey());
        bindImages(holder.imageList, holder1.getAdapterPosition());
    }

    private void bindImages(RecyclerView imageList, int adapterPosition) {
        imageList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The group's Set is copied into a list, but the Band objects are shared, so check toggles
        // change the Bands held in entries.
        InnerImageAdapter imageAdapter = new InnerImageAdapter(new ArrayList<>(entries.get(adapterPosition).getValue()));
        imageList.setAdapter(imageAdapter);
        imageAdapter.setCheckable(true);
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Band band = (Band) adapter.getData().get(position);
                // The flag flips before the listener runs, so the listener sees the new state. The
                // cell is painted directly rather than through a rebind.
                band.setCheck(!band.getCheck());
                if (band.getCheck()) {
                    view.findViewById(R.id.background).setBackgroundColor(view.getResources().getColor(R.color.red_fa));
                } else {
                    view.findViewById(R.id.background).setBackgroundColor(view.getResources().getColor(R.color.white));
                }
                if (listener != null) {
                    listener.onItemClick(adapter, view, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return entries == null ? 0 : entries.size();
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setListener(OnBandItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the first row whose key starts with letter, or -1 if there is none. With keys A, B,
     * C, indexOfLetter('B') is 1.
     */
    public int indexOfLetter(char letter) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getKey().charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean isPinnedPosition(int i) {
        return true;
    }

    static class BandViewHolder extends BaseViewHolder {
        TextView title;
        RecyclerView imageList;

        BandViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            imageList = itemView.findViewById(R.id.recyclerview_pic);
        }
    }

    public interface OnBandItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
