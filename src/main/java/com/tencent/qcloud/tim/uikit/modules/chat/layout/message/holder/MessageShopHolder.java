/*
 * Renders a product message as a card inside a chat list row. The constructor looks up the card's
 * views once. layoutViews sets the row to full width and wrapped height, makes it visible, and
 * passes the message to initShopMsg. initShopMsg parses the text element as JSON and fills the
 * image, name, model and phone row. It also attaches the click handlers: the phone row dials the
 * number, and both the send button and the card body report to onItemClickListener.onShopProClick.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitUtils;

import org.json.JSONObject;

/**
 * 商品消息界面展示ViewHolder
 */
public class MessageShopHolder extends MessageBaseHolder {
    private RelativeLayout mPhoneContainView;
    private RelativeLayout mProContentView;
    private ImageView mShopImgView;
    private TextView mProNameView;
    private TextView mProDetailView;
    private TextView mPhoneView;
    private TextView mSendView;

    public MessageShopHolder(View itemView) {
        super(itemView);
        mPhoneContainView = itemView.findViewById(R.id.phone_contain);
        mProContentView = itemView.findViewById(R.id.pro_content);
        mShopImgView = itemView.findViewById(R.id.shop_img);
        mProNameView = itemView.findViewById(R.id.tv_pro_name);
        mProDetailView = itemView.findViewById(R.id.tv_pro_detail);
        mPhoneView = itemView.findViewById(R.id.tv_phone);
        mSendView = itemView.findViewById(R.id.tv_send);

    }

    @Override
    public void layoutViews(final MessageInfo msg, final int position) {
        // The row's layout params are rewritten on every bind, so the card always spans the list
        // width and grows to fit its content.
        RecyclerView.LayoutParams paramimg = (RecyclerView.LayoutParams) rootView.getLayoutParams();

        paramimg.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        paramimg.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        rootView.setVisibility(View.VISIBLE);

        initShopMsg(msg);
    }

    /**
     * Expects the text element to hold JSON shaped as {"data": {"title", "model", "img",
     * "u_mobile"}}. Any parse error is caught and printed, and the product fields, phone and
     * click listeners are then cleared.
     */
    private void initShopMsg(final MessageInfo msg) {
        try {
            // With no TIM message, the method returns before touching any view, so the card keeps
            // whatever an earlier bind put in it.
            if (msg.getTimMessage() ==null){
                return;
            }
            if (msg.getTimMessage().getTextElem() instanceof  V2TIMTextElem){
                V2TIMTextElem textElem = msg.getTimMessage().getTextElem();
                String data = textElem.getText();

                // Non-JSON text makes this constructor throw, and a missing "data" key makes get
                // throw. Both cases land in the catch below, which blanks the card.
                JSONObject msgObject = new JSONObject(data);

                Object dataObj = msgObject.get("data");
                // When "data" holds something other than an object, no view is updated and no
                // listener is replaced.
                if (dataObj instanceof JSONObject) {
                    JSONObject object = (JSONObject) dataObj;

                    // optString returns "" for absent keys, so missing fields read as empty
                    // strings rather than null.
                    final String title = object.optString("title");
                    String model = object.optString("model");
                    String img = object.optString("img");
                    final String u_mobile = object.optString("u_mobile");
                    if (!TextUtils.isEmpty(img)) {
                        mShopImgView.setVisibility(View.VISIBLE);
                        GlideEngine.loadImage(mShopImgView, img, null);
                    } else {
                        mShopImgView.setVisibility(View.GONE);
                    }

                    // An empty model hides the detail line. The name is set on the next line even
                    // when empty, which leaves a visible but blank name view.
                    if (TextUtils.isEmpty(model)) {
                        mProDetailView.setVisibility(View.GONE);
                    } else {
                        mProDetailView.setText(model);
                        mProDetailView.setVisibility(View.VISIBLE);
                    }

                        mProNameView.setText(title);



                    // For a JSON null, optString returns the text "null", so that literal is
                    // treated the same as a missing phone number and the row is hidden.
                    if (TextUtils.isEmpty(u_mobile)||TextUtils.equals(u_mobile,"null")) {
                        mPhoneContainView.setVisibility(View.GONE);
                    }else{
                        mPhoneContainView.setVisibility(View.VISIBLE);
                    }
                    // The label is set even when the row is hidden. A JSON null phone, for
                    // example, leaves "联系电话： null" in the hidden view.
                    mPhoneView.setText("联系电话： "+u_mobile);
                    // Listeners are attached again on each bind. Each one captures this bind's
                    // phone number and message, replacing the handlers from the previous item.
                    mPhoneContainView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TUIKitUtils.callPhone(TUIKitImpl.getAppContext(),u_mobile);
                        }
                    });
                    mSendView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // onItemClickListener may be unset, so a click is silently ignored in
                            // that case.
                            if (onItemClickListener!=null){
                                onItemClickListener.onShopProClick(v,msg);
                            }
                        }
                    });

                    mProContentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener!=null){
                                onItemClickListener.onShopProClick(v,msg);
                            }
                        }
                    });


                }


            }

        } catch (Exception e) {
            // Every card field and listener is cleared so a failed parse shows an empty card
            // instead of the previous message's data.
            e.printStackTrace();
            mShopImgView.setVisibility(View.GONE);
            mProNameView.setText("");
            mProDetailView.setVisibility(View.GONE);
            mPhoneContainView.setVisibility(View.GONE);
            mPhoneView.setText("");
            mPhoneContainView.setOnClickListener(null);
            mSendView.setOnClickListener(null);
            mProContentView.setOnClickListener(null);
        }
    }


}
