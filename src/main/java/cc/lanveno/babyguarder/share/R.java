package cc.lanveno.babyguarder.share;

/**
 * 自动生成的R类
 */
public final class R {
    public static final class string {
        public static int  app_name=0x7f050000;
    }
    public static final class layout {
        public static int  main=0x7f030072;
    }
    public static final class drawable {
        public static int  ic_launcher=0x7f0200d6;
    }
}
