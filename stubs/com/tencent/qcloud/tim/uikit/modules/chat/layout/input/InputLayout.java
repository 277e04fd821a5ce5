/* Stand-in for the app's TUIKit InputLayout (com.tencent.qcloud.tim.uikit, the app's modified copy of the kit, not served): the chat's text field with send and photo buttons; the photo button asks the app to pick pictures (OnSendPhotoListener, the app's addition). */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreFragment;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class InputLayout extends LinearLayout {
    private final EditText inputText;
    private final TextView photoButton;
    private final TextView sendButton;
    private MessageHandler messageHandler;
    private OnSendPhotoListener onSendPhotoListener;
    private boolean addOrderEnable;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(ContextCompat.getColor(context, R.color.gray_f5));
        int pad = dp(8);
        setPadding(pad, pad, pad, pad);

        // In this stub the input has only a picture button, a text field and a send button, while
        // TUIKit's input layout also offers voice, emoji and a "more" panel.
        photoButton = button(context, "图片", R.color.gray_33, R.drawable.shape_e6_3);
        photoButton.setId(R.id.chat_photo_button);
        addView(photoButton);
        inputText = new EditText(context);
        inputText.setId(R.id.chat_message_input);
        inputText.setHint("输入消息");
        inputText.setBackgroundColor(Color.WHITE);
        inputText.setMaxLines(4);
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(pad, 0, pad, 0);
        addView(inputText, params);
        sendButton = button(context, "发送", R.color.white, R.drawable.shape_red_3__);
        sendButton.setId(R.id.chat_send_button);
        addView(sendButton);

        sendButton.setOnClickListener(v -> {
            String text = inputText.getText().toString();
            if (TextUtils.isEmpty(text.trim()) || messageHandler == null) {
                return;
            }
            messageHandler.sendMessage(MessageInfoUtil.buildTextMessage(text));
            inputText.setText("");
        });
        photoButton.setOnClickListener(v -> {
            if (onSendPhotoListener != null) {
                onSendPhotoListener.sendPhotoListener(new InputMoreFragment(), 0);
            }
        });
    }

    public void setMessageHandler(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public void setOnSendPhotoListener(OnSendPhotoListener onSendPhotoListener) {
        this.onSendPhotoListener = onSendPhotoListener;
    }

    /** Sends a picked picture; a picture that could not be found (null) sends nothing. */
    public void buildImgMsg(Uri uri) {
        if (uri != null && messageHandler != null) {
            messageHandler.sendMessage(MessageInfoUtil.buildImageMessage(uri));
        }
    }

    /** Whether the logged-in user may place orders from the chat (a shop). */
    public void setAddOrderEnable(boolean addOrderEnable) {
        this.addOrderEnable = addOrderEnable;
    }

    public boolean isAddOrderEnable() {
        return addOrderEnable;
    }

    public EditText getInputText() {
        return inputText;
    }

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    public interface OnSendPhotoListener {
        void sendPhotoListener(InputMoreFragment inputMoreFragment, int position);
    }

    private TextView button(Context context, String text, int color, int background) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(ContextCompat.getColor(context, color));
        view.setBackgroundResource(background);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(12), dp(6), dp(12), dp(6));
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
