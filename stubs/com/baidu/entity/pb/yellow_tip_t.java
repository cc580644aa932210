// Stand-in for the navigation SDK's protobuf message of one yellow tip: id and detail text.
package com.baidu.entity.pb;

public final class yellow_tip_t {
    private int id;
    private String detailText;

    public int getId() {
        return id;
    }

    public yellow_tip_t setId(int id) {
        this.id = id;
        return this;
    }

    public String getDetailText() {
        return detailText;
    }

    public yellow_tip_t setDetailText(String detailText) {
        this.detailText = detailText;
        return this;
    }
}
