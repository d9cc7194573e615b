/*
 * Holds a single url string, exposed only through a read-only getter.
 */
package com.alroto.textstickertool.model;

public class Bgimg {

    private String url;

    public String getUrl() {
        return url;
    }
}
