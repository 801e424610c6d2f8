/*
 * Exposes a custom permission name as a compile-time string constant.
 */
package com.cyderio.xcgwdzz.vivo;

public final class Manifest
{
    public static final class permission
    {

        public static final String TT_PANGOLIN = "com.cyderio.xcgwdzz.vivo.openadsdk.permission.TT_PANGOLIN";
    }
}
