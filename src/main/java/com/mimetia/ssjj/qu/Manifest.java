/*
 * Exposes one permission name as a compile-time string constant inside a nested permission class.
 */
package com.mimetia.ssjj.qu;

public final class Manifest {
    public Manifest() {
    }
    public static final class permission {
        public static final String TT_PANGOLIN = "{bundle_quick}.openadsdk.permission.TT_PANGOLIN";

        public permission() {
        }
    }
}
