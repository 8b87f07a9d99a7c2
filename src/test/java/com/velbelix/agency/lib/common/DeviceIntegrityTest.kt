/*
 * Checks SpectrumDeviceIntegrity's root and test-keys detection under Robolectric, where the build
 * tags are changed through ShadowBuild.
 */
package com.velbelix.agency.lib.common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class DeviceIntegrityTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aCleanDeviceIsNotRootedAndATestKeysBuildIsSeen() {
        val integrity = SpectrumDeviceIntegrity()
        assertFalse(integrity.isDeviceRooted())
        // On an unrooted device the description string is empty, and the package-level isRooted
        // value agrees.
        assertEquals("", integrity.deviceRootedString())
        assertFalse(isRooted)

        ShadowBuild.setTags("release-keys")
        assertFalse(integrity.isDeviceSignedWithTestKeys())
        // Tags are a comma-separated list, and "test-keys" counts wherever it appears in it. The
        // class of the same name in com.velbelix.agency.common is checked against the same tags.
        ShadowBuild.setTags("dev-keys,test-keys")
        assertTrue(integrity.isDeviceSignedWithTestKeys())
        assertTrue(com.velbelix.agency.common.SpectrumDeviceIntegrity().isDeviceSignedWithTestKeys())
    }
}
