// Stand-in for the navigation SDK's protobuf message of a yellow tip group.
package com.baidu.entity.pb;

import com.google.protobuf.micro.ByteStringMicro;

import java.util.ArrayList;
import java.util.List;

public final class group_yellow_tips_t {
    private final List<Long> eventIds = new ArrayList<>();
    private final List<yellow_tip_t> yellowTips = new ArrayList<>();
    private ByteStringMicro tag;
    private ByteStringMicro tagInfo;

    public int getEventIdsCount() {
        return eventIds.size();
    }

    public long getEventIds(int index) {
        return eventIds.get(index);
    }

    public group_yellow_tips_t addEventIds(long id) {
        eventIds.add(id);
        return this;
    }

    public ByteStringMicro getTag() {
        return tag;
    }

    public group_yellow_tips_t setTag(ByteStringMicro tag) {
        this.tag = tag;
        return this;
    }

    public ByteStringMicro getTagInfo() {
        return tagInfo;
    }

    public group_yellow_tips_t setTagInfo(ByteStringMicro tagInfo) {
        this.tagInfo = tagInfo;
        return this;
    }

    public int getYellowTipsCount() {
        return yellowTips.size();
    }

    public yellow_tip_t getYellowTips(int index) {
        return yellowTips.get(index);
    }

    public group_yellow_tips_t addYellowTips(yellow_tip_t tip) {
        yellowTips.add(tip);
        return this;
    }
}
