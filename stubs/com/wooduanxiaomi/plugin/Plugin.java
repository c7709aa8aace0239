// Stand-in for the channel SDK (sign-in and billing service, not available here): a plugin that the SDK calls at its node.
package com.wooduanxiaomi.plugin;

public interface Plugin {
    void callPlugin(Object... args);
}
