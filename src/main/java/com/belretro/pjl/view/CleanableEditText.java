/*
 * EditText that uses its right compound drawable as a clear button, shown only while there is
 * text, and clears the text when that icon area is tapped. init captures the drawable once. The
 * focus listener and text watcher then add or remove it by resetting the compound drawables with
 * the other three sides unchanged. Losing focus hides the icon, and any text change shows it again
 * if there is text. Tapping the icon also notifies an optional OnDeleteClickListener, and a shake
 * animation helper is exposed.
 */
package com.belretro.pjl.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

public class CleanableEditText extends AppCompatEditText {
    /**
     * 删除按钮的引用
     */
    private Drawable mRightDrawable;
    /**
     * 控件是否有焦点
     */
    private boolean isHasFocus;

    public CleanableEditText(Context context) {
        super(context);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init() {
        //获取EditText的DrawableRight,获取图片的顺序是左上右下（0,1,2,3,）
        mRightDrawable = getCompoundDrawables()[2];

        setOnFocusChangeListener(new FocusChangeListenerImpl());

        //设置EditText文字变化的监听
        this.addTextChangedListener(new TextWatcherImpl());
        //初始化时让右部按钮隐藏
        setClearDrawableVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            /**EditText的实际可操作区域:左上右下为四个点（0,0）（getWidth,0)(0,getHeight)(getWidth,getHeight)*/
            /**按钮进入EditText的宽度:getTotalPaddingRight，输入的字符或按钮便不在向右移动*/
            /**判断点击的位置是否是删除按钮*/
            boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight())) && (event.getX() < (getWidth()));
            // A tap counts only between the width minus the total right padding and the right
            // edge, and only while the icon is shown. For example, width 600 with total right
            // padding 80 accepts x from just over 520 up to 600; clearing the text then hides the
            // icon through the watcher.
            if (isInnerWidth && getCompoundDrawables()[2] != null) {
                setText("");
                if (mOnDeleteClickListener != null) {
                    mOnDeleteClickListener.deleteClickListener();
                }
            }
        }
        // Exceptions thrown by the base handling are swallowed and reported as unhandled.
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    private class FocusChangeListenerImpl implements OnFocusChangeListener {
        @Override
        public void onFocusChange(View view, boolean b) {
            isHasFocus = b; //控件是否聚焦
            if (isHasFocus) {//聚焦时，在输入长度不小于1的时候才显示编辑按钮
                boolean isVisible = getText().toString().length() >= 1;
                setClearDrawableVisible(isVisible);
            } else {
                setClearDrawableVisible(false);
            }
        }
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    private class TextWatcherImpl implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //不需要实现
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
            //不需要实现
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // This shows the icon for any non-empty text, even without focus.
            boolean isVisible = getText().toString().length() >= 1;
            setClearDrawableVisible(isVisible);
        }
    }


    /**
     * 设置删除图片(false设置为不显示)
     *
     * @param isVisible 是否显示
     */
    private void setClearDrawableVisible(boolean isVisible) {
        // The other three sides are read back each time, so only the right slot changes.
        Drawable rightDrawable = isVisible ? mRightDrawable : null;
        //使用setCompoundDrawables把图片放进EditText的指定位置
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightDrawable, getCompoundDrawables()[3]);
    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation() {
        this.setAnimation(shakeAnimation(5));
    }


    /**
     * 晃动动画
     *
     * @param counts 1秒钟晃动多少下
     */
    public Animation shakeAnimation(int counts) {
        // Moves 10 pixels right and down and back. The CycleInterpolator repeats this counts times
        // over the 1000 ms duration, so 5 gives five shakes in one second.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 10);
        //设置一个循环插值器
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }


    private OnDeleteClickListener mOnDeleteClickListener;

    /**
     * 点击删除按钮的接口
     */
    public interface OnDeleteClickListener {
        void deleteClickListener();
    }

    /**
     * 设置监听事件
     *
     * @param deleteClickListener 删除点击的监听
     */
    public void setDeleteClickListener(OnDeleteClickListener deleteClickListener) {
        mOnDeleteClickListener = deleteClickListener;
    }
}
