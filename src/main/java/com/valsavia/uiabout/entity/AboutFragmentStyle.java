package com.valsavia.uiabout.entity;

import android.graphics.Color;

/**
 * How the about screen looks: background colours, icon, version and ICP text, and which of the
 * optional rows (email feedback, machine code, "about us") are shown. Made with {@link Builder}.
 */
public class AboutFragmentStyle {
    private final int[] bgColors;
    private final int appIconRes;
    private final String versionStr;
    private final String beiAnHaoStr;
    private final int beiAnHaoStrColor;
    private final boolean showYXFK;
    private final boolean showJQM;
    private final boolean showZBMS;

    private AboutFragmentStyle(Builder builder) {
        bgColors = builder.bgColors;
        appIconRes = builder.appIconRes;
        versionStr = builder.versionStr;
        beiAnHaoStr = builder.beiAnHaoStr;
        beiAnHaoStrColor = builder.beiAnHaoStrColor;
        showYXFK = builder.showYXFK;
        showJQM = builder.showJQM;
        showZBMS = builder.showZBMS;
    }

    /** The background colours from top to bottom, or null for the default background. */
    public int[] getBgColors() {
        return bgColors;
    }

    /** The icon drawable resource, or 0 for the application's own icon. */
    public int getAppIconRes() {
        return appIconRes;
    }

    /** The version text shown after "版本 ", never null. */
    public String getVersionStr() {
        return versionStr;
    }

    /** The ICP registration text, never null. */
    public String getBeiAnHaoStr() {
        return beiAnHaoStr;
    }

    public int getBeiAnHaoStrColor() {
        return beiAnHaoStrColor;
    }

    /** Whether the email feedback row is shown. */
    public boolean isShowYXFK() {
        return showYXFK;
    }

    /** Whether the machine code row is shown. */
    public boolean isShowJQM() {
        return showJQM;
    }

    /** Whether the "about us" row is shown. */
    public boolean isShowZBMS() {
        return showZBMS;
    }

    /** Builds an {@link AboutFragmentStyle}; every optional row is shown unless turned off. */
    public static class Builder {
        private int[] bgColors;
        private int appIconRes;
        private String versionStr = "";
        private String beiAnHaoStr = "";
        private int beiAnHaoStrColor = Color.BLACK;
        private boolean showYXFK = true;
        private boolean showJQM = true;
        private boolean showZBMS = true;

        public Builder setBgColors(int[] bgColors) {
            this.bgColors = bgColors;
            return this;
        }

        /** The look of the top area: the about screen here has one layout, so it picks nothing. */
        public Builder setTopStyle(int topStyle) {
            return this;
        }

        public Builder setAppIconRes(int appIconRes) {
            this.appIconRes = appIconRes;
            return this;
        }

        public Builder setVersionStr(String versionStr) {
            this.versionStr = versionStr == null ? "" : versionStr;
            return this;
        }

        public Builder setBeiAnHaoStr(String beiAnHaoStr) {
            this.beiAnHaoStr = beiAnHaoStr == null ? "" : beiAnHaoStr;
            return this;
        }

        public Builder setBeiAnHaoStrColor(int beiAnHaoStrColor) {
            this.beiAnHaoStrColor = beiAnHaoStrColor;
            return this;
        }

        public Builder showYXFK(boolean show) {
            this.showYXFK = show;
            return this;
        }

        public Builder showJQM(boolean show) {
            this.showJQM = show;
            return this;
        }

        public Builder showZBMS(boolean show) {
            this.showZBMS = show;
            return this;
        }

        public AboutFragmentStyle build() {
            return new AboutFragmentStyle(this);
        }
    }
}
