/*
 * Lets the user choose which projects appear in a common list, drawn from a system list and a
 * user-made (diy) list, and save that choice to a remote server. initData fetches the lists
 * through RemoteServer, fills three grids with adapters, then wires callbacks. Adding or removing
 * in the system or diy grids moves entries into or out of commonProjects and keeps each source
 * entry's add flag in step. A dialog creates or edits diy projects, and every successful save or
 * delete refetches the lists, rebuilding the adapters. The save button sends the common ids as one
 * comma-joined string and closes the screen on a true reply.
 */
package com.belretro.pjl.activity.connectcar;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belretro.binding.R;
import com.belretro.pjl.adapter.CommonProjectAdapter;
import com.belretro.pjl.adapter.DiyProjectAdapter;
import com.belretro.pjl.adapter.SystemProjectAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CustomProject;
import com.belretro.pjl.bean.CustomProjectList;
import com.belretro.pjl.databinding.ActivityCustomProjectBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.PopupHelper;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks from all three grids itself through onItemClick, telling them apart by the grid's
 * view id.
 */
public class CustomProjectActivity extends BaseActivity<ActivityCustomProjectBinding> implements AdapterView.OnItemClickListener {

    /**
     * Projects chosen as common. After a refetch these are objects from the server reply, separate
     * from the system and diy entries, so links to them are made by matching xm_id. Entries added
     * through onAdd are the very same objects as in their source list.
     */
    private List<CustomProject> commonProjects = new ArrayList<>();
    /**
     * Entries offered by the system; each carries an add flag marking whether it is already in
     * commonProjects.
     */
    private List<CustomProject> systemProjects = new ArrayList<>();
    /**
     * User-made entries from the server, followed by one placeholder entry appended on each load.
     */
    private List<CustomProject> diyProjects = new ArrayList<>();

    /**
     * Adapters are assigned only in the project-list success handler and replaced on every reload,
     * so their callbacks are rebound each time.
     */
    private CommonProjectAdapter commonAdapter;
    private SystemProjectAdapter systemAdapter;
    private DiyProjectAdapter diyAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_project;
    }

    @Override
    protected void initData() {
        // Both requests start at once and each shows the loading indicator; only the second fills
        // the grids.
        loadCommonList();
        loadProjectList();
        initListeners();
    }

    private void initListeners() {
        // All three grids share onItemClick; clicks on the common grid reach its default branch.
        binding.commonGrid.setOnItemClickListener(this);
        binding.systemGrid.setOnItemClickListener(this);
        binding.diyGrid.setOnItemClickListener(this);
        // 返回
        binding.wordDeleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 保存
        binding.paidStateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCommonProjects();
            }
        });
    }

    private void loadCommonList() {
        showLoading();
        RemoteServer.get().getCommonXiangmuList()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<CustomProject>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<CustomProject>> bean) {
                        // result is not used
                    }
                });
    }

    private void loadProjectList() {
        showLoading();
        RemoteServer.get().getXiangmuList()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<CustomProjectList>>(this) {
                    @Override
                    public void onSuccess(Bean<CustomProjectList> bean) {
                        // Lists are cleared before refilling because this handler also runs after
                        // every save and delete.
                        commonProjects.clear();
                        commonProjects.addAll(bean.getData().getCommon());

                        systemProjects.clear();
                        systemProjects.addAll(bean.getData().getSystem());

                        // Marks each system entry that the common list already holds. Only common
                        // entries with xm_issys "1" count, so a diy id that happens to match
                        // doesn't mark a system entry. Example: common holds {id 5, issys "1"} and
                        // system holds ids 4 and 5, so only entry 5 gets its add flag set.
                        if (commonProjects.size() > 0) {
                            for (CustomProject customProject : commonProjects) {
                                for (CustomProject systemProject : systemProjects) {
                                    if (customProject.getXm_issys().equals("1")) {
                                        if (customProject.getXm_id().equals(systemProject.getXm_id())) {
                                            systemProject.setAdd(true);
                                        }
                                    }
                                }
                            }
                        }

                        diyProjects.clear();
                        diyProjects.addAll(bean.getData().getDiy());

                        // The placeholder has isDiy set and an empty id, iscommon and money, and
                        // is appended after the server's diy entries.
                        CustomProject customProject = new CustomProject();
                        customProject.setDiy(true);
                        customProject.setXm_id("");
                        customProject.setXm_iscommon("");
                        customProject.setXm_money("");

                        diyProjects.add(customProject);

                        // Same marking for diy entries, counting only common entries with xm_issys
                        // "0"; it runs after the placeholder is appended, so the placeholder is
                        // included in the scan.
                        if (commonProjects.size() > 0) {
                            for (CustomProject commonProject : commonProjects) {
                                for (CustomProject diyProject : diyProjects) {
                                    if (commonProject.getXm_issys().equals("0")) {
                                        if (commonProject.getXm_id().equals(diyProject.getXm_id())) {
                                            diyProject.setAdd(true);
                                        }
                                    }
                                }
                            }
                        }

                        commonAdapter = new CommonProjectAdapter(CustomProjectActivity.this, commonProjects, true);
                        systemAdapter = new SystemProjectAdapter(CustomProjectActivity.this, systemProjects, false);
                        diyAdapter = new DiyProjectAdapter(CustomProjectActivity.this, diyProjects, false);
                        // 设置适配器
                        binding.commonGrid.setAdapter(commonAdapter);
                        binding.systemGrid.setAdapter(systemAdapter);
                        binding.diyGrid.setAdapter(diyAdapter);
                        // Runs after the adapters exist, since bindAdapterCallbacks dereferences
                        // all three.
                        bindAdapterCallbacks();
                    }
                });
    }

    private void bindAdapterCallbacks() {
        commonAdapter.setOnItemActionListener(new CommonProjectAdapter.OnCommonItemActionListener() {
            @Override
            public void onRemove(int position, View item, ViewGroup parent) {
                // Removing from the common grid clears the add flag on every source entry with the
                // same id. It uses the system list when xm_issys is "1" and the diy list
                // otherwise, then refreshes the two grids involved.
                CustomProject customProject = commonProjects.get(position);
                if (customProject.getXm_issys().equals("1")) {
                    for (CustomProject customProjectIndex : systemProjects) {
                        if (customProject.getXm_id().equals(customProjectIndex.getXm_id())) {
                            customProjectIndex.setAdd(false);
                        }
                    }
                    commonProjects.remove(position);
                    commonAdapter.notifyDataSetChanged();
                    systemAdapter.notifyDataSetChanged();
                } else {
                    for (CustomProject customProjectIndex : diyProjects) {
                        if (customProject.getXm_id().equals(customProjectIndex.getXm_id())) {
                            customProjectIndex.setAdd(false);
                        }
                    }
                    commonProjects.remove(position);
                    commonAdapter.notifyDataSetChanged();
                    diyAdapter.notifyDataSetChanged();
                }
            }
        });

        systemAdapter.setOnItemActionListener(new SystemProjectAdapter.OnSystemItemActionListener() {
            @Override
            public void onRemove(int position, View item, ViewGroup parent) {
                // Every common entry from the system list (xm_issys "1") with a matching xm_id is
                // dropped, and the flag is cleared on the system entry.
                CustomProject systemProject = systemProjects.get(position);
                // The i-- keeps the index on the element that shifted into the removed slot, so
                // two adjacent matches are both caught.
                for (int i = 0; i < commonProjects.size(); i++) {
                    CustomProject commonProject = commonProjects.get(i);
                    if ("1".equals(commonProject.getXm_issys()) && systemProject.getXm_id().equals(commonProject.getXm_id())) {
                        systemProject.setAdd(false);
                        commonProjects.remove(i);
                        i--;
                    }
                }
                commonAdapter.notifyDataSetChanged();
                systemAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAdd(int position, View item, ViewGroup parent) {
                // The system object itself goes into commonProjects, so flag changes on it show in
                // both grids until the next reload.
                CustomProject customProject = systemProjects.get(position);
                customProject.setAdd(true);
                commonProjects.add(customProject);
                commonAdapter.notifyDataSetChanged();
                systemAdapter.notifyDataSetChanged();
            }
        });

        diyAdapter.setOnItemActionListener(new DiyProjectAdapter.OnDiyItemActionListener() {
            @Override
            public void onRemove(int position, View item, ViewGroup parent) {
                CustomProject diyProject = diyProjects.get(position);
                // Mirrors the system removal but only for common entries with xm_issys "0"; j--
                // again compensates for the shift after each removal.
                for (int j = 0; j < commonProjects.size(); j++) {
                    CustomProject commonProject = commonProjects.get(j);
                    if ("0".equals(commonProject.getXm_issys()) && diyProject.getXm_id().equals(commonProject.getXm_id())) {
                        diyProject.setAdd(false);
                        commonProjects.remove(j);
                        j--;
                    }
                }
                commonAdapter.notifyDataSetChanged();
                diyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAdd(int position, View item, ViewGroup parent) {
                // As with system adds, the diy object is shared with commonProjects rather than
                // copied.
                CustomProject diyProject = diyProjects.get(position);
                diyProject.setAdd(true);
                commonProjects.add(diyProject);
                commonAdapter.notifyDataSetChanged();
                diyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onEdit(int position, View item, ViewGroup parent) {
                CustomProject diyProject = diyProjects.get(position);
                deleteProject(diyProject);
            }

            @Override
            public void onDelete(int position, View item, ViewGroup parent) {
                CustomProject customProject = diyProjects.get(position);
                showEditDialog(customProject, true);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only diy and system grid clicks open the dialog, always in edit mode; any other grid,
        // including the common one, does nothing.
        switch (parent.getId()) {
            case R.id.diy_grid: {
                CustomProject customProject = diyAdapter.getProject(position);
                showEditDialog(customProject, false);
                break;
            }
            case R.id.system_grid: {
                CustomProject customProject = systemAdapter.getProject(position);
                showEditDialog(customProject, false);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Serves both creating (xm_id "0") and updating an existing project. A blank money field is
     * sent as "0", while a value such as "12.5" goes as typed.
     */
    private void saveProject(String xm_id, String xm_name, String xm_money) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("xm_id", xm_id);
        if (TextUtils.isEmpty(xm_money)) {
            map.put("xm_money", "0");

        } else {
            map.put("xm_money", xm_money);

        }
        map.put("xm_name", xm_name);
        RemoteServer.get().saveXiangmu(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<String>>(this) {
                    @Override
                    public void onSuccess(Bean<String> bean) {
                        // Closes the dialog and refetches all lists so the grids show the saved
                        // name and price.
                        PopupHelper.dismissPopup();
                        loadProjectList();
                    }
                });
    }

    private void saveCommonProjects() {
        showLoading();
        // Each id is followed by a comma, then the last character is cut. Example: ids 3 and 7
        // give "3,7," and then "3,7"; an empty list gives "," and then an empty string, which is
        // what gets sent.
        String xm_ids = "";
        if (commonAdapter.getData().size() > 0)
            for (CustomProject customProject : commonAdapter.getData()) {
                xm_ids += customProject.getXm_id() + ",";
            }
        else {
            xm_ids += "" + ",";
        }
        System.out.println("setXiangmuCommon===" + xm_ids.substring(0, xm_ids.length() - 1));
        RemoteServer.get().setXiangmuCommon(xm_ids.substring(0, xm_ids.length() - 1))
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Boolean>>(this) {
                    @Override
                    public void onSuccess(Bean<Boolean> bean) {
                        // The screen closes only when the reply's data is true; otherwise this
                        // handler leaves it open without a message.
                        if (bean.getData()) {
                            showToast2("已保存");
                            finish();
                        }
                    }
                });
    }

    /**
     * 编辑
     */
    private void showEditDialog(CustomProject customProject, boolean isAdd) {
        // The popup is shown anchored under the toolbar before its fields are looked up in the
        // returned view.
        View popView = PopupHelper.showPopupSized(this.getApplicationContext(), R.layout.pop_word_update, 8, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        PopupHelper.showAsDropDown(binding.toolbar);
        EditText edName = popView.findViewById(R.id.et_name);
        TextView tvTitle = popView.findViewById(R.id.tv_name);
        TextView tvCancel = popView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = popView.findViewById(R.id.tv_save);
        LinearLayout llWordUpdate = popView.findViewById(R.id.ll_word_update);
        LinearLayout llContent = popView.findViewById(R.id.ll_content);
        EditText edMoney = popView.findViewById(R.id.et_money);

        // Add mode leaves the fields blank. Edit mode prefills them, and a stored price of "0.00"
        // is shown as an empty field, so saving it unchanged sends "0".
        if (isAdd) {
            tvTitle.setText("添加自定义项目");
        } else {
            tvTitle.setText("修改项目");
            edName.setText(customProject.getXm_name());
            if (customProject.getXm_money().equals("0.00")) {
                edMoney.setText("");
            } else {
                edMoney.setText(customProject.getXm_money());
            }
        }

        // consume clicks so they don't reach the outer layout
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Tapping the outer layout dismisses the dialog, the same as Cancel.
        llWordUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupHelper.dismissPopup();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupHelper.dismissPopup();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both modes reject a name that is empty after trimming; add mode sends xm_id "0",
                // edit mode the entry's own id.
                if (isAdd) {
                    if (TextUtils.isEmpty(edName.getText().toString().trim())) {
                        showToast2("项目名称不能为空");
                        return;
                    }
                    saveProject("0", edName.getText().toString().trim(), edMoney.getText().toString().trim());
                } else {
                    if (TextUtils.isEmpty(edName.getText().toString().trim())) {
                        showToast2("项目名称不能为空");
                        return;
                    }
                    saveProject(customProject.getXm_id(), edName.getText().toString().trim(), edMoney.getText().toString().trim());
                }
            }
        });
    }

    private void deleteProject(CustomProject customProject) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // Deletes by the entry's id and, on success, refetches so the lists and adapters are
        // rebuilt.
        RemoteServer.get().delXiangmu(customProject.getXm_id())
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<String>>(this) {
                    @Override
                    public void onSuccess(Bean<String> bean) {
                        loadProjectList();
                    }
                });
    }
}
