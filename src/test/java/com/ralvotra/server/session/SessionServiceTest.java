/*
 * Tests SessionService directly for id allocation, message order, poll timeout, notification and
 * idle sweeping, and once through the platform MBeanServer via SessionNotifierService.
 */
package com.ralvotra.server.session;

import static org.junit.Assert.*;

import java.lang.management.ManagementFactory;
import java.util.Collections;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import org.junit.Test;

public class SessionServiceTest {

    @Test
    public void registersPushesPollsAndDestroys() {
        SessionService service = new SessionService();
        assertEquals("ws", service.register("ws", "info"));
        // The two-argument register allows one try, so the taken id ws yields null.
        assertNull(service.register("ws", "other"));
        assertEquals("ws-1", service.register("ws", "other", 3));
        assertEquals("ws-2", service.register("ws", "third", 3));
        // With three tries the candidates ws, ws-1 and ws-2 are all taken.
        assertNull(service.register("ws", "fourth", 3));
        assertTrue(service.push("c", "ws", "m1"));
        assertTrue(service.push("c", "ws", "m2"));
        assertFalse(service.push("c", "none", "m"));
        assertNull(service.poll("c", "none"));
        // Messages come back from the client's queue in push order.
        assertEquals("m1", service.poll("c", "ws"));
        assertEquals("m2", service.poll("c", "ws"));
        assertEquals("info", service.getInfo("ws"));
        assertEquals("info", service.destroy("ws"));
        assertNull(service.getInfo("ws"));
        assertNull(service.destroy("ws"));
    }

    @Test
    public void notifiesClientInItsSessionsAfterPollTimesOut() throws Exception {
        SessionService service = new SessionService();
        service.setPollTimeout("30");
        service.register("a", "infoA");
        service.register("b", "infoB");
        long start = System.currentTimeMillis();
        // This poll creates client c's queue in session a and waits the 30 ms poll timeout before
        // giving up.
        assertNull(service.poll("c", "a"));
        assertTrue(System.currentTimeMillis() - start >= 30);
        service.notifyUser("c", "hi");
        // Only session a has a queue for c, so notifyUser pushed only there.
        assertEquals(Collections.singletonMap("a", "infoA"), service.getSessionInfo("c"));
        assertEquals("hi", service.poll("c", "a"));
    }

    @Test
    public void sweepsIdleSessionOnceStarted() throws Exception {
        SessionService service = new SessionService();
        service.setTimeout("30");
        service.register("ws", "info");
        service.start();
        try {
            // With a 30 ms timeout the sweep first runs at 30 ms and then repeats, so 150 ms
            // leaves room for it to remove the idle session.
            Thread.sleep(150);
            assertNull(service.getInfo("ws"));
        } finally {
            service.stop();
        }
    }

    @Test
    public void notifierDeliversThroughRegisteredSessionService() throws Exception {
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        ObjectName name = new ObjectName("ralvotra:service=SessionService");
        SessionService service = new SessionService();
        // SessionNotifierService finds the service only through this name, and the finally block
        // unregisters it so the name is free again.
        server.registerMBean(service, name);
        try {
            service.register("ws", null);
            service.push("user", "ws", "first");
            SessionNotifierService notifier = new SessionNotifierService();
            notifier.setUsername("user");
            notifier.setInfo("news");
            notifier.start();
            assertEquals("first", service.poll("user", "ws"));
            assertEquals("news", service.poll("user", "ws"));
        } finally {
            server.unregisterMBean(name);
        }
    }
}
