package com.raldera.offshore.diwalipotraitphotoframes.recommendedappclasses;

/**
 * One recommended app: its name, its store link and the drawable name of its icon.
 */
public class RecommendedApp_Arraylist {
    String name, link, icon;

    public RecommendedApp_Arraylist(String name, String link, String icon) {
        this.name = name;
        this.link = link;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getIcon() {
        return icon;
    }
}
