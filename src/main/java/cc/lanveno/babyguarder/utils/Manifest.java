/*
 * Holds the same Getui push-service permission name as the share package's Manifest.
 */
package cc.lanveno.babyguarder.utils;

/**
 * 自动生成的配置类
 */
public final class Manifest {
    public static final class permission {
        public static final String GetuiService="getui.permission.GetuiService";
    }
}
