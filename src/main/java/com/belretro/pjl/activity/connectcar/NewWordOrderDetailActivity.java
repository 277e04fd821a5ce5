/*
 * Edits one work order: it starts blank or from a WordOrderInfo passed in the intent, and keeps a
 * list of CustomProject rows whose summed money is shown, a list of image paths drawn as
 * thumbnails, and an order status of 0, 1 or 2. Project rows come from a server-loaded tag list,
 * where a tap adds a copy, or from a popup dialog, and every change to the list is followed by
 * updateTotalMoney. Images return through onActivityResult and are redrawn by refreshImages; on
 * save, each path without "https" is encoded and uploaded before the order itself is sent. When
 * binding.h holds exactly 17 characters, decodeVin runs, and its result fills binding.c directly
 * or through a choice dialog. The scan buttons first get camera and storage permission, then start
 * WordCameraActivity with request code 2222.
 */
package com.belretro.pjl.activity.connectcar;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kernal.smartvision.view.SafeKeyboard;
import com.kernal.smartvision.view.SafeKeyboard1;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selnovio.takephoto.TakePhotoHelper;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.ImageListActivity;
import com.belretro.pjl.adapter.VinOrderAdapter;
import com.belretro.pjl.adapter.VinOrderBigCarAdapter;
import com.belretro.pjl.adapter.WordOrderProjectAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CustomProject;
import com.belretro.pjl.bean.OcrVehicleBean;
import com.belretro.pjl.bean.PhotoUpload;
import com.belretro.pjl.bean.SaveOrderRes;
import com.belretro.pjl.bean.VinDecode;
import com.belretro.pjl.bean.VinSearch;
import com.belretro.pjl.bean.VinSearchBigCar;
import com.belretro.pjl.bean.WordOrderInfo;
import com.belretro.pjl.session.VinSearchRepository;
import com.belretro.pjl.dao.VinSearchDaos;
import com.belretro.pjl.databinding.ActivityNewWordOrderDetailActivityBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.ResultException;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.AuthorityDialog;
import com.belretro.pjl.utils.BitmapUtils3;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.KeyValuePair;
import com.belretro.pjl.utils.PopupHelper;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.PropertiesUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.StatusBarUtils;
import com.belretro.pjl.utils.json.GsonUtils;
import com.belretro.pjl.view.CusDialog;
import com.belretro.pjl.view.flowlayout.WordOrderTagsAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Editing state sits in fields that many anonymous listeners read and write. orderInfo is null for
 * a new order; projects backs the project list once it has been handed to the adapter; imagePaths
 * and imageSnapshot drive the thumbnail grid. vinKeyboard and plateKeyboard stay null until
 * initSafeKeyboards runs, which is why every handler that touches them checks for null first.
 */
public class NewWordOrderDetailActivity extends BaseActivity<ActivityNewWordOrderDetailActivityBinding> {

    /**
     * Null when the intent carries no WordOrderInfo. saveOrder then sends ord_id "0", and on
     * success it opens WordOrderDetailActivity with the id returned by the server.
     */
    private WordOrderInfo orderInfo;
    /**
     * Set from the "modtype" field of a decoded VIN in handleVinResult.
     */
    private String modType;
    /**
     * Holds existing server image URLs and new local file paths together. The add handlers keep it
     * at 8 or fewer by checking size below 8 and by passing 8 minus the current size to the
     * picker.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * refreshImages makes this field refer to the same list object as imagePaths, so removeImage,
     * the thumbnail click handlers and saveOrder all work on that one list.
     */
    private ArrayList<String> imageSnapshot = new ArrayList<>();
    /**
     * Collects the server file names (getSfile) returned by uploadImages; removeImage removes the
     * entry matching the name that getImageName derives from a deleted path.
     */
    List<String> uploadedImages = new ArrayList<>();

    /**
     * Built with its own empty list in initProjectList; it shows projects only after projects has
     * been passed to setNewData.
     */
    private WordOrderProjectAdapter projectAdapter;
    private ArrayList<CustomProject> projects = new ArrayList<>();

    /**
     * Holds 0, 1 or 2. It comes from the three status tabs or from the loaded order, and saveOrder
     * sends it as ord_status; a new order starts at 0.
     */
    private int orderStatus = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_word_order_detail_activity;
    }

    @Override
    protected void initData() {
        // The white bar color is set first, then light mode asks for dark status bar icons so they
        // stay visible against it.
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // getSerializableExtra returns null when the extra is absent, and that null is what marks
        // a new order in fillOrderData and saveOrder.
        orderInfo = (WordOrderInfo) getIntent().getSerializableExtra("WordOrderInfo");
        // initProjectList has to run before fillOrderData, because fillOrderData calls setNewData
        // on projectAdapter, which is still null until this call.
        initProjectList();
        if (null != orderInfo) {
            fillOrderData();
        }
        // loadCommonProjects also runs from onResume, so the tag list is rebuilt each time the
        // activity comes back to the front.
        loadCommonProjects();
        initListeners();
        // Runs last, so the keyboard fields are still null if a listener set above fires early;
        // every such listener checks for null first.
        initSafeKeyboards();
    }

    /**
     * binding.x gets a vertical list with an adapter whose data starts as its own empty list;
     * projects is attached later, either by fillOrderData or by the first add.
     */
    private void initProjectList() {
        projectAdapter = new WordOrderProjectAdapter(new ArrayList<>());
        binding.x.setLayoutManager(new LinearLayoutManager(this));
        binding.x.setAdapter(projectAdapter);

        projectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_update:
                        // The row object itself is passed to the dialog, so a save in edit mode
                        // changes this entry in place instead of replacing it.
                        CustomProject room = (CustomProject) adapter.getData().get(position);
                        showProjectDialog(room, false);
                        break;
                    case R.id.tv_delete:
                        // The row is removed from the adapter's data and the whole list is
                        // redrawn; updateTotalMoney then sums projects again.
                        adapter.getData().remove(position);
                        adapter.notifyDataSetChanged();
                        updateTotalMoney();
                        break;
                }
            }
        });
    }

    /**
     * Called only when orderInfo is non-null. It copies the server fields into the views, loads
     * the saved projects and image URLs, and selects the saved status tab.
     */
    private void fillOrderData() {
        binding.y.setText(orderInfo.getOrd_car_numplate());
        binding.e.setText(orderInfo.getOrd_cus_name());
        binding.f.setText(orderInfo.getOrd_cus_tel());
        binding.h.setText(orderInfo.getOrd_car_vin());
        binding.c.setText(orderInfo.getOrd_car_modname());
        binding.d.setText(orderInfo.getOrd_licheng());
        binding.g.setText(orderInfo.getOrd_remark());
        // Shows the stored ord_money first; if the order has projects, updateTotalMoney below
        // replaces it with their sum, using the same one-character prefix.
        binding.D.setText("\uffe5" + orderInfo.getOrd_money());

        if (null != orderInfo.getOrd_xiangmu() && orderInfo.getOrd_xiangmu().size() > 0) {
            // addAll into the existing field keeps projects as the one list that later adds,
            // deletes and saveOrder all use.
            projects.addAll(orderInfo.getOrd_xiangmu());
            projectAdapter.setNewData(projects);
            projectAdapter.notifyDataSetChanged();
            updateTotalMoney();
        }

        if (null != orderInfo.getOrd_imgs() && orderInfo.getOrd_imgs().size() > 0) {
            // Only the URL strings are kept. They sit in imagePaths next to any later local paths,
            // and saveOrder tells the two kinds apart by whether the string contains "https".
            for (WordOrderInfo.ordImgsBean photoUrl : orderInfo.getOrd_imgs()) {
                imagePaths.add(photoUrl.getUrl());
            }
            refreshImages();
        }

        // Integer.parseInt throws NumberFormatException when ord_status is null or not numeric.
        // Only 0, 1 or 2 highlight a tab in updateStatusTabs; any other number leaves the tabs as
        // drawn.
        orderStatus = Integer.parseInt(orderInfo.getOrd_status());
        updateStatusTabs(Integer.parseInt(orderInfo.getOrd_status()));
    }

    private void initListeners() {
        // Opens CustomProjectActivity; when the user comes back, onResume reloads the common
        // project tags, so changes made there show up.
        binding.A.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewWordOrderDetailActivity.this, CustomProjectActivity.class);
                startActivity(intent);
            }
        });

        // The three scan buttons differ only in the id they pass on: 0, 1 or 2 ends up as the
        // "current" extra of WordCameraActivity in onScanPermissionResult.
        binding.t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkScanPermission(0);
            }
        });

        binding.s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkScanPermission(1);
            }
        });

        binding.l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkScanPermission(2);
            }
        });

        binding.u.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fewer than 8 images means at least one slot is free.
                if (imagePaths.size() < 8) {
                    // Asks for storage write and camera permission. The count passed as 8 minus
                    // imagePaths.size() keeps the total at 8 or fewer; for example, with 5 images
                    // at most 3 more can be chosen.
                    new RxPermissions(NewWordOrderDetailActivity.this)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    onPermissionResult(aBoolean);
                                }

                                public void onPermissionResult(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        TakePhotoHelper.startTakePhotoWithLimit(NewWordOrderDetailActivity.this, "local", 800, 8 - imagePaths.size(), 8);
                                    }
                                }
                            });
                } else {
                    // Shown when 8 images are already present.
                    Toast.makeText(NewWordOrderDetailActivity.this, "\u6700\u591a\u53ea\u652f\u6301\u4e0a\u4f208\u5f20\u56fe\u7247", Toast.LENGTH_SHORT).show();
                }
            }
        });

        binding.r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh CustomProject is passed with isAdd true. In add mode the dialog ignores
                // it and addCustomProject builds a new row instead.
                showProjectDialog(new CustomProject(), true);
            }
        });

        binding.o.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab writes orderStatus before redrawing the tabs, so the next save uses the
                // last tab tapped: binding.o sets 1, binding.q sets 2 and binding.p sets 0.
                orderStatus = 1;
                updateStatusTabs(orderStatus);
            }
        });
        binding.q.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderStatus = 2;
                updateStatusTabs(orderStatus);
            }
        });

        binding.p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderStatus = 0;
                updateStatusTabs(orderStatus);
            }
        });

        // Any change to binding.h hides the plate keyboard if it is showing, both before and
        // during the edit.
        binding.h.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (plateKeyboard != null && plateKeyboard.isShow()) {
                    plateKeyboard.hideKeyboard();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (plateKeyboard != null && plateKeyboard.isShow()) {
                    plateKeyboard.hideKeyboard();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only a length of exactly 17 starts a decode. An 18th character does not start
                // another, and every edit that brings the text back to 17 characters, including
                // text set by a scan result, starts a new request.
                if (!TextUtils.isEmpty(s.toString()) && s.length() == 17) {
                    decodeVin(s.toString());
                }
            }
        });

        // This listener and the three like it on binding.f, binding.c and binding.d hide whichever
        // custom keyboard is showing when their view gains focus; losing focus does nothing.
        binding.e.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (vinKeyboard != null && vinKeyboard.isShow()) {
                        vinKeyboard.hideKeyboard();
                    }
                    if (plateKeyboard != null && plateKeyboard.isShow()) {
                        plateKeyboard.hideKeyboard();
                    }
                }
            }
        });
        binding.f.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (vinKeyboard != null && vinKeyboard.isShow()) {
                        vinKeyboard.hideKeyboard();
                    }
                    if (plateKeyboard != null && plateKeyboard.isShow()) {
                        plateKeyboard.hideKeyboard();
                    }
                }
            }
        });
        binding.c.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (vinKeyboard != null && vinKeyboard.isShow()) {
                        vinKeyboard.hideKeyboard();
                    }
                    if (plateKeyboard != null && plateKeyboard.isShow()) {
                        plateKeyboard.hideKeyboard();
                    }
                }
            }
        });
        binding.d.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (vinKeyboard != null && vinKeyboard.isShow()) {
                        vinKeyboard.hideKeyboard();
                    }
                    if (plateKeyboard != null && plateKeyboard.isShow()) {
                        plateKeyboard.hideKeyboard();
                    }
                }
            }
        });

        // Saves with the status of the last tab selected, or with the loaded order's status if no
        // tab was tapped.
        binding.B.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveOrder(orderStatus);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the common project tags each time the activity resumes, for example after
        // returning from CustomProjectActivity.
        loadCommonProjects();

    }

    /**
     * Fetches the common project list and rebuilds the tag list in binding.w on every call;
     * tapping a tag appends a copy of that project to projects.
     */
    private void loadCommonProjects() {
        RemoteServer.get().getCommonXiangmuList()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<CustomProject>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<CustomProject>> result) {
                        handleCommonProjects(result);
                    }

                    public void handleCommonProjects(Bean<List<CustomProject>> result) {

                        // A new adapter and FlexboxLayoutManager are created on each load,
                        // replacing the ones binding.w held before, so tags from an earlier load
                        // do not pile up.
                        WordOrderTagsAdapter tagsAdapter = new WordOrderTagsAdapter(new ArrayList<>());
                        tagsAdapter.setNewData(result.getData());
                        // FlexDirection.ROW lays the tags out side by side in rows.
                        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(NewWordOrderDetailActivity.this, FlexDirection.ROW);
                        binding.w.setLayoutManager(layoutManager);
                        binding.w.setAdapter(tagsAdapter);

                        tagsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                                if (view.getId() == R.id.super_tag_name) {
                                    CustomProject room = (CustomProject) adapter.getData().get(position);
                                    // A copy of the tapped CustomProject is added, so each row
                                    // can be edited on its own.
                                    Gson copier = new Gson();
                                    projects.add(copier.fromJson(copier.toJson(room), CustomProject.class));
                                    System.out.println("getCommonXiangmuList===" + projects.size());
                                    // The first item attaches projects to the adapter through
                                    // setNewData. From the second item on, only
                                    // notifyDataSetChanged is called, which relies on the adapter
                                    // already showing that same list.
                                    if (projects.size() == 1) {
                                        projectAdapter.setNewData(projects);
                                        projectAdapter.notifyDataSetChanged();
                                        updateTotalMoney();
                                    } else {
                                        projectAdapter.notifyDataSetChanged();
                                        updateTotalMoney();
                                    }
                                }
                            }
                        });
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by requestCode alone; resultCode is not read, and each branch
        // checks its own data for null or empty values.
        switch (requestCode) {
            case 222:
                // The path comes from TakePhotoHelper, not from data; an empty path means no photo
                // was taken, and nothing changes.
                String photoPath = TakePhotoHelper.getPhotoPath();
                if (!TextUtils.isEmpty(photoPath)) {
                    imagePaths.add(photoPath);
                    refreshImages();
                }
                break;

            case 233:
                if (data != null) {
                    // The picker returns only the new picks, so they are appended to the list,
                    // then the background upload starts.
                    ArrayList<String> picked = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (picked != null) {
                        imagePaths.addAll(picked);
                        refreshImages();
                        uploadImages();
                    }
                }
                break;
            case 333:
                if (data != null) {
                    // The cast to ArrayList<String> is unchecked; the whole list is appended when
                    // its first entry is non-null.
                    ArrayList<String> list = (ArrayList<String>) data.getSerializableExtra("file_pic");
                    if (list != null && list.get(0) != null) {
                        imagePaths.addAll(list);
                        refreshImages();
                    }
                }
                break;
            case 2222:
                if (data != null) {
                    System.out.println("NewWordOrderDetailActivity===111");
                    // "type" decides which fields to fill: "vin" fills binding.h, "numplate" fills
                    // binding.y, and any other value fills binding.y, binding.h, and binding.c and
                    // binding.e where present.
                    String keyType = data.getStringExtra("type");
                    OcrVehicleBean ocrVehicleBean = (OcrVehicleBean) data.getSerializableExtra("OcrVehicleBean");
                    if (ocrVehicleBean != null) {
                        if (keyType.equals("vin")) {
                            if (ocrVehicleBean.getVin()!=null) {
                                // Setting binding.h runs its TextWatcher, so a 17-character VIN
                                // from the scan starts decodeVin right away.
                                binding.h.setText(ocrVehicleBean.getVin());
                                if (vinKeyboard != null && vinKeyboard.isShow()) {
                                    vinKeyboard.hideKeyboard();
                                }
                                if (plateKeyboard != null && plateKeyboard.isShow()) {
                                    plateKeyboard.hideKeyboard();
                                }
                            }
                        } else if (keyType.equals("numplate")) {
                            if (ocrVehicleBean.getNumplate()!=null){
                                binding.y.setText(ocrVehicleBean.getNumplate());
                                if (vinKeyboard != null && vinKeyboard.isShow()) {
                                    vinKeyboard.hideKeyboard();
                                }
                                if (plateKeyboard != null && plateKeyboard.isShow()) {
                                    plateKeyboard.hideKeyboard();
                                }
                            }
                        } else {
                            if (ocrVehicleBean.getNumplate()!=null){
                                binding.y.setText(ocrVehicleBean.getNumplate());
                            }

                            // Unlike the fields around it, the VIN is written without a null
                            // check. A 17-character value starts decodeVin through the watcher on
                            // binding.h.
                            binding.h.setText(ocrVehicleBean.getVin());
                            if (ocrVehicleBean.getVtype()!=null){
                                binding.c.setText(ocrVehicleBean.getVtype());
                            }
                            if (ocrVehicleBean.getOwner()!=null) {
                                binding.e.setText(ocrVehicleBean.getOwner());
                            }
                            if (vinKeyboard != null && vinKeyboard.isShow()) {
                                vinKeyboard.hideKeyboard();
                            }
                            if (plateKeyboard != null && plateKeyboard.isShow()) {
                                plateKeyboard.hideKeyboard();
                            }
                            // Also hides the system keyboard tied to binding.h, on top of the two
                            // custom keyboards hidden above.
                            CommonUtils.hideKeyboard(binding.h);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Inflates one thumbnail per path and copies lp, so each child gets its own params object. The
     * delete button and the frame are both tagged with the path, and the click handlers look up
     * the position with indexOf at click time, so the index stays right after earlier removals
     * have shifted the list.
     */
    private void addImageViews(FlexboxLayout.LayoutParams lp) {

        for (int i = 0; i < imagePaths.size(); i++) {
            String path = imagePaths.get(i);
            FrameLayout view = (FrameLayout) getLayoutInflater().inflate(R.layout.image_delete, null);
            view.setLayoutParams(new FlexboxLayout.LayoutParams(lp));

            Glide.with(this).load(path).into((ImageView) view.findViewById(R.id.image));
            view.findViewById(R.id.delete).setTag(path);
            view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // indexOf returns the first match, so if the same path was added twice, the
                    // earlier copy is the one removed.
                    removeImage(imageSnapshot.indexOf(v.getTag().toString()));
                }
            });
            view.setTag(path);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the viewer with the whole list and the tapped image's position, for
                    // example index 2 for the third thumbnail.
                    ImageListActivity.startWithUrls(NewWordOrderDetailActivity.this, imageSnapshot, imageSnapshot.indexOf(v.getTag().toString()));
                }
            });
            binding.v.addView(view);
        }
    }


    /**
     * index is a position in imageSnapshot. When the add button, tagged "1", is child 0, the
     * thumbnail child sits one place later; for example, with children [button, a, b, c], removing
     * b (index 1) removes child 2. When the grid was full and had no button, the thumbnail is
     * removed and a button is put back at position 0, using the first remaining child's params.
     */
    private void removeImage(int index) {

        String path = imageSnapshot.remove(index);
        if (("1").equals(binding.v.getChildAt(0).getTag())) {
            binding.v.removeViewAt(index + 1);
        } else {
            binding.v.removeViewAt(index);
            addPhotoButton((FlexboxLayout.LayoutParams) binding.v.getChildAt(0).getLayoutParams());
        }
        // Sets a fade-in animation for the next layout pass of binding.v.
        binding.v.setLayoutAnimation(new LayoutAnimationController(new AlphaAnimation(0.0f, 1.0f)));
        // getImageName reduces the path to its bare name, and that name is removed from
        // uploadedImages; if no entry equals it, the list is unchanged.
        String imageName = getImageName(path);
        uploadedImages.remove(imageName);

    }


    /**
     * The button is tagged "1" so removeImage can tell it apart from thumbnails, which are tagged
     * with their path. It is inserted at index 0 with the given params.
     */
    private void addPhotoButton(FlexboxLayout.LayoutParams lp) {
        View view = getLayoutInflater().inflate(R.layout.view_take_photo1, null);
        view.setTag("1");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The child count includes this button, so fewer than 9 children means fewer than
                // 8 thumbnails, the same limit as the other add button.
                if (binding.v.getChildCount() < 9) {
                    new RxPermissions(NewWordOrderDetailActivity.this)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    onPermissionResult(aBoolean);
                                }

                                public void onPermissionResult(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        TakePhotoHelper.startTakePhotoWithLimit(NewWordOrderDetailActivity.this, "local", 800, 8 - imagePaths.size(), 8);
                                    }
                                }
                            });
                } else {
                    Toast.makeText(NewWordOrderDetailActivity.this, "\u6700\u591a\u53ea\u652f\u6301\u4e0a\u4f208\u5f20\u56fe\u7247", Toast.LENGTH_SHORT).show();
                }
            }
        });
        binding.v.addView(view, 0, lp);
    }

    /**
     * Returns the text between the last "/" and the first ".". For example, "/a/b/img.jpg" gives
     * "img", because focus is 5 and back is 8. When the first "." comes before the last "/", as in
     * "/x.d/img", the whole path is returned, and null or empty input gives "".
     */
    private String getImageName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int focus = path.lastIndexOf("/") + 1;
        int back = path.indexOf(".");
        if (focus == -1 || back == -1)
            return path;
        if (focus < back) {
            if (path.length() <= back) {
                return path;
            }
            return path.substring(focus, back);
        } else
            return path;

    }

    /**
     * Reads the first child's layout params before clearing, so binding.v needs at least one
     * child, from the layout or from an earlier refresh, when this runs. At exactly 8 images no
     * add button is drawn, which blocks further adds through the grid.
     */
    private void refreshImages() {

        FlexboxLayout.LayoutParams lp = (FlexboxLayout.LayoutParams) binding.v.getChildAt(0).getLayoutParams();
        binding.v.removeAllViews();
        if (imagePaths.size() == 8) {
            addImageViews(lp);
        } else {
            addPhotoButton(lp);
            addImageViews(lp);
        }
        // Assigns the reference, not a copy, so from here on both fields name the same list.
        imageSnapshot = imagePaths;
    }

    /**
     * Uploads every entry of imagePaths, not only the ones just picked. Each path is decoded to a
     * sampled Bitmap, encoded as Base64 and posted, and each returned sfile is appended to
     * uploadedImages. flatMap gives no ordering guarantee, so uploadedImages can end up in a
     * different order from imagePaths.
     */
    private void uploadImages() {
        System.out.println("uploadImage===" + imagePaths.size());
        Observable.fromIterable(imagePaths)
                .flatMap(new Function<String, ObservableSource<KeyValuePair>>() {
                    @Override
                    public ObservableSource<KeyValuePair> apply(String s) throws Exception {
                        return toKeyValue(s);
                    }

                    public ObservableSource<KeyValuePair> toKeyValue(String s) throws Exception {

                        Bitmap bitmap = BitmapUtils3.decodeSampledBitmap(s);
                        String base64 = BitmapUtils3.bitmapToBase64(bitmap);
                        return Observable.just(new KeyValuePair(s, base64));
                    }
                })
                .flatMap(new Function<KeyValuePair, ObservableSource<Bean<PhotoUpload>>>() {
                    @Override
                    public ObservableSource<Bean<PhotoUpload>> apply(KeyValuePair pair) throws Exception {
                        return uploadPhoto(pair);
                    }

                    public ObservableSource<Bean<PhotoUpload>> uploadPhoto(KeyValuePair pair) throws Exception {
                        Map<String, String> map = new HashMap<>();
                        map.put("cate", "repair");
                        map.put("imgName", pair.key);
                        // The Base64 text is sent as a JPEG data URL with cate "repair"; imgName
                        // carries the full path string.
                        map.put("imgurl", "data:image/jpeg;base64," + pair.value);
                        return RemoteServer.get().uploadImg(map);
                    }
                })
                .compose(RxSchedulers.<Bean<PhotoUpload>>composeSchedulers())
                .subscribe(new Observer<Bean<PhotoUpload>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bean<PhotoUpload> result) {
                        handleUpload(result);
                    }

                    public void handleUpload(Bean<PhotoUpload> result) {
                        uploadedImages.add(result.getData().getSfile());
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Shows the popup for adding a custom project or editing an existing one.
     */
    private void showProjectDialog(CustomProject room, boolean isAdd) {
        // The popup is shown anchored below binding.z. In edit mode its fields are filled from
        // room; add mode leaves them empty.
        View reportView = PopupHelper.showPopupSized(getApplicationContext(), R.layout.pop_word_update,
                8, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        PopupHelper.showAsDropDown(binding.z);
        EditText updateContent = (EditText) reportView.findViewById(R.id.et_name);
        TextView tv_name = (TextView) reportView.findViewById(R.id.tv_name);
        TextView tv_cancel = (TextView) reportView.findViewById(R.id.tv_cancel);
        TextView tv_save = (TextView) reportView.findViewById(R.id.tv_save);
        LinearLayout ll_word_update = (LinearLayout) reportView.findViewById(R.id.ll_word_update);
        LinearLayout ll_content = (LinearLayout) reportView.findViewById(R.id.ll_content);
        EditText et_money = (EditText) reportView.findViewById(R.id.et_money);
        if (isAdd) {
            tv_name.setText("\u6dfb\u52a0\u81ea\u5b9a\u4e49\u9879\u76ee");
        } else {
            tv_name.setText("\u4fee\u6539\u9879\u76ee");
            updateContent.setText(room.getXm_name());
            // A stored "0" or "0.00" is shown as an empty money field. On save, an empty field is
            // stored as "0" again, so an unchanged zero keeps its value.
            if (room.getXm_money().equals("0.00") || room.getXm_money().equals("0")) {
                et_money.setText("");
            } else {
                et_money.setText(room.getXm_money());
            }
        }
        // Tapping the outer layout closes the popup. The empty listener on ll_content makes the
        // inner card clickable, so taps on it are consumed there and do not reach the outer
        // layout.
        ll_word_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupHelper.dismissPopup();
            }
        });
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupHelper.dismissPopup();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both modes reject a blank trimmed name with a toast and keep the popup open. Add
                // mode passes id "0" to addCustomProject, which also closes the popup; edit mode
                // closes it first, then changes room in place and redraws.
                if (isAdd) {
                    if (TextUtils.isEmpty(updateContent.getText().toString().trim())) {
                        showToast2("\u9879\u76ee\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a");
                        return;
                    }
                    addCustomProject("0", updateContent.getText().toString().trim(), et_money.getText().toString().trim());
                } else {
                    if (TextUtils.isEmpty(updateContent.getText().toString().trim())) {
                        showToast2("\u9879\u76ee\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a");
                        return;
                    }
                    PopupHelper.dismissPopup();
                    if (TextUtils.isEmpty(et_money.getText().toString().trim())) {
                        room.setXm_money("0");
                    } else {
                        room.setXm_money(et_money.getText().toString().trim());
                    }
                    room.setXm_name(updateContent.getText().toString().trim());
                    projectAdapter.notifyDataSetChanged();
                    updateTotalMoney();
                }
            }
        });
    }

    /**
     * Builds a new row with the given id, name and money, appends it to projects and closes the
     * popup. An empty money string becomes "0"; for example, name "Oil" with money "" gives a row
     * with money "0".
     */
    private void addCustomProject(String xm_id, String xm_name, String addMoneyDes) {
        CustomProject tag = new CustomProject();
        tag.setXm_id(xm_id);
        if (TextUtils.isEmpty(addMoneyDes)) {
            tag.setXm_money("0");
        } else {

            tag.setXm_money(addMoneyDes);
        }
        tag.setXm_name(xm_name);
        projects.add(tag);
        // As with the tag list, the first row attaches projects to the adapter; later rows only
        // need the notifyDataSetChanged below.
        if (projects.size() == 1) {
            projectAdapter.setNewData(projects);
        }
        updateTotalMoney();
        projectAdapter.notifyDataSetChanged();
        PopupHelper.dismissPopup();
    }

    private void updateTotalMoney() {
        // the running total is kept as a BigDecimal so fractions are not dropped
        BigDecimal initTotalMoney = BigDecimal.ZERO;
        if (projects.size() > 0) {
            for (CustomProject room : projects) {
                // Fractions are kept, so 10.5 and 10.5 give 21. An empty or non-numeric xm_money
                // makes BigDecimal throw, which is why every path that sets xm_money stores "0"
                // instead of an empty string.
                initTotalMoney = initTotalMoney.add(new BigDecimal(room.getXm_money()));
            }
            // stripTrailingZeros followed by toPlainString prints 10.50 + 5.25 as 15.75, 21.00 as
            // 21, and 100.00 as 100 instead of 1E+2.
            binding.D.setText("\uffe5" + initTotalMoney.stripTrailingZeros().toPlainString());
        } else {
            // An empty project list shows 0 with the same prefix.
            binding.D.setText("\uffe50");
        }
    }

    /**
     * The numplate from binding.y must have at least 7 characters and there must be at least one
     * project; otherwise a toast is shown and nothing is sent. The order is filled into both map
     * and saveOrderRes, and the request body is saveOrderRes.
     */
    private void saveOrder(int orderStatus) {
        Map<String, Object> map = new HashMap<>();
        if (null != orderInfo) {
            map.put("ord_id", orderInfo.getOrd_id());
        } else {
            map.put("ord_id", 0);
        }

        map.put("ord_cus_tel", binding.f.getText().toString());
        map.put("ord_cus_name", binding.e.getText().toString());
        // This check comes after the first map entries are written; on failure the method returns
        // and map is discarded.
        if (binding.y.getResult().length() < 7) {
            showToast2("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8f66\u724c");
            return;
        }
        map.put("ord_car_numplate", binding.y.getResult());
        map.put("ord_car_modname", binding.c.getText().toString());
        map.put("ord_car_vin", binding.h.getText().toString());
        map.put("ord_licheng", binding.d.getText().toString());
        map.put("ord_remark", binding.g.getText().toString());
        map.put("ord_status", orderStatus);

        if (projects.size() > 0) {
            Gson gson = new Gson();
            // The project list is sent as one JSON string in map, while saveOrderRes below carries
            // the list object itself.
            map.put("ord_xiangmu", gson.toJson(projects));
        } else {
            showToast2("\u8bf7\u6dfb\u52a0\u7ef4\u4fdd\u9879\u76ee");
            return;
        }
        SaveOrderRes saveOrderRes = new SaveOrderRes();
        if (null != orderInfo) {
            saveOrderRes.setOrd_id(orderInfo.getOrd_id());
        } else {
            saveOrderRes.setOrd_id("0");
        }
        saveOrderRes.setOrd_cus_tel(binding.f.getText().toString());
        saveOrderRes.setOrd_cus_name(binding.e.getText().toString());
        saveOrderRes.setOrd_car_numplate(binding.y.getResult());
        saveOrderRes.setOrd_car_modname(binding.c.getText().toString());
        saveOrderRes.setOrd_car_vin(binding.h.getText().toString());
        saveOrderRes.setOrd_licheng(binding.d.getText().toString());
        saveOrderRes.setOrd_remark(binding.g.getText().toString());
        saveOrderRes.setOrd_status(orderStatus + "");
        saveOrderRes.setOrd_xiangmu(projects);


        // showLoading is called before the loop, because each local image is decoded and encoded
        // here as the requests are built.
        showLoading();
        List<Observable<Bean<PhotoUpload>>> requests = new ArrayList<>();
        List<String> snapshotImages = new ArrayList<>();
        for (String path : imageSnapshot) {
            // Entries containing "https" are treated as existing server URLs and kept as they are;
            // every other entry is treated as a local file to upload.
            if (path.contains("https")) {
                snapshotImages.add(path);
            } else {
                // The argument to Observable.just is evaluated at once, so decoding and Base64
                // encoding happen in this loop, on the thread that called saveOrder, before any
                // upload starts.
                Observable<Bean<PhotoUpload>> observable = Observable.just(new KeyValuePair(path, BitmapUtils3.bitmapToBase64(BitmapUtils3.decodeSampledBitmap(path))))
                        .flatMap(new Function<KeyValuePair, ObservableSource<Bean<PhotoUpload>>>() {
                            @Override
                            public ObservableSource<Bean<PhotoUpload>> apply(KeyValuePair pair) throws Exception {
                                return uploadPhoto(pair);
                            }

                            public ObservableSource<Bean<PhotoUpload>> uploadPhoto(KeyValuePair pair) throws Exception {
                                Map<String, String> map = new HashMap<>();
                                map.put("cate", "repair");
                                map.put("imgName", pair.key);
                                map.put("imgurl", "data:image/jpeg;base64," + pair.value);
                                // retry(3) resubscribes up to three more times when an upload
                                // fails, so one image can be posted up to four times in total.
                                return RemoteServer.get().uploadImg(map).retry(3);
                            }
                        });
                requests.add(observable);
            }
        }

        // concatEager subscribes to all uploads at once but emits results in request order, so the
        // new file names follow the order of the local paths. With no local images the list is
        // empty, toList emits an empty list, and the save still runs.
        Observable.concatEager(requests)
                .toList()
                .flatMap(new Function<List<Bean<PhotoUpload>>,
                        SingleSource<List<String>>>() {
                    @Override
                    public SingleSource<List<String>> apply(List<Bean<PhotoUpload>> photoUploads) throws Exception {
                        return uploadAll(photoUploads);
                    }

                    public SingleSource<List<String>> uploadAll(List<Bean<PhotoUpload>> beans) throws Exception {
                        List<String> newImages = new ArrayList<>();
                        for (int i = 0; i < beans.size(); i++) {
                            newImages.add(beans.get(i).getData().getSfile());
                        }
                        // Existing URLs come first, then the new file names; for example, [url1,
                        // local2, url3] gives [url1, url3, sfile2]. With no existing URLs,
                        // newImages is used on its own.
                        if (snapshotImages.size() > 0) {
                            snapshotImages.addAll(newImages);
                            return Single.just(snapshotImages);
                        } else {
                            System.out.println("");
                            return Single.just(newImages);
                        }
                    }
                })
                .toObservable()
                .flatMap(new Function<List<String>, ObservableSource<Bean<String>>>() {
                    @Override
                    public ObservableSource<Bean<String>> apply(List<String> objects) throws Exception {
                        return requestSave(objects);
                    }

                    public ObservableSource<Bean<String>> requestSave(List<String> objects) throws Exception {
                        Gson gson = new Gson();
                        map.put("ord_imgs", gson.toJson(objects));
                        System.out.println("RemoteServer.get().saveOrder(map)===" + map.toString());

                        // The final image list goes into saveOrderRes, which is the body of the
                        // save request; the JSON copy in map is only printed.
                        saveOrderRes.setOrd_imgs(objects);
                        return RemoteServer.get().saveOrder(saveOrderRes);
                    }
                })
                .compose(RxSchedulers.<Bean<String>>composeSchedulers())
                .subscribe(new BeanObserver<String>(this) {
                    // For a new order, the id returned by the server is passed to
                    // WordOrderDetailActivity as "ord_id". Either way, this activity then
                    // finishes.
                    @Override
                    public void onSuccess(Bean<String> result) {
                        showToast2("\u5df2\u4fdd\u5b58");
                        if (null == orderInfo) {
                            Intent intent = new Intent(NewWordOrderDetailActivity.this, WordOrderDetailActivity.class);
                            intent.putExtra("ord_id", result.getData());
                            startActivityForResult(intent, 9999);
                        }
                        finish();
                    }
                });
    }


    /**
     * Shows loading and sends the VIN to the decode service. Results go to handleVinResult, which
     * may chain on to queryVinByCart.
     */
    private void decodeVin(final String vin) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("vin", vin);
        RemoteServer.get().decodeVin(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Object>>(this) {
                    @Override
                    public void onSuccess(Bean<Object> result) {
                        handleDecodeResult(result);
                    }

                    public void handleDecodeResult(Bean<Object> result) {
                        handleVinResult(vin, result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getCode is read but its value is not used; every error still reaches
                        // super.onError.
                        if (e instanceof ResultException) {
                            ((ResultException) e).getCode();
                        }
                        super.onError(e);
                    }
                });
    }

    /**
     * The untyped data is serialized back to JSON and saved with the VIN and a timestamp through
     * VinSearchRepository. The method then branches on "from": "ypc" parses model into VinSearch
     * rows, "bigcar" parses it into VinSearchBigCar rows or falls back to queryVinByCart, and any
     * other value builds a column and row table from the model array. An exception anywhere is
     * printed and caught by the outer try.
     */
    private void handleVinResult(String vin, Bean<Object> result) {
        try {
            if (result != null && result.getData() != null) {
                String json = GsonUtils.getGson().toJson(result.getData());
                JSONObject object = new JSONObject(json);
                String from = object.optString("from");
                modType = object.optString("modtype");
                VinSearchDaos vinSearchDaos = new VinSearchDaos();
                vinSearchDaos.setVin(vin);
                vinSearchDaos.setData(json);
                // The timestamp is stored as a string of epoch milliseconds.
                vinSearchDaos.setTime(System.currentTimeMillis() + "");
                VinSearchRepository.getInstance().save(vinSearchDaos);

                if (TextUtils.equals(from, "ypc")) {
                    object.optString("brand_id");
                    VinDecode vinDecode = GsonUtils.getGson().fromJson(json, new TypeToken<VinDecode>() {
                    }.getType());

                    // The model part is serialized again on its own so Gson can read it as a typed
                    // list of VinSearch.
                    String modelJson = GsonUtils.toJson(vinDecode.getModel());
                    List<VinSearch> list = GsonUtils.getGson().fromJson(modelJson, new TypeToken<List<VinSearch>>() {
                    }.getType());
                    showVinResult(list, vin);
                } else if (TextUtils.equals(from, "bigcar")) {

                    // optInt gives 0 when brand_id is missing or not a number.
                    String brandId = object.optInt("brand_id") + "";
                    String modelJson = object.optString("model");
                    // optString returns "" for a missing model, and that case goes to the fallback
                    // query just like an empty parsed list.
                    if (TextUtils.isEmpty(modelJson)) {
                        queryVinByCart(vin);
                    } else {
                        List<VinSearchBigCar> list = GsonUtils.getGson().fromJson(modelJson, new TypeToken<List<VinSearchBigCar>>() {
                        }.getType());
                        if (list == null || list.size() <= 0) {
                            queryVinByCart(vin);
                        } else {
                            showBigCarVinResult(list, vin);
                        }
                    }
                } else {
                    // names collects the keys of all rows in first-seen order; then each row gets
                    // one value per name, and a missing key becomes "" through optString. For
                    // example, rows {a:1,b:2} and {b:3,c:4} give names [a,b,c] and values
                    // [["1","2",""],["","3","4"]].
                    object.optString("brand_id");
                    JSONObject row;
                    List<String> names = new ArrayList<>();
                    List<List<String>> list = new ArrayList<>();
                    JSONArray jsonArray = object.optJSONArray("model");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                row = (JSONObject) jsonArray.get(i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                row = null;
                            }
                            JSONArray keys = row.names();
                            for (int j = 0; j < keys.length(); j++) {
                                String name;
                                try {
                                    name = (String) keys.get(j);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    name = null;
                                }
                                if (!names.contains(name)) {
                                    // "pic" only counts as a column when it holds at least one picture
                                    if (TextUtils.equals(name, "pic")) {
                                        if (row.optJSONArray("pic") != null && row.optJSONArray("pic").length() > 0) {
                                            names.add(name);
                                        }
                                    } else {
                                        names.add(name);
                                    }
                                }
                            }
                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                row = (JSONObject) jsonArray.get(i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                row = null;
                            }
                            List<String> values = new ArrayList<>();
                            for (int j = 0; j < names.size(); j++) {
                                String name = names.get(j);
                                // for "pic" only the first picture is taken
                                if (TextUtils.equals(name, "pic")) {

                                    // A row with no pictures gets "" in the pic column, which
                                    // keeps every value list the same length as names.
                                    if (row.optJSONArray("pic") != null && row.optJSONArray("pic").length() > 0) {
                                        JSONArray picArray = row.optJSONArray("pic");
                                        try {
                                            String pic = (String) picArray.get(0);
                                            values.add(pic);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        values.add("");
                                    }
                                } else {
                                    values.add(row.optString(name));
                                }
                            }
                            list.add(values);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fallback decode used by the "bigcar" branch. It hides the progress indicator on success and
     * shows rows only when the list is non-empty.
     */
    private void queryVinByCart(final String vin) {
        Map<String, Object> map = new HashMap<>();
        map.put("vin", vin);
        RemoteServer.get().decodeCart(map).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver<Bean<List<VinSearch>>>(this) {
            @Override
            public void onSuccess(Bean<List<VinSearch>> result) {
                handleCartResult(result);
            }

            public void handleCartResult(Bean<List<VinSearch>> result) {
                hideProgress();
                if (result.getData() != null && result.getData().size() > 0) {
                    showVinResult(result.getData(), vin);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * An empty or null list shows nothing. More than one row opens a choice dialog. A single row
     * with a mod_id goes through applyVinSearch; otherwise binding.c is built from make or brand
     * and the two model names.
     */
    private void showVinResult(List<VinSearch> initList, String vin) {
        if (initList == null || initList.isEmpty()) {
            return;
        }
        Gson gson = new Gson();
        System.out.println("initList===" + gson.toJson(initList));
        CommonUtils.hideKeyboard(binding.h);
        if (initList.size() > 1) {
            showVinListDialog(initList);
        } else {
            VinSearch vinSearch = initList.get(0);
            if (!TextUtils.isEmpty(vinSearch.getMod_id())) {
                applyVinSearch(vinSearch);
            } else {
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(vinSearch.getVin_year())) {
                    sb.append(vinSearch.getVin_year());
                }
                // make_show_brand "1" uses brand_name, any other value uses make_name. For
                // example, brand "B" with mod2 "M2" and mod3 "M3" gives "B M2 M3"; string
                // concatenation writes a null part as the text null.
                String makeName = TextUtils.equals(vinSearch.getMake_show_brand(), "1") ? vinSearch.getBrand_name() : vinSearch.getMake_name();
                binding.c.setText(makeName + " " + vinSearch.getMod2_name() + " " + vinSearch.getMod3_name());
            }
        }
    }

    /**
     * Same pattern for big-car rows: several rows open a dialog, and one row writes its mod3_name
     * into binding.c; the "" prefix turns a null name into the text null.
     */
    private void showBigCarVinResult(List<VinSearchBigCar> initList, String vin) {
        if (initList == null || initList.isEmpty()) {
            return;
        }
        Gson gson = new Gson();
        System.out.println("initListBigCar===" + gson.toJson(initList));
        CommonUtils.hideKeyboard(binding.h);
        if (initList.size() > 1) {
            showBigCarVinListDialog(initList);
        } else {
            VinSearchBigCar vinSearch = initList.get(0);
            binding.c.setText("" + vinSearch.getMod3_name());
        }
    }

    /**
     * Used by showVinListDialog. Both paths close vinDialog: applyVinSearch closes it itself, and
     * the other path dismisses it directly after writing binding.c.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            VinSearch vinSearch = (VinSearch) adapter.getData().get(position);
            if (!TextUtils.isEmpty(vinSearch.getMod_id())) {
                applyVinSearch(vinSearch);
            } else {
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(vinSearch.getVin_year())) {
                    sb.append(vinSearch.getVin_year());
                }
                String makeName = TextUtils.equals(vinSearch.getMake_show_brand(), "1") ? vinSearch.getBrand_name() : vinSearch.getMake_name();
                binding.c.setText(makeName + " " + vinSearch.getMod2_name() + " " + vinSearch.getMod3_name());
                vinDialog.dismiss();
            }
        }
    };
    /**
     * Holds the most recently shown VIN choice dialog; both list dialogs assign it, and item
     * clicks and cancel dismiss it.
     */
    private AlertDialog vinDialog;

    /**
     * The dialog cannot be cancelled with back or an outside tap, so it closes only through
     * tv_cancel or an item click.
     */
    private void showVinListDialog(List<VinSearch> vinSearchList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_vin_list, null, false);
        builder.setView(view);
        builder.setCancelable(false);
        vinDialog = builder.show();

        RecyclerView vin_recyclerview = view.findViewById(R.id.vin_recyclerview);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        vin_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        VinOrderAdapter adapter = new VinOrderAdapter(new ArrayList<>());
        vin_recyclerview.setAdapter(adapter);
        adapter.setNewData(vinSearchList);
        adapter.setOnItemClickListener(itemClickListener);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vinDialog.dismiss();
            }
        });
        CommonUtils.hideKeyboard(binding.h);
    }

    private void showBigCarVinListDialog(List<VinSearchBigCar> vinSearchList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_vin_list, null, false);
        builder.setView(view);
        vinDialog = builder.show();
        RecyclerView vin_recyclerview = view.findViewById(R.id.vin_recyclerview);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        vin_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Big-car rows write mod_name on click, unlike the single-row case in showBigCarVinResult,
        // which writes mod3_name.
        VinOrderBigCarAdapter adapter = new VinOrderBigCarAdapter(new ArrayList<>());
        vin_recyclerview.setAdapter(adapter);
        adapter.setNewData(vinSearchList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VinSearchBigCar vinSearch = (VinSearchBigCar) adapter.getData().get(position);
                binding.c.setText("" + vinSearch.getMod_name());
                vinDialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vinDialog.dismiss();
            }
        });
        CommonUtils.hideKeyboard(binding.h);
    }

    /**
     * Both branches write mod_name into binding.c. vinDialog is dismissed only if a dialog has
     * been shown at some point; when the single-row path calls this with no dialog ever shown,
     * nothing is dismissed.
     */
    private void applyVinSearch(VinSearch vinSearch) {
        if (!TextUtils.isEmpty(vinSearch.getSma_year())) {
            binding.c.setText(vinSearch.getMod_name());
        } else {
            binding.c.setText(vinSearch.getMod_name());
        }
        if (vinDialog != null) {
            vinDialog.dismiss();
        }
    }


    private void checkScanPermission(final int currentId) {
        // The permission explanation dialog is shown until the first grant sets the
        // "startScan_state" preference to true; after that, the request goes ahead without it.
        if (!(Boolean) PrefsUtils.getPreference(App.getAppContext(), "startScan_state", false)) {
            AuthorityDialog.show(this, "\u76f8\u673a\u548c\u5b58\u50a8\u6743\u9650\u8bf4\u660e:", "\u7528\u4e8e\u626b\u63cf\u8f66\u67b6\u53f7\u4ee5\u53ca\u83b7\u53d6\u56fe\u7247\u626b\u63cf\u8f66\u67b6\u53f7");
        }
        // The request covers storage write, storage read and camera, and the combined result is
        // handled in onScanPermissionResult; an exception here closes the explanation dialog.
        try {
            new RxPermissions(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe(granted -> onScanPermissionResult(currentId, granted));
        } catch (Exception e) {
            AuthorityDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * On grant it records the preference, closes the explanation, loads the "main_vin" properties
     * and starts the camera. On denial it shows a dialog whose OK button opens this app's settings
     * page and whose cancel button only closes the explanation.
     */
    private void onScanPermissionResult(int currentId, Boolean granted) throws Exception {
        if (granted) {
            PrefsUtils.putPreference(App.getAppContext(), "startScan_state", true);
            AuthorityDialog.dismiss();
            PropertiesUtils.loadProperties(NewWordOrderDetailActivity.this, "main_vin");

            // The three branches differ only in the "current" extra. All use request code 2222,
            // which onActivityResult handles; any other id starts nothing.
            if (currentId == 0) {
                Intent i=new Intent(this,WordCameraActivity.class);
                i.putExtra("current",0);
                startActivityForResult(i, 2222);
            } else if (currentId == 1) {
                Intent i=new Intent(this,WordCameraActivity.class);
                i.putExtra("current",1);
                startActivityForResult(i, 2222);
            } else if (currentId == 2) {
                Intent i=new Intent(this,WordCameraActivity.class);
                i.putExtra("current",2);
                startActivityForResult(i, 2222);
            }
        } else {
            try {
                new CusDialog()
                        .buildTip(this)
                        .setContent("\u4e3a\u4fdd\u969c\u60a8\u6b63\u5e38\u4f7f\u7528\u6b64\u529f\u80fd\uff0c\u9700\u8981\u83b7\u53d6\u60a8\u7684\u5b58\u50a8\u548c\u76f8\u673a\u4f7f\u7528\u6743\u9650\uff0c\u8bf7\u5141\u8bb8")
                        .setOK("\u53bb\u8bbe\u7f6e", new CusDialog.OnOKCallback() {
                            @Override
                            public void onCall() {
                                try {
                                    AuthorityDialog.dismiss();
                                    Intent intent = new Intent();
                                    // Opens the system app-details settings screen for this
                                    // package; FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    AuthorityDialog.dismiss();
                                    e.printStackTrace();
                                }

                            }
                        })
                        .setCancel("\u53d6\u6d88", new CusDialog.OnCancelCallback() {
                            @Override
                            public void onCall() {
                                AuthorityDialog.dismiss();
                            }
                        })
                        .show();
            } catch (Exception e) {
                AuthorityDialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    private SafeKeyboard vinKeyboard;
    private SafeKeyboard1 plateKeyboard;

    /**
     * vinKeyboard is attached to binding.m and binding.h, and plateKeyboard to binding.n and
     * binding.y. Each one hides the other when it takes over.
     */
    private void initSafeKeyboards() {
        vinKeyboard = new SafeKeyboard(getApplicationContext(), binding.m, binding.h, 1, true);
        vinKeyboard.setOnSafeKeyBoardListener(new SafeKeyboard.OnSafeKeyboardListener() {
            @Override
            public void onSearchListener(View editView, String text) {
            }

        });

        // When the VIN keyboard asks for focus, a visible plate keyboard is hidden, so only one of
        // the two is shown at a time.
        vinKeyboard.setmOnRequestFocusListener(new SafeKeyboard.OnequestFocusListener() {
            @Override
            public void onrequestFocus(boolean isRequestFocus) {
                if (isRequestFocus && plateKeyboard != null
                        && plateKeyboard.isShow()) {
                    plateKeyboard.hideKeyboard();
                }
            }
        });
        plateKeyboard = new SafeKeyboard1(getApplicationContext(), binding.n, binding.y,7);

        plateKeyboard
                .setOnSafeKeyBoardListener(new SafeKeyboard1.OnSafeKeyboardListener() {

                    @Override
                    public void onSearchListener(View editView, String text) {
                        if (plateKeyboard != null && plateKeyboard.isShow()) {
                            plateKeyboard.hideKeyboard();
                        }
                    }

                    @Override
                    public void onDeleteKey() {
                        // The keyboard's delete key is passed on to binding.y.Delete.
                        binding.y.Delete();
                    }
                });
        // binding.y receives both keyboards after both have been built, which is why this comes
        // last.
        binding.y.setVINSafeKeyboard(plateKeyboard);
        binding.y.setVINSafeKeyboard2(vinKeyboard);
        plateKeyboard.updateNum();
    }

    /**
     * Marks one of three tabs with the selected icon and red text, and resets the other two: 0
     * uses binding.i and binding.E, 1 uses binding.j and binding.C, and 2 uses binding.k and
     * binding.F. Any other value leaves all six views as they were.
     */
    private void updateStatusTabs(int status) {
        if (status == 0) {
            binding.i.setImageResource(R.mipmap.icon_contact_select);
            binding.j.setImageResource(R.mipmap.icon_un_contact_select);
            binding.k.setImageResource(R.mipmap.icon_un_contact_select);
            binding.E.setTextColor(getResources().getColor(R.color.red_E5));
            binding.C.setTextColor(getResources().getColor(R.color.black));
            binding.F.setTextColor(getResources().getColor(R.color.black));
        } else if (status == 1) {
            binding.i.setImageResource(R.mipmap.icon_un_contact_select);
            binding.j.setImageResource(R.mipmap.icon_contact_select);
            binding.k.setImageResource(R.mipmap.icon_un_contact_select);
            binding.E.setTextColor(getResources().getColor(R.color.black));
            binding.C.setTextColor(getResources().getColor(R.color.red_E5));
            binding.F.setTextColor(getResources().getColor(R.color.black));
        } else if (status == 2) {
            binding.i.setImageResource(R.mipmap.icon_un_contact_select);
            binding.j.setImageResource(R.mipmap.icon_un_contact_select);
            binding.k.setImageResource(R.mipmap.icon_contact_select);
            binding.E.setTextColor(getResources().getColor(R.color.black));
            binding.C.setTextColor(getResources().getColor(R.color.black));
            binding.F.setTextColor(getResources().getColor(R.color.red_E5));
        }
    }

    @Override
    protected void onPause() {
        // plateKeyboard.onDestroy runs on every pause, not only when the activity finishes;
        // vinKeyboard gets no such call here.
        if (plateKeyboard != null) {
            plateKeyboard.onDestroy();
        }
        super.onPause();
    }
}
