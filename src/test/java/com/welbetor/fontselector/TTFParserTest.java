/*
 * Tests TTFParser on the DejaVu fonts under /system/fonts and on small files built in memory.
 * font() writes a 12-byte header, one 16-byte table record pointing to byte 28, and a 'name' table
 * made of a 6-byte header, one 12-byte record and the string. For "Test Font" in UTF-16BE, 18
 * bytes, the file is 12 + 16 + 18 + 18 = 64 bytes, and the string starts at byte 46.
 */
package com.welbetor.fontselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class TTFParserTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String nameOf(String path) throws IOException {
        TTFParser parser = new TTFParser();
        parser.parse(path);
        return parser.getFontName();
    }

    /** A font file whose only table is 'name', holding one record. */
    private String font(int numTables, int platformID, int nameID, byte[] name) throws IOException {
        ByteBuffer b = ByteBuffer.allocate(12 + 16 + 18 + name.length);
        // These puts run past byte 12. position(12) moves back, so the table record overwrites the
        // extra zeros.
        b.putInt(0x00010000).putShort((short) numTables).putShort((short) 0).putLong(0);
        b.position(12);
        // The table starts at 28, and its length is 18 bytes of header and record plus the string.
        b.put("name".getBytes(StandardCharsets.ISO_8859_1)).putInt(0).putInt(28).putInt(18 + name.length);
        // Format 0, one record, and string storage starting 18 bytes into the table.
        b.putShort((short) 0).putShort((short) 1).putShort((short) 18);
        // Encoding 1 and language 0x409 are written, but the parser skips both.
        b.putShort((short) platformID).putShort((short) 1).putShort((short) 0x409).putShort((short) nameID);
        b.putShort((short) name.length).putShort((short) 0).put(name);
        File file = folder.newFile();
        Files.write(file.toPath(), b.array());
        return file.getPath();
    }

    @Test
    public void readsTheFullNameOfDejaVuFonts() throws IOException {
        assertEquals("DejaVu Sans", nameOf("/system/fonts/DejaVuSans.ttf"));
        assertEquals("DejaVu Serif Bold", nameOf("/system/fonts/DejaVuSerif-Bold.ttf"));
        assertEquals("DejaVu Sans Mono", nameOf("/system/fonts/DejaVuSansMono.ttf"));
    }

    @Test
    public void decodesWindowsAndMacintoshRecords() throws IOException {
        assertEquals("Test Font", nameOf(font(1, 3, 4, "Test Font".getBytes(StandardCharsets.UTF_16BE))));
        assertEquals("Mac Font", nameOf(font(1, 1, 4, "Mac Font".getBytes(StandardCharsets.ISO_8859_1))));
    }

    @Test
    public void rejectsWhatIsNoReadableTrueTypeFont() throws IOException {
        File text = folder.newFile("text.ttf");
        Files.write(text.toPath(), "not a font at all".getBytes(StandardCharsets.UTF_8));
        File cut = folder.newFile("cut.ttf");
        Files.write(cut.toPath(), Arrays.copyOf(Files.readAllBytes(new File("/system/fonts/DejaVuSans.ttf").toPath()), 200));
        // Covers a bad version, a file cut to 200 bytes that ends before the data read, and a
        // missing file. It also covers numTables 0, which hides the table, and a file whose only
        // record has name ID 1.
        for (String path : new String[]{text.getPath(), cut.getPath(), folder.getRoot() + "/missing.ttf",
                font(0, 3, 4, new byte[0]), font(1, 3, 1, "Family".getBytes(StandardCharsets.UTF_16BE))}) {
            assertThrows(path, IOException.class, () -> nameOf(path));
        }
    }
}
