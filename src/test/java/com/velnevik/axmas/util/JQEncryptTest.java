/*
 * Tests JQEncrypt: the lines main prints, that decrypt reverses encrypt for mixed Chinese and
 * ASCII text, that decrypt throws on text never encrypted, and the hex form of toMD5.
 */
package com.velnevik.axmas.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class JQEncryptTest {

    @Test
    public void mainPrintsDecryptedSource() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        // System.out is swapped for a UTF-8 buffer so main's output can be read; the finally block
        // restores it even if main throws.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            JQEncrypt.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        // main must print src=, enc= and dec= lines in that order; the dec line must match the
        // source and the enc line must differ from it.
        String[] lines = out.toString("UTF-8").split("\r?\n");
        String src = lines[0].substring("src=".length());
        assertEquals("dec=" + src, lines[2]);
        assertNotEquals("enc=" + src, lines[1]);
    }

    @Test
    public void decryptGivesBackEncrypted() throws Exception {
        String s = "登录 login 测试 123";
        assertEquals(s, JQEncrypt.decrypt(JQEncrypt.encrypt(s)));
    }

    @Test(expected = Exception.class)
    public void decryptRejectsPlainText() throws Exception {
        JQEncrypt.decrypt("this is not encrypted");
    }

    @Test
    public void toMD5PadsBytes() {
        // This is the standard MD5 of abc; its 01 byte shows that each byte is padded to two hex
        // digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", JQEncrypt.toMD5("abc"));
    }
}
