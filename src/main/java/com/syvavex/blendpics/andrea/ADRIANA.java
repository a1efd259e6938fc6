package com.syvavex.blendpics.andrea;

/**
 * One tone-curve filter: its name and the raw resource of its .acv curve file.
 */
public class ADRIANA {
    String name;
    /**
     * This is a raw resource id, not a file path.
     */
    int filterfileRaw;

    public ADRIANA(String name, int filterfileRaw) {
        this.name = name;
        this.filterfileRaw = filterfileRaw;
    }

    public String getName() {
        return name;
    }

    public int getFilterfileRaw() {
        return filterfileRaw;
    }
}
