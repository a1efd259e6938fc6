package com.syvavex.blendpics.Julieth.juliana;

import com.syvavex.blendpics.susana.leidy;

import java.util.ArrayList;

/**
 * The publisher's apps as read from the database by Yenni; callers read the fields at use time.
 */
public class Lizeth {
    /**
     * Yenni replaces these lists wholesale, so a reference kept earlier keeps the old contents.
     */
    public static ArrayList<leidy> allAppsArrayList = new ArrayList<leidy>();
    public static ArrayList<leidy> withBannersArrayList = new ArrayList<leidy>();
    /**
     * Filled from TodayTrandingMaster, not from allApps.
     */
    public static ArrayList<leidy> commonAllAppsArrayList = new ArrayList<leidy>();
    public static ArrayList<leidy> withoutBannersArrayList = new ArrayList<leidy>();
}
