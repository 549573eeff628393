/*
 * Serializable pair of string ids, a region id and a block id, each stored and returned unchanged.
 * Both start null until set.
 */
package com.drarovo.disasterweather.model;

import java.io.Serializable;

public class RegionsModelClass implements Serializable {
    private String RegionId;
    private String BlockId;

    public String getBlockId() {
        return BlockId;
    }

    public void setBlockId(String blockId) {
        BlockId = blockId;
    }

    public String getRegionId() {
        return RegionId;
    }

    public void setRegionId(String regionId) {
        RegionId = regionId;
    }
}
