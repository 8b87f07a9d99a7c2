package com.velbelix.spectrumnews.data.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only view shared by PbStreamInfoGroup and its Builder, so callers can take either. The
 * Builder wraps its stream list as unmodifiable, while the message returns its own list.
 */
public interface PbStreamInfoGroupOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>string groupName = 1;</code>
     *
     * @return The groupName.
     */
    String getGroupName();

    /**
     * <code>string groupName = 1;</code>
     *
     * @return The bytes for groupName.
     */
    ByteString
    getGroupNameBytes();

    /**
     * <code>repeated PbStreamInfo streams = 2;</code>
     */
    List<PbStreamInfo> getStreamsList();

    /**
     * <code>repeated PbStreamInfo streams = 2;</code>
     */
    PbStreamInfo getStreams(int index);

    /**
     * <code>repeated PbStreamInfo streams = 2;</code>
     */
    int getStreamsCount();
}
