/*
 * Renders a text chat bubble. It shows either plain text with emoji and tappable phone numbers, or
 * a product card built from JSON held in the message text. getVariableLayout names the layout, and
 * initVariableViews looks up its views. layoutVariableViews uses those fields, so it depends on
 * that lookup having run. On each bind it first resets to the plain-text state, then picks a
 * rendering from ViewUtil.getMessageType. It then applies the font size and colors from
 * properties, turns phone-like digit runs into links, and wires clicks to onItemClickListener.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.LinkMovementMethodEx;
import com.tencent.qcloud.tim.uikit.utils.TUIKitUtils;
import com.tencent.qcloud.tim.uikit.utils.ViewUtil;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文本消息界面展示ViewHolder
 * <p>
 * 包含两部分，正常的文本{@link #msgBodyText}和商品消息{@link #shopLayout}
 */
public class MessageTextHolder extends MessageContentHolder {
    private TextView msgBodyText;
    /**
     * shopLayout and the image, title and model views form the product card. lineView and
     * tvAddOrder make up an extra add-order row under it.
     */
    private LinearLayout shopLayout;
    private TextView tvProTitle;
    private TextView tvProMsg;
    private ImageView shopImg;
    private TextView tvProPhone;
    private View lineView;
    private TextView tvAddOrder;

    public MessageTextHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void initVariableViews() {
        msgBodyText = rootView.findViewById(R.id.msg_body_tv);
        shopLayout = rootView.findViewById(R.id.shop_content);
        shopImg = rootView.findViewById(R.id.shop_img);
        tvProTitle = rootView.findViewById(R.id.tv_pro_title);
        tvProMsg = rootView.findViewById(R.id.tv_pro_msg);
        tvProPhone = rootView.findViewById(R.id.tv_phone);
        lineView = rootView.findViewById(R.id.line);
        tvAddOrder = rootView.findViewById(R.id.tv_add_order);
    }


    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        // This reset runs before any branch, so a holder that last showed a card returns to the
        // plain-text state unless the card branch turns it on again.
        msgBodyText.setVisibility(View.VISIBLE);
        shopLayout.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        tvAddOrder.setVisibility(View.GONE);
        // With no extra, no branch sets any text, and msgBodyText keeps whatever text it held
        // before.
        if (msg.getExtra() != null) {
            // Type 276 goes to the product-card parse, 277 shows the text from
            // ViewUtil.getModelMsg, and every other type renders the extra as emoji text.
            int type = ViewUtil.getMessageType(msg);
            //商品消息
            if (type == 276) {
                parseShopMsg(msg);
            } else if (type == 277) {
                msgBodyText.setText(ViewUtil.getModelMsg(msg));

            } else {
                FaceManager.handlerEmojiText(msgBodyText, msg.getExtra().toString(), false);
            }
        }
        // A value of 0 in properties means no override, so the layout's own size and colors stay
        // in place.
        if (properties.getChatContextFontSize() != 0) {
            msgBodyText.setTextSize(properties.getChatContextFontSize());
        }
        if (msg.isSelf()) {
            if (properties.getRightChatContentFontColor() != 0) {
                msgBodyText.setTextColor(properties.getRightChatContentFontColor());
                // The card title and model receive the same color as the bubble text, so a card
                // matches the side it is drawn on.
                tvProMsg.setTextColor(properties.getRightChatContentFontColor());
                tvProTitle.setTextColor(properties.getRightChatContentFontColor());
            }
        } else {
            if (properties.getLeftChatContentFontColor() != 0) {
                msgBodyText.setTextColor(properties.getLeftChatContentFontColor());
                tvProMsg.setTextColor(properties.getLeftChatContentFontColor());
                tvProTitle.setTextColor(properties.getLeftChatContentFontColor());
            }
        }

        //点击拨打
        Pattern phone = Pattern.compile("(\\d3,4|\\d{3,4}-|\\s)?\\d{7,14}");
        // With an empty scheme prefix, each link's URL is the matched text itself. For example,
        // "0123456789" (ten digits, within \d{7,14}) becomes a link whose URL is "0123456789".
        Linkify.addLinks(msgBodyText, phone, "");

        //点击拨打
        Pattern phone2 = Pattern.compile("(\\d{3}-|\\s)(\\d{3}-|\\s)\\d{4}");
        // This second pattern links dash-separated numbers such as "123-456-7890": two three-digit
        // groups, each followed by a dash or a space, then four digits.
        Linkify.addLinks(msgBodyText, phone2, "");


        // Every link tap is treated as a phone number and dialed. Returning true marks the tap as
        // handled.
        msgBodyText.setMovementMethod(new LinkMovementMethodEx(new LinkMovementMethodEx.LinkClickListener() {
            @Override
            public boolean onLinkClick(String url) {
                TUIKitUtils.callPhone(TUIKit.getAppContext(), url);
                return true;
            }
        }));
        // Returning true consumes the long press, so the plain click handler below does not fire
        // for the same gesture.
        msgBodyText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(v, 1, msg);
                }
                return true;
            }
        });
        msgBodyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onMsgBodyTvClick(v, msg);
                }
            }
        });
    }


    /**
     * The card is shown only when the message carries a V2TIMTextElem. Otherwise the method
     * returns and the bubble stays in the text state set by the reset.
     */
    private void parseShopMsg(final MessageInfo msgInfo) {
        try {

            if (msgInfo.getTimMessage() == null || msgInfo.getTimMessage().getTextElem() == null) {
                return;
            }
            if (msgInfo.getTimMessage().getTextElem() instanceof V2TIMTextElem) {


                // The add-order row appears only on messages from the other party, and only when
                // isShop() is true.
                if (!msgInfo.isSelf() && isShop()) {
                    lineView.setVisibility(View.VISIBLE);
                    tvAddOrder.setVisibility(View.VISIBLE);
                } else {
                    lineView.setVisibility(View.GONE);
                    tvAddOrder.setVisibility(View.GONE);
                }
                // The layout is switched before parsing. If the JSON below fails, the plain text
                // is shown again instead of the card.
                msgBodyText.setVisibility(View.GONE);
                shopLayout.setVisibility(View.VISIBLE);
                V2TIMTextElem textElem = msgInfo.getTimMessage().getTextElem();
                String data = textElem.getText();
                System.out.println("parseShopMsg===" + data);
                JSONObject msgObject = new JSONObject(data);

                // get throws when "data" is absent, and the catch below handles it. A non-object
                // value shows the plain text instead of the card.
                Object dataObj = msgObject.get("data");
                // optString makes a missing title, model or img an empty string, and each empty
                // value hides its view instead of showing blank text.
                if (dataObj instanceof JSONObject) {
                    JSONObject object = (JSONObject) dataObj;

                    String title = object.optString("title");
                    String model = object.optString("model");
                    System.out.println("123456===" + model);
                    String img = object.optString("img");
                    if (!TextUtils.isEmpty(img)) {
                        shopImg.setVisibility(View.VISIBLE);
                        GlideEngine.loadImage(shopImg, img, null);
                    } else {
                        shopImg.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(title)) {
                        tvProTitle.setVisibility(View.GONE);
                    } else {
                        tvProTitle.setText(title);
                        tvProTitle.setVisibility(View.VISIBLE);
                    }

                    if (TextUtils.isEmpty(model)) {
                        tvProMsg.setVisibility(View.GONE);
                    } else {
                        tvProMsg.setText(model);
                        tvProMsg.setVisibility(View.VISIBLE);
                    }

                    // Listeners are set again on each bind, so each one reports the message
                    // currently bound. tvAddOrder gets its listener even when its row is hidden.
                    shopLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onShopProClick(v, msgInfo);
                            }
                        }
                    });

                    tvAddOrder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onAddOrderClick(v, msgInfo);
                            }
                        }
                    });


                } else {
                    showPlainShopText(data);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The raw message text, usually the JSON itself, is shown as plain text in place of
            // the card.
            showPlainShopText(msgInfo.getTimMessage().getTextElem().getText());
        } catch (Exception e) {
            // Other exceptions are only printed, so the card stays visible with whatever fields
            // had been filled before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Restores the text-only bubble: msgBodyText shows the given text, and the card and add-order
     * row are hidden.
     */
    private void showPlainShopText(String text) {
        msgBodyText.setText(text);
        msgBodyText.setVisibility(View.VISIBLE);
        shopLayout.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        tvAddOrder.setVisibility(View.GONE);
    }

}
