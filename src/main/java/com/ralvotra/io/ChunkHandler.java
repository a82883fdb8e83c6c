/*
 * Callback contract that is passed a byte buffer and a length.
 */
package com.ralvotra.io;

public interface ChunkHandler {
    
    public void handle(int len, byte[] buf);
    
}
