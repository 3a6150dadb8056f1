package com.valsavia.imagematting.entity;

/**
 * An ID photo size: name, description, pixel size and a tag type (nonzero shows the tag).
 */
public class IdPhotoEntity {
    private final String name;
    private final String desc;
    private final int width;
    private final int height;
    private final int tagType;

    public IdPhotoEntity(String name, String desc, int width, int height, int tagType) {
        this.name = name;
        this.desc = desc;
        this.width = width;
        this.height = height;
        this.tagType = tagType;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getTagType() {
        return tagType;
    }
}
