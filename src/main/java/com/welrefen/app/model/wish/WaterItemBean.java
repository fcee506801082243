/*
 * Public-field record of one water droplet entry: its amount, text, source event and creation
 * time.
 */
package com.welrefen.app.model.wish;

public class WaterItemBean {
    public int id;
    public String text;
    public int water_droplets;
    public long create_time;
    public String water_produce_event;
}
