/*
 * Builds a title bar configured from XML attributes, with a back icon, left, center and right
 * texts, a confirm button and a three-dot icon. The constructors that take attributes read them
 * first and then inflate and fill the views, so init sees the parsed values. One onClick handles
 * every tap: back finishes the hosting activity, the confirm button and the three-dot icon both go
 * to the RightClickListener, and the right text goes to the RightNameClickListener.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tencent.qcloud.tim.uikit.R;

public class ImTopLayout extends LinearLayout implements View.OnClickListener {
    private String mLeftName;
    private String mRightName;
    private String mCenterName;
    private boolean isSureVisible;
    private boolean isThreeVisible;
    private boolean isSureStatus;

    private ImageView mImgBackView;
    private ImageView mThreePointView;

    private TextView mLeftNameView;
    private TextView mRightNameView;
    private TextView mCenterView;
    private TextView mSureView;
    /**
     * Optional callbacks; both start null, and taps on their views do nothing until a listener is
     * set.
     */
    private RightClickListener mRightClickListener;
    private RightNameClickListener mRightNameClickListener;

    public ImTopLayout(Context context) {
        super(context);
        // Without attributes all texts keep the layout defaults, and the confirm button and
        // three-dot icon stay hidden because their flags remain false.
        init();
    }

    public ImTopLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        init();
    }

    public ImTopLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        init();
    }

    public ImTopLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(attrs);
        init();
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ImTopLayout);
        if (typedArray != null) {
            mLeftName = typedArray.getString(R.styleable.ImTopLayout_leftName);
            mCenterName = typedArray.getString(R.styleable.ImTopLayout_centerName);
            mRightName = typedArray.getString(R.styleable.ImTopLayout_rightName);
            isSureVisible = typedArray.getBoolean(R.styleable.ImTopLayout_sureButtonVisible, false);
            isThreeVisible = typedArray.getBoolean(R.styleable.ImTopLayout_threeButtonVisible, false);
            // sureStatus only picks the confirm button's colours; it does not enable or disable
            // its clicks.
            isSureStatus = typedArray.getBoolean(R.styleable.ImTopLayout_sureStatus, false);
            typedArray.recycle();
        }
    }

    private void init() {
        inflate(getContext(), R.layout.im_top_layout, this);
        mLeftNameView = findViewById(R.id.left_name);
        mCenterView = findViewById(R.id.center_name);
        mRightNameView = findViewById(R.id.right_name);
        mImgBackView = findViewById(R.id.img_back);
        mThreePointView = findViewById(R.id.img_three_point);
        mSureView = findViewById(R.id.sure);
        if (!TextUtils.isEmpty(mLeftName)) {
            mLeftNameView.setText(mLeftName);
        }
        if (!TextUtils.isEmpty(mCenterName)) {
            mCenterView.setText(mCenterName);
        }
        if (!TextUtils.isEmpty(mRightName)) {
            mRightNameView.setText(mRightName);
        }
        // An active status gives white text on the red background, and otherwise gray text on the
        // light background; nothing in this class changes the look after this point.
        if (isSureStatus) {
            mSureView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            mSureView.setBackgroundResource(R.drawable.shape_red_3__);
        } else {
            mSureView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_99));
            mSureView.setBackgroundResource(R.drawable.shape_e6_3);
        }
        // GONE rather than INVISIBLE, so hidden buttons take no space in the bar.
        mSureView.setVisibility(isSureVisible ? View.VISIBLE : View.GONE);
        mThreePointView.setVisibility(isThreeVisible ? View.VISIBLE : View.GONE);
        mImgBackView.setOnClickListener(this);
        mSureView.setOnClickListener(this);
        mThreePointView.setOnClickListener(this);
        // The left and center texts get no listener, so taps on them do nothing here.
        mRightNameView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            // Back works only when the view's context is itself an Activity; a wrapping context
            // such as a ContextThemeWrapper fails this check, and the tap does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        } else if (view.getId() == R.id.sure || view.getId() == R.id.img_three_point) {
            // The confirm button and the three-dot icon share one callback, so the listener cannot
            // tell from the call alone which one was tapped.
            if (mRightClickListener != null) {
                mRightClickListener.onRightClickListener();
            }
        } else if (view.getId() == R.id.right_name) {
            if (mRightNameClickListener != null) {
                mRightNameClickListener.onRightNameClickListener();
            }
        }
    }


    public interface RightNameClickListener {
        void onRightNameClickListener();
    }

    public RightNameClickListener getRightNameClickListener() {
        return mRightNameClickListener;
    }

    public void setRightNameClickListener(RightNameClickListener rightNameClickListener) {
        mRightNameClickListener = rightNameClickListener;
    }

    public RightClickListener getRightClickListener() {
        return mRightClickListener;
    }

    public void setRightClickListener(RightClickListener rightClickListener) {
        mRightClickListener = rightClickListener;
    }

    public interface RightClickListener {
        void onRightClickListener();
    }
}
