/*
 * A title bar that inflates a layout with a back icon, left text, centered title, right text,
 * right image, menu icon and share icon. Except for the left text, which has no listener in init,
 * their clicks all come to one onClick. init applies XML attributes in a fixed order and then
 * copies this view's own background onto the inner container. Each click goes to its own optional
 * listener. Back falls back to onBackPressed when no back listener is set, and the menu icon opens
 * a PopupMenuClickListener created on first use. Setters change the children later, and several of
 * them also change visibility or replace the internal click routing.
 */
package com.belretro.pjl.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belretro.binding.R;
import com.belretro.pjl.utils.PopupMenuClickListener;

public class CusToolbar extends RelativeLayout implements View.OnClickListener {

    private ImageView ivLeft, rightMenu, rightShare;
    /**
     * Public, so callers can change the right image directly without the setters.
     */
    public ImageView ivRight;
    private TextView tvLeft, tvCenter, tvRight;
    private ConstraintLayout constraintLayout;
    private OnCenterClickListener mCenterClickListener;
    private OnShareClickListener mShareClickListener;
    private OnRightTextClickListener mRightTextClickListener;
    private OnBackClickListener mOnBackClickListener;
    private OnIvRightClickListener mOnIvRightClickListener;
    /**
     * Created on the first menu click and reused for later clicks.
     */
    private PopupMenuClickListener popMenuUtil;
    /**
     * Kept so the popup menu can be built with the context this view was created with.
     */
    private Context context;

    public CusToolbar(Context context) {
        super(context);
        init(context, null);
    }

    public CusToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void setLeftTextColor(int color) {
        this.tvLeft.setTextColor(color);
    }

    /**
     * Both constructors call this. tvLeft is the only child not wired to this view's onClick here;
     * it gets a listener only through setLeftText(text, listener).
     */
    public void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_toolbar, this, true);
        ivLeft = findViewById(R.id.back);
        ivLeft.setOnClickListener(this);
        tvCenter = findViewById(R.id.toolbar_title);
        tvCenter.setOnClickListener(this);
        tvRight = findViewById(R.id.toolbar_right);
        tvRight.setOnClickListener(this);
        tvLeft = findViewById(R.id.tv_left);
        ivRight = findViewById(R.id.iv_right);
        ivRight.setOnClickListener(this);
        rightMenu = findViewById(R.id.right_menu);
        rightMenu.setOnClickListener(this);
        rightShare = findViewById(R.id.right_share);
        rightShare.setOnClickListener(this);
        this.context = context;
        // Missing attributes fall back to the defaults given: back icon shown, colors white.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CusToolbar);
        // Defaults to true, so the back icon shows unless the attribute turns it off.
        boolean isShowBack = a.getBoolean(R.styleable.CusToolbar_ct_l_show_back, true);// 是否显示
        showBackIcon(isShowBack);//返回键
        String centerTitle = a.getString(R.styleable.CusToolbar_ct_b_title);
        setTitle(centerTitle);// 标题
        int centerColor = a.getColor(R.styleable.CusToolbar_ct_c_title_color, Color.parseColor("#ffffff"));
        setTitleColor(centerColor);
        String rightTitle = a.getString(R.styleable.CusToolbar_ct_j_right_text);
        setRightText(rightTitle);
        int rightColor = a.getColor(R.styleable.CusToolbar_ct_k_right_color, Color.parseColor("#ffffff"));
        setRightTextColor(rightColor);
        boolean isShowRight = a.getBoolean(R.styleable.CusToolbar_ct_o_show_right, false);// 是否显示
        // This must run after setRightText, which forces the right text visible. Here the
        // show-right attribute decides the final state.
        tvRight.setVisibility(isShowRight ? VISIBLE : GONE);// 是否显示
        boolean isShowMenu = a.getBoolean(R.styleable.CusToolbar_ct_m_show_menu, false);// 是否显示
        rightMenu.setVisibility(isShowMenu ? VISIBLE : GONE);// 是否显示
        boolean isShowShare = a.getBoolean(R.styleable.CusToolbar_ct_n_show_share, false);// 是否显示
        rightShare.setVisibility(isShowShare ? VISIBLE : GONE);// 是否显示
        String leftTitle = a.getString(R.styleable.CusToolbar_ct_e_left_text);
        // The left text and its color are applied only when the attribute has text, so a left
        // color set without left text has no effect.
        if (!TextUtils.isEmpty(leftTitle)) {
            setLeftText(leftTitle);
            tvLeft.setVisibility(VISIBLE);
            int leftColor = a.getColor(R.styleable.CusToolbar_ct_f_left_color, Color.parseColor("#ffffff"));
            setLeftTextColor(leftColor);
        }
        try {
            // If the attribute is absent, the back icon uses layer_left.
            int backIcon = a.getResourceId(R.styleable.CusToolbar_ct_a_back_icon, R.drawable.layer_left);
            ivLeft.setImageResource(backIcon);
            Drawable drawable = a.getDrawable(R.styleable.CusToolbar_ct_d_title_drawable);
            if (drawable != null) {
                tvCenter.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                tvCenter.setOnClickListener(this);
            }
            // The default ids are non-zero, so the image is kept from the layout only when the
            // attribute resolves to id 0.
            int right_menu_icon = a.getResourceId(R.styleable.CusToolbar_ct_h_menu_icon, R.drawable.layer_top_menu);
            if (right_menu_icon != 0)
                rightMenu.setImageResource(right_menu_icon);
            int right_share_icon = a.getResourceId(R.styleable.CusToolbar_ct_i_share_icon, R.drawable.layer_share);
            if (right_share_icon != 0)
                rightShare.setImageResource(right_share_icon);
            // 右侧iv
            Drawable iv_right_center = a.getDrawable(R.styleable.CusToolbar_ct_g_right_image);
            // The right image is shown only when the attribute supplies a drawable. Otherwise the
            // layout's visibility for it stays.
            if (iv_right_center != null) {
                ivRight.setVisibility(VISIBLE);
                ivRight.setImageDrawable(iv_right_center);
            }
        } catch (Exception ignored) {
        }
        // Dimension in pixels: 16dp at density 2 gives 32.0, applied as 32 of end padding. The
        // call also sets the title's other paddings to 0, replacing those from the layout.
        float hSpace = a.getDimension(R.styleable.CusToolbar_ct_p_title_padding_end, 0);
        if (hSpace != 0) tvCenter.setPadding(0, 0, (int) hSpace, 0);
        a.recycle();
        constraintLayout = findViewById(R.id.rl_container);
        // A background set on this view in XML is copied to the inner container, so it is drawn
        // behind the children. This view keeps its own copy as well.
        if (getBackground() != null){
            constraintLayout.setBackground(getBackground());
        }
    }

    /**
     * 设置左边按钮是否显示
     */
    private void showBackIcon(boolean show) {
        ivLeft.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 设置的最右侧图标是否显示
     */
    public void showLeftIcon(boolean show) {
        // Toggles the right image view ivRight.
        ivRight.setVisibility(show ? VISIBLE : GONE);
    }

    public void setLeftIcon(int res) {
        ivLeft.setImageDrawable(getResources().getDrawable(res));
    }

    /**
     * 设置标题的内容
     */
    public void setTitle(String title) {
        // A null or empty title is shown as an empty string.
        if (TextUtils.isEmpty(title)) title = "";
        tvCenter.setText(title);
    }

    /**
     * @param visibility 标题的显示与隐藏
     */
    public void setTitleVisible(int visibility) {
        tvCenter.setVisibility(visibility);
    }

    /**
     * 设置标题的颜色
     */
    public void setTitleColor(int color) {
        tvCenter.setTextColor(color);
    }

    /**
     * 设置最右侧文字的内容
     */
    public void setRightText(String text) {
        // Shows the right text even if setRightTextVisibility hid it before, so call the
        // visibility setter after this one to keep it hidden.
        if (tvRight.getVisibility() != VISIBLE){
            tvRight.setVisibility(VISIBLE);
        }
        if (TextUtils.isEmpty(text)) text = "";
        tvRight.setText(text);
    }

    /**
     * 设置最右侧文字的点击监听事件
     */
    public void setRightTextListener(OnClickListener listener) {
        // Replaces this view as the click handler, so an OnRightTextClickListener set here no
        // longer fires.
        tvRight.setOnClickListener(listener);
    }

    /**
     * 最右侧文字是否显示
     */
    public void setRightTextVisibility(int visibility) {
        tvRight.setVisibility(visibility);
    }

    /**
     * 设置左侧文字的内容
     */
    public void setLeftText(String text) {
        if (TextUtils.isEmpty(text)) text = "";
        tvLeft.setText(text);
    }

    /**
     * Does not change visibility. The left text stays hidden unless the attribute or
     * setLeftIconVisiable(false) showed it.
     */
    public void setLeftText(String text, OnClickListener onClickListener) {
        tvLeft.setText(text);
        tvLeft.setOnClickListener(onClickListener);
    }

    /**
     * Makes the right text visible and routes its clicks to the given listener instead of onClick.
     */
    public void setRightText(String text, OnClickListener onClickListener) {
        tvRight.setVisibility(VISIBLE);
        if (TextUtils.isEmpty(text)) text = "";
        tvRight.setText(text);
        tvRight.setOnClickListener(onClickListener);
    }

    /**
     * 设置最右侧文字TextView的背景
     */
    public void setRightTextBackground(int redId) {
        tvRight.setBackgroundResource(redId);
    }

    /**
     * 左侧图标与文字是否显示
     */
    public void setLeftIconVisiable(boolean visiable) {
        // Icon and text are exclusive: true shows the icon and hides the text, and false does the
        // reverse.
        ivLeft.setVisibility(visiable ? VISIBLE : GONE);
        tvLeft.setVisibility(visiable ? GONE : VISIBLE);
    }

    /**
     * 设置最右侧文字的颜色
     */
    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }

    /**
     * 设置最右侧图标的点击监听事件
     */
    public void setRightIconClick(OnClickListener onClickListener) {
        // Shows the right image and replaces onClick for it, so OnIvRightClickListener no longer
        // fires.
        ivRight.setOnClickListener(onClickListener);
        ivRight.setVisibility(VISIBLE);
    }

    /**
     * 设置标题的背景色
     */
    public void setContainBackgroundColor(int color) {
        // Changes only the inner container, which init found, so it must not be called before
        // construction finishes.
        constraintLayout.setBackgroundColor(color);
    }

    /**
     * 设置标题的背景图片
     */
    public void setContainBackgroundDrawable(Drawable drawable) {
        constraintLayout.setBackground(drawable);
    }

    public void setOnCenterClickListener(OnCenterClickListener centerClickListener) {
        this.mCenterClickListener = centerClickListener;
    }

    public void setMenuVisibility(int visibility) {
        this.rightMenu.setVisibility(visibility);
    }

    public void setOnShareClickListener(OnShareClickListener shareClickListener) {
        this.mShareClickListener = shareClickListener;
    }

    public void setOnRightTextClickListener(OnRightTextClickListener onRightTextClickListener) {
        this.mRightTextClickListener = onRightTextClickListener;
    }

    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.mOnBackClickListener = onBackClickListener;
    }

    public void setOnIvRightClickListener(OnIvRightClickListener onIvRightClickListener) {
        this.mOnIvRightClickListener = onIvRightClickListener;
    }

    @Override
    public void onClick(View view) {
        // Each branch does nothing when its listener is null, except menu and back, which have
        // built-in behavior.
        switch (view.getId()) {
            case R.id.toolbar_title:
                if (mCenterClickListener != null)
                    mCenterClickListener.onCenterClickListener(view);
                break;
            case R.id.toolbar_right:
                if (mRightTextClickListener != null)
                    mRightTextClickListener.onRightTextClickListener(view);
                break;
            case R.id.right_menu:
                if (popMenuUtil == null) {
                    popMenuUtil = new PopupMenuClickListener(context);
                }
                // The popup is anchored to the menu icon.
                popMenuUtil.show(rightMenu);
                break;
            case R.id.right_share:
                if (mShareClickListener != null)
                    mShareClickListener.onShareClickListener(view);
                break;
            case R.id.iv_right:
                if (mOnIvRightClickListener != null)
                    mOnIvRightClickListener.OnIvRightClickListener(view);
                break;
            case R.id.back:
                // A back listener replaces the default. Without one, a context that is not an
                // AppCompatActivity makes back do nothing.
                if (mOnBackClickListener != null)
                    mOnBackClickListener.OnBackClickListener(view);
                else if (getContext() instanceof AppCompatActivity)
                    ((AppCompatActivity) getContext()).onBackPressed();
                break;
        }
    }

    public interface OnCenterClickListener {
        void onCenterClickListener(View view);
    }

    public interface OnShareClickListener {
        void onShareClickListener(View view);
    }

    public interface OnRightTextClickListener {
        void onRightTextClickListener(View view);
    }

    public interface OnBackClickListener {
        void OnBackClickListener(View view);
    }

    public interface OnIvRightClickListener {
        void OnIvRightClickListener(View view);
    }
}
