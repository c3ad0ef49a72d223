/*
 * Exposes one permission name string as a constant in the nested permission class.
 */
package cc.lanveno.babyguarder.model;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public final static class permission {
        public final static String GetuiService = "getui.permission.GetuiService";
    }

}
