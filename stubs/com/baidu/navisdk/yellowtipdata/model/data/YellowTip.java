// Stand-in for the navigation SDK's yellow tip and its parser from the protobuf message.
package com.baidu.navisdk.yellowtipdata.model.data;

import com.baidu.entity.pb.yellow_tip_t;

public class YellowTip {
    public static final Parser parser = new Parser();

    private final int id;
    private final YellowTipDetail detail;

    public YellowTip(int id, YellowTipDetail detail) {
        this.id = id;
        this.detail = detail;
    }

    public int getId() {
        return id;
    }

    public YellowTipDetail getDetail() {
        return detail;
    }

    public static final class Parser {
        public YellowTip parse(yellow_tip_t pb) {
            return pb == null ? null : new YellowTip(pb.getId(), new YellowTipDetail(pb.getDetailText()));
        }
    }
}
