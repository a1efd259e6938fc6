/*
 * Holds a directory name and a stiker string in package-private fields, so classes in the susana
 * package can also change them without the setters.
 */
package com.syvavex.blendpics.susana;

public class yuliza {
    String DirName;
    String stiker;

    public yuliza(String dirName, String stiker) {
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
}
