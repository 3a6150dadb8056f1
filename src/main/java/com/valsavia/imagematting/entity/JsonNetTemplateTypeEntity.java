package com.valsavia.imagematting.entity;

/**
 * A template type: its tab name and the URL of its template list.
 */
public class JsonNetTemplateTypeEntity {
    private String tabName;
    private String jsonUrl;

    public String getTabName() {
        return tabName;
    }

    public String getJsonUrl() {
        return jsonUrl;
    }
}
