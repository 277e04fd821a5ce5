/* Stand-in for TUIKit's MessageImageHolder (com.tencent.qcloud.tim.uikit, not served): a chat row showing a picture. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageImageHolder extends MessageContentHolder {
    private ImageView imageView;

    public MessageImageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_image;
    }

    @Override
    public void initVariableViews() {
        imageView = rootView.findViewById(R.id.content_image_iv);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        // In this stub, tapping the picture does nothing, while TUIKit opens a full-size preview.
        Glide.with(imageView.getContext()).load(msg.getDataPath()).into(imageView);
    }
}
