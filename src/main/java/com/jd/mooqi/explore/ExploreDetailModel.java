/*
 * Holds one explore item's title, date, body text and image value.
 */
package com.jd.mooqi.explore;

public class ExploreDetailModel {
    public String title;
    public String date;
    public String text;
    public String img;
}
