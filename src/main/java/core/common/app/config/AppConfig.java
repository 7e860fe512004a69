/*
 * Plain static fields with no locking. The lists start empty, the booleans false and admPackage
 * null until something sets them, and the values last only while the process runs.
 */
package core.common.app.config;

import core.common.app.model.LinkItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Values the older Activities share while the app runs: the link that About shares, the Donate
 * and Fansub lists, and the settings that SettingActivity switches.
 */
public class AppConfig {
    public static String appLink = "";
    public static List<LinkItem> donateList = new ArrayList<>();
    public static List<LinkItem> fansubList = new ArrayList<>();
    public static boolean maxBuffer;
    public static boolean preferHdVideo;
    public static boolean highResThumbnail;
    public static boolean useAdm;
    public static String admPackage;
}
