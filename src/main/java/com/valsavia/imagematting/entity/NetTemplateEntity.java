/*
 * Holds one template as read from data; with no setters or constructor, its fields are filled only
 * by reflection-based parsing or Java deserialization. The cover is what the picker grid shows,
 * and each layer gives a rectangle and picture placed on a background of the stated size.
 */
package com.valsavia.imagematting.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A template: its cover, its background of bgWidth x bgHeight and the layer slots, in background
 * pixels, where a picture goes.
 */
public class NetTemplateEntity implements Serializable {
    private String cover;
    private String background;
    private int bgWidth;
    private int bgHeight;
    /**
     * Nothing here supplies a default, so the list is null when the source leaves it out.
     */
    private List<Layer> layers;

    public String getCover() {
        return cover;
    }

    public String getBackground() {
        return background;
    }

    public int getBgWidth() {
        return bgWidth;
    }

    public int getBgHeight() {
        return bgHeight;
    }

    public List<Layer> getLayers() {
        return layers;
    }

    /**
     * Also Serializable because serializing the outer object writes every element of layers, and a
     * non-serializable element would throw NotSerializableException.
     */
    public static class Layer implements Serializable {
        private int x;
        private int y;
        private int width;
        private int height;
        private String picture;

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getPicture() {
            return picture;
        }
    }
}
