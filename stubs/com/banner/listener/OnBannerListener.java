/* Stand-in for the youth Banner library (repackaged as com.banner): the click callback of a banner page. */
package com.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
