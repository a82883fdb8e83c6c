/*
 * Maps a file name's extension to a MIME content type string, returning null when the extension is
 * not recognised; the static get methods build a throwaway instance and delegate, and the File
 * overload looks only at the file's name.
 */
package com.ralvotra.util;

import java.io.File;

public final class ContentTypes {
    
    /**
     * Both static entry points are synchronized on the ContentTypes class, so calls through them
     * run one at a time.
     */
    synchronized public static String get(File file) {
        return new ContentTypes().getFromFile(file);
    }
    
    synchronized public static String get(String name) {
        return new ContentTypes().getFromString(name);
    }
    
    private ContentTypes() {
    }
    
    String getFromFile(File file) {
        return getFromString(file.getName());
    }
    
    String getFromString(String name) {
        // With no dot idx is -1 and substring(0) keeps the whole name, so "pdf" gives
        // "application/pdf" while "README" becomes "readme" and gives null; a null name throws
        // NullPointerException here.
        int idx = name.lastIndexOf('.');
        String type = name.substring(idx+1).toLowerCase();
        // String.matches must match the whole extension, so "xmlx" fails the "xml" alternative;
        // lowercasing makes "Photo.JPG" reach image/jpeg below.
        if ( type.matches("pdf|xml|json|zip") ) {
            return "application/" + type;
        } else if ( type.matches("rar") ) {
            return "application/x-rar-compressed";
        } else if ( type.matches("jpeg|jpg") ) {
            return "image/jpeg";
        } else if ( type.matches("png|gif|bmp") ) {
            return "image/" + type;
        } else if ( type.matches("csv") ) {
            return "text/" + type;
        } else if ( type.matches("txt|conf") ) {
            return "text/plain";
        } else if ( type.matches("doc") ) {
            return "application/msword";
        } else if ( type.matches("docx") ) {
            return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        } else if ( type.matches("xls") ) {
            return "application/vnd.ms-excel";
        } else if ( type.matches("xlsx") ) {
            return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        } else if ( type.matches("ppt") ) {
            return "application/vnd.ms-powerpoint";
        } else if ( type.matches("pptx") ) {
            return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
        } else if ( type.matches("mp3") ) {
            return "audio/mpeg";
        } else if ( type.matches("mp4") ) {
            return "video/mp4";
        } else {
            // Also reached for a trailing dot, since "file." yields an empty extension.
            return null;
        }
    }
}
