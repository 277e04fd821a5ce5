/*
 * Builds a PopupWindow from an inflated layout and shows it as a drop-down beside an anchor view,
 * with its alignment given by bit flags in the nested Position class. The constructor inflates and
 * measures the content view, then calls initPopup, which subclasses can override to change the
 * window setup. showAt asks Position.calculateOffset for an offset derived from the anchor and
 * window sizes and adds it to the caller's base offset before calling showAsDropDown.
 */
package com.selnovio.takephoto;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 下拉菜单辅助类
 */
public class PopupHelper {
    protected Context context;
    protected View contentView;
    public PopupWindow popupWindow;

    /**
     * @param context     上下文
     * @param layoutResID 布局id
     * @param width       菜单窗口宽度
     * @param height      菜单窗口高度
     */
    public PopupHelper(Context context, int layoutResID, int width, int height) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(layoutResID, null, false);

        // The last argument makes the window focusable, so it receives key events such as back
        // presses.
        popupWindow = new PopupWindow(contentView, width, height, true);

        // calculateOffset falls back to this measured height when neither the window nor the
        // laid-out content view has a positive height, e.g. when the window height is
        // WRAP_CONTENT.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);//测量内容视图，以便获取getMeasuredHeight()

        // This runs inside the constructor, so an override executes before any subclass field
        // initialisers have run.
        initPopup();
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    protected void initPopup() {
        // A fully transparent background is set together with outside touchability, so taps
        // outside the window can dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
    }

    /**
     * 显示下拉菜单
     *
     * @param anchor         A view on which to position the window
     * @param align          菜单对齐方式
     * @param xoffBase       相对于anchor的基准偏移量,未考虑对齐方式的偏移量
     * @param yoffBase       相对于anchor的基准偏移量,未考虑对齐方式的偏移量
     */
    public void showAt(View anchor, Position align, int xoffBase, int yoffBase) {
        int[] adjustOff = align.calculateOffset(anchor, popupWindow, contentView);
        // showAsDropDown places the window below the anchor's bottom-left corner, and both offsets
        // shift it from that point.
        popupWindow.showAsDropDown(anchor, xoffBase + adjustOff[0], yoffBase + adjustOff[1]);
    }

    /**
     * 关闭菜单
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * 下拉菜单窗口定位,用于设置菜单窗口的对齐方式
     */
    public static class Position {

        /**
         * Horizontal values use the bits 0x1, 0x4, 0x10, 0x40, 0x100 and vertical ones the bits
         * between them, so one of each can be ORed into a single int without overlap.
         */
        public static final int HORIZONTAL_LEFT = 0x0001;
        public static final int HORIZONTAL_RIGHT = 0x0004;
        public static final int HORIZONTAL_LEFT_REVERSE = 0x0010;
        public static final int HORIZONTAL_RIGHT_REVERSE = 0x0040;
        public static final int HORIZONTAL_CENTER = 0x0100;
        public static final int VERTICAL_TOP = 0x0002;
        public static final int VERTICAL_BOTTOM = 0x0008;
        public static final int VERTICAL_TOP_REVERSE = 0x0020;
        public static final int VERTICAL_BOTTOM_REVERSE = 0x0080;
        public static final int VERTICAL_CENTER = 0x0200;
        private int flags = 0;

        /**
         * @param o_flags 窗口对齐方式，使用Position.HORIZONTAL_XXX 值与Position.VERTICAL_XXX 值的组合
         */
        public Position(int o_flags) {
            this.flags = o_flags;
        }

        public boolean hasFlag(int v) {
            // Any shared bit makes this true; since each constant has one bit, it tests whether
            // that flag was set.
            return (v & flags) > 0;
        }

        public int getHorizontalAlign() {
            // The first matching flag in array order wins, so if LEFT and RIGHT are both set, LEFT
            // is used; with no horizontal flag, CENTER is returned.
            int[] args = {HORIZONTAL_LEFT, HORIZONTAL_RIGHT, HORIZONTAL_LEFT_REVERSE, HORIZONTAL_RIGHT_REVERSE, HORIZONTAL_CENTER};
            for (int arg : args) {
                if (hasFlag(arg)) {
                    return arg;
                }
            }
            return HORIZONTAL_CENTER;
        }

        public int getVerticalAlign() {
            int[] args = {VERTICAL_TOP, VERTICAL_BOTTOM, VERTICAL_TOP_REVERSE, VERTICAL_BOTTOM_REVERSE, VERTICAL_CENTER};
            for (int arg : args) {
                if (hasFlag(arg)) {
                    return arg;
                }
            }
            // With no vertical flag the default is BOTTOM_REVERSE, whose y offset of 0 leaves the
            // window directly under the anchor.
            return VERTICAL_BOTTOM_REVERSE;
        }

        /**
         * 根据对齐位置和anchor的实际宽高及菜单窗口实际宽高得到相对于anchor的偏移量
         *
         * @param anchor        anchor view.
         * @param popupWindow   the popupWindow.
         * @param defalutHeight 菜单内容视图，窗口高度未知时取其实测高度
         * @return
         */
        public int[] calculateOffset(View anchor, PopupWindow popupWindow, View defalutHeight) {
            int offx = 0;
            int offy = 0;

            int anchorW = anchor.getWidth();
            int anchorH = anchor.getHeight();
            int width = popupWindow.getWidth();
            int height = popupWindow.getHeight();

            View view = popupWindow.getContentView();
            // Sizes fall back from the window's own size to the content view's laid-out size, and
            // the height finally to the size measured in the constructor; zero or negative values
            // such as WRAP_CONTENT count as unknown.
            width = width > 0 ? width : view.getWidth();
            height = height > 0 ? height : view.getHeight();
            height = height > 0 ? height : defalutHeight.getMeasuredHeight();

            switch (getHorizontalAlign()) {
                case HORIZONTAL_LEFT:
                    offx = 0;
                    break;
                case HORIZONTAL_RIGHT:
                    // Lines up right edges; e.g. an anchor 300 wide and a window 200 wide give
                    // offx 100.
                    offx = anchorW - width;
                    break;
                case HORIZONTAL_LEFT_REVERSE:
                    // The reverse variants place the window beside the anchor: LEFT_REVERSE puts
                    // its right edge at the anchor's left edge, and RIGHT_REVERSE starts it at the
                    // anchor's right edge.
                    offx = -width;
                    break;
                case HORIZONTAL_RIGHT_REVERSE:
                    offx = anchorW;
                    break;
                case HORIZONTAL_CENTER:
                    // Integer division truncates; an anchor 300 wide and a window 201 wide give
                    // 49.
                    offx = (anchorW - width) / 2;
                    break;
            }

            switch (getVerticalAlign()) {
                case VERTICAL_TOP:
                    // Offsets count from the anchor's bottom: TOP lines up the tops, BOTTOM lines
                    // up the bottoms, and TOP_REVERSE puts the whole window above the anchor.
                    offy = -anchorH;
                    break;
                case VERTICAL_BOTTOM:
                    offy = -height;
                    break;
                case VERTICAL_TOP_REVERSE:
                    offy = -height - anchorH;
                    break;
                case VERTICAL_BOTTOM_REVERSE:
                    offy = 0;
                    break;
                case VERTICAL_CENTER:
                    // Lines up the centres; e.g. an anchor 100 high and a window 300 high give
                    // -200, so the window spans from 100 above the anchor's top to 100 below its
                    // bottom.
                    offy = -(height + anchorH) / 2;
                    break;
            }
            return new int[]{offx, offy};
        }
    }
}
