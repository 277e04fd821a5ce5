/*
 * Shows the user's profile fields fetched from the server and lets each one be edited on its own
 * screen. initData wires the ten row clicks and a pull-to-refresh; both the first load and each
 * refresh run loadImInfo, whose observer fills the text views through showImInfo. A row click
 * packs the current text and labels into an extras map and starts an editor with a request code
 * for that field. onActivityResult routes on the same code to write the returned "const.string"
 * back into the matching text view. The text views are the only state the two halves share.
 */
package com.belretro.pjl.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belretro.binding.R;
import com.belretro.pjl.activity.mine.im.ImBigEditActivity;
import com.belretro.pjl.activity.mine.im.ImBirthActivity;
import com.belretro.pjl.activity.mine.im.ImNickActivity;
import com.belretro.pjl.activity.mine.im.ImSexActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ImInfo;
import com.belretro.pjl.databinding.ActivityChangeImInfoBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.ActivityLauncher;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click listener, so every row goes through one onClick that dispatches by view
 * id.
 */
public class ChangeImInfoActivity extends BaseActivity<ActivityChangeImInfoBinding> implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_im_info;
    }

    @Override
    protected void initData() {
        bindClickListeners();
        loadImInfo();
        // Clears the swipe spinner so that only showLoading marks the first load; the pull gesture
        // turns the spinner on later, and both observer paths in loadImInfo turn it off again.
        binding.swipeRefresh.setRefreshing(false);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadImInfo();
            }
        });
    }

    private void bindClickListeners() {
        binding.nickNameContent.setOnClickListener(this);
        binding.sexContent.setOnClickListener(this);
        binding.birthdayContent.setOnClickListener(this);
        binding.companyContent.setOnClickListener(this);
        binding.emailContent.setOnClickListener(this);
        binding.postContent.setOnClickListener(this);
        binding.mobileContent.setOnClickListener(this);
        binding.addressContent.setOnClickListener(this);
        binding.signContent.setOnClickListener(this);
        binding.statementContent.setOnClickListener(this);
    }

    /**
     * Serves both the first load and every pull-to-refresh. Success and error both reset the swipe
     * spinner, so a failed refresh does not leave it spinning; after that, error handling
     * continues in TObserver.
     */
    private void loadImInfo() {
        showLoading();
        RemoteServer.get().getImInfo()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        // The cast is unchecked: generics are erased, so only the Bean type is
                        // verified here, and the ImInfo type is first checked when getData() is
                        // passed on.
                        Bean<ImInfo> data= (Bean<ImInfo>) o;
                        onImInfoLoaded(data);
                    }

                    public void onImInfoLoaded(Bean<ImInfo> data) {
                        binding.swipeRefresh.setRefreshing(false);
                        showImInfo(data.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        binding.swipeRefresh.setRefreshing(false);
                        super.onError(e);
                    }
                });
    }

    private void showImInfo(ImInfo data) {
        // A null payload leaves every field as it was, so a refresh that returns no data keeps the
        // values already shown.
        if (data == null) {
            return;
        }
        binding.textItem6.setText(data.getNick());
        // Sex arrives as a code. "1" and "2" pick the two labels, and any other value, null
        // included, falls back to the same label as "1". This label is what the sex row later
        // sends to ImSexActivity as the current value.
        if (TextUtils.equals(data.getSex(), "1")) {
            binding.textItem8.setText("男");
        } else if (TextUtils.equals(data.getSex(), "2")) {
            binding.textItem8.setText("女");
        } else {
            binding.textItem8.setText("男");
        }
        binding.textItem2.setText(data.getBirthday());
        binding.textItem3.setText(data.getCompany());
        binding.textItem4.setText(data.getEmail());
        binding.textItem7.setText(data.getPost());
        binding.textItem5.setText(data.getMobile());
        binding.textItem1.setText(data.getAddress());
        binding.textItem9.setText(data.getSign());
        binding.textItem10.setText(data.getStatement());
    }


    @Override
    public void onClick(View view) {
        // A fresh extras map is built per click. Each case stores the shown text under "name" and
        // starts an editor with a request code that onActivityResult matches. For the text fields
        // the same number also goes under "const.KEY", so one editor class can serve several
        // fields. For example, tapping the company row sends 222 to ImNickActivity, and the result
        // comes back through case 222 into textItem3.
        Map<String, Object> map = new HashMap<String, Object>();
        switch (view.getId()) {
            case R.id.nick_name_content:
                map.put("const.KEY", 111);
                map.put("title", "修改昵称");
                map.put("name", binding.textItem6.getText().toString());
                map.put("hint", "请输入昵称");
                map.put("msg", getResources().getString(R.string.change_nick));
                ActivityLauncher.startForResultWithExtras(this, ImNickActivity.class, 111, map);
                break;
            // Sex and birthday open their own picker screens and receive only the current value,
            // with no title or hint.
            case R.id.sex_content:
                map.put("name", binding.textItem8.getText().toString());
                ActivityLauncher.startForResultWithExtras(this, ImSexActivity.class, 999, map);
                break;
            case R.id.birthday_content:
                map.put("name", binding.textItem2.getText().toString());
                ActivityLauncher.startForResultWithExtras(this, ImBirthActivity.class, 1010, map);
                break;
            case R.id.company_content:
                map.put("const.KEY", 222);
                map.put("title", "修改公司");
                map.put("name", binding.textItem3.getText().toString());
                map.put("hint", "请输入公司名称");
                ActivityLauncher.startForResultWithExtras(this, ImNickActivity.class, 222, map);
                break;
            case R.id.email_content:
                map.put("const.KEY", 444);
                map.put("title", "修改Email");
                map.put("name", binding.textItem4.getText().toString());
                map.put("hint", "请输入Email");
                ActivityLauncher.startForResultWithExtras(this, ImNickActivity.class, 444, map);
                break;
            case R.id.post_content:
                map.put("const.KEY", 333);
                map.put("title", "修改职务");
                map.put("name", binding.textItem7.getText().toString());
                map.put("hint", "请输入职务名称");
                ActivityLauncher.startForResultWithExtras(this, ImNickActivity.class, 333, map);
                break;
            case R.id.mobile_content:
                map.put("const.KEY", 555);
                map.put("title", "修改联系方式");
                map.put("name", binding.textItem5.getText().toString());
                map.put("hint", "请输入联系方式");
                map.put("msg", "如020-XXXXXX或131XXXXXXXX");
                ActivityLauncher.startForResultWithExtras(this, ImNickActivity.class, 555, map);
                break;
            // Address, signature and statement open ImBigEditActivity rather than ImNickActivity,
            // using codes 666, 777 and 888.
            case R.id.address_content:
                map.put("const.KEY", 666);
                map.put("title", "修改地址");
                map.put("name", binding.textItem1.getText().toString());
                map.put("hint", "请输入修改地址");
                ActivityLauncher.startForResultWithExtras(this, ImBigEditActivity.class, 666, map);
                break;
            case R.id.sign_content:
                map.put("const.KEY", 777);
                map.put("title", "修改个人签名");
                map.put("name", binding.textItem9.getText().toString());
                map.put("hint", "请输入个人签名");
                ActivityLauncher.startForResultWithExtras(this, ImBigEditActivity.class, 777, map);
                break;
            case R.id.statement_content:
                map.put("const.KEY", 888);
                map.put("title", "修改个人说明");
                map.put("name", binding.textItem10.getText().toString());
                map.put("hint", "请输入个人说明");
                ActivityLauncher.startForResultWithExtras(this, ImBigEditActivity.class, 888, map);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code writes the edited value back into the matching field
        switch (requestCode) {
            // Routing uses the request code alone; the result code plays no part, so a value is
            // applied whenever an Intent comes back. For 111, 444, 555, 999 and 1010 an empty
            // string is also ignored, so those fields keep their old text. For 222, 333, 666, 777
            // and 888 an empty result blanks the field. These updates change only the views, and
            // the next loadImInfo replaces them with server data.
            case 111:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("const.string"))) {
                    binding.textItem6.setText(data.getStringExtra("const.string"));
                }
                break;
            case 222:
                if (data != null) {
                    binding.textItem3.setText(data.getStringExtra("const.string"));
                }
                break;
            case 444:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("const.string"))) {
                    binding.textItem4.setText(data.getStringExtra("const.string"));
                }
                break;
            case 333:
                if (data != null) {
                    binding.textItem7.setText(data.getStringExtra("const.string"));
                }
                break;
            case 555:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("const.string"))) {
                    binding.textItem5.setText(data.getStringExtra("const.string"));
                }
                break;
            case 666:
                if (data != null) {
                    binding.textItem1.setText(data.getStringExtra("const.string"));
                }
                break;
            case 777:
                if (data != null) {
                    binding.textItem9.setText(data.getStringExtra("const.string"));
                }
                break;
            case 888:
                if (data != null) {
                    binding.textItem10.setText(data.getStringExtra("const.string"));
                }
                break;
            case 999:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("const.string"))) {
                    binding.textItem8.setText(data.getStringExtra("const.string"));
                }
                break;
            case 1010:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("const.string"))) {
                    binding.textItem2.setText(data.getStringExtra("const.string"));
                }
                break;
        }
    }
}
