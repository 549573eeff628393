package com.drarovo.disasterweather.model;

/**
 * A block of a district. The service sends no block coordinates, so blockLAT and blockLAN are
 * those of the district picked for it.
 */
public class Block {
    private String blockId;
    private String blockName;
    private String blockLAT;
    private String blockLAN;

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getBlockName() {
        return blockName;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getBlockLAT() {
        return blockLAT;
    }

    public String getBlockLAN() {
        return blockLAN;
    }

    public void setBlockLAT(String blockLAT) {
        this.blockLAT = blockLAT;
    }

    public void setBlockLAN(String blockLAN) {
        this.blockLAN = blockLAN;
    }
}
