/*
 * Backs a grid of system projects from the list passed to the constructor, and getProject returns
 * the entry at a position for the listener's handler. Each cell shows the project name and one
 * action whose sign and callback depend on whether the project counts as added; the delete view is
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
 * Grid of the system work-order projects; a cell's "+" adds the project to the common list, and
 * "-" (shown once it is added) takes it off again.
 */
public class SystemProjectAdapter extends BaseAdapter {

    private final Context context;
    private final List<CustomProject> projects;
    /**
     * When true, every cell counts as added, so all cells show "-" and report onRemove.
     */
    private final boolean common;
    private OnSystemItemActionListener listener;

    public SystemProjectAdapter(Context context, List<CustomProject> projects, boolean common) {
        this.context = context;
        this.projects = projects;
        this.common = common;
    }

    public CustomProject getProject(int position) {
        return projects.get(position);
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
        // A recycled cell has its name, action text and listener set again below, so it carries
        // nothing over from its earlier position.
        final View item = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_custom_project, parent, false);
        final CustomProject project = projects.get(position);
        ((TextView) item.findViewById(R.id.name)).setText(project.getXm_name());
        // e.g. common false with isAdd false shows "+" and reports onAdd; the choice is captured
        // at bind time, so a cell keeps its old action after isAdd changes until the grid redraws.
        final boolean added = common || project.isAdd();
        TextView action = item.findViewById(R.id.action);
        action.setText(added ? "-" : "+");
        action.setOnClickListener(v -> {
            // With no listener set, a tap does nothing.
            if (listener == null) {
                return;
            }
            if (added) {
                listener.onRemove(position, item, parent);
            } else {
                listener.onAdd(position, item, parent);
            }
        });
        item.findViewById(R.id.delete).setVisibility(View.GONE);
        return item;
    }

    public void setOnItemActionListener(OnSystemItemActionListener listener) {
        this.listener = listener;
    }

    public interface OnSystemItemActionListener {
        void onRemove(int position, View item, ViewGroup parent);

        void onAdd(int position, View item, ViewGroup parent);
    }
}
