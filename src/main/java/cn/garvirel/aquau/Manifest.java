/*
 * Holds the app's custom permission name as a string constant.
 */
package cn.garvirel.aquau;

public final class Manifest {
    public static final class permission {
        public final static String JPUSH_MESSAGE = "cn.garvirel.aquau.permission.JPUSH_MESSAGE";
    }
}
