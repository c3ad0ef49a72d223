/*
 * Exposes four URL getters backed by the native "immomoUrl" library, which is loaded once at class
 * initialization, through a lazily created shared instance.
 */
package cc.lanveno.babyguarder.parent.jni;

public class JniManager {
    private static JniManager mJniManager;

    public static JniManager getInstance() {
        if (mJniManager == null) {
            mJniManager = new JniManager();
        }
        return mJniManager;
    }

    static {
        System.loadLibrary("immomoUrl");
    }

    public native String getHelpUrl();

    public native String getGroupLevelUrl();

    public native String getAgreementDialogUrl();

    public native String getProtocolUrl();

}
