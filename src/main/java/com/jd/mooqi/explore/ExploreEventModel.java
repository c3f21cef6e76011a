/*
 * Response data for the explore screen: banner entries in imgList and groups of topics in
 * activityList. Each topic and banner carries an h5ResourceId that is used to open its page.
 */
package com.jd.mooqi.explore;

import java.util.List;

public class ExploreEventModel {


    public List<GroupModel> activityList;
    public List<BannerModel> imgList;



    public class GroupModel{
        public String groupName;
        public List<TopicModel> groupData;
    }
    public class TopicModel{
        public String url;
        public String title;
        public String date;
        public String description;
        public String icon;
        public String img;
        public String id;
        public int h5ResourceId;

    }
    public class BannerModel{
        public String url;
        public String title;
        public String img;
        public int h5ResourceId;
    }
}
