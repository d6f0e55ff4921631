/*
 * Checks where the app's start ends, driving the real activity against replacement servers. With
 * no saved login it ends on home. With a login confirmed against a separate server instance whose
 * data sets minVersionCode to 999999999, it ends on the update prompt.
 */
package com.rallenix.client

import com.rallenix.stubs.server.StubServers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * The second test redirects the settings to its own instance, so after each test they are
     * pointed back at the shared servers.
     */
    @After
    fun pointBack() = TestServers.pointAppAt(TestServers.servers)

    @Test
    fun withoutLoginTheStartEndsOnHome() {
        TestServers.servers
        assertEquals("fragmentHome", AppDriver().settle().destination)
    }

    @Test
    fun aSavedLoginOfAnOutdatedVersionEndsOnTheUpdatePrompt() {
        TestServers.servers
        val data = Files.createTempDirectory("stub-data").toFile()
        File("stubs/servers/data").copyRecursively(data)
        val service = File(data, "service.json")
        // Only the copied data changes; the regex matches any digits, so "minVersionCode":12
        // becomes "minVersionCode":999999999.
        service.writeText(service.readText().replace(Regex("\"minVersionCode\":\\d+"), "\"minVersionCode\":999999999"))
        System.setProperty(StubServers.DATA_PROPERTY, data.path)
        val outdated = StubServers.start(0, 0, 0)
        System.clearProperty(StubServers.DATA_PROPERTY)
        try {
            TestServers.pointAppAt(outdated)
            // Api and suggest stay on the outdated instance while the socket goes back to the
            // shared servers.
            System.setProperty("rallenix.socket.url", TestServers.servers.socketUrl())
            // The code is read from the outdated instance, the one that received the registration.
            TestServers.confirmedLogin("79005550101", outdated)
            assertEquals("dialogNeedUpdate", AppDriver().settle().destination)
        } finally {
            outdated.stop()
        }
    }
}
