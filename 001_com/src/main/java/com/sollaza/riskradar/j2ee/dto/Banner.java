/*
 * Holds one banner row as an ID, a name and a text, with equals and hashCode based on all three
 * values. BannerDaoImpl fills it from result-set columns through the setters, binds its getters
 * into insert and update, and prints its toString in the executed-SQL log.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

/**
 * This is a Data Transfer Class for the Banner entity.
 */
public class Banner implements Serializable {
    protected int bannerID;
    protected String name;
    protected String text;

    public Banner() {
    }

    public int getBannerID() {
        return bannerID;
    }

    public void setBannerID(int bannerID) {
        this.bannerID = bannerID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean equals(Object _other) {
        if (_other == null) {
            return false;
        }

        if (_other == this) {
            return true;
        }

        if ((_other instanceof Banner) == false) {
            return false;
        }

        final Banner _cast = (Banner) _other;

        if (bannerID != _cast.bannerID) {
            return false;
        }

        // A null name matches only another null name; otherwise String.equals decides exactly, so
        // case and spaces count.
        if (name == null ? _cast.name != name : !name.equals(_cast.name)) {
            return false;
        }

        if (text == null ? _cast.text != text : !text.equals(_cast.text)) {
            return false;
        }

        return true;
    }

    /**
     * Null strings are skipped rather than mixed in; bannerID 5, name "a" and text null give
     * 29*0+5=5, then 29*5+97=242.
     */
    public int hashCode() {
        int _hashCode = 0;
        _hashCode=29*_hashCode+bannerID;
        if (name != null) {
            _hashCode=29*_hashCode+name.hashCode();
        }

        if (text != null) {
            _hashCode=29*_hashCode+text.hashCode();
        }

        return _hashCode;
    }

    /**
     * Built from bannerID alone, so BannerDaoImpl.insert returns the generated ID once it has been
     * copied into the DTO.
     */
    public BannerPk createPk() {
        return new BannerPk(bannerID);
    }

    public String toString() {
        final StringBuffer ret = new StringBuffer();
        ret.append("com.sollaza.riskradar.j2ee.dto.Banner: ");
        ret.append( "bannerID=" + bannerID);
        ret.append( ", name=" + name);
        ret.append( ", text=" + text);
        return ret.toString();
    }

}
