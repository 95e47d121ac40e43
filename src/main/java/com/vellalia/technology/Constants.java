/*
 * Names of the preference file and the two keys recording which recommended app was offered.
 */
package com.vellalia.technology;

public class Constants {

    public static String VellaliaRecommendedApps_sharedpreference = "VellaliaRecommendedApps";
    public static String KEY_recommeded_app1 = "recommeded_app1";
    public static String KEY_recommeded_app2 = "recommeded_app2";


}
