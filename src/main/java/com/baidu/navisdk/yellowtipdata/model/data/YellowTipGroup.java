package com.baidu.navisdk.yellowtipdata.model.data;

import android.text.TextUtils;

import com.baidu.entity.pb.group_yellow_tips_t;
import com.baidu.navisdk.NavSdkConfig;
import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl;
import com.baidu.navisdk.util.common.LogModule;
import com.google.protobuf.micro.ByteStringMicro;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.KotlinMetadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@KotlinMetadata(
        d1 = {"\u00004\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\u0019\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u0000 .2\u00020\u0001:\u0001.B\u0005¢\u0006\u0002\u0010\u0002R.\u0010\u0003\u001a\u0016\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u0004j\n\u0012\u0004\u0012\u00020\u0005\u0018\u0001`\u0006X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001a\u0010\u000b\u001a\u00020\fX\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010R\u001a\u0010\u0011\u001a\u00020\u0012X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u0013\u0010\u0014\"\u0004\b\u0015\u0010\u0016R\u001a\u0010\u0017\u001a\u00020\fX\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u0018\u0010\u000e\"\u0004\b\u0019\u0010\u0010R\u001a\u0010\u001a\u001a\u00020\fX\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u001b\u0010\u000e\"\u0004\b\u001c\u0010\u0010R\u001c\u0010\u001d\u001a\u0004\u0018\u00010\u0005X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b\u001e\u0010\u001f\"\u0004\b \u0010!R\u001c\u0010\"\u001a\u0004\u0018\u00010\u0005X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b#\u0010\u001f\"\u0004\b$\u0010!R\u001c\u0010%\u001a\u0004\u0018\u00010\u0005X\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b&\u0010\u001f\"\u0004\b'\u0010!R\u001a\u0010(\u001a\u00020\fX\u0086\u000e¢\u0006\u000e\n\u0000\u001a\u0004\b)\u0010\u000e\"\u0004\b*\u0010\u0010R!\u0010+\u001a\u0012\u0012\u0004\u0012\u00020,0\u0004j\b\u0012\u0004\u0012\u00020,`\u0006¢\u0006\b\n\u0000\u001a\u0004\b-\u0010\b¨\u0006/"}, d2 = {"Lcom/baidu/navisdk/yellowtipdata/model/data/YellowTipGroupData;", "", "()V", "eventIDs", "Ljava/util/ArrayList;", "", "Lkotlin/collections/ArrayList;", "getEventIDs", "()Ljava/util/ArrayList;", "setEventIDs", "(Ljava/util/ArrayList;)V", "indexOfTab", "", "getIndexOfTab", "()I", "setIndexOfTab", "(I)V", "onRoute", "", "getOnRoute", "()Z", "setOnRoute", "(Z)V", "orgIndexOfTab", "getOrgIndexOfTab", "setOrgIndexOfTab", "priority", "getPriority", "setPriority", "routeMd5", "getRouteMd5", "()Ljava/lang/String;", "setRouteMd5", "(Ljava/lang/String;)V", "tag", "getTag", "setTag", "tagInfo", "getTagInfo", "setTagInfo", "type", "getType", "setType", "yBannerList", "Lcom/baidu/navisdk/yellowtipdata/model/data/YellowTipData;", "getYBannerList", "Companion", "platform-yellow-tip-data_release"},
        k = 1,
        mv = {1, 6, 0},
        xi = 48
)
public final class YellowTipGroup {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @Nullable
    public String routeMd5;

    public int indexOfTab = Integer.MAX_VALUE;
    @Nullable
    public String tag;
    @Nullable
    public String tagInfo;

    public final void setRouteMd5(@Nullable String value) {
        this.routeMd5 = value;
    }

    @Nullable
    public final String getRouteMd5() {
        return this.routeMd5;
    }

    @Nullable
    public final String getTag() {
        return this.tag;
    }

    @Nullable
    public final String getTagInfo() {
        return this.tagInfo;
    }

    @NotNull
    public final ArrayList<YellowTipData> getYellowTipList() {
        return this.yellowTipList;
    }

    public final int getIndexOfTab() {
        return this.indexOfTab;
    }

    @NotNull
    public final ArrayList<YellowTipData> yellowTipList = new ArrayList<YellowTipData>();


    public final void setTag(@Nullable String value) {
        this.tag = value;
    }

    public final void setTagInfo(@Nullable String value) {
        this.tagInfo = value;
    }

    @Nullable
    public ArrayList<String> eventIDs;
    public int type;
    public int orgIndexOfTab;
    public boolean onRoute;
    public int priority;

    public final void setEventIds(@Nullable ArrayList<String> eventIds) {
        this.eventIDs = eventIds;
    }

    public final void setIndexOfTab(int indexOfTab) {
        this.indexOfTab = indexOfTab;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setOrgIndexOfTab(int orgIndexOfTab) {
        this.orgIndexOfTab = orgIndexOfTab;
    }

    public final void setOnRoute(boolean onRoute) {
        this.onRoute = onRoute;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }


    public static final class Companion {
        public Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds a group from its protobuf data; returns null when no data is given.
         */
        @Nullable
        public final YellowTipGroup parseGroupData(@Nullable String routeMd5, boolean onRoute, int orgIndexOfTab, int dataType, @Nullable group_yellow_tips_t groupYellowTipPb) {
            YellowTipGroup groupData = null;
            if (groupYellowTipPb != null) {
                groupData = new YellowTipGroup();
                groupData.setType(dataType);
                groupData.setRouteMd5(routeMd5);
                groupData.setOnRoute(onRoute);
                groupData.setOrgIndexOfTab(orgIndexOfTab);
                if (groupYellowTipPb.getEventIdsCount() > 0) {
                    ArrayList<String> eventIdList = new ArrayList<>();
                    int eventIdsCount = groupYellowTipPb.getEventIdsCount();
                    for (int i = 0; i < eventIdsCount; i++) {
                        long eventId = groupYellowTipPb.getEventIds(i);
                        if (eventId == 0) {
                            eventIdList.add("");
                        } else {
                            eventIdList.add(JNIGuidanceControl.getInstance().uidCodecEncode(eventId));
                        }
                    }
                    groupData.setEventIds(eventIdList);
                }
                try {
                    ByteStringMicro tagPb = groupYellowTipPb.getTag();
                    String tagInfo = null;
                    String relatedTag = tagPb != null ? tagPb.toString("GBK") : null;
                    groupData.setTag(relatedTag);
                    ByteStringMicro tagInfoPb = groupYellowTipPb.getTagInfo();
                    if (tagInfoPb != null) {
                        tagInfo = tagInfoPb.toString("GBK");
                    }
                    groupData.setTagInfo(tagInfo);
                } catch (Exception e) {
                    if (LogModule.ROUTE_RESULT.isEnabled()) {
                        LogModule.ROUTE_RESULT.logException("parse yellow tip group data tag error!", e);
                    }
                }
                if (LogModule.ROUTE_RESULT.isEnabled()) {
                    LogModule.ROUTE_RESULT.log("YellowTipDataParse", "parseYellowGroupData --> routeMd5 = " + groupData.getRouteMd5() + ", dataType = " + dataType + ", onRoute = " + onRoute + ", orgIndexOfTab = " + orgIndexOfTab + ", tag = " + groupData.getTag() + ", tagInfo = " + groupData.getTagInfo());
                }
                int yellowTipIndex = 0;
                int yellowTipCount = groupYellowTipPb.getYellowTipsCount();
                for (int index = 0; index < yellowTipCount; index++) {
                    YellowTip yellowTip = YellowTip.parser.parse(groupYellowTipPb.getYellowTips(index));
                    if (yellowTip != null) {
                        YellowTipData yellowTipData = YellowTipDataFactory.create(yellowTip);
                        if (yellowTipData != null) {
                            yellowTipData.setIndexOfGroup(yellowTipIndex);
                            if (!NavSdkConfig.isTextTipSupported()) {
                                // Tips that carry detail text are skipped in this mode
                                YellowTip dataTip = yellowTipData.getYellowTip();
                                YellowTipDetail detail;
                                String detailText;
                                if (dataTip != null && (detail = dataTip.getDetail()) != null) {
                                    detailText = detail.getText();
                                } else {
                                    detailText = null;
                                }
                                if (!TextUtils.isEmpty(detailText)) {
                                    continue;
                                }
                            }
                            groupData.getYellowTipList().add(yellowTipData);
                            groupData.setIndexOfTab(Math.min(groupData.getIndexOfTab(), yellowTipData.getId()));
                            if (LogModule.ROUTE_RESULT.isEnabled()) {
                                LogModule.ROUTE_RESULT.log("YellowTipDataParse", "parseYellowTipData --> routeMd5 = " + groupData.getRouteMd5() + ", dataType = " + dataType + ", onRoute = " + onRoute + ", orgIndexOfTab = " + orgIndexOfTab + ", tag = " + groupData.getTag() + ", indexOfGroup = " + yellowTipIndex + ", data = " + yellowTipData);
                            }
                            yellowTipIndex++;
                        }
                    }
                }
            }
            return groupData;
        }
    }
}
