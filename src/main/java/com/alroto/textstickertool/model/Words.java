/*
 * Read-only pair of a numeric id and a content string.
 */
package com.alroto.textstickertool.model;

public class Words {

    private int id;
    private String content;

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }
}
