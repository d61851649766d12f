package com.nl.util.chart.fusion;

/**
 * Logo shown on the chart. String fields at null and int fields at -1 mean unset, so their
 * attributes are left out.
 */
public class FusionLogo {

    private String logoURL;       //logo图片地址
    private String logoPosition;  //logo位置 TL, TR, BL, BR, CC
    private int logoAlpha = -1;   //logo透明度
    private int logoScale = -1;   //logo缩放比例
    private String logoLink;      //点击logo的链接

    /**
     * Pass null for a string, or -1 for logoAlpha or logoScale, to leave that attribute out of the
     * chart.
     */
    public FusionLogo(String logoURL, String logoPosition, int logoAlpha, int logoScale, String logoLink) {
        this.logoURL = logoURL;
        this.logoPosition = logoPosition;
        this.logoAlpha = logoAlpha;
        this.logoScale = logoScale;
        this.logoLink = logoLink;
    }

    public String getLogoURL() {
        return logoURL;
    }

    public String getLogoPosition() {
        return logoPosition;
    }

    public int getLogoAlpha() {
        return logoAlpha;
    }

    public int getLogoScale() {
        return logoScale;
    }

    public String getLogoLink() {
        return logoLink;
    }
}
