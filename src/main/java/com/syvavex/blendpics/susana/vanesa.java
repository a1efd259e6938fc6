/*
 * Holds a directory name and a stiker string. Declaring stiker after the methods changes nothing,
 * since the constructor still sets both fields.
 */
package com.syvavex.blendpics.susana;

public class vanesa {
    String DirName;

    public vanesa(String dirName, String stiker) {
        DirName = dirName;
        this.stiker = stiker;
    }

    public String getDirName() {
        return DirName;
    }

    public void setDirName(String dirName) {
        DirName = dirName;
    }

    public String getStiker() {
        return stiker;
    }

    public void setStiker(String stiker) {
        this.stiker = stiker;
    }

    String stiker;

}
