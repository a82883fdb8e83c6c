/*
 * Exercises ClusterService with a fixed node name and with a name taken from the local machine.
 */
package com.ralvotra.server.cluster;

import static org.junit.Assert.*;

import org.junit.Test;

public class ClusterServiceTest {

    @Test
    public void keepsHostsAndReadsOwnEntry() throws Exception {
        ClusterService cluster = new ClusterService();
        cluster.setHostName("b");
        cluster.start();
        assertEquals("b", cluster.getCurrentHostName());
        cluster.addRemoteHost("a", "ha", "/a");
        // Only host a exists so far, so node b has no entry of its own yet.
        assertNull(cluster.getCurrentHost());
        cluster.addRemoteHost("b", "h1", "/old");
        // Re-adding b replaces its earlier entry instead of keeping both.
        cluster.addRemoteHost("b", "h2", "/b");
        assertEquals("h2", cluster.getCurrentHost());
        assertEquals("/b", cluster.getCurrentContext());
        assertEquals("/a", cluster.findHost("a").get("contextName"));
        assertEquals("a", cluster.findHost("a").get("hostName"));
        assertEquals(2, cluster.getRemoteHosts().size());
        assertNull(cluster.findHost("c"));
        cluster.removeRemoteHost("b");
        assertNull(cluster.findHost("b"));
        // Removing the node's own entry makes the current-host readers return null again.
        assertNull(cluster.getCurrentContext());
    }

    @Test
    public void startNamesUnnamedNodeAfterThisMachine() throws Exception {
        ClusterService cluster = new ClusterService();
        cluster.start();
        assertNotNull(cluster.getCurrentHostName());
    }
}
