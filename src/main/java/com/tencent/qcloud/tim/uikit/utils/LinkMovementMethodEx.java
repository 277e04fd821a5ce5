/*
 * Link handling for TextViews that lets a listener intercept URL clicks. On touch down it selects
 * the text of the clickable span under the finger. On touch up it offers a URLSpan's URL to the
 * listener first and runs the span's own onClick unless the listener returns true. Other clickable
 * spans always run their own click. Touches away from any link clear the selection and go to the
 * default handling.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkMovementMethodEx extends LinkMovementMethod {
  public interface LinkClickListener {
    // 返回值：是否拦截，true拦截后不再执行链接的默认点击，false会执行链接的默认点击
    boolean onLinkClick(String url);
  }

  private LinkClickListener listener;

  public LinkMovementMethodEx(LinkClickListener listener) {
    this.listener = listener;
  }

  @Override
  public boolean onTouchEvent(TextView textView, Spannable text, MotionEvent event) {
    int action = event.getAction();
    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
      int x = (int) event.getX();
      int y = (int) event.getY();

      // Converts view coordinates to layout coordinates by removing padding and adding scroll: a
      // touch at x=50 with total left padding 10 and scrollX 0 lands at layout x=40.
      x -= textView.getTotalPaddingLeft();
      y -= textView.getTotalPaddingTop();

      x += textView.getScrollX();
      y += textView.getScrollY();

      Layout layout = textView.getLayout();
      int line = layout.getLineForVertical(y);
      int off = layout.getOffsetForHorizontal(line, x);

      // A zero-length range at off returns every clickable span covering that character; only the
      // first one is used.
      ClickableSpan[] link = text.getSpans(off, off, ClickableSpan.class);

      if (link.length != 0) {
        if (action == MotionEvent.ACTION_UP) {
          if (link[0] instanceof URLSpan) {
            URLSpan urlSpan = (URLSpan) link[0];
            // A null listener counts as not intercepting, so the span's default click runs.
            if (listener == null || !listener.onLinkClick(urlSpan.getURL())) {
              link[0].onClick(textView);
            }
          } else {
            link[0].onClick(textView);
          }
        } else if (action == MotionEvent.ACTION_DOWN) {
          Selection.setSelection(text, text.getSpanStart(link[0]), text.getSpanEnd(link[0]));
        }
        // Consuming both down and up over a link keeps the default handler from also acting on the
        // touch.
        return true;
      } else {
        // Down or up outside a link clears any earlier selection; move and cancel events skip this
        // block and go straight to the default handling.
        Selection.removeSelection(text);
      }
    }
    return super.onTouchEvent(textView, text, event);
  }
}
