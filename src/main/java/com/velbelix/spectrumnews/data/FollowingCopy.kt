package com.velbelix.spectrumnews.data

/**
 * The following tab's texts, from the remote config key "followingCopy". No screen reads a text
 * of it yet.
 */
class FollowingCopy
