/*
 * Checks RegularUtil's text rules: 11-digit mobile numbers, HTML tag removal, and parsing a file's
 * suffix and its name without the extension.
 */
package com.welrefen.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegularUtilTest {

    @Test
    public void mobileNumbers() {
        // Numbers starting 13 and 19 pass; a 12 prefix, 10 or 12 digits, a letter, an empty string
        // and null all fail.
        assertTrue(RegularUtil.isMobileNO("13800138000"));
        assertTrue(RegularUtil.isMobileNO("19912345678"));
        assertFalse(RegularUtil.isMobileNO("12800138000"));
        assertFalse(RegularUtil.isMobileNO("1380013800"));
        assertFalse(RegularUtil.isMobileNO("138001380001"));
        assertFalse(RegularUtil.isMobileNO("1380013800a"));
        assertFalse(RegularUtil.isMobileNO(""));
        assertFalse(RegularUtil.isMobileNO(null));
    }

    @Test
    public void htmlTagsAndFileNames() {
        // Tags are removed and the surrounding spaces trimmed.
        assertEquals("宝宝辅食", RegularUtil.delHTMLTag(" <em>宝宝</em>辅食<br/> "));
        assertEquals("", RegularUtil.delHTMLTag(null));
        assertEquals("宝宝辅食", RegularUtil.formatHtml("<font color='red'>宝宝</font>辅食").toString());

        // The dot in the folder name a.b is not taken as a suffix; only the last part of the path
        // counts, so a file name with no dot gives an empty suffix.
        assertEquals("jpg", RegularUtil.parseSuffix("/sdcard/a.b/photo.jpg"));
        assertEquals("", RegularUtil.parseSuffix("/sdcard/a.b/photo"));
        assertEquals("video", RegularUtil.getFileNameNoEx("video.mp4"));
        assertEquals("noext", RegularUtil.getFileNameNoEx("noext"));
    }
}
