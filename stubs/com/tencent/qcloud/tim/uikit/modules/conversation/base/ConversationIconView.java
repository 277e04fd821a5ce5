/* Stand-in for the app's TUIKit ConversationIconView (com.tencent.qcloud.tim.uikit, the app's modified copy of the kit, not served): a conversation's avatar. */
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.R;

public class ConversationIconView extends ImageView {
    public ConversationIconView(Context context) {
        super(context);
    }

    public ConversationIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImaIconView(int resId) {
        setImageResource(resId);
    }

    /** The avatar at url, or the default one when there is none. */
    public void setIconUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            setImageResource(R.drawable.ic_personal_member);
        } else {
            Glide.with(getContext()).load(url).error(R.drawable.ic_personal_member).into(this);
        }
    }
}
