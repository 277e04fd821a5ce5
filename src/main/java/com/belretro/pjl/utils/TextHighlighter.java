/*
 * Colors occurrences of a keyword in a TextView. When the text would be cut off, it trims the
 * start so that the first match stays within the visible lines. setHighlightedText hands off to
 * HighlightPreDrawListener until the view has a width, then calls ellipsizeAroundMatch, which lays
 * the text out through splitLines and findLineIndex. highlightText then adds ForegroundColorSpans
 * to the displayed text. To ignore case, both strings are copied in lowercase with Locale.ENGLISH
 * for searching, while the spans go on the original text.
 */
package com.belretro.pjl.utils;

import android.graphics.Point;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.belretro.binding.App;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * <p>配合 AndroidX 中的 androidx.core.widget.TextViewCompat 实现颜色高亮关键词</p>
 * <ul>
 * <li>参数 text -> 文本内容</li>
 * <li>参数 keyword -> 要高亮的关键词</li>
 * <li>参数 highlightColor -> 给关键词高亮指定的颜色</li>
 * <li>参数 ignorecase -> 忽略大小写</li>
 * </ul>
 */
public class TextHighlighter {
    /**
     * 用 SpannableString 设置文本中指定字符串的前景色，
     *
     * @param text           整段文本内容
     * @param keyword        指定文本中需要加色的部分
     * @param highlightColor 字符串加色
     * @param fromIndex      开始截取字符串的偏移值
     * @param mode           1 高亮最后一个匹配，0 高亮第一个匹配，其他值高亮全部匹配
     * @param ignorecase     忽略大小写
     * @return SpannableString 实例
     */
    public static SpannableString highlightText(String text, String keyword, int highlightColor,
                                                int fromIndex, int mode, boolean ignorecase) {
        // Spans are set on the original text; the lowercase copy below is used only to find
        // positions.
        SpannableString sub = new SpannableString(text);

        // A start index at or past the end, an empty text or an empty keyword returns the text
        // without spans.
        if (fromIndex >= text.length()
                || (TextUtils.isEmpty(text)
                || TextUtils.isEmpty(keyword))) {
            return sub;
        }

        // A negative start index is treated as 0.
        fromIndex = Math.max(0, fromIndex);
        if (ignorecase) {
            text = text.toLowerCase(Locale.ENGLISH);
        }
        String searchKeyword = keyword;
        if (ignorecase) {
            searchKeyword = keyword.toLowerCase(Locale.ENGLISH);
        }
        int start = -1;
        if (mode == 1 || mode == 0) { //first or last
            if (mode == 1) {
                // lastIndexOf ignores fromIndex, so if the last match begins before fromIndex, no
                // span is added.
                start = text.lastIndexOf(searchKeyword);
                if (start < fromIndex) {
                    start = -1;
                }
            } else {
                start = text.indexOf(searchKeyword, fromIndex);
            }
            if (start > -1) {
                ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
                sub.setSpan(span, start, start + keyword.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // Any mode other than 0 and 1 highlights every match. Each search resumes after the
            // previous match, so matches never overlap: "aa" in "aaaa" colors 0 to 2 and 2 to 4.
            start = text.indexOf(searchKeyword, fromIndex);
            while (start >= 0) {
                ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
                sub.setSpan(span, start, start + keyword.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.indexOf(searchKeyword, start + keyword.length());
            }

        }
        return sub;
    }

    /**
     * 设置文本中指定字符串的前景色，
     *
     * @param tv             需要色的 TextView
     * @param text           整段文本内容
     * @param keyword        指定文本中需要加色的部分
     * @param highlightColor 字符串加色
     * @param ignorecase     忽略大小写
     * @param useEndEllipse  为 true 时高亮全部匹配，否则按省略方向高亮第一个或最后一个匹配
     */
    public static void setHighlightedText(TextView tv, String text, String keyword, int highlightColor, boolean useEndEllipse, boolean ignorecase) {

        // An empty text or keyword clears the view instead of showing the text unhighlighted.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            tv.setText(null);
            return;
        }

        // Before layout the width is 0, so the work waits for the next pre-draw pass.
        if (tv.getWidth() <= 0) {
            new HighlightPreDrawListener(tv, text, keyword, highlightColor, useEndEllipse, ignorecase);
        } else {
            //对搜索关键字进行中间概括
            ellipsizeAroundMatch(tv, text, keyword, ignorecase);
            //最后对搜索关键字进行高亮处理
            int mode;
            // useEndEllipse true highlights all matches. Otherwise START ellipsizing highlights
            // the last match and any other setting highlights the first.
            if (!useEndEllipse) {
                if (tv.getEllipsize() == TextUtils.TruncateAt.START) {
                    // Search from the bottom
                    mode = 1;
                } else {
                    // Search from the top
                    mode = 0;
                }
            } else {
                mode = 2;
            }
            //修改文本展示颜色
            SpannableString ssb = highlightText(tv.getText().toString(), keyword, highlightColor, 0, mode, ignorecase);
            // The spans were computed on tv.getText(), which ellipsizeAroundMatch may have
            // shortened and prefixed with an ellipsis, so their positions match what is shown.
            tv.setText(ssb);
        }
    }

    /**
     * 对文本中间概括，保证关键字能够显示全
     */
    private static void ellipsizeAroundMatch(TextView tv, String text, String keyword, boolean ignorecase) {
        // Without a paint no layout can be measured, so the view is cleared.
        if (tv.getPaint() == null) {
            tv.setText(null);
            return;
        }

        int i = 0;
        String searchText = text;
        if (ignorecase) {
            searchText = text.toLowerCase(Locale.ENGLISH);
        }
        if (ignorecase) {
            keyword = keyword.toLowerCase(Locale.ENGLISH);
        }
        // Only the first match decides which part of the text is shown.
        i = searchText.indexOf(keyword);
        if (i < 0) { //无匹配到的字符串
            tv.setText(text);
            return;
        }

        // A value of 0 or less means no line limit is known, so the full text is shown.
        final int maxLines = TextViewCompat.getMaxLines(tv);
        if (maxLines <= 0) {
            tv.setText(text);
            return;
        }
        int maxWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        // When the view has no usable width, the screen width minus 118 dp is used instead.
        if (maxWidth == 0) {
            maxWidth = ScreenUtils.getScreenWidth() - CommonUtils.dp2px(App.getAppContext(), 118.0F);
        }

        // A single-line view keeps the full text and relies on its own ellipsizing.
        if (maxLines < 2) {
            tv.setText(text);
            return;
        }
        TextPaint textPaint = tv.getPaint();
        // Each Point holds a line's start offset in x and its end offset in y, taken from a
        // StaticLayout at maxWidth.
        List<Point> items = splitLines(textPaint, searchText, maxWidth);
        final int startLine = findLineIndex(i, items);
        // The end line is looked up one character past the end of the keyword.
        final int endLine = findLineIndex(i + keyword.length() + 1, items);
        final int steps = endLine - startLine;
        // If the match spans fewer lines than the limit, the start moves so that the match line
        // sits near the middle of the visible lines.
        if (steps < maxLines) {
            int first = Math.min(startLine + maxLines / 2, items.size() - 1) //中间换行到第一行中间位置
                    - (maxLines - 1)
                    + maxLines % 2;
            //概括显示
            first = Math.max(first, 0);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            // A result of 0 or less means the match already fits when shown from the top, so the
            // full text is kept.
            if (first <= 0) {
                tv.setText(text);
            } else {
                int charPos = first == 1 ? items.get(first).x
                        : first > 1 ? items.get(first - 1).x : items.get(first).x; // 向上滚动一行
                tv.setText("\u2026" + text.substring(charPos));
            }
        } else {
            // If the match spans too many lines for the limit, the text starts at the match
            // itself, after an ellipsis.
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setText("\u2026" + text.substring(i));
        }
    }
    /**
     * Returns the first line whose end offset lies past charIndex, or 0 when charIndex lies beyond
     * every line.
     */
    private static int findLineIndex(int charIndex, List<Point> items) {
        for(int i=0;i<items.size();i++){
            if(charIndex < items.get(i).y) return i;
        }
        return 0;
    }

    private static List<Point> splitLines(TextPaint textPaint, CharSequence text, int maxWidth) {
        // Lays the text out with a spacing multiplier of 1, no extra spacing and font padding
        // included, so line breaks follow the view's paint.
        StaticLayout layout = new StaticLayout(
                text,
                textPaint,
                maxWidth,
                Layout.Alignment.ALIGN_NORMAL,
                1.0f,
                0.0F,
                true);
        int lines = layout.getLineCount();
        List<Point> items = new ArrayList<>();
        for (int j = 0; j < lines; j++) {
            int line0 = layout.getLineStart(j);
            int line1 = layout.getLineEnd(j);
            items.add(new Point(line0, line1));
        }
        return items;
    }

    /**
     * Repeats the ellipsize-then-highlight steps of setHighlightedText when the view is about to
     * draw and its width is known. It registers itself in its constructor, so creating it is the
     * caller's only step.
     */
    private static class HighlightPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        final TextView tv;
        final String text;
        final String keyword;
        final int highlightColor;
        final boolean useEndEllipse;
        final boolean ignorecase;
        /**
         * Set to true in the constructor; onPreDraw highlights only while it is true.
         */
        boolean continueFlag;

        public HighlightPreDrawListener(TextView tv, String text, String keyword, int highlightColor, boolean useEndEllipse, boolean ignorecase) {
            this.tv = tv;
            this.text = text;
            this.keyword = keyword;
            this.highlightColor = highlightColor;
            this.useEndEllipse = useEndEllipse;
            this.ignorecase = ignorecase;

            continueFlag = true;
            tv.getViewTreeObserver().addOnPreDrawListener(this);
        }

        /**
         * Removes itself before doing any work, so it acts on a single pre-draw pass only.
         */
        @Override
        public boolean onPreDraw() {
            //remove listeners
            tv.getViewTreeObserver().removeOnPreDrawListener(this);
            //对搜索关键字进行中间概括
            ellipsizeAroundMatch(tv, text, keyword, ignorecase);
            //最后对搜索关键字进行高亮处理
            if (!continueFlag) {
                return true;
            }

            int mode;
            if (!useEndEllipse) {
                if (tv.getEllipsize() == TextUtils.TruncateAt.START) {
                    // Search from the bottom
                    mode = 1;
                } else {
                    // Search from the top
                    mode = 0;
                }
            } else {
                mode = 2;
            }
            //修改文本展示颜色
            SpannableString ssb = highlightText(tv.getText().toString(), keyword, highlightColor, 0, mode, ignorecase);
            tv.setText(ssb);

            // Returning true lets the pending frame draw.
            return true;
        }
    }
}
