/* Stand-in for the uni-app host's UniJSCallback: the answer a module hands back to the JS caller. */
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);
}
