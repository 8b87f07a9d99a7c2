/*
 * Read-only accessors for two ordered lists of stream info groups, English and Spanish, shared by
 * the live channel message and its builder.
 */
package com.velbelix.spectrumnews.data.proto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface PbLiveChannelOrBuilder extends MessageLiteOrBuilder {
    /**
     * Valid indexes run from zero to the matching count minus one, since implementations read
     * straight from the list.
     */
    PbStreamInfoGroup getEnglishStreamInfoGroup(int i);

    int getEnglishStreamInfoGroupCount();

    List<PbStreamInfoGroup> getEnglishStreamInfoGroupList();

    PbStreamInfoGroup getSpanishStreamInfoGroup(int i);

    int getSpanishStreamInfoGroupCount();

    List<PbStreamInfoGroup> getSpanishStreamInfoGroupList();
}
