package com.belretro.pjl.im.contact;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.belretro.binding.R;
import com.belretro.pjl.im.utils.ImLog;

import java.util.List;

/**
 * Binds friend application rows: a date label over the first matching rows, an avatar, a name, and
 * an action button whose look follows the application type.
 */
public class NewFriendListAdapter extends BaseQuickAdapter {

    private static final String TAG = "NewFriendListAdapter";

    /**
     * Set by the activity before loading new data. The date labels are worked out from the data
     * order on each bind, so binding does not read these flags.
     */
    private boolean recentShown = false;
    private boolean oldShown = false;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        V2TIMFriendApplication application = (V2TIMFriendApplication) item;
        bindApplication(helper, application);
    }

    public NewFriendListAdapter(List data) {
        super(R.layout.contact_new_friend_item, data);
    }


    protected void bindApplication(BaseViewHolder helper, final V2TIMFriendApplication application) {
        long nowTime = System.currentTimeMillis();
        // The label depends only on this row's place in the data, so rebinds show the same one.
        int label = labelFor(application, nowTime);
        helper.setGone(R.id.recent_day, label == 1);
        helper.setGone(R.id.old_day, label == 2);
        ImageView imageView = helper.getView(R.id.avatar);
        // Without a face URL the default member drawable is used.
        if (!TextUtils.isEmpty(application.getFaceUrl())) {
            GlideEngine.loadImage(imageView, Uri.parse(application.getFaceUrl()));
        } else {
            helper.setImageResource(R.id.avatar, R.drawable.ic_personal_member);
        }
        // Falls back to the user id when there is no nickname.
        helper.setText(R.id.name, TextUtils.isEmpty(application.getNickname())?application.getUserID():application.getNickname());
        if (TextUtils.isEmpty(application.getAddWording())) {
            helper.setGone(R.id.description, false);
        } else {
            helper.setGone(R.id.description, true);
        }
        helper.setText(R.id.description, application.getAddWording());
        helper.addOnClickListener(R.id.container);
        final TextView textView = helper.getView(R.id.agree);
        helper.addOnClickListener(R.id.agree);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acceptApplication(textView, application);
            }
        });
        int type = application.getType();
        // A request that came in gets the red agree button, while the other two types get plain
        // gray text. Any other type leaves the button styled as this recycled view last showed it.
        switch (type) {
            case V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN:
                textView.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_red_3__));
                textView.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                textView.setText(mContext.getResources().getString(R.string.request_agree));
                break;
            case V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_SEND_OUT:
                textView.setBackground(null);
                textView.setTextColor(ContextCompat.getColor(mContext,R.color.gray_99));
                textView.setText(mContext.getResources().getString(R.string.request_waiting));
                break;
            case V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_BOTH:
                textView.setBackground(null);
                textView.setTextColor(ContextCompat.getColor(mContext,R.color.gray_99));
                textView.setText(mContext.getResources().getString(R.string.request_accepted));
                break;
        }
    }

    /**
     * 接受请求
     *
     * @param application 好友请求
     */
    private void acceptApplication(final TextView textView, V2TIMFriendApplication application) {

        // On success only this button is restyled to the accepted state, and the list is not
        // reloaded. On error only a log line is written.
        V2TIMManager.getFriendshipManager().acceptFriendApplication(application, 1,
                new V2TIMValueCallback<V2TIMFriendOperationResult>() {
                    @Override
                    public void onSuccess(V2TIMFriendOperationResult v2TIMFriendOperationResult) {
                        ImLog.info(TAG, "deleteFriends success");
                        textView.setBackground(null);
                        textView.setTextColor(ContextCompat.getColor(mContext,R.color.gray_99));
                        textView.setText(mContext.getResources().getString(R.string.request_accepted));
                    }
                    @Override
                    public void onError(int code, String desc) {
                        ImLog.error(TAG, "deleteFriends err code = " + code + ", desc = " + desc);
                    }
                });
    }


    /**
     * Returns 1 for recent_day, 2 for old_day, 0 for no label. Walks the data in order: a
     * timestamp equal to now or in the future gets no label; 3 * 24 * 3600 * 1000L is three days
     * in ms. The first row older than that gets recent_day, the first other row gets old_day.
     */
    private int labelFor(V2TIMFriendApplication target, long nowTime) {
        boolean recent = false;
        boolean old = false;
        for (Object o : getData()) {
            V2TIMFriendApplication a = (V2TIMFriendApplication) o;
            // Appending "000" as text multiplies the value by 1000, e.g. 1700000000 becomes
            // 1700000000000, to compare with currentTimeMillis.
            long elapsed = nowTime - Long.valueOf(a.getAddTime() + "000");
            int label = 0;
            if (elapsed > 0) {
                if (elapsed - 3 * 24 * 3600 * 1000L > 0 && !recent) {
                    recent = true;
                    label = 1;
                } else if (!old) {
                    old = true;
                    label = 2;
                }
            }
            if (a == target) {
                return label;
            }
        }
        return 0;
    }

    public void setRecentShown(boolean recentShown) {
        this.recentShown = recentShown;
    }

    public void setOldShown(boolean oldShown) {
        this.oldShown = oldShown;
    }
}
