/*
 * Backs a grid of the user's projects, and every cell action goes to one OnDiyItemActionListener
 * with the position, the cell view and the parent. A project flagged diy is drawn as a fixed-title
 * tile whose "+" reports onDelete and has no delete view. Every other project shows its name, a
 * "+" or "-" chosen from the common flag or its own add flag, and a visible delete view that
 * reports onEdit.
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
 * Grid of the user's own work-order projects. A cell's "+"/"-" adds it to or takes it off the
 * common list and its "×" reports onEdit; the last, diy cell is the "new project" tile and reports
 * onDelete.
 */
public class DiyProjectAdapter extends BaseAdapter {

    private final Context context;
    private final List<CustomProject> projects;
    /**
     * When true, every ordinary cell counts as added, so it shows "-" and reports onRemove.
     */
    private final boolean common;
    private OnDiyItemActionListener listener;

    public DiyProjectAdapter(Context context, List<CustomProject> projects, boolean common) {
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
        final View item = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_custom_project, parent, false);
        final CustomProject project = projects.get(position);
        TextView name = item.findViewById(R.id.name);
        TextView action = item.findViewById(R.id.action);
        View delete = item.findViewById(R.id.delete);
        // The diy tile returns early; setting its own action listener and hiding delete overwrite
        // whatever a recycled cell carried from an ordinary project.
        if (project.isDiy()) {
            name.setText("自定义项目");
            action.setText("+");
            action.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDelete(position, item, parent);
                }
            });
            delete.setVisibility(View.GONE);
            return item;
        }
        name.setText(project.getXm_name());
        // e.g. common false with isAdd true gives "-" and onRemove, while common false with isAdd
        // false gives "+" and onAdd.
        final boolean added = common || project.isAdd();
        action.setText(added ? "-" : "+");
        // added is fixed at bind time, so after the caller changes the project the cell keeps its
        // old action until the grid redraws.
        action.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (added) {
                listener.onRemove(position, item, parent);
            } else {
                listener.onAdd(position, item, parent);
            }
        });
        // Visibility is set back explicitly because a recycled cell may have been the diy tile,
        // which hides it.
        delete.setVisibility(View.VISIBLE);
        delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEdit(position, item, parent);
            }
        });
        return item;
    }

    public void setOnItemActionListener(OnDiyItemActionListener listener) {
        this.listener = listener;
    }

    public interface OnDiyItemActionListener {
        void onRemove(int position, View item, ViewGroup parent);

        void onAdd(int position, View item, ViewGroup parent);

        void onEdit(int position, View item, ViewGroup parent);

        void onDelete(int position, View item, ViewGroup parent);
    }
}
