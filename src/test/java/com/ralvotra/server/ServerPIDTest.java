/*
 * Checks that ServerPID ignores a null pid and keeps a pid added twice only once, so one remove
 * clears it.
 */
package com.ralvotra.server;

import static org.junit.Assert.*;

import org.junit.Test;

public class ServerPIDTest {

    @Test
    public void holdsEachPidOnceAndNeverNull() {
        ServerPID.add(null);
        assertTrue(ServerPID.isCleared());
        ServerPID.add("42");
        ServerPID.add("42");
        assertFalse(ServerPID.isCleared());
        ServerPID.remove("42");
        assertTrue(ServerPID.isCleared());
    }
}
