/*
 * Backs a grid view with the list of CustomProject passed to the constructor, and getData hands
 * back that same list. Each cell shows the project name and, when removable is true, a "-" action
 * that reports onRemove with the position, the cell and the parent; the cell's delete view is
 * always hidden.
 */
package com.belretro.pjl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belretro.binding.R;
import com.belretro.pjl.bean.CustomProject;

import java.util.List;

/**
 * Grid of the common work-order projects; each cell's "-" takes the project off the common list.
 */
public class CommonProjectAdapter extends BaseAdapter {

    private final Context context;
    private final List<CustomProject> projects;
    /**
     * When false, the action is hidden in every cell, so onRemove can't be reached from the grid.
     */
    private final boolean removable;
    private OnCommonItemActionListener listener;

    public CommonProjectAdapter(Context context, List<CustomProject> projects, boolean removable) {
        this.context = context;
        this.projects = projects;
        this.removable = removable;
    }

    public List<CustomProject> getData() {
        return projects;
    }

    @Override
    public int getCount() {
        return projects.size();
    }

    @Override
    public Object getItem(int position) {
        return projects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A recycled cell is reused as it is; its name, action text, visibility and listener are
        // all set again below, so nothing from its earlier position remains.
        final View item = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_custom_project, parent, false);
        ((TextView) item.findViewById(R.id.name)).setText(projects.get(position).getXm_name());
        TextView action = item.findViewById(R.id.action);
        action.setText("-");
        action.setVisibility(removable ? View.VISIBLE : View.GONE);
        // The listener field is read at click time, so a listener set after the cells were built
        // still gets the clicks, and with none set a tap does nothing.
        action.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRemove(position, item, parent);
            }
        });
        item.findViewById(R.id.delete).setVisibility(View.GONE);
        return item;
    }

    public void setOnItemActionListener(OnCommonItemActionListener listener) {
        this.listener = listener;
    }

    public interface OnCommonItemActionListener {
        void onRemove(int position, View item, ViewGroup parent);
    }
}
