/*
 * Holds a named text banner shown across the top of the page. Its setters mark it dirty and its
 * getters give empty strings for unset values. Loading, saving and deleting each go through the
 * banner accessor, which turns a database error into a false result after the exception is
 * handled.
 */
package com.sollaza.riskradar.beans;

import com.sollaza.riskradar.access.BannerAccessor;
import com.sollaza.riskradar.util.Util;

import java.sql.SQLException;

/**
 * Description: Bean for a text banner going across the top of the page
 */
public class Banner extends Persistent {
    private static final long serialVersionUID = 1L;
    private String name;
    private String text;

    public Banner() {
    }

    public void setName(String s) {
        name = s;
        isDirty = true;
    }

    public String getName() {
        if (name == null) {
            return "";
        }

        return name;
    }

    public void setText(String s) {
        text = s;
        isDirty = true;
    }

    public String getText() {
        if (text == null) {
            return "";
        }

        return text;
    }

    /**
     * Fills this banner from the accessor; a SQLException is reported and false is returned.
     */
    @Override
    public boolean loadSelf() {
        BannerAccessor acrs = (BannerAccessor) BannerAccessor.getInstance();

        try {
            acrs.loadBanner(this);

            return true;
        } catch (SQLException sqle) {
            Util.handleException(sqle);

            return false;
        }
    }

    @Override
    public boolean saveSelf(boolean propogateUpdates, String userName) {
        BannerAccessor acrs = (BannerAccessor) BannerAccessor.getInstance();

        try {
            // Writes the banner with updateBanner whatever the save arguments are.
            acrs.updateBanner(this);

            return true;
        } catch (SQLException sqle) {
            Util.handleException(sqle);

            return false;
        }
    }

    @Override
    public boolean deleteSelf() {
        BannerAccessor acrs = (BannerAccessor) BannerAccessor.getInstance();

        try {
            acrs.deleteBanner(this);

            return true;
        } catch (SQLException sqle) {
            Util.handleException(sqle);

            return false;
        }
    }
}
