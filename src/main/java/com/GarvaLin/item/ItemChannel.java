/*
 * Holds one channel's fields as strings, set one at a time. Only the name and URL can be read
 * back. ChannelAdapter uses the name as the row's text and passes the URL as the "url" extra that
 * player plays.
 */
package com.GarvaLin.item;

public class ItemChannel {

    private String id;
    private String ChannelName;
    private String ChannelCategory;
    private String Image;
    private String ChannelUrl;
    private String ChannelToken;
    private String ChannelUrl2;
    private String ChannelUrl3;
    private String User;

    public void setId(String id) {
        this.id = id;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        this.ChannelName = channelName;
    }

    public void setChannelCategory(String channelCategory) {
        this.ChannelCategory = channelCategory;
    }

    public void setImage(String image) {
        this.Image = image;
    }

    public String getChannelUrl() {
        return ChannelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.ChannelUrl = channelUrl;
    }

    public void setChannelToken(String channelToken) {
        this.ChannelToken = channelToken;
    }

    public void setChannelUrl2(String channelUrl2) {
        this.ChannelUrl2 = channelUrl2;
    }

    public void setChannelUrl3(String channelUrl3) {
        this.ChannelUrl3 = channelUrl3;
    }

    public void setUser(String user) {
        this.User = user;
    }
}
