package cc.lanveno.babyguarder.share;

/**
 * 自动生成的常量类
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
