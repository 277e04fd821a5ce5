/*
 * Restricts text input to a non-negative decimal number with one point and at most two digits
 * after it. An edit is accepted by returning its source text and refused by returning an empty
 * string. As a final check, the text the edit would produce is parsed with Double.parseDouble.
 */
package com.belretro.pjl.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {

    /**
     * Matches runs of digits and dots only, so signs, letters and spaces are refused.
     */
    Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        // A deletion arrives as an empty source, and returning an empty string lets the deletion
        // stand.
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        Matcher semicolonMatcher = numberPattern.matcher(source);
        //已经输入小数点的情况下，只能输入数字
        if (destText.contains(".")) {
            if (!semicolonMatcher.matches()) {
                return "";
            } else {
                if (".".equals(sourceText)) {
                    return "";
                }
                //验证小数点精度，保证小数点后只能输入两位小数
                int index = destText.indexOf(".");
                // With dest "3.14" the point is at index 1 and 4 - 1 = 3 > 2, so a digit typed
                // after the point is refused. With "3.1" the difference is 2, so "3.15" is
                // allowed.
                if ((destText.trim().length() - index) > 2 && dstart > index) {
                    return "";
                }
            }
            //没有输入小数点的情况下，只能输入小数点和数字
        } else {
            if (!semicolonMatcher.matches()) {
                return "";
            } else {
                //首位不能为小数点
                if (".".equals(sourceText) && dstart == 0) {
                    // A leading point is replaced by "0.", so typing "." into an empty field shows
                    // "0.".
                    return "0.";
                }
                if ("0".equals(source) && dstart == 0) {
                    return "0";
                }
            }
        }

        // Rebuilds the text as it would look after the edit. A second point, as in "1.2.3", makes
        // parseDouble fail, and the edit is refused.
        String predictBallots = destText.substring(0, dstart) + sourceText + destText.substring(dend, destText.length());
        try {
            Double.parseDouble(predictBallots);
        } catch (NumberFormatException e) {
            return "";
        }

        return sourceText;
    }
}
