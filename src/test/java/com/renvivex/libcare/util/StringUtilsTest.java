/*
 * Checks two StringUtils helpers under Robolectric: ellipsize, for where it cuts, line breaks and
 * null, and setMaxLength, for refusing text past its limit in a real EditText.
 */
package com.renvivex.libcare.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void ellipsizeCutsAtTheLimitAndDropsLineBreaks() {
        // Two characters are kept and the dots are appended.
        assertEquals("ab...", StringUtils.ellipsize("abcdef", 2));
        // A string exactly at the limit still gets the dots.
        assertEquals("abcde...", StringUtils.ellipsize("abcde", 5));
        // Both \n and \r\n are removed, and the three characters left stay under 10, so no dots
        // are added.
        assertEquals("abc", StringUtils.ellipsize("a\nb\r\nc", 10));
        assertNull(StringUtils.ellipsize(null, 3));
    }

    @Test
    public void maxLengthRefusesInputThatWouldPassTheLimit() {
        // Appending one character at a time shows that input up to the limit is accepted and the
        // sixth character is dropped.
        EditText text = new EditText(RuntimeEnvironment.getApplication());
        StringUtils.setMaxLength(RuntimeEnvironment.getApplication(), text, 5, "too long", false);
        text.setText("abc");
        text.append("de");
        assertEquals("abcde", text.getText().toString());
        text.append("f");
        assertEquals("abcde", text.getText().toString());
    }
}
