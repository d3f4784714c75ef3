/*
 * One saved place per row; coordinates are kept as text.
 */
package com.snappy.core.database.entitiy;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class WeatherEntity {

    /**
     * Left at 0, Room assigns a fresh id on insert, so each of the test's bare entities adds a new
     * row.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String mainName, secondaryName, address, latitude, longitude, pageIdentifier;

    public void setMainName(String mainName) { this.mainName = mainName; }
    public void setSecondaryName(String secondaryName) { this.secondaryName = secondaryName; }
    public void setAddress(String address) { this.address = address; }
    public void setLatitude(String latitude) { this.latitude = latitude; }
    public void setLongitude(String longitude) { this.longitude = longitude; }
    public void setPageIdentifier(String pageIdentifier) { this.pageIdentifier = pageIdentifier; }
}
